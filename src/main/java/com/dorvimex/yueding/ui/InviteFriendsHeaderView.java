/*
 * Header for the invite-friends screen. It shows the invite code, a reward total with the number
 * coloured, and four share buttons: WeChat moments, WeChat, QQ and Weibo. The owner sets the
 * title, content, picture and URL through setters; onClick reads them and hands them to
 * ShareHelper or to SinaWeiboShareActivity. Each channel appends its own one-character suffix to
 * the URL. Tapping the code or the copy label copies the code text.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.model.share.SinaWeiboShareActivity;
import com.dorvimex.yueding.model.share.ShareHelper;
import com.dorvimex.yueding.utils.AppUtils;

public class InviteFriendsHeaderView extends RelativeLayout implements
		View.OnClickListener {

	public static final int MODE_DEFAULT = 2;
	private static final int MODE_ALT = 1;
	private TextView codeView;
	private TextView copyView;
	private TextView rewardTotalView;

	private View weixinCircleView;
	private ImageView weixinCircleIcon;
	private TextView weixinCircleLabel;

	private View weixinView;
	private ImageView weixinIcon;
	private TextView weixinLabel;

	private View qqView;
	private ImageView qqIcon;
	private TextView qqLabel;

	private View sinaView;
	private ImageView sinaIcon;
	private TextView sinaLabel;

	private TextView contentView;

	/**
	 * These share fields start null and are set only by the public setters. onClick reads them on
	 * every tap, so they must be set before the buttons are used.
	 */
	private String shareTitle;
	private String shareContent;
	private String sharePicture;
	private String shareUrl;
	private String shareImageUrl;
	private static final int RESULT_CODE_WEIXIN = 5;
	private static final int RESULT_CODE_QQ = 6;

	private LayoutInflater inflater;

	private Context context;

	public InviteFriendsHeaderView(Context context) {
		this(context, null);

	}

	public InviteFriendsHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initViews();
	}

	private void initViews() {
		View rootView = inflater.inflate(R.layout.invite_friend_layout,
				this, true);
		contentView = (TextView) rootView
				.findViewById(R.id.invite_friend_content);
		codeView = (TextView) rootView.findViewById(R.id.invite_friend_code);
		copyView = (TextView) rootView.findViewById(R.id.invite_friend_copy);
		rewardTotalView = (TextView) rootView
				.findViewById(R.id.invite_friend_reward_total);
		weixinCircleView = rootView
				.findViewById(R.id.invite_friend_weixin_circle);
		weixinView = rootView.findViewById(R.id.invite_friend_weixin);
		qqView = rootView.findViewById(R.id.invite_friend_qq);
		sinaView = rootView.findViewById(R.id.invite_friend_sina);
		// Each share button is the same included layout, so its icon and label are found by
		// login_btn_img and login_btn_txt inside that button's own view.
		weixinCircleIcon = (ImageView) weixinCircleView
				.findViewById(R.id.login_btn_img);
		weixinCircleLabel = (TextView) weixinCircleView
				.findViewById(R.id.login_btn_txt);
		qqIcon = (ImageView) qqView.findViewById(R.id.login_btn_img);
		qqLabel = (TextView) qqView.findViewById(R.id.login_btn_txt);
		sinaIcon = (ImageView) sinaView.findViewById(R.id.login_btn_img);
		sinaLabel = (TextView) sinaView.findViewById(R.id.login_btn_txt);

		weixinIcon = (ImageView) weixinView.findViewById(R.id.login_btn_img);
		weixinLabel = (TextView) weixinView.findViewById(R.id.login_btn_txt);

		weixinCircleIcon
				.setBackgroundResource(R.drawable.invite_friends_weixin_circle);
		weixinIcon.setBackgroundResource(R.drawable.invite_friends_weixin);
		qqIcon.setBackgroundResource(R.drawable.invite_friends_qq);
		sinaIcon.setBackgroundResource(R.drawable.invite_friends_sina);

		weixinLabel.setText(getResources().getString(
				R.string.invite_friends_weixin));
		weixinCircleLabel.setText(getResources().getString(
				R.string.invite_friends_weixin_circle));
		qqLabel.setText(getResources().getString(R.string.invite_friends_qq));
		sinaLabel.setText(getResources().getString(
				R.string.invite_friends_weibo));

		// The code text and the copy label share one action, handled in the same case in onClick.
		codeView.setOnClickListener(this);

		copyView.setOnClickListener(this);
		
		qqView.setOnClickListener(this);
		weixinView.setOnClickListener(this);
		weixinCircleView.setOnClickListener(this);
		sinaView.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// All four share values are read before the switch, even for taps that only copy the code.
		String url = getShareUrl();
		String picture = getSharePicture();
		String content = getShareContent();
		String title = getShareTitle();
		switch (v.getId()) {
		case R.id.invite_friend_weixin_circle: {
			// The cast requires the view to have been created with an Activity context; any other
			// context throws ClassCastException on these share taps. Moments appends "1" to the
			// URL.
			ShareHelper.shareToWeixinCircle((Activity) context, picture, url
					+ "1", content, title, -1L,
					null);
		}
			break;
		case R.id.invite_friend_weixin: {
			// WeChat appends "5", QQ "6" and Weibo "2", so each shared link carries a different
			// trailing character.
			ShareHelper.shareToWeixin((Activity) context, picture, url
					+ "5", content, title, -1L, null);
		}
			break;
		case R.id.invite_friend_qq:
			ShareHelper.shareToQq((Activity) context, picture, url
					+ "6", content,title, -1L, null);
			break;
		case R.id.invite_friend_sina:
			// On API 21 and above, Weibo sharing goes through SinaWeiboShareActivity with the
			// values passed as intent extras. Older versions use ShareHelper directly.
			if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
			Intent intent = new Intent(context, SinaWeiboShareActivity.class);
			intent.putExtra("share_cnt_key", content);
			intent.putExtra("share_title_key", title);
			intent.putExtra("share_target_url_key", url
					+ "2");
			intent.putExtra("share_picture_key", picture);
			context.startActivity(intent);
			}else{
				ShareHelper.shareToSinaWeibo((Activity) context, picture, url
						+ "2", content, title, -1L, null);
			}
			break;
		case R.id.invite_friend_code:
		case R.id.invite_friend_copy:
			// Copies whatever codeView currently shows, which is the value last given to
			// setCodeText.
			AppUtils.copyText(context, codeView, "code");
			break;
		default:
			break;
		}
	}

	public void setCodeText(String code) {
		codeView.setText(code);
	}

	public void setRewardTotal(int total) {
		String content = getResources().getString(
				R.string.invite_friends_reward_conten)
				+ total + getResources().getString(R.string.invite_friends_reward);
		// The span covers as many characters as the number has digits. For example, a total of 35
		// gives length 2 and colours characters 5 to 7, and -3 also gives length 2 because the
		// sign is counted.
		int length = ("" + total).length();
		SpannableStringBuilder builder = new SpannableStringBuilder(content);
		// highlights the number that follows the five-character prefix
		builder.setSpan(new ForegroundColorSpan(Color.parseColor("#f4a601")), 5,
				5 + length, 512);
		rewardTotalView.setText(builder);
	}

	public void setContentText(String content) {
		contentView.setText(content);
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getSharePicture() {
		return sharePicture;
	}

	public void setSharePicture(String sharePicture) {
		this.sharePicture = sharePicture;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setShareImageUrl(String shareImageUrl) {
		this.shareImageUrl = shareImageUrl;
	}

	public String getShareImageUrl() {
		return shareImageUrl;
	}

}
