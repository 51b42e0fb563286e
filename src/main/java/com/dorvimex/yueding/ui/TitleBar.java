/*
 * Provides a shared title bar whose children come from the layout it is inflated from.
 * onFinishInflate finds the back icon, logo, title, three image buttons and two text buttons,
 * attaches click handlers that are given this bar, and starts in logo mode. Every mode change goes
 * through applyMode, which first hides all optional parts and then shows the title, back icon or
 * logo the mode asks for. Buttons stay hidden after a mode change until a setter shows them again.
 * The constructors look up no children, so the setters work only after inflation has finished.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.ScreenUtils;

/**
 * 标题栏View
 * 
 */
public class TitleBar extends RelativeLayout {
	/**
	 * Mode codes for setMode and setModeWithTitle. Only 1001 to 1006 have their own branch in
	 * applyMode; 1007 to 1010 and any other value take the default branch.
	 */
	public static final int MODE_PERSONAL_HOMEPAGE = 1001;
	public static final int MODE_MINE_BOOK = 1002;
	public static final int MODE_VIDEO_DETAIL = 1003;
	public static final int MODE_CHAT_DETAIL = 1004;
	public static final int MODE_TEXT_TITLE = 1005;
	public static final int MODE_LOGO = 1006;
	public static final int MODE_SIMPLE = 1007;
	public static final int MODE_DEFAULT_TITLE = 1008;
	public static final int MODE_EXTRA_1 = 1009;
	public static final int MODE_EXTRA_2 = 1010;

	public View titleLayout = null;
	private LinearLayout leftLayout;
	private ImageView logoView;
	protected TextView titleText = null;
	protected ImageView backIcon = null;
	protected ImageButton firstButton, secondButton, thirdButton;
	protected TextView textButton,textButton2;
	/**
	 * Holds the last value passed to setMode or setModeWithTitle. The logo mode applied in
	 * onFinishInflate is not stored, so getMode returns 0 until a mode is set.
	 */
	private int mode;

	OnFirstButtonListener firstButtonListener;
	OnTextButtonListener textButtonListener;
	OnSecondButtonListener secondButtonListener;
	OnThirdButtonListener thirdButtonListener;
	OnTitleListener titleListener, titleLongListener;
	OnHomeListener homeListener;
	private Context context;

	/**
	 * Children are not looked up here; they can be reached only once onFinishInflate has run.
	 */
	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public TitleBar(Context context) {
		this(context, null);
	}

	@Override
	protected void onFinishInflate() {
		// Each lookup needs the matching id in the inflated layout. A missing id gives null, and
		// the setOnClickListener call that follows then throws.
		leftLayout = (LinearLayout)findViewById(R.id.action_bar_left_layout);
		firstButton = (ImageButton) findViewById(R.id.action_bar_one_btn);
		firstButton.setOnClickListener(new TitleBackClickListener(this));
		firstButton
				.setOnLongClickListener(new TitleLongClickListener(this));

		secondButton = (ImageButton) findViewById(R.id.action_bar_two_btn);
		secondButton.setOnClickListener(new TitleRightClickListener(this));

		thirdButton = (ImageButton) findViewById(R.id.action_bar_three_btn);
		thirdButton.setOnClickListener(new TitleSecondClickListener(this));

		textButton = (TextView) findViewById(R.id.action_bar_txt_btn);
		textButton.setOnClickListener(new TitleShareClickListener(this));

		textButton2 = (TextView) findViewById(R.id.action_bar_txt_btn_2);
		textButton2.setOnClickListener(new TitleThirdClickListener(this));
		
		titleText = (TextView) findViewById(R.id.action_bar_title);
		backIcon = (ImageView) findViewById(R.id.action_bar_back);
		logoView = (ImageView) findViewById(R.id.action_bar_logo);
		titleLayout = findViewById(R.id.action_title_layout);
		titleLayout.setOnClickListener(new TitleFourthClickListener(
				this));

		// Starts in logo mode with an empty title. The call goes straight to applyMode and leaves
		// the mode field unchanged.
		applyMode(MODE_LOGO, "");
	}

	// 以下方法可以动态设定
	public void setBarBackground(int resid) {
		setBackgroundResource(resid);
		// leftLayout is null before inflation finishes, so in that case only the bar itself gets
		// the background.
		if (leftLayout != null) {
			leftLayout.setBackgroundResource(resid);
		}
	}

	public void setTitleLayoutBackground(int resid) {
		titleLayout.setBackgroundResource(resid);
	}

	public void setTitle(String text) {
		titleText.setText(text);
	}

