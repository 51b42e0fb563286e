/*
 * Background job posted by TemplateSyncCallback that stores one music template through
 * MusicTemplateManager.saveTemplate, passing null as the second argument.
 */
package com.dorvimex.yueding.main;

import com.dorvimex.yueding.bean.Template;
import com.dorvimex.yueding.model.MusicTemplateManager;

class SaveMusicTemplateTask implements Runnable {

    final TemplateSyncCallback outer;

    final Template template;

    SaveMusicTemplateTask(TemplateSyncCallback outer, Template template) {
        this.outer = outer;
        this.template = template;
    }

    @Override
    public void run() {
        MusicTemplateManager.saveTemplate(template, null);
    }
}
