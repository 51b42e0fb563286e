/*
 * Adapts ModeSelectAdapter's selection callback to an AdapterView.OnItemClickListener for the
 * photo-source list.
 */
package com.dorvimex.yueding.utils.dialog;

import android.content.Context;
import android.widget.AdapterView;

final class PhotoListAdapter extends ModeSelectAdapter {

	final AdapterView.OnItemClickListener listener;

	PhotoListAdapter(Context context, String[] titles,
			Integer[] icons, int selected,
			AdapterView.OnItemClickListener listener) {
		super(context, titles, icons, selected);
		this.listener = listener;
	}

	@Override
	public void onModeSelected(int position) {
		// With no listener, nothing happens. Otherwise parent and view are null and id is 0, so
		// the listener should use only position.
		if (listener != null) {
			listener.onItemClick(null, null, position, 0L);
		}
	}
}
