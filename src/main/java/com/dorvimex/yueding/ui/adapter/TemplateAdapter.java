/*
 * Shows a horizontal list of templates with one selected item, and drives the download, unpacking
 * and registration of templates that must be fetched. Template type 1 shows a fixed picture, type
 * 2 shows a picture from its URL, and type 3 shows a picture plus a download label until the
 * template is marked complete. Taps go to TemplateItemClickListener and
 * TemplateRetryClickListener, which call downloadTemplate. Its TemplateDownloadCallback calls
 * unzipTemplate, whose TemplateUnzipCallback fills in the template's file paths and saves it.
 * These helpers share this adapter's selectedPosition, listener and context fields.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.Template;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageListener;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.DefaultHorItemView;
import com.dorvimex.yueding.main.AppConfig;
import com.dorvimex.yueding.model.TemplateManager;
import com.dorvimex.yueding.model.download.CachePaths;
import com.dorvimex.yueding.ui.widget.PinProgressButton;
import com.dorvimex.yueding.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TemplateAdapter extends BaseAdapter
{
	private ArrayList<Template> items;
	Context context;
	/**
	 * Index of the item that shows the selection label; TemplateItemClickListener writes it on
	 * each picture tap.
	 */
	int selectedPosition = 0;
	private ImageRequestQueue imageLoader = new ImageRequestQueue();
	OnTemplateClickListener listener;
	
    public TemplateAdapter(Context context, List<Template> templates)
    {
        this.context = context;
        // appendItems does not refresh, which is fine here because no view exists yet.
        appendItems(templates);
    }
    
    public void appendItems(List<Template> templates)
    {
    	if (templates != null)
    	{
    		if (items != null)
    		{
    			items.addAll(templates);
    		}
    		else
    		{
    			items = new ArrayList<Template>();
    			items.addAll(templates);
    		}
    	}
    }
    
    /**
     * Clears and refills the list in place, then refreshes; a null list leaves the adapter empty.
     */
    public void replaceItems(ArrayList<Template> templates)
    {
    	if (items != null)
    	{
    		items.clear();
    	}
		appendItems(templates);
		notifyDataSetChanged();
    }
    
    /**
     * Works like appendItems but refreshes when templates is non-null; null input is ignored.
     */
    public void appendItemsAndRefresh(List<Template> templates)
    {
    	if (templates != null)
    	{
    		if (items != null)
    		{
    			items.addAll(templates);
    			notifyDataSetChanged();
    		}
    		else
    		{
    			items = new ArrayList<Template>();
    			items.addAll(templates);
    			notifyDataSetChanged();
    		}
    	}
    }

	@Override
	public int getCount()
	{
		return items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int pos)
	{
		return items == null || pos < 0 || pos >= getCount() ? null : items.get(pos);
	}
	
	/**
	 * Scans the list in order and returns the first template with a matching id, or null when none
	 * matches or the list was never set.
	 */
	public Template findTemplateById(int templateId)
	{
		Template templ = null;
		if(items != null)
		{
			int count = items.size();
			for(int i = 0; i < count; i++)
			{
				if(items.get(i).getTemplateId() == templateId)
				{
					templ = items.get(i);
					return templ;
				}
			}
		}
		return templ;
	}
	
	private void setItemAt(int pos, Template template)
	{
		if(items != null && template != null)
		{
			items.set(pos, template);
		}
	}

	@Override
	public long getItemId(int pos)
	{
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		DefaultHorItemView itemView = null;
		if (convertView == null)
		{
			itemView = new DefaultHorItemView(context, null);
		}
		else
		{
			itemView = (DefaultHorItemView)convertView;
		}
		// The selection label is shown only for the item at selectedPosition and hidden on every
		// other item, so a recycled view does not keep the state it had.
		itemView.selectLabel.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
		Template template = (Template)getItem(position);
		if (template != null)
        {
			// Both are hidden first so a recycled view starts clean; type 3 may show the label
			// again.
			itemView.downloadLabel.setVisibility(View.GONE);
			itemView.pinProgressButton.setVisibility(View.GONE);
			switch (template.getTemplateType())
			{
			case 1:
				itemView.imageView.setImageResource(R.drawable.no_template);
				break;
			case 2:
				String resId = template.getPicUrl();
	            loadImage(itemView.imageView, resId);
				break;
			case 3:
				String url = template.getPicUrl();
				loadImage(itemView.imageView, url);
				// A template counts as complete only when its percent is 100 and its state is 1,
				// the values TemplateDownloadCallback writes when a download reaches 100.
				if(template.getDownloadPercent() == 100 && template.getDownloadState() == 1)
				{
					itemView.downloadLabel.setVisibility(View.GONE);
					itemView.pinProgressButton.setVisibility(View.GONE);
				}
				else
				{
					itemView.downloadLabel.setVisibility(View.VISIBLE);
					itemView.pinProgressButton.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
        }
		
		// The click listeners read this position tag back. It replaces the URL tag that loadImage
		// set, which TemplateImageCallback does not read.
		itemView.imageView.setTag(position);
		itemView.imageView.setOnClickListener(new TemplateItemClickListener(this, itemView, template));
		
		itemView.downloadLabel.setTag(position);
		itemView.downloadLabel.setOnClickListener(new TemplateRetryClickListener(this, itemView, template));
		
		if(template != null && template.getTemplateType() == 3)
		{
			// For example, template id 12 gives the folder "template_12" under templateDir, and
			// the zip path is templateZipDir plus the file name CachePaths derives from the
			// download URL.
			String folderName		= "template_" + template.getTemplateId();
			String unzipFolder		= AppConfig.StoragePath.templateDir + folderName;
	    	String templateFile 	= "info.json";
	    	String templateDownUrl 	= template.getDownloadUrl();
	    	String zipFileName 		= CachePaths.getInstance().getFileName(templateDownUrl);
	    	String zipPath 			= AppConfig.StoragePath.templateZipDir + zipFileName;
	    	// An already unpacked template that is not yet registered is registered again
	    	if (new File(unzipFolder).exists() && new File(unzipFolder + "/" + templateFile).exists() && !TemplateManager.isTemplateSaved(template.getTemplateId()))
	    	{
	    		unzipTemplate(itemView.downloadLabel, itemView.pinProgressButton, template, folderName, zipPath);
	    	}
		}
		
		return itemView;
	}
	
	/**
	 * Creates both target directories if they are missing, then starts the download. The URL is
	 * handed to the callback, which rebuilds the zip path from it.
	 */
	final void downloadTemplate(ImageView downloadLabel, PinProgressButton pinProgressButton, Template template, String templateDownUrl, 
			String savePath, String tmpSavePath, int position)
	{
		if(!new File(savePath).exists())
    	{
    		new File(savePath).mkdirs();
    	}
    	if(!new File(tmpSavePath).exists())
    	{
    		new File(tmpSavePath).mkdirs();
    	}
    	if(template != null)
    	{
    		CachePaths.getInstance().download(templateDownUrl, new TemplateDownloadCallback(this, pinProgressButton, template, templateDownUrl, downloadLabel), savePath, tmpSavePath);
    	}
	}
	
	final void unzipTemplate(ImageView downloadLabel, PinProgressButton pinProgressButton, Template template, String folderName, String zipPath)
	{
    	// Passes the result to TemplateUnzipCallback, which fills in the template's paths and
    	// saves it on success.
    	AppUtils.downloadFileToDir(context, folderName, zipPath, new TemplateUnzipCallback(this, template, downloadLabel, pinProgressButton));
	}
	
	private void loadImage(ImageView view, String url)
	{
		// A null URL shows the default picture without starting a request.
		if (url == null)
		{
			view.setImageResource(R.drawable.default_bg_small);
		}
		else
		{
			view.setTag(url);
			ImageListener listener = new TemplateImageCallback(this, view);
			ImageContainer container = ImageLoader.getInstance().load(url, listener, true, false);
			imageLoader.add(container);
		}
	}
	
	public void release()
    {
    	if (imageLoader != null)
    	{
    		imageLoader.cancelAll();
    	}
    }
	
	/**
	 * Must be set before a downloaded template is tapped, because TemplateItemClickListener calls
	 * it directly.
	 */
	public void setOnTemplateClickListener(OnTemplateClickListener listener)
	{
		this.listener = listener;
	}
	
	public interface OnTemplateClickListener
	{
		public void onTemplateClick(int position);
	}
    
}