	public void setTitleColor(int resid) {
		titleText.setTextColor(resid);
	}

	public String getTitle() {
		// Appending "" converts the CharSequence returned by getText into a String.
		return titleText.getText() + "";
	}

	public void setBackIcon(int resid) {
		backIcon.setImageResource(resid);
	}

	public void setTextButtonText(String txt) {
		textButton.setText(txt);
	}

	public String getTextButtonText() {
		return textButton.getText() + "";
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;

		applyMode(mode, null);
	}

	public void setModeWithTitle(int mode, String title) {
		this.mode = mode;

		applyMode(mode, title);
	}

	public void setBackVisible(boolean visible) {
		if (visible) {
			backIcon.setVisibility(View.VISIBLE);
		} else {
			backIcon.setVisibility(View.GONE);
		}
	}

	public void setLogoVisible(boolean visible) {
		if (visible) {
			logoView.setVisibility(View.VISIBLE);
		} else {
			logoView.setVisibility(View.GONE);
		}
	}

	/**
	 * A null title clears the text rather than keeping the old one. Hiding the button leaves its
	 * text as it was.
	 */
	public void setTextButtonVisible(boolean visible, String title) {
		if (visible) {
			textButton.setVisibility(View.VISIBLE);
			if (title != null) {
				textButton.setText(title);
			} else {
				textButton.setText("");
			}
		} else {
			textButton.setVisibility(View.GONE);
		}
	}
	
	public void setTextButtonStyle(int resid, int padding) {
		
		AppUtils.setTextDrawable(context, resid, textButton, padding);
	}

	public void setTextButtonColor(int color) {
		textButton.setTextColor(color);
	}

	public void setTextButtonBackground(int resid) {
		textButton.setBackgroundResource(resid);
		// Padding is set after the background because applying a background drawable can replace
		// the view's padding. The 16 dp horizontal and 9 dp vertical values are converted to
		// pixels.
		textButton.setPadding(ScreenUtils.dpToPx(16.0F), ScreenUtils.dpToPx(9.0F), ScreenUtils.dpToPx(16.0F), ScreenUtils.dpToPx(9.0F));
	}

	public void setTextButtonAlpha(int alpha) {
		// Needs a background to be set already, since getBackground returns null otherwise. The
		// alpha, from 0 to 255, is applied to the background drawable.
		textButton.getBackground().setAlpha(alpha);
	}

	public void setTextButton2Alpha(int alpha) {
		textButton2.getBackground().setAlpha(alpha);
	}

	public void setTextButton2Text(String txt) {
		textButton2.setText(txt);
	}

	public void setTextButton2Visible(boolean visible, String title) {
		if (visible) {
			textButton2.setVisibility(View.VISIBLE);
			if (title != null) {
				textButton2.setText(title);
			} else {
				textButton2.setText("");
			}
		} else {
			textButton2.setVisibility(View.GONE);
		}
	}

	public void setTextButton2Style(int resid, int padding) {
		
		AppUtils.setTextDrawable(context, resid, textButton2, padding);
	}

	public void setTextButton2Color(int color) {
		textButton2.setTextColor(color);
	}

	public void setTextButton2Background(int resid) {
		textButton2.setBackgroundResource(resid);
		textButton2.setPadding(ScreenUtils.dpToPx(16.0F), ScreenUtils.dpToPx(9.0F), ScreenUtils.dpToPx(16.0F), ScreenUtils.dpToPx(9.0F));
	}
	
	/**
	 * Shows the first button with the given image. A null listener keeps whatever listener was
	 * stored before.
	 */
	public void setFirstButton(int imgResid,
			OnFirstButtonListener listener) {
		firstButton.setVisibility(View.VISIBLE);
		firstButton.setImageResource(imgResid);

		if (listener != null) {
			setFirstButtonListener(listener);
		}
	}

	/**
	 * This overload stores the listener as the text-button listener, not as the first-button one.
	 * A bare null argument is ambiguous between the two setFirstButton overloads and does not
	 * compile without a cast.
	 */
	public void setFirstButton(int imgResid,
			OnTextButtonListener listener) {
		firstButton.setVisibility(View.VISIBLE);
		firstButton.setImageResource(imgResid);

		if (listener != null) {
			setTextButtonListener(listener);
		}
	}
	
	public Drawable.ConstantState getFirstButtonState() {
		// Needs an image on the first button; without one, getDrawable returns null.
		return firstButton.getDrawable().getConstantState();
	}
	
	public void setFirstButtonImage(int imgResid) {
		firstButton.setImageResource(imgResid);
	}
	
