/*
 * Background job posted by TemplateSyncCallback that stores one video template through
 * TemplateManager.saveTemplate, passing null as the second argument.
 */
package com.dorvimex.yueding.main;

import com.dorvimex.yueding.bean.Template;
import com.dorvimex.yueding.model.TemplateManager;

class SaveVideoTemplateTask implements Runnable {

    final TemplateSyncCallback outer;

    final Template template;

    SaveVideoTemplateTask(TemplateSyncCallback outer, Template template) {
        this.outer = outer;
        this.template = template;
    }

    @Override
    public void run() {
        TemplateManager.saveTemplate(template, null);
    }
}
