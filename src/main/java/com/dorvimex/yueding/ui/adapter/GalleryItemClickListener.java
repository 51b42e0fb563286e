/*
 * Reads the position that GalleryAdapter.getView stored as the tapped image's tag and passes it to
 * the adapter's itemClickListener.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

class GalleryItemClickListener implements View.OnClickListener {

	final GalleryAdapter adapter;
	GalleryItemClickListener(GalleryAdapter adapter){
		 this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		int position = (Integer)v.getTag();
		adapter.itemClickListener.onItemClick(position);
		
	}

}
