/*
 * Inflates the header layout and fills its views through setters. Each avatar load goes into a
 * request queue that release cancels, and a view tag screens out responses for a superseded url.
 * showStarInfo and setBookNum switch which of two figure lines is visible.
 */
package com.dorvimex.yueding.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2;

/**
 * The top of a user's home page: avatar, sex and age, constellation, signature, and either the
 * star's figures or the user's booking count.
 */
public class PersonalHomepageTop extends LinearLayout {

	private final ImageView avatarImage;
	private final TextView sexAgeText;
	private final TextView constellationText;
	private final TextView commentText;
	private final TextView starInfoText;
	private final TextView bookNumText;
	private final ImageLoader2.ImageRequestQueue imageRequests = new ImageLoader2.ImageRequestQueue();

	public PersonalHomepageTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.personal_homepage_top, this, true);
		avatarImage = (ImageView) findViewById(R.id.personal_homepage_top_avatar);
		sexAgeText = (TextView) findViewById(R.id.personal_homepage_top_sex_age);
		constellationText = (TextView) findViewById(R.id.personal_homepage_top_constellation);
		commentText = (TextView) findViewById(R.id.personal_homepage_top_comment);
		starInfoText = (TextView) findViewById(R.id.personal_homepage_top_star_info);
		bookNumText = (TextView) findViewById(R.id.personal_homepage_top_book_num);
	}

	public void setComment(String comment) {
		commentText.setText(comment);
	}

	public void setAvatar(final String url) {
		// The tag records the latest url, so a response for an earlier request that arrives after
		// a newer setAvatar can be recognised below and ignored.
		avatarImage.setTag(url);
		imageRequests.add(ImageLoader.getInstance().load(url, new ImageLoader2.ImageLoadListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// The default photo is shown on error without checking the tag.
				avatarImage.setImageResource(R.drawable.default_photo);
			}

			@Override
			public void onResponse(ImageLoader2.ImageContainer container, boolean isImmediate) {
				Bitmap bitmap = container.getBitmap();
				// A bitmap is shown only when its url is still the tag, so a null url never shows
				// one; a null bitmap shows the default photo whatever the tag.
				if (bitmap != null && url != null && url.equals(avatarImage.getTag())) {
					avatarImage.setImageBitmap(bitmap);
				} else if (bitmap == null) {
					avatarImage.setImageResource(R.drawable.default_photo);
				}
			}
		}, true, false));
	}

	/** Sex 1 is male, any other value female. */
	public void setSexAndAge(int sex, int age) {
		// Localized sex word, a space, then the age, e.g. the male string followed by " 25".
		sexAgeText.setText(getContext().getString(
				sex == 1 ? R.string.my_info_gender_male : R.string.my_info_gender_female) + " " + age);
	}

	public void setConstellation(String constellation) {
		constellationText.setText(constellation);
	}

	/** A star: score, order rate and how often the star was booked. */
	public void showStarInfo(UserProfile user) {
		starInfoText.setVisibility(VISIBLE);
		// Figures are joined with two spaces; a null order rate becomes an empty string rather
		// than the text "null".
		starInfoText.setText(user.getScore() + "  " + (user.getOrderRate() == null ? "" : user.getOrderRate()) + "  "
				+ user.getStarBookNum());
		// Each of the two figure setters hides the other's line, so whichever was called last is
		// the one shown.
		bookNumText.setVisibility(GONE);
	}

	public void setBookNum(int bookNum) {
		bookNumText.setVisibility(VISIBLE);
		bookNumText.setText(String.valueOf(bookNum));
		starInfoText.setVisibility(GONE);
	}

	/** Cancels the avatar load still pending. */
	public void release() {
		imageRequests.cancelAll();
	}
}
