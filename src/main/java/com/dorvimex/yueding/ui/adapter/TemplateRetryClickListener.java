/*
 * Starts a template's download when its download label is tapped, swapping the label for the
 * progress button first.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean.Template;
import com.dorvimex.yueding.itemview.DefaultHorItemView;
import com.dorvimex.yueding.main.AppConfig;

/**
 * Starts the template download from the download label
 *
 */
class TemplateRetryClickListener implements View.OnClickListener
{
	final TemplateAdapter adapter;
	final DefaultHorItemView itemView;
	final Template template;
	
	TemplateRetryClickListener(
			final TemplateAdapter adapter, 
			DefaultHorItemView itemView, 
			Template template)
	{
		this.adapter = adapter;
		this.itemView = itemView;
		this.template = template;
	}
	
	public void onClick(View v) 
	{
		// Reads the position tag set in getView. Unlike a tap on the picture, this neither changes
		// the selection nor calls the adapter's listener.
		int position = (Integer)v.getTag();
		itemView.downloadLabel.setVisibility(View.GONE);
		itemView.pinProgressButton.setVisibility(View.VISIBLE);
		adapter.downloadTemplate(itemView.downloadLabel, itemView.pinProgressButton, template, template.getDownloadUrl(), 
    		AppConfig.StoragePath.templateZipDir, AppConfig.StoragePath.templateZipTempDir, position);
	}
	

}
