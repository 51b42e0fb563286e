/*
 * Handles a tap on a template's picture by recording the selection and then either starting the
 * download or reporting the pick to the adapter's listener.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean.Template;
import com.dorvimex.yueding.itemview.DefaultHorItemView;
import com.dorvimex.yueding.main.AppConfig;

/**
 * OnClickListener for the image of a TemplateAdapter item
 *
 */
class TemplateItemClickListener implements View.OnClickListener
{
	final TemplateAdapter adapter;
	final DefaultHorItemView itemView;
	final Template template;
	
	TemplateItemClickListener(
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
		// The tag is the position set in TemplateAdapter.getView.
		int position = (Integer)v.getTag();
		// Other visible items are not refreshed here, so their selection labels change only on
		// their next bind.
		adapter.selectedPosition = position;
		// A visible download label means the template is not yet downloaded, so the tap starts the
		// download instead of selecting it.
		if(itemView.downloadLabel.getVisibility() == View.VISIBLE)
		{
			itemView.downloadLabel.setVisibility(View.GONE);
			itemView.pinProgressButton.setVisibility(View.VISIBLE);
        	adapter.downloadTemplate(itemView.downloadLabel, itemView.pinProgressButton, template, template.getDownloadUrl(), 
        			AppConfig.StoragePath.templateZipDir, AppConfig.StoragePath.templateZipTempDir, position);
		}
		else
		{
			adapter.listener.onTemplateClick(position);
			itemView.selectLabel.setVisibility(View.VISIBLE);
		}
	}
	

}
