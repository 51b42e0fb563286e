/*
 * Attaches a share action to a view. bind makes this the view's click listener; a click on that
 * view shows a share dialog, and any other clicked view passed to onClick is treated as a platform
 * button that closes the dialog and shares to the target matching its id. shareTo picks one of
 * four builders by which mode flag is set and hands the resulting link, text and picture to
 * ShareManager. The Activity is held through a SoftReference, so once it is gone a share does
 * nothing.
 */
package com.dorvimex.yueding.operate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.CompetitionInfo;
import com.dorvimex.yueding.bean2.RankInfo;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.main.ServerConfig;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.share.ShareInfo;
import com.dorvimex.yueding.model.share.SinaWeiboShareActivity;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.video.widget.PlaybackManager;

import java.lang.ref.SoftReference;

/**
 * 视频分享事件绑定
 */
public class ShareHelper implements View.OnClickListener , OperateItem {

	/*分享类型，图片*/
	private static final int SHARE_MODE_IMAGE = 1;
	/*分享类型，视频*/
	public static final int SHARE_MODE_VIDEO = 2;
	/*分享类型，文本*/
	private static final int SHARE_MODE_TEXT = 3;
	/*分享类型，链接*/
	private static final int SHARE_MODE_LINK = 4;
	
	/*比赛分享*/
	private static final int SHARE_MODE_COMPETITION = 5;
	
	/*这个是分享给朋友用的*/
	private static final int SHARE_MODE_FRIEND = 6;
	
	
	/*这个是其他类型的时候需要的*/
	private static final int SHARE_MODE_OTHER = 7;
	
	
	static final  String TAG = ShareHelper.class.getSimpleName();
	
	/**
	 * The base URLs are fixed when the class loads, from the server address at that moment, and
	 * end in "?" so query parameters append directly.
	 */
	public final static String SHARE_URL = ServerConfig.getServerUrl()+"/jx/newShare/share.jsp?";

	public final static String MULTI_VIDEO_SHARE_URL = ServerConfig.getServerUrl()+"/jx/competition_share/muti_video.jsp?"; //比赛所有视频的分享
	
	public final static String SINGLE_VIDEO_SHARE_URL = ServerConfig.getServerUrl()+"/jx/competition_share/single_video.jsp?"; //视频的分享
	
	private RushOrder creativeVideo = null;
	
	private UserProfile user;
	
	private View.OnClickListener clickListener = null;
	
	private VideoInfo videoInfo;
	
	private DialogInterface.OnCancelListener dialogCancelListener = null;
	
	Dialog shareDialog = null;
	
	View anchorView;
	
	/**
	 * A soft reference, so the helper does not by itself keep the Activity reachable; shareTo
	 * gives up when it is null or cleared.
	 */
	private SoftReference<Activity> activityRef = null;
	
	/**
	 * shareTo checks the mode flags in the order competition, competition video, shareInfo-only,
	 * and the first true one wins; with none set a video share is built.
	 */
	private boolean isCompetitionShare = false;
	
	/**
	 * Written by both setCompetition and setCompetitionVideo, so the later call replaces it.
	 */
	private CompetitionInfo competition = null;
	private RankInfo competitionVideo=null;
	
	private boolean isCompetitionVideoShare = false;
	
	private boolean isShareInfoOnly = false;
	
	private ShareInfo shareInfo = null;
	
	private long userId = 0;

	public interface ShareCallback {
		void onShareCancelled();
	}
	
	/**
	 * Called by ShareCancelListener after the dialog is dismissed; may stay null.
	 */
	ShareCallback cancelCallback;
	
	/**
	 * A null Activity leaves activityRef null, which turns every later shareTo into a no-op.
	 */
	public ShareHelper(Activity ctx) {
		if(ctx == null)
			activityRef = null;
		else
		    activityRef = new SoftReference<Activity>(ctx);
	}

