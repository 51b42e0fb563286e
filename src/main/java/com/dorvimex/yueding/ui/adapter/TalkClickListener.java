/*
 * Forwards a tap on a page's talk button to the pager's PageListener.onTalkClick, and does nothing
 * when no listener is set.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;
import android.widget.TextView;

class TalkClickListener implements View.OnClickListener {

	final StarPagerAdapter adapter;
	final TextView button;
	TalkClickListener(StarPagerAdapter adapter,TextView button){
		 this.adapter = adapter;
		 this.button = button;
	}
	@Override
	public void onClick(View v) {
		int position = (Integer)button.getTag();
		if (adapter.pageListener != null)
		{
			adapter.pageListener.onTalkClick();
		}
		
	}

}
