/*
 * Handles the template list response for video and music templates alike: when the server lists
 * more templates than are stored locally it sets a new-template preference flag, and for each
 * template id not yet stored it marks the template type 3 and posts a save job to ThreadHelper. An
 * error response leaves local templates and flags untouched.
 */
package com.dorvimex.yueding.main;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.thread.ThreadHelper;
import com.dorvimex.yueding.bean.Template;
import com.dorvimex.yueding.bean.TemplateResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.model.MusicTemplateManager;
import com.dorvimex.yueding.model.TemplateManager;
import com.dorvimex.yueding.utils.PreferenceUtil;

import java.util.List;

class TemplateSyncCallback
    extends DataLoader.SimpleListener<TemplateResponse
> {

    final MainActivity activity;

    TemplateSyncCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TemplateResponse resp, String url) {
        // A null response, a missing list or an empty list skips the whole video block.
        if ((null != resp && null != resp.getVideoTemplateList()) && resp.getVideoTemplateList().size() > 0) {

            List<Template> temps = resp.getVideoTemplateList();
            final int size = temps.size();

            // Only counts are compared: a server list of 5 against 3 stored sets the flag to true;
            // this code never sets it back to false.
            if (size > TemplateManager.getTemplateCount()) {
                PreferenceUtil.saveBoolean(activity.getApplicationContext(), "is_has_new_template_key", true);
            }

            for (int i = 0; i < size; i++) {
                final Template template = temps.get(i);
                if (!TemplateManager.existsTemplate(template.getTemplateId())) {
                    // The type is set before posting so the background save stores it with type 3.
                    template.setTemplateType(3);
                    ThreadHelper.post(new SaveVideoTemplateTask(this, template));
                }

            }

        }
        // The music block does not depend on the video block and runs even when the video list was
        // empty.
        if ((null != resp && null != resp.getMusicTemplateList()) && resp.getMusicTemplateList().size() > 0) {

            List<Template> temps = resp.getMusicTemplateList();
            final int size = temps.size();
            if (size > MusicTemplateManager.getTemplateCount()) {
                PreferenceUtil.saveBoolean(activity.getApplicationContext(), "is_has_new_music_template_key", true);
            }
            for (int i = 0; i < size; i++) {
                final Template template = temps.get(i);
                if (!MusicTemplateManager.existsTemplate(template.getTemplateId())) {
                    template.setTemplateType(3);
                    ThreadHelper.post(new SaveMusicTemplateTask(this,template));
                }

            }

        }
    }


    @Override
    public void onError(VolleyError error, String url) {
    }
}