	/**
	 * The external listener runs first on every click. anchorView must be bound before any click.
	 * The cancel listener is created before showShareDialog because the dialog only takes it when
	 * first built.
	 */
	@Override
	public void onClick(View v) {
		if(clickListener != null) {
			clickListener.onClick(v);
		}
		
		if(v.getId() == anchorView.getId()) {
			if(dialogCancelListener == null) {
				dialogCancelListener = new ShareCancelListener(this);
			}
			
			showShareDialog();
		}else{
			DialogHelper.dismissSafely(anchorView.getContext(), shareDialog);
			
			int id = v.getId();
			Logger.i(TAG, "Share btn click id :"+id);
			shareTo(id);
		}
	}
	
	/**
	 * The dialog is built once and re-shown afterwards; playback is released on every show.
	 */
	public void showShareDialog() {
		if(shareDialog == null) {
			shareDialog = DialogHelper.showShareDialog(anchorView.getContext(), dialogCancelListener, this);
		}else {
			shareDialog.show();
		}
		
		 PlaybackManager.getInstance().release();
	}
	
	/**
	 * @return 分享文本
	 */
	private String getShareText() {
		// Picks the text by priority: the creative video's uploader, then the set user, then a
		// fixed default.
		String result = "";
		 
		if(creativeVideo !=null) {
			result = "分享了一段 @"+creativeVideo.getUserInfo().getName()+" 的创意视频！";
		}else if(user != null) {
			result = "分享了一段 @"+user.getName()+" 的精彩视频！";
		}else{
			result = "分享了一段@约定APP的精彩视频！";
		}
		
		return result;
	}
	
	/**
	 *  video 类型分享串
	 */
	private ShareInfo buildVideoShareInfo(Activity activity) {
		ShareInfo info = new ShareInfo();
		
		// Without a VideoInfo nothing is set on the returned ShareInfo.
		if(videoInfo == null) {
			Logger.i(TAG, "未设置 VideoInfo");
		}else {
			StringBuffer titleBuf = new StringBuffer();
			// Every builder puts the link into the title field. For example, video 42 with wallet
			// user 7 gives SHARE_URL + "videoId=42&sty=2&userId=7&type=", and shareTo appends a
			// platform digit after type=.
			titleBuf.append(SHARE_URL).append("videoId=").append(videoInfo.getId()).append("&sty=2");
			UserProfile userProfile = MainApp.getInstance().getMainModel().getWallet();
			if(userProfile!=null){
				titleBuf.append("&userId="+userProfile.getUserId());
			}
			titleBuf.append("&type=");
			
			info.setTitle(titleBuf.toString());
			info.setPicUrl(videoInfo.getBigPic());
		
			String title = activity.getString(R.string.share_cover_title);
			String content = activity.getString(R.string.share_content);
			
			content = getShareText();
			
			info.setContent("");
			info.setUrl(content);
			
			String remark = "";
			// A remark is built only when the creative video names a protagonist that is non-empty
			// or equals the uploader's name; the QQ and WeChat branches then send it in place of
			// url.
			if(creativeVideo != null && creativeVideo.getCustominfo().getProtagonist()!=null){
				if(!"".equals(creativeVideo.getCustominfo().getProtagonist()) || creativeVideo.getUserInfo().getName().equals(creativeVideo.getCustominfo().getProtagonist())){
					remark = "分享了一段 @"+ creativeVideo.getUserInfo().getName() +" 送给 @" + creativeVideo.getCustominfo().getProtagonist() + " 的视频！";
				}
			}
			info.setRemark(remark);
			
			// The video id doubles as the share type given to ShareManager.
			info.setShareType(videoInfo.getId());
		}
		
		return info;
	}
	
	/**
	 * 比赛分享的时候的推广串
	 */
	private ShareInfo buildCompetitionShareInfo(Activity activity) {
		ShareInfo info = new ShareInfo();

		// Without a competition the result stays empty; the client id is read from preferences and
		// is empty if never stored.
		if(competition != null) {
			StringBuffer titleBuf = new StringBuffer();
			titleBuf.append(MULTI_VIDEO_SHARE_URL).append("competitionId=").append(competition.getId()).append("&sty=2");
			titleBuf.append("&clientid="+PreferenceUtil.getString(activity, "KEY_CLIENT_ID", ""));
			titleBuf.append("&type=");
			info.setTitle(titleBuf.toString());
			info.setPicUrl(competition.getSharePic());
			info.setContent(competition.getShareTitle());
			info.setUrl(competition.getShareComment());
		}
		
		return info;
	}
	
