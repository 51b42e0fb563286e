/*
 * On click, reads the RatingBar's current rating at that moment and passes the float to
 * CustomButton.submitRating.
 */
package com.dorvimex.yueding.utils.dialog;

import android.view.View;
import android.widget.RatingBar;

import com.dorvimex.yueding.view.CustomButton;

final class RatingSubmitClickListener implements View.OnClickListener {

	final CustomButton button;
	final RatingBar ratingBar;

	RatingSubmitClickListener(CustomButton button, RatingBar ratingBar) {
		this.button = button;
		this.ratingBar = ratingBar;
	}

	@Override
	public void onClick(View v) {
		button.submitRating(ratingBar.getRating());
	}
}
