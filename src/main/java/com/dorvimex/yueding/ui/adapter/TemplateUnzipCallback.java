/*
 * Finishes a template after unpacking. It reads info.json from the unpacked folder, turns each
 * file name in it into a full path on the template, marks the template as type 3 and saves it
 * through TemplateManager. On failure it restores the download label.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.dorvimex.yueding.bean.Template;
import com.dorvimex.yueding.model2.TemplateInfo;
import com.dorvimex.yueding.callback.Callbacks.OnTextResultListener;
import com.dorvimex.yueding.model.TemplateManager;
import com.dorvimex.yueding.ui.widget.PinProgressButton;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.FileUtils;

/**
 * UnzipCallback for TemplateAdapter
 *
 */
class TemplateUnzipCallback implements OnTextResultListener
{
	final TemplateAdapter adapter;
	final Template template;
	final ImageView imageView;
	final PinProgressButton progressButton;
	
	TemplateUnzipCallback(
			final TemplateAdapter adapter, 
			Template template, 
			ImageView imageView, 
			PinProgressButton progressButton)
	{
		this.adapter = adapter;
		this.template = template;
		this.imageView = imageView;
		this.progressButton = progressButton;
	}

	@Override
	public void onTextResult(boolean success, String tmp)
	{
		if (success)
		{
			String path = tmp;
			// The path is joined with no separator, so tmp must already end with one.
			String jsonPath = path + "info.json";
			String jsonString = FileUtils.readFile(jsonPath);
			Gson json = new Gson();
			TemplateInfo info = json.fromJson(jsonString, TemplateInfo.class);
			// If parsing yields null, the template keeps its old paths and is not saved.
			if (info != null)
			{
				template.setLocalSavePath(path);
				template.setTemplateType(3);
				// Each file named in info.json gets its full path; an empty name gives an empty path
				if (!"".equals(info.getHeadName()))
					template.setHeadPath(path + info.getHeadName());
				else
					template.setHeadPath("");
				
				if (!"".equals(info.getStartName()))
					template.setStartPath(path + info.getStartName());
				else
					template.setStartPath("");
				
				if (!"".equals(info.getStartMaskName()))
					template.setStartMaskPath(path + info.getStartMaskName());
				else
					template.setStartMaskPath("");
				
				// The loop and loop-mask names skip the empty check, so an empty name gives the
				// folder path itself.
				template.setLoopPath(path + info.getLoopName());
				
				template.setLoopMaskPath(path + info.getLoopMaskName());
				
				if (!"".equals(info.getMusicName()))
					template.setMusicPath(path + info.getMusicName());
				else
					template.setMusicPath("");
				
				TemplateManager.saveTemplate(template.getTemplateId(), template, null);
			}
		}
		else
		{
			// On failure the item returns to its not-downloaded look, so the label can be tapped
			// to retry.
			imageView.setVisibility(View.VISIBLE);
        	progressButton.setVisibility(View.GONE);
        	AppUtils.showToast(adapter.context, "下载模板出错，检查网络后重试~", 0);
		}
	}
	

}