	/**
	 * 比赛视频分享的时候的推广串
	 */
	private ShareInfo buildCompetitionVideoShareInfo(Activity activity) {
		ShareInfo info = new ShareInfo();

		// Needs both the competition and its ranked video; the link carries the competition id and
		// the userId passed to setCompetitionVideo.
		if(competition != null&&competitionVideo!=null) {
			StringBuffer titleBuf = new StringBuffer();
			titleBuf.append(SINGLE_VIDEO_SHARE_URL).append("competitionId=").append(competition.getId()).append("&userId=").append(userId).append("&sty=2");
			titleBuf.append("&clientid="+PreferenceUtil.getString(activity, "KEY_CLIENT_ID", ""));
			titleBuf.append("&type=");
			info.setTitle(titleBuf.toString());
			info.setPicUrl(competitionVideo.getSharePic());
			info.setContent(competitionVideo.getShareTitle());
			info.setUrl(competitionVideo.getShareComment());
		}
		return info;
	}
	
	/**
	 * 由外部传入的分享信息生成的推广串
	 */
	private ShareInfo buildSharedInfo(Activity activity) {
		ShareInfo info = new ShareInfo();

		// Builds the same single-video link from the supplied ShareInfo's competition and user ids
		// and copies its picture, content and url.
		if(shareInfo != null) {
			StringBuffer titleBuf = new StringBuffer();
			titleBuf.append(SINGLE_VIDEO_SHARE_URL).append("competitionId=").append(shareInfo.getCompetitionId()).append("&userId=").append(shareInfo.getUserId()).append("&sty=2");
			titleBuf.append("&clientid="+PreferenceUtil.getString(activity, "KEY_CLIENT_ID", ""));
			titleBuf.append("&type=");
			info.setTitle(titleBuf.toString());
			info.setPicUrl(shareInfo.getPicUrl());
			info.setContent(shareInfo.getContent());
			info.setUrl(shareInfo.getUrl());
		}
		return info;
	}
	
