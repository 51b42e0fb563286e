/*
 * A form view for editing the user's own profile, with photo, name, gender, birthday and comment
 * rows filled from a UserProfile at construction. Tapping a row opens a dialog built by
 * DialogHelper or a DatePickerDialog, and each dialog's listener objects are given this view. Each
 * setter that changes a field, and setListener, reports to MyInfoListener whether isComplete
 * holds. buildUserInfo copies the current field texts back into the profile. The avatar request is
 * tracked in an ImageRequestQueue so releaseImage can cancel it.
 */
package com.dorvimex.yueding.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.callback.SimpleTextWatcher;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.utils.TimeUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyInfoView extends LinearLayout implements View.OnClickListener {

	/**
	 * Passed to DialogHelper.showGenderDialog as the initially chosen mode.
	 */
	public static final int GENDER_MALE = 0;
	public static final int GENDER_FEMALE = 1;

	public static interface MyInfoListener {
		public void onSubmit(int from, String content);

		public void onCompleteChanged(boolean isComplete);
	}

	private LayoutInflater inflater;
	private View contentView;
	private View photoRow;
	private View nameRow;
	private View genderRow;
	private View birthdayRow;
	private View commentRow;
	private ImageView photoImage;
	/**
	 * Package-private, so other classes in this package can reach these fields directly.
	 */
	TextView nameText;
	TextView genderText;
	TextView birthdayText;
	TextView commentText;
	Context context;
	MyInfoListener listener;
	Calendar calendar;
	Dialog nameDialog;
	Dialog genderDialog;
	/**
	 * May be null only if the caller passes null; buildUserInfo then creates a new profile.
	 */
	UserProfile userInfo = null;
	Dialog commentDialog;
	private Dialog birthdayDialog;
	/**
	 * Written and read only through setChanged and isChanged; nothing else in this class consults
	 * it.
	 */
	private boolean changed = false;
	/**
	 * Empty means no avatar; isComplete requires it non-empty, and a non-empty value alone makes
	 * isModified true.
	 */
	private String avatarUrl = "";
	/**
	 * Collects the image containers started by loadAvatar so releaseImage can cancel them all.
	 */
	private ImageRequestQueue imageLoader = new ImageRequestQueue();
	Dialog photoDialog;
	/**
	 * One watcher instance shared by both the name and the comment dialogs.
	 */
	SimpleTextWatcher inputWatcher = new NameTextWatcher(this);

	public MyInfoView(Context context, AttributeSet attrs, UserProfile userInfo) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.userInfo = userInfo;
		initViews();
	}

	public MyInfoView(Context context, UserProfile userInfo) {
		this(context, null, userInfo);
	}

	private void initViews() {
		// Inflates with this view as root, so the layout is attached to this LinearLayout and the
		// returned view is this view itself.
		contentView = inflater.inflate(R.layout.my_info_view, this);
		photoRow = contentView.findViewById(R.id.my_info_photo);
		nameRow = contentView.findViewById(R.id.my_info_name);
		genderRow = contentView.findViewById(R.id.my_info_gender);
		birthdayRow = contentView.findViewById(R.id.my_info_birthday);
		commentRow = contentView.findViewById(R.id.my_info_comment);
		photoRow.setOnClickListener(this);
		nameRow.setOnClickListener(this);
		genderRow.setOnClickListener(this);
		birthdayRow.setOnClickListener(this);
		commentRow.setOnClickListener(this);
		photoImage = (ImageView) contentView.findViewById(R.id.my_info_photo_img);
		nameText = (TextView) contentView.findViewById(R.id.my_info_name_value);
		genderText = (TextView) contentView.findViewById(R.id.my_info_gender_value);
		birthdayText = (TextView) contentView.findViewById(R.id.my_info_birthday_value);
		commentText = (TextView) contentView.findViewById(R.id.my_info_comment_value);
		if (userInfo != null) {
			loadAvatar(photoImage, userInfo.getAvatarUrl());
			nameText.setText(userInfo.getName());
			genderText.setText(userInfo.getSexStr(context));

			// Birthday text must be in yyyy-MM-dd form; calendar is set here only when a birthday
			// exists, otherwise showBirthdayDialog fills it with a default later.
			if (userInfo.getBirthday() != null && !"".equals(userInfo.getBirthday())) {
				String birthday = userInfo.getBirthday();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date date = null;
				try {
					date = sdf.parse(birthday);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				calendar = Calendar.getInstance();
				calendar.setTime(date);
				birthdayText.setText(userInfo.getBirthday());
			}

			commentText.setText(userInfo.getComment());
			// Stores the avatar URL in avatarUrl; the listener is still unset during construction,
			// so no completeness callback fires yet.
			setAvatarUrl(userInfo.getAvatarUrl());
		}
	}

	private void showPhotoDialog() {

		photoDialog = DialogHelper.showMineOptionsDialog(this.context, this.context.getString(R.string.my_info_photo_by_pic),
				this.context.getString(R.string.my_info_photo_by_take_pic), this.context.getString(R.string.custom_dialog_cancel),
				new ShareClickListener5(this), new ProfileSaveClickListener(this), new ProfileSubmitClickListener(this));
	}

	private void showGenderDialog() {
		GenderPickerItemListener listener = new GenderPickerItemListener(this);
		// Preselects female only when the shown text equals the female string; empty or any other
		// text preselects male.
		int mode = genderText.getText().equals(context.getString(R.string.my_info_gender_female)) ? GENDER_FEMALE : GENDER_MALE;
		genderDialog = DialogHelper.showGenderDialog(context, listener, new ProfileDismissListener(this), new ProfileCancelClickListener(this), mode);
	}

	private void showNameDialog() {
		// Opens the name editor prefilled with the current name; the "" + prefix turns the
		// CharSequence into a String.
		nameDialog = DialogHelper
				.showNewEditTextDialog(context, context.getString(R.string.input_name_title), "" + nameText.getText(),
						context.getString(R.string.custom_dialog_ok), context.getString(R.string.custom_dialog_cancel),
						new NameInputListener(this), new ActionClickListener(this), null, inputWatcher,
						InputType.TYPE_CLASS_TEXT, 20);
	}

	public void setComment(String comment) {
		commentText.setText(comment);
		// Every field setter repeats this pattern: with a listener set, the result of isComplete()
		// goes straight to onCompleteChanged.
		if (listener != null) {
			if (isComplete()) {
				listener.onCompleteChanged(true);
			} else {
				listener.onCompleteChanged(false);
			}
		}
	}

	private void showCommentDialog() {
		commentDialog = DialogHelper
				.showEditTextDialog(context,
						context.getString(R.string.input_comment_title),
						"" + commentText.getText(),
						context.getString(R.string.custom_dialog_ok),
						context.getString(R.string.custom_dialog_cancel),
						new TextInputListener(this),
						new ActionClickListener5(this), null, inputWatcher,
						InputType.TYPE_CLASS_TEXT, 20);
	}

	private void showBirthdayDialog() {
		// On first use without a stored birthday, a fixed default date is parsed once and kept in
		// calendar for later opens.
		if (calendar == null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = null;
			try {
				date = sdf.parse("1990-01-01");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			calendar = Calendar.getInstance();
			calendar.setTime(date);
		}
		// Calendar.MONTH is zero-based, which is also what DatePickerDialog expects, so the month
		// passes through unchanged.
		birthdayDialog = new DatePickerDialog(context, new BirthdayPickerListener(this), calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		birthdayDialog.show();
	}

	private void loadAvatar(ImageView headIcon, String url) {
		headIcon.setTag(url);
		ImageContainer container = ImageLoader.getInstance().load(url, new ProfileAvatarLoadCallback(this, headIcon), true,
				false);
		// Tracking the container lets releaseImage cancel this request while it is still pending.
		imageLoader.add(container);

	}

	public void setAvatarBitmap(Bitmap bitmap) {
		// A null bitmap, or a photo view that was never found, leaves everything unchanged and
		// reports nothing.
		if (photoImage != null && bitmap != null) {
			photoImage.setImageBitmap(bitmap);
			photoImage.setBackgroundResource(R.drawable.transparent_bg);
			if (listener != null) {
				if (isComplete()) {
					listener.onCompleteChanged(true);
				} else {
					listener.onCompleteChanged(false);
				}
			}
		}
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
		// Also writes the URL into userInfo, so userInfo must be set before this is called.
		this.userInfo.setAvatarUrl(avatarUrl);
		if (listener != null) {
			if (isComplete()) {
				listener.onCompleteChanged(true);
			} else {
				listener.onCompleteChanged(false);
			}
		}
	}

	public void releaseImage() {
		if (imageLoader != null) {
			imageLoader.cancelAll();
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches by the clicked row's id; the comment row passes its trimmed text to onSubmit
		// with from set to 0.
		switch (v.getId()) {
			case R.id.my_info_photo:
				showPhotoDialog();
				break;
			case R.id.my_info_name:
				showNameDialog();
				break;
			case R.id.my_info_gender:
				showGenderDialog();
				break;
			case R.id.my_info_birthday:
				showBirthdayDialog();
				break;

			case R.id.my_info_comment:
				if (listener != null)
					listener.onSubmit(0, commentText.getText().toString().trim());
				break;
		}
	}

	/**
	 * Reports completeness right away, so a newly attached listener learns the current state
	 * without waiting for a change.
	 */
	public void setListener(MyInfoListener listener) {
		this.listener = listener;
		if (this.listener != null) {
			if (isComplete()) {
				this.listener.onCompleteChanged(true);
			} else {
				this.listener.onCompleteChanged(false);
			}
		}
	}

	public int getAge() {
		java.util.Date now = new java.util.Date();
		int age = 0;
		if (!"".equals(birthdayText.getText().toString().trim())) {
			java.util.Date date = TimeUtils.parseDate(birthdayText.getText().toString(), "yyyy-MM-dd");
			// Only a later current year counts, so an empty birthday or one in the current or a
			// future year leaves age at 0.
			if (now.getYear() > date.getYear()) {
				age = now.getYear() - date.getYear();
			}

			// the birthday has not come yet this year
			if (age > 0 && now.getMonth() <= date.getMonth()
					&& (now.getMonth() != date.getMonth() || now.getDate() < date.getDate())) {
				// A year difference of 30 with the birthday later this month, or in a later month,
				// yields 29; on the birthday itself it stays 30.
				age--;
			}
		}
		return age;
	}

	/**
	 * Creates a profile if none exists, then overwrites it in place with the shown values and
	 * returns that same object.
	 */
	public UserProfile buildUserInfo() {
		if (userInfo == null)
			userInfo = new UserProfile();
		// An empty or null avatarUrl keeps whatever URL the profile already had.
		if (!"".equals(avatarUrl) && avatarUrl != null)
			userInfo.setAvatarUrl(avatarUrl);
		userInfo.setName(nameText.getText().toString());
		// Converts the displayed gender label back to its stored integer through the profile's own
		// mapping.
		userInfo.setSex(userInfo.getSexInt(context, genderText.getText().toString()));
		userInfo.setBirthday(birthdayText.getText().toString());
		userInfo.setComment(commentText.getText().toString());
		userInfo.setAge(getAge());
		return userInfo;
	}

	/**
	 * True only when avatar, name, birthday, gender and comment are all non-blank and isModified
	 * also holds.
	 */
	public boolean isComplete() {
		boolean result = true;
		if (avatarUrl == null || "".equals(avatarUrl))
			result = false;
		if ("".equals(nameText.getText().toString().trim()))
			result = false;
		if ("".equals(birthdayText.getText().toString().trim()))
			result = false;
		if ("".equals(genderText.getText().toString().trim()))
			result = false;
		if ("".equals(commentText.getText().toString().trim()))
			result = false;
		if (!isModified())
			result = false;
		return result;
	}

	/**
	 * With a profile, any field whose text differs from the profile value counts; without one, any
	 * non-blank field counts. Since initViews sets avatarUrl from the profile, a profile that
	 * already has an avatar is always reported as modified.
	 */
	public boolean isModified() {
		boolean result = false;
		if (avatarUrl != null && !"".equals(avatarUrl))
			result = true;
		if (userInfo != null) {
			// Comparison uses the full untrimmed text, so trailing spaces count as a change.
			if (nameText.getText() != null && !nameText.getText().toString().equals(userInfo.getName()))
				result = true;
			if (genderText.getText() != null && !genderText.getText().toString().equals(userInfo.getSexStr(context)))
				result = true;
			if (birthdayText.getText() != null && !birthdayText.getText().toString().equals(userInfo.getBirthday()))
				result = true;
			if (commentText.getText() != null && !commentText.getText().toString().equals(userInfo.getComment()))
				result = true;
		} else {
			if (!"".equals(nameText.getText().toString().trim()))
				result = true;
			if (!"".equals(birthdayText.getText().toString().trim()))
				result = true;
			if (!"".equals(genderText.getText().toString().trim()))
				result = true;
			if (!"".equals(commentText.getText().toString().trim()))
				result = true;
		}
		return result;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	public boolean isChanged() {
		return changed;
	}

}
