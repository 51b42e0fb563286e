/*
 * Puts a loaded bitmap into a CompetitionVoteAdapter row picture. It falls back to
 * default_book_type_bg as the background on an error, on a missing bitmap, or when the url no
 * longer matches the view's tag.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;

class CompetitionVoteImageCallback implements ImageLoadListener {

	private final CompetitionVoteAdapter adapter;
	private final ImageView imageView;

	CompetitionVoteImageCallback(CompetitionVoteAdapter adapter, final ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		imageView.setBackgroundResource(R.drawable.default_book_type_bg);
	}

	@Override
	public void onResponse(ImageContainer response, boolean isImmediate) {
		String url = (String) imageView.getTag();
		// Unlike BookPicImageCallback, a null tag counts as a mismatch here. The fallback goes on
		// the background, so any image already set on the view stays drawn over it.
		if ((url == null) || (!url.equals(response.getRequestUrl()))) {
			imageView.setBackgroundResource(R.drawable.default_book_type_bg);
		} else {

			Bitmap bitmap = response.getBitmap();
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				imageView.setBackgroundResource(R.drawable.default_book_type_bg);
			}
		}
	}

}