	public void setFirstButtonVisible(boolean visible) {
		if (visible) {
			firstButton.setVisibility(View.VISIBLE);
		} else {
			firstButton.setVisibility(View.GONE);
		}
	}

	public void setSecondButton(int imgResid,
			OnSecondButtonListener listener) {
		secondButton.setVisibility(View.VISIBLE);
		secondButton.setImageResource(imgResid);

		if (listener != null) {
			setSecondButtonListener(listener);
		}
	}

	public void setThirdButton(int imgResid, OnThirdButtonListener listener) {
		thirdButton.setVisibility(View.VISIBLE);
		thirdButton.setImageResource(imgResid);
		if (listener != null) {
			setThirdButtonListener(listener);
		}
	}

	public void setHomeListener(OnHomeListener listener) {
		this.homeListener = listener;
	}

	public void setFirstButtonListener(
			OnFirstButtonListener listener) {
		this.firstButtonListener = listener;
	}

	public void setTextButtonListener(OnTextButtonListener listener) {
		this.textButtonListener = listener;
	}

	public void setSecondButtonListener(OnSecondButtonListener listener) {
		this.secondButtonListener = listener;
	}

	public void setThirdButtonListener(OnThirdButtonListener listener) {
		this.thirdButtonListener = listener;
	}

	public void setTitleListener(OnTitleListener listener) {
		this.titleListener = listener;
	}

	public void setTitleLongListener(OnTitleListener listener) {
		this.titleLongListener = listener;
	}

	/**
	 * 根据mode应用不同的样式
	 */
	private void applyMode(int mode, String title) {
		// Resets first by hiding the back icon, the logo, all three image buttons and both text
		// buttons, so any button must be shown again after each mode change. Each mode then sets
		// the title and shows either the back icon or the logo.
		setBackVisible(false);
		setLogoVisible(false);

		firstButton.setVisibility(View.GONE);
		secondButton.setVisibility(View.GONE);
		thirdButton.setVisibility(View.GONE);
		setTextButtonVisible(false, "");
		setTextButton2Visible(false, "");

		switch (mode) {
		// The three fixed-title modes ignore the title argument and use their string resource.
		case MODE_PERSONAL_HOMEPAGE:
			setTitle(context.getString(R.string.titlebar_personal_homepage));
			setBackVisible(true);
			setLogoVisible(false);
			break;
		case MODE_MINE_BOOK:
			setTitle(context.getString(R.string.titlebar_mine_my_book));
			setBackVisible(true);
			setLogoVisible(false);
			break;

		case MODE_VIDEO_DETAIL:
			setTitle(context.getString(R.string.titlebar_video_detail));
			setBackVisible(true);
			setLogoVisible(false);
			break;
		case MODE_CHAT_DETAIL:
			// Example: setModeWithTitle(MODE_CHAT_DETAIL, "Hi") shows "Hi" with the back icon,
			// while setMode(MODE_CHAT_DETAIL) passes null and falls back to the chat-detail
			// string.
			if (title != null) {
				setTitle(title);
			} else {
				setTitle(context.getString(R.string.titlebar_chat_detail));
			}
			setBackVisible(true);
			setLogoVisible(false);
			break;
		case MODE_TEXT_TITLE:
			if (title != null) {
				setTitle(title);
			} else {
				setTitle("");
			}
			setBackVisible(true);
			setLogoVisible(false);
			break;
		case MODE_LOGO:
			// Logo mode is the only case that hides the back icon and shows the logo. A null title
			// becomes empty.
			if (title != null) {
				setTitle(title);
			} else {
				setTitle("");
			}
			setBackVisible(false);
			setLogoVisible(true);
			break;
		// Any other code, including MODE_SIMPLE, MODE_DEFAULT_TITLE and the two extra modes, shows
		// the given title (or an empty one) with the back icon.
		default:
			if (title != null) {
				setTitle(title);
			} else {
				setTitle("");
			}
			setBackVisible(true);
			setLogoVisible(false);
			break;

		}
	}

	/**
	 * Each listener type has a single no-argument onClick. They are kept as separate types so each
	 * setter accepts only its own kind.
	 */
	public interface OnFirstButtonListener {
		void onClick();
	}

	public interface OnTextButtonListener {
		void onClick();
	}

	public interface OnHomeListener {
		void onClick();
	}

	public interface OnSecondButtonListener {
		void onClick();
	}

	public interface OnThirdButtonListener {
		void onClick();
	}

	public interface OnTitleListener {
		void onClick();
	}
}
