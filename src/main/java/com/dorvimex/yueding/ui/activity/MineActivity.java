/*
 * Hosts the "mine" pages: the type extra picks a first page, and each show method swaps a page
 * view into contentFrame and reconfigures titleBar for it. The title text doubles as the
 * navigation state, because onBackPressedLogic compares it with string resources to pick the page
 * to return to or to finish. A Handler registered with MessageCenter in initMessageHandler lives
 * until finish or onDestroy. onActivityResult runs the avatar flow (camera capture or gallery
 * pick, then crop, then a size check, preview and upload) and otherwise forwards the result to the
 * Umeng share login handler.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.socialize.sso.UMSsoHandler;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.UserTag;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.model.share.ShareManager;
import com.dorvimex.yueding.ui.AboutView;
import com.dorvimex.yueding.ui.EditMyCommentView;
import com.dorvimex.yueding.ui.FeedBackView;
import com.dorvimex.yueding.ui.HelpAndFeedBackView;
import com.dorvimex.yueding.ui.HomeTabView;
import com.dorvimex.yueding.ui.InviteFriendsView;
import com.dorvimex.yueding.ui.MessageSettingView;
import com.dorvimex.yueding.ui.MessageView;
import com.dorvimex.yueding.ui.ModifyPasswordView;
import com.dorvimex.yueding.ui.MyBookTabView;
import com.dorvimex.yueding.ui.MyInfoEditView;
import com.dorvimex.yueding.ui.PlaySettingView;
import com.dorvimex.yueding.ui.RechargeEditView;
import com.dorvimex.yueding.ui.SettingView;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.ui.WalletView;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.BitmapUtils;
import com.dorvimex.yueding.utils.KeyboardUtils;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.QiniuUploader;
import com.dorvimex.yueding.utils.UriUtil;

import java.io.File;
import java.util.List;

public class MineActivity extends Activity implements View.OnClickListener {

	public static final String VIEW_TYPE_EXTRA = "view_type_key";
	/**
	 * The caller must put both extras: the type as an int and the tab as a long.
	 */
	public static final String VIEW_TAB_EXTRA = "view_tab_key";

	/**
	 * These are page codes read from VIEW_TYPE_EXTRA; dispatchViewType has no case for
	 * TYPE_PLAY_SETTING.
	 */
	public static final int TYPE_BOOK_TAB = 0;
	public static final int TYPE_MY_INFO = 2;
	public static final int TYPE_RECHARGE = 3;
	public static final int TYPE_SETTING = 4;
	public static final int TYPE_PLAY_SETTING = 5;
	public static final int TYPE_MESSAGE = 6;
	public static final int TYPE_HOME_TAB = 7;
	public static final int TYPE_INVITE_FRIENDS = 8;
	public static final int TYPE_COMMENT = 9;
	public static final int TYPE_COMPLAIN = 10;

	/**
	 * This is the smallest accepted cropped avatar, 5 × 1024 = 5120 bytes; smaller files are
	 * rejected in onActivityResult.
	 */
	private static final int MIN_PHOTO_BYTES = 1024 * 5;

	private int viewType = -1;
	private Intent intent;
	TitleBar titleBar;
	private FrameLayout contentFrame;
	private int viewTab = TYPE_BOOK_TAB;

	/**
	 * The view is kept across page switches so showMyInfo reuses it, and edits made before opening
	 * the comment editor survive the return.
	 */
	MyInfoEditView myInfoEditView;

	private MyBookTabView bookTabView;
	private RechargeEditView rechargeEditView;
	MessageView messageView;
	private SettingView settingView;
	private PlaySettingView playSettingView;
	private MessageSettingView messageSettingView;
	private AboutView aboutView;
	EditMyCommentView commentView;
	ModifyPasswordView modifyPasswordView;
	private HomeTabView homeTabView;
	InviteFriendsView inviteFriendsView;
	FeedBackView feedBackView;
	private HelpAndFeedBackView helpView;

	private List<UserTag> tags;
	private LayoutInflater inflater;

	private Dialog dialog;

	/**
	 * showComplain sets this from the wallet user when one exists; otherwise it keeps its earlier
	 * value or null.
	 */
	UserProfile cachedUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.mine_activity);

		initFromIntent();

	}

	private void initFromIntent() {
		intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The extras must be present, because bundle is used without a null check. A missing type
		// reads as 0, which is TYPE_BOOK_TAB.
		viewType = bundle.getInt(VIEW_TYPE_EXTRA);
		// The tab is read with getLong, so an int extra makes Bundle return the default 0.
		viewTab = (int)bundle.getLong(VIEW_TAB_EXTRA);
		Logger.debug("MyBookTabView", "mineActivity --> tabid = " + viewTab);
		// The title bar and frame are looked up before dispatchViewType because every show method
		// writes into both.
		titleBar = (TitleBar) findViewById(R.id.mine_action_bar);
		contentFrame = (FrameLayout) findViewById(R.id.mine_content_frame);
		inflater = LayoutInflater.from(this);
		initMessageHandler();
		initTitleBarListener();
		dispatchViewType(viewType, viewTab);
	}

	private Handler handler;

	private void initMessageHandler() {
		// Registered with MessageCenter here and unregistered in finish() and onDestroy(); keep them paired.
		handler = new Handler(new MineMessageHandler(this));
		MessageCenter.getInstance().addHandler(handler);
	}

	

	private void initTitleBarListener() {
		titleBar.setHomeListener(new MineReloadListener(this));
	}
	

	private void dispatchViewType(int type, int viewTab) {
		// A type with no case here, such as TYPE_PLAY_SETTING, leaves contentFrame empty and the
		// title bar unconfigured.
		switch (type) {
		case TYPE_BOOK_TAB:
			showBookTab(viewTab);
			break;
		case TYPE_MY_INFO:
			showMyInfo();
			break;
		case TYPE_RECHARGE:
			showRecharge();
			break;
		case TYPE_MESSAGE:
			showMessage();
			break;
		case TYPE_HOME_TAB:
			showHomeTab();
			break;
		case TYPE_INVITE_FRIENDS:
			showInvite();
			break;
		case TYPE_COMMENT:
			showEditComment("");
			break;
		case TYPE_SETTING:
			showSetting();
			break;
		case TYPE_COMPLAIN:
			showComplain();
			break;
		}
	}

	private void showBookTab(int tabId) {
		// This reads the viewTab field rather than tabId; dispatchViewType passes the same value.
		bookTabView = new MyBookTabView(this,viewTab);
		// The view is added without clearing the frame, as on the recharge, message and home
		// pages, so these pages expect the empty frame they get at creation.
		contentFrame.addView(bookTabView);
		titleBar.setMode(1002);
	}

	public void showMyInfo() {
		if (myInfoEditView == null) {
			myInfoEditView = new MyInfoEditView(this);
		}
		
		// The callback is replaced on each visit, even when the view is reused.
		myInfoEditView.setCallback(new MineInfoEditListener(this));

		contentFrame.removeAllViews();
		contentFrame.addView(myInfoEditView);
		titleBar.setModeWithTitle(1005,
				getString(R.string.titleBar_my_info));
	}

	public void showRecharge() {
		WalletView walletView = new WalletView(this);
		contentFrame.addView(walletView);
		titleBar.setModeWithTitle(1005,
				getString(R.string.titleBar_recharge));
	}
	

	public void showMessage() {
		messageView = new MessageView(this, null);

		contentFrame.addView(messageView);
		titleBar.setModeWithTitle(1005,
				getString(R.string.titleBar_message));
		titleBar.setFirstButton(R.drawable.del_selector, new MineActionListener(this));
	}
	
	
	public void showHomeTab() {
		homeTabView = new HomeTabView(this);
		contentFrame.addView(homeTabView);
		titleBar.setModeWithTitle(1005,
				getString(R.string.titleBar_star_dynamic));
		UserProfile currentUser = MainApp.getInstance().getMainModel().getWallet();
		// The camera button appears only when a wallet user exists and getIsCanYd() is true.
		if(currentUser != null && currentUser.getIsCanYd())
		    titleBar.setFirstButton(R.drawable.btn_camera_selector, new MineRecorderListener(this));
	}
	
	
	public void showInvite() {
		inviteFriendsView = new InviteFriendsView(this);
		MineInviteFriendsListener inviteFriendsListener =
				new MineInviteFriendsListener(this);
		inviteFriendsView.setOnPageLoadListener(inviteFriendsListener);
		contentFrame.removeAllViews();
		contentFrame.addView(inviteFriendsView);
		titleBar.setModeWithTitle(1005,
				getString(R.string.invite_friends_title));
	}
	
	
	public void showEditSkill(String content) {
		commentView = new EditMyCommentView(this, 3);
		contentFrame.removeAllViews();
		contentFrame.addView(commentView);
		// A null content keeps the editor empty.
		if (content != null) {
			commentView.setText(content);
		}

		commentView.requestInputFocus();

		titleBar.setModeWithTitle(1005,
				getString(R.string.my_skill_add_user_defined_skill));
		titleBar.setTextButton2Visible(true,
				getString(R.string.save));
		titleBar.setTextButton2Background(R.drawable.btn_black_selector);
		titleBar.setTextButton2Color(Color.parseColor("#ffffff"));

		titleBar.setTitleLongListener(new MineSkillAddListener(this));
	}
	
    public void showComplain() {
        commentView = new EditMyCommentView(this, 3);
        contentFrame.removeAllViews();
        contentFrame.addView(commentView);

        commentView.requestInputFocus();
        commentView.setListener(new MineIntroWatcher(this));

        titleBar.setModeWithTitle(1005,
                getString(R.string.my_info_complain));
       titleBar.setTextButton2Visible(true,
                 getString(R.string.application_star_say_hello_submit));
        titleBar.setTextButton2Background(R.drawable.btn_black_selector);
        titleBar.setTextButton2Color(Color.parseColor("#ffffff"));

        // The submit button is drawn at alpha 250 for non-blank text and 100 otherwise. Blank text
        // such as "  " trims to empty and stays at 100.
        if(commentView != null && commentView.getText() != null && commentView.getText().trim().length() > 0) {
            titleBar.setTextButton2Alpha(250);
        } else {
            titleBar.setTextButton2Alpha(100);
        }
        // cachedUser is refreshed only when both the main model and its wallet user exist.
        if(MainApp.getInstance().getMainModel() != null && MainApp.getInstance().getMainModel().getWallet() != null)
            cachedUser = MainApp.getInstance().getMainModel().getWallet();
        titleBar.setTitleLongListener(new MineSearchListener(this));
    }
	

    public void showEditComment(String content) {
        commentView = new EditMyCommentView(this, 1);
        contentFrame.removeAllViews();
        contentFrame.addView(commentView);
        if(content != null)
            commentView.setText(content);
        commentView.requestInputFocus();
        commentView.setListener(new MineCommentWatcher(this));

        titleBar.setModeWithTitle(1005,
                getString(R.string.my_info_comment));
        titleBar.setTextButton2Visible(true,
                getString(R.string.save));
        titleBar.setTextButton2Background(R.drawable.btn_black_selector);
        titleBar.setTextButton2Color(Color.parseColor("#ffffff"));
        // The same alpha rule applies to preset text: showEditComment("hi") starts at 250, while
        // the empty string passed by dispatchViewType starts at 100.
        if(commentView != null && commentView.getText() != null && commentView.getText().trim().length() > 0) {
            titleBar.setTextButton2Alpha(250);
        } else {
            titleBar.setTextButton2Alpha(100);
        }
        titleBar.setTitleLongListener(new MineSaveNameListener(this));
    }
	
	public void showInviteCodeInput(){
		
		commentView = new EditMyCommentView(this,
				2);
		// The code editor uses a numeric keypad and hides the character counter, and its finish
		// button starts dimmed at alpha 100.
		commentView.setInputType(InputType.TYPE_CLASS_NUMBER);
		contentFrame.removeAllViews();
		contentFrame.addView(commentView);
		commentView.setCountVisibility(View.GONE);
		commentView.setListener(new MineCodeInputWatcher(this));
		commentView.requestInputFocus();
		
		titleBar.setModeWithTitle(1005,
				getString(R.string.invite_friends_fill_out_code));
		titleBar.setTextButton2Visible(true,
				getString(R.string.invite_friends_finish));
		titleBar.setTextButton2Background(R.drawable.btn_black_selector);
		titleBar.setTextButton2Color(Color.parseColor("#ffffff"));
		titleBar.setTextButton2Alpha(100);
		titleBar.setTitleLongListener(new MineSkillSubmitListener(this));
	}
	
	

	public void showFeedback() {
		feedBackView = new FeedBackView(this);
		// A new Umeng feedback Conversation is created on each visit and handed to the send
		// listener.
		Conversation mComversation = new Conversation(this);
		MineFeedbackSendListener submitListener =
				new MineFeedbackSendListener(this, mComversation);
		
		feedBackView.setListener(submitListener);
		contentFrame.removeAllViews();
		contentFrame.addView(feedBackView);
		titleBar.setModeWithTitle(1005,
				getString(R.string.about_feedback));        

	}

	public void showModifyPassword() {
		modifyPasswordView = new ModifyPasswordView(this);
		contentFrame.removeAllViews();
		contentFrame.addView(modifyPasswordView);
		modifyPasswordView.focusOldPassword();

		titleBar.setModeWithTitle(1005,
				getString(R.string.setting_modify_password));
		titleBar.setTextButton2Visible(true,
				getString(R.string.modify_password_confirm));

		titleBar.setTextButton2Color(Color.parseColor("#ffffff"));
		titleBar.setTextButton2Background(R.drawable.btn_black_selector);

		titleBar.setTitleLongListener(
				new MineSaveProfileListener(this));
	}
	
	
	
	public void showSetting() {
		settingView = new SettingView(this);
		settingView.setOnSettingClickListener(new MineSettingsItemListener(this));
		contentFrame.removeAllViews();
		contentFrame.addView(settingView);
		titleBar.setModeWithTitle(1005,
				getString(R.string.titleBar_setting));
	}

	public void showPlaySetting() {
		playSettingView = new PlaySettingView(this);
		contentFrame.removeAllViews();
		contentFrame.addView(playSettingView);
		titleBar.setModeWithTitle(1005,
				getString(R.string.setting_play));
	}

	public void showMessageSetting() {
		messageSettingView = new MessageSettingView(this);

		contentFrame.removeAllViews();
		contentFrame.addView(messageSettingView);
		titleBar.setModeWithTitle(1005,
				getString(R.string.setting_message));
	}

	public void showAbout() {
		aboutView = new AboutView(this);

		contentFrame.removeAllViews();
		contentFrame.addView(aboutView);
		titleBar.setModeWithTitle(1005,
				getString(R.string.setting_about));
	}
	
	public void showHelpAndFeedback() {
		helpView = new HelpAndFeedBackView(this);
		
		contentFrame.removeAllViews();
		contentFrame.addView(helpView);
		titleBar.setModeWithTitle(1005, getString(R.string.setting_help_and_feedback));
		// This page uses the first text button, not the second one used by the editing pages, and
		// it uses a plain title listener.
		titleBar.setTextButtonVisible(true, getString(R.string.about_feedback));
		titleBar.setTextButtonBackground(R.drawable.titlebar_btn_bg_selector);
		titleBar.setTextButtonColor(Color.parseColor("#000000"));
		titleBar.setTitleListener(new MineFeedbackOpenListener(this));
	}

	private void handleBackFromMyInfo() {
		// With no info view, back does nothing here. Unmodified info closes the activity at once.
		// Modified info is sent through loadUserInfo with the edited profile, and the activity
		// stays open while MineInfoModifyCallback receives the result.
		if (myInfoEditView != null) {
			if (!myInfoEditView.isModified()) {
				finish();
			} else {
				UserProfile userProfile = myInfoEditView.getUserInfo();
				ApiManager.getInstance().loadUserInfo(
						new MineInfoModifyCallback(this, userProfile),
						userProfile);
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 30000 is a camera capture. On success, the image at
		// KeyboardUtils.getCaptureUri() goes to cropping. A cancelled capture falls through to the
		// later checks and ends at the share login lookup.
		if (resultCode == RESULT_OK
				&& requestCode == 30000) {
			KeyboardUtils.cropImage(
					this,
					KeyboardUtils.getCaptureUri());
			return;
		}

		// Request 30002 is a gallery pick. resultCode is not checked here; only a null data skips
		// this branch.
		if (requestCode == 30002 && data != null) {
			Uri uriData=data.getData();
			ContentResolver cr=this.getContentResolver();
			Cursor c=cr.query(uriData, null, null, null, null);
			// A cursor with rows supplies the file path from its _data column; otherwise the path
			// comes from UriUtil.getPath. Either path goes through normalizePath before cropping.
			if(c!=null && c.getCount()!=0) {
				//获取到的uri是一个媒体库路径
				c.moveToFirst();
				int dataIndex=c.getColumnIndex("_data");
				// getColumnIndex returns -1 when the column is absent, which leaves path null and
				// skips cropping.
				String path=dataIndex >= 0 ? c.getString(dataIndex) : null;
				c.close();
				if(path!=null){
					String localPath=KeyboardUtils.normalizePath(path);
					Uri selectedImageUri=Uri.fromFile(new File(localPath));
					KeyboardUtils.cropImage(this, selectedImageUri);
				}
			}else {
				if(uriData!=null&&uriData.toString()!=null){
					String path=UriUtil.getPath(this, uriData);
					String localPath=KeyboardUtils.normalizePath(path);
					Uri selectedImageUri=Uri.fromFile(new File(localPath));
					KeyboardUtils.cropImage(this, selectedImageUri);
				}
			}
		
			return;
		}

		// Crop result. The path UriUtil.getPath resolves is used as the file for the size check and
		// the upload.
		if (data != null && requestCode == 30001) {
			Uri uri = data.getData();
			
			if (uri != null && myInfoEditView != null) {
				
				File file = new File(UriUtil.getPath(this, uri));
				// File.length() is 0 for a missing file, so an unresolved path is rejected here as
				// well. For example, a 4,000-byte crop is below 5,120, so only the toast is shown.
				if(file.length()<MIN_PHOTO_BYTES){
					AppUtils.showToast(MineActivity.this, getString(R.string.my_info_photo_too_small_tips),
							Toast.LENGTH_LONG);
					return;
				}
				String path = UriUtil.getPath(this,uri);
				Uri selectedImageUri=Uri.fromFile(new File(path));
				Bitmap scaleBitmap = BitmapUtils.decodeUri(getApplicationContext(), selectedImageUri, 1);
				// The preview is set before the upload starts, and the upload listener receives
				// this activity.
				myInfoEditView.setAvatarBitmap(scaleBitmap);
				
				QiniuUploader uploader = QiniuUploader.getInstance(this);
				uploader.uploadImage(this, file, new MineAvatarUploadListener(this));
			}

			return;
		}
		
		 // Only results not consumed by the branches above reach the share login handler.
		 UMSsoHandler ssoHandler = ShareManager.getShareService().getConfig().getSsoHandler(requestCode);
	        if (ssoHandler != null) {
	            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	            Log.d("", "#### ssoHandler.authorizeCallBack");
	        }

	}

	@Override
	protected void onResume() {
		super.onResume();
		// This tracks the Umeng analytics session, so onResume and onPause must stay paired.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			MessageCenter.getInstance().removeHandler(handler);
		}
		super.onDestroy();
	}

	@Override
	public void finish() {

		if (handler != null) {
			MessageCenter.getInstance().removeHandler(handler);
		}

		// Each page view is released and then nulled, so a second finish call skips it.
		if (bookTabView != null) {
			bookTabView.release();
			bookTabView = null;
		}
		
		if (settingView != null) {
			settingView.unregisterHandler();
			settingView = null;
		}
		
		if(homeTabView != null){
			homeTabView.release();
			homeTabView = null;
		}
		
		if(inviteFriendsView != null){
			inviteFriendsView.release();
			inviteFriendsView = null;
		}
		
		if(helpView != null){
			// The help page gets refresh() rather than a release call before it is dropped.
			helpView.refresh();
			helpView = null;
		}
		super.finish();
		// The exit transition is overridden after super.finish(), using type 1.
		AppUtils.overridePendingTransitionByType(this, 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		onBackPressedLogic();

	}

	/** A sent complaint leaves the complaint page. */
	void onComplaintSuccess() {
		onBackPressedLogic();
	}

	final void onBackPressedLogic() {
		// Branches are chosen by the visible title, so pages that share a title share their back
		// behaviour. The complaint and custom-skill pages match none of them and finish the
		// activity, which is also where onComplaintSuccess leads.
		if (titleBar.getTitle().equals(getString(R.string.titleBar_my_info))) {
			handleBackFromMyInfo();
		}  else if (titleBar.getTitle().equals(
				getString(R.string.setting_play))
				|| titleBar.getTitle().equals(getString(R.string.setting_message))
				|| titleBar.getTitle().equals(getString(R.string.setting_about))
				|| titleBar.getTitle().equals(getString(R.string.about_feedback))
				|| titleBar.getTitle().equals(getString(R.string.setting_modify_password))
				|| titleBar.getTitle().equals(getString(R.string.setting_help_and_feedback))
				) {
			
			// Back from a settings sub-page returns to a newly built SettingView.
			showSetting();
		} else if (titleBar.getTitle().equals(
				getString(R.string.titleBar_recharge))) {
			   // Leaving recharge broadcasts messages 100005 and 100035 to the MessageCenter
			   // handlers before closing.
			   MessageCenter.getInstance().sendMessage(100005, 0, 0, null);
			   MessageCenter.getInstance().sendMessage(100035, 0, 0, null);
			finish();
		} else if (titleBar.getTitle().equals(
				getString(R.string.titlebar_mine_my_book))) {
			// Leaving the book page clears the unfinished-order dot. Message 100008 is broadcast
			// only if the finished-order dot is also off; if that dot is still set, nothing is
			// sent.
			AppUtils.saveRedDotState("order_unfinish_red_dot", false);
			if(!AppUtils.getRedDotState(MineActivity.this, "order_finish_red_dot", false)
			           && !AppUtils.getRedDotState(MineActivity.this, "order_unfinish_red_dot", false)) {
			    MessageCenter.getInstance().sendMessage(100008, 0, 0, null);  
			}
			finish();
		} else if (titleBar.getTitle().equals(
				getString(R.string.my_info_comment))) {
			// With no editor, nothing happens. Otherwise the text is copied into the reused info
			// view only when submit is enabled, and then the info page is shown again.
			if (commentView != null) {
				if(commentView.isSubmitEnabled() && myInfoEditView != null){
					
					String comment = commentView.getText();
					
					myInfoEditView.setComment(comment);
					
				}
				showMyInfo();
			}
		}else if(titleBar.getTitle().equals(getString(R.string.application_star_add_tag_title))){
			showMyInfo();
		}else if(titleBar.getTitle().equals(getString(R.string.invite_friends_fill_out_code))){
			// Back from the invite code editor rebuilds the invite page.
			showInvite();
		}
		else {
			finish();
		}
	}

}
