/*
 * Handles a tap on a gallery image: it reads the position stored as the view's tag, records it as
 * the adapter's selected position, notifies the ItemSelectListener and shows the select label on
 * the tapped cell.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.itemview.DefaultHorItemView;

class BitmapItemClickListener implements View.OnClickListener {

	final BitmapGalleryAdapter adapter;
	final DefaultHorItemView itemView;
	
	BitmapItemClickListener(BitmapGalleryAdapter adapter,DefaultHorItemView itemView){
		 this.adapter = adapter;
		 this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer)v.getTag();
		adapter.selectedPosition = position;
		adapter.itemSelectListener.onItemSelected(position);
		// Shows the label on this cell at once, without waiting for the adapter to rebind.
		itemView.selectLabel.setVisibility(View.VISIBLE);
		
	}

}