	/**
	 * 分享
	 * @param shareId 分享到的目标id
	 */
	private void shareTo(int shareId) {
		Activity activity = activityRef == null ? null : activityRef.get();
		if(activity == null)
			return;
		
		// Only the video path fills shareType and remark; the other paths keep 0 and an empty
		// remark.
		long shareType = 0;
		ShareInfo info = new ShareInfo();
		String remark = "";
		if(isCompetitionShare) {
			info = buildCompetitionShareInfo(activity);
			
		}else if(isCompetitionVideoShare) {
			info = buildCompetitionVideoShareInfo(activity);
			
		}else if(isShareInfoOnly) {
			info = buildSharedInfo(activity);
		}
		else
		{
			info = buildVideoShareInfo(activity);
			shareType = info.getShareType();
			remark = info.getRemark();
		}
		
		String picUrl = info.getPicUrl();
		String title = info.getTitle();
		String content = info.getContent();
		String url = info.getUrl();
		
		// Replaces a null or empty url with the fixed placeholder before any branch uses it.
		if(url == null || "".equals(url)) {
			url = "~~~";
		}
		
 
		// Each branch appends its own digit to the link, filling the trailing type= parameter; an
		// id matching no case shares nothing.
		switch(shareId) {
			case R.id.share_id_sina:{
				Logger.i(TAG, "分享到新浪微博");
				
				String sinaContent = content + (" "+url+"，地址："+title+"2");
	 			// On API 21 and above the share runs in SinaWeiboShareActivity, which gets the
	 			// link, text, picture and VideoInfo as extras; older versions call ShareManager
	 			// directly.
	 			if (Build.VERSION.SDK_INT >= 21) {
                    Intent intent = new Intent(activity, SinaWeiboShareActivity.class);
                    intent.putExtra("data_key", videoInfo);
                    intent.putExtra("share_cnt_key", sinaContent);
                    intent.putExtra("share_target_url_key", title);
                    intent.putExtra("share_title_key", content);
                    intent.putExtra("share_picture_key", picUrl);
                    activity.startActivity(intent);
	 			}else{
                    com.dorvimex.yueding.model.share.ShareManager.shareToSinaWeibo(activity, picUrl, title + "2", sinaContent, content, shareType, null);
                }
				
				break;
			}
			case R.id.share_id_qq:{
				Logger.i(TAG, "分享到QQ");
				
				if(remark != null && !"".equals(remark)){
					url = remark;
				}
				
				com.dorvimex.yueding.model.share.ShareManager.shareToQq(activity, picUrl, title+"6", url, content, shareType, null);
				break;
			}
			case R.id.share_id_qzone:{
				Logger.i(TAG, "分享到QQ空间");

 			    com.dorvimex.yueding.model.share.ShareManager.shareToQzone(activity, picUrl, title+"3", url, content, shareType, null);
				break;
			}
			case R.id.share_id_wexin:{
				Logger.i(TAG, "分享到微信");
				if(remark != null && !"".equals(remark)){
					url = remark;
				}
				com.dorvimex.yueding.model.share.ShareManager.shareToWeixin(activity, picUrl, title+"5", url, content, shareType, null);
				break;
			}
			case R.id.share_id_wexin_circle:{
				Logger.i(TAG, "分享到微信朋友圈");
					
 				// Competition modes use the share comment held in url as the text, the others use
 				// getShareText, and the url argument is always the placeholder.
 				if(isCompetitionVideoShare||isCompetitionShare){
					content = info.getUrl();
				}else{
					content = getShareText();
				}
				com.dorvimex.yueding.model.share.ShareManager.shareToWeixinCircle(activity, picUrl, title+"1", "~~~", content, shareType, null);
				break;
			}
			case R.id.share_id_tencent_wb:{
				Logger.i(TAG, "分享到腾讯微博");
				
				com.dorvimex.yueding.model.share.ShareManager.shareToTencentWeibo(activity, picUrl, title+"4", url, content, shareType, null);
				break;
			}

		}
		
	}

	@Override
	public void bind(Context cxt, View v) {
		// Must run before any click, since onClick and the dialog both read anchorView.
		anchorView = v;
		anchorView.setOnClickListener(this);
	}
	
	@Override
	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}
	
	public void setVideo(VideoInfo info,RushOrder creativeVideo) {
		videoInfo = info;
		
		// Keeps the creative video only when all four nested parts are present, as getShareText
		// and buildVideoShareInfo read them; otherwise any earlier value stays.
		if(creativeVideo!=null && creativeVideo.getCustominfo()!=null && creativeVideo.getActorInfo() !=null && creativeVideo.getUserInfo()!=null){
			this.creativeVideo = creativeVideo;
		}
	}
	
	public void setUser(UserProfile user) {
		this.user = user;
	}
	
	public void setCompetition(boolean isCompetitionShare, CompetitionInfo competition) {
		this.isCompetitionShare = isCompetitionShare;
		this.competition = competition;
	}
	
	public void setCompetitionVideo(boolean isCompetitionVideoShare, CompetitionInfo competition,RankInfo competitionVideo,long userId) {
		this.isCompetitionVideoShare = isCompetitionVideoShare;
		this.competition = competition;
		this.competitionVideo=competitionVideo;
		this.userId = userId;
	}
	
	public void setShareInfo(boolean isShareInfoOnly, ShareInfo shareInfo) {
		this.isShareInfoOnly = isShareInfoOnly;
		this.shareInfo = shareInfo;
	}
	

	public void setCancelCallback(ShareCallback callback) {
		this.cancelCallback = callback;
	}
	
	
}
