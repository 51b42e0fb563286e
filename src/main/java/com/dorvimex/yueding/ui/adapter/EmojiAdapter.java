/*
 * Feeds a grid or list of emoji cells from an array of hexadecimal code point strings. Each string
 * is turned into displayable text the first time its row is drawn, and the text is cached in a
 * parallel array so later redraws skip the parsing. Clicks are routed through EmojiClickListener
 * to the listener set by setOnItemClickListener, if there is one.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvimex.yueding.itemview.EmojiItemView;

public class EmojiAdapter extends BaseAdapter {

	private String[] emojis;
	private Context context;
	/**
	 * Same length as emojis; entry i stays null until row i is first drawn and then holds its
	 * converted text.
	 */
	private String[] emojiTexts;
	/**
	 * Package-private so EmojiClickListener can read it at click time; while it is null, clicks do
	 * nothing.
	 */
	AdapterView.OnItemClickListener itemClickListener;

	public EmojiAdapter(String[] emojis, Context context) {
		this.emojis= emojis;
		this.context = context;
		emojiTexts = new String[this.emojis.length];
	}

	@Override
	public int getCount() {
		return emojis != null ? emojis.length : 0;
	}

	@Override
	public Object getItem(int arg0) {
		if (emojis != null && arg0 >= 0 && arg0 < getCount()) {
			return emojis[arg0];
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		EmojiItemView itemView = null;
		if (convertView == null) {
			itemView = new EmojiItemView(context, null);
		} else {
			itemView = (EmojiItemView) convertView;
		}
		if (emojiTexts[position] == null) {
			emojiTexts[position] = toEmojiString(emojis[position]);
		}
		itemView.emojiText.setText(emojiTexts[position]);
		
		// A fresh listener is bound on every call, so a reused cell reports the position it is
		// showing now, not the one it was created for.
		itemView.setOnClickListener(new EmojiClickListener(this, parent, itemView, position));
		return itemView;
	}
	
	// 十六进制码点（两个码点以 "_" 分隔）转为字符串
	private static String toEmojiString(String code) {
		// Codes shorter than six characters are a single code point, e.g. "1f604" parses to
		// 0x1F604, which Character.toChars turns into a surrogate pair of two chars.
		if (code.length() < 6) {
			return new String(Character.toChars(Integer.parseInt(code, 16)));
		} else {
			// Longer codes hold two code points joined by "_"; only the first two parts are read
			// and their chars are placed one after the other, e.g. "0031_20e3" gives one char from
			// each part, two in all.
			String[] split = code.split("_");
			char[] chars = Character.toChars(Integer.parseInt(split[0], 16));
			char[] chars2 = Character.toChars(Integer.parseInt(split[1], 16));
			char[] tv = new char[chars.length + chars2.length];
			for (int i = 0; i < chars.length; i++) {
				tv[i] = chars[i];
			}
			for (int i = chars.length; i < tv.length; i++) {
				tv[i] = chars2[i - chars.length];
			}
			return new String(tv);
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	
	///////////////////// ViewHolder ///////////////////

	class EmojiViewHolder {
		View view;
		TextView text;
	}
}
