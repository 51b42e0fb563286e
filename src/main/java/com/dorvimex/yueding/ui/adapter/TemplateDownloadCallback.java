/*
 * Reacts to download events for one template item. Progress updates the pin button, a finished
 * download triggers unzipping, and an error restores the download label and shows a message.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.dorvimex.yueding.bean.Template;
import com.dorvimex.yueding.main.AppConfig;
import com.dorvimex.yueding.model.TemplateManager;
import com.dorvimex.yueding.model.download.CachePaths;
import com.dorvimex.yueding.ui.widget.PinProgressButton;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * DownloadCallback for TemplateAdapter
 *
 */
class TemplateDownloadCallback implements CachePaths.DownloadListener
{
	final TemplateAdapter adapter;
	final PinProgressButton progressButton;
	final Template template;
	/**
	 * Holds the download URL passed in by downloadTemplate, not a folder name.
	 */
	final String folderName;
	final ImageView imageView;
	
	TemplateDownloadCallback(
			final TemplateAdapter adapter, 
			PinProgressButton progressButton, 
			Template template, 
			String folderName, 
			ImageView imageView)
	{
		this.adapter = adapter;
		this.progressButton = progressButton;
		this.template = template;
		this.folderName = folderName;
		this.imageView = imageView;
	}
	

	@Override
	public void onDownloadEvent(int event, int recvlen, Object userdata, Object arg1)
    {
        switch(event)
        {
        // Event 2 hides the progress button and starts unpacking. The local folderName shadows the
        // field, whose URL value feeds the zip path using the same formula as
        // TemplateAdapter.getView.
        case 2: 
        {
        	progressButton.setVisibility(View.GONE);
        	
            String folderName		= "template_" + template.getTemplateId();
        	String unzipFolder		= AppConfig.StoragePath.templateDir + folderName;
        	String templateDownUrl 	= this.folderName;
        	String zipFileName 		= CachePaths.getInstance().getFileName(templateDownUrl);
        	String zipPath 			= AppConfig.StoragePath.templateZipDir + zipFileName;
        	
        	adapter.unzipTemplate(imageView, progressButton, template, folderName, zipPath);
        	break;
        }
        case 1: 
        	if(progressButton != null)
        	{
        		// recvlen is treated as a percent. At 100, the template is marked complete in
        		// memory and through TemplateManager; the in-memory values are what getView checks
        		// to hide the download label.
        		progressButton.setProgress(recvlen);
        	}
        	if(recvlen == 100)
        	{
        		progressButton.setVisibility(View.GONE);
        		template.setDownloadPercent(recvlen);
        		template.setDownloadState(1);
        		
        		TemplateManager.updateDownloadState(template.getTemplateId(), 1, recvlen);
        	}
        	break;
        case 4: 
        	// Event 4 shows the download label again so the user can retry, hides the progress
        	// button and shows a toast.
        	imageView.setVisibility(View.VISIBLE);
        	progressButton.setVisibility(View.GONE);
        	AppUtils.showToast(adapter.context, "下载模板出错，检查网络后重试~", 0);
        	break;
        default:
        	break;
        }
    }
	

}
