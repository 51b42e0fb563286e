/*
 * Chooses the page that the next-page cell moves to, from selectedPosition and the profile count
 * (items.size() minus the trailing item), and reports it through pageChangeListener.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.dorvimex.yueding.R;

class ShowMoreClickListener implements View.OnClickListener {
	
    final GalleryAdapter adapter;
	ShowMoreClickListener(GalleryAdapter adapter){
		 this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		// Example: at offset 0 with 7 profiles there is less than one page, so a toast says there
		// is no more and -1 is reported.
		if(adapter.getSelectedPosition() == 0 && (adapter.items.size() - 1) < GalleryAdapter.PAGE_SIZE)
		{
			Toast.makeText(adapter.context,adapter.context.getString(R.string.sel_star_no_more),Toast.LENGTH_LONG).show();
			adapter.pageChangeListener.onPageChange(-1);
		}
		else if((adapter.items.size() - 1)%GalleryAdapter.PAGE_SIZE ==0)
		{
			
			// With exactly 10 or 20 profiles the offset advances, for example from 0 to 10.
			int selectPosition = adapter.getSelectedPosition() + GalleryAdapter.PAGE_SIZE;
			adapter.setSelectedPosition(selectPosition);
			adapter.pageChangeListener.onPageChange(selectPosition);
		}
		else
		{
			// Any other count, for example 13, wraps back to offset 0.
			adapter.setSelectedPosition(0);
			adapter.pageChangeListener.onPageChange(0);
		}

	}

}
