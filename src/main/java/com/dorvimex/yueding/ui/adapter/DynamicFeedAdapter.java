/*
 * ListView adapter that draws each CollectionItem of a feed in a recycled DynamicItemView. It
 * picks the bind method by the item's type: 1 bindVideoItem, 2 bindNoData, 3 bindCustomItem, 4
 * bindCompetitionItem. Each bind fills user, description, comment, praise, share and video
 * controls, and wires helper listeners that keep the adapter and read its package-private fields.
 * The constructor loads the login user and registers a MessageCenter handler that refreshes it.
 * release() undoes this: it cancels queued image loads, unregisters the handler and drops the
 * items.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.callback.LinkSpan;
import com.dorvimex.yueding.callback.Callbacks.OnPlayProgressListener;
import com.dorvimex.yueding.callback.Callbacks.OnSelectedListener;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.DynamicItemView;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.operate.CollectButton;
import com.dorvimex.yueding.operate.CommentButton;
import com.dorvimex.yueding.operate.ShareHelper;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.video.widget.PlaybackObserver;
import com.dorvimex.yueding.video.widget.VideoPlayView;
import com.dorvimex.yueding.view.NoDataView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DynamicFeedAdapter extends BaseAdapter
{
	public static final String USER_ID_KEY = "user_id_key";
	
	public static final String USER_TYPE_KEY = "user_type_key";
	
	/**
	 * Backing list. It stays null until a non-null list is added and becomes null again after
	 * release(); getCount and getItem treat null as empty. The collect callbacks write into it by
	 * position.
	 */
	ArrayList<CollectionItem> items;
	
	private LayoutInflater inflater;
	
	/**
	 * Used for resources, views and starting activities. The bind methods cast it to Activity for
	 * ShareHelper, so it must be an Activity whenever a row with a video is bound.
	 */
	Context context;
	
	/** 播放进度回调 */
	OnPlayProgressListener itemActionListener;
	
	/** 评论回调 */
	private OnSelectedListener commentListener;
	
	/** 当前用户 */
	UserProfile currentUser;
	
	/** 登录用户 */
	UserProfile loginUser;
	
	/** 缓存所有的网络图片任务 */
	private ImageRequestQueue imageTasks = new ImageRequestQueue();
	
	/** 接收用户信息变更消息 */
	private Handler handler;
	
	/**
	 * 进入分类列表时传递的 categoryId + categoryName
	 */
	String CATEGORY_ID_KEY = "category_id";
	/**
	 * These are instance fields rather than constants. CategoryClickListener2 uses them as the
	 * extra names for the category id and name sent to TypeListActivity.
	 */
	String CATEGORY_NAME_KEY = "category_name";
	
	/** 分类标签是否可点击 */
	boolean clickEnabled = true;
	
	/**
	 * addItems copies the entries into a new ArrayList, so later changes to recommendInfos do not
	 * reach the adapter. A null list leaves items null.
	 */
	public DynamicFeedAdapter(Context context, List<CollectionItem> recommendInfos)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
		
		addItems(recommendInfos);
		
		// 登录用户
		loginUser = MainApp.getInstance().getMainModel().getWallet();
		
		// 注册Handler
		registerHandler();
	}
	
	/**
	 * 注册Handler
	 */
	private void registerHandler()
	{
		// new Handler(Callback) binds to the calling thread's Looper. The adapter must therefore
		// be created on a Looper thread such as the main thread, and UserRefreshCallback runs
		// there.
		handler = new Handler(new UserRefreshCallback(this));
		
		// The handler stays registered with MessageCenter until release() removes it.
		MessageCenter.getInstance().addHandler(handler);
	}
	
	/**
	 * The avatar, name and actor listeners read this profile to decide whether a click is on
	 * oneself. They read it at click time, so no rebind is needed after a change.
	 */
	public void setCurrentUser(UserProfile user)
	{
		currentUser = user;
	}
	
	/**
	 * 替换
	 * @param items
	 * @return void
	 */
	public void replaceItems(ArrayList<CollectionItem> items)
	{
		// The list is cleared in place and the argument is then copied in. Passing the adapter's
		// own list would empty it before the copy, leaving no rows.
		if (this.items != null)
		{
			this.items.clear();
		}
		
		addItems(items);
		notifyDataSetChanged();
	}
	
	/**
	 * 添加
	 * @param items
	 * @return void
	 */
	public void addItems(List<CollectionItem> items)
	{
		// Null is ignored. Unlike appendItems, this method does not notify, so callers other than
		// the constructor and replaceItems must call notifyDataSetChanged themselves.
		if (items == null)
		{
			return;
		}
		
		if (this.items != null)
		{
			this.items.addAll(items);
		}
		else
		{
			this.items = new ArrayList<CollectionItem>();
			this.items.addAll(items);
		}
	}
	
	public int getCount()
	{
		return items == null ? 0 : items.size();
	}
	
	public Object getItem(int position)
	{
		// An index outside 0..getCount()-1 or a released list yields null. getView then leaves the
		// row unbound.
		return (items == null || position < 0 || position >= getCount()) ? null : items.get(position);
	}
	
	public long getItemId(int position)
	{
		// Ids are plain positions, so they are not stable when rows are inserted. Out-of-range
		// positions give 0.
		return (position < 0 || position >= getCount()) ? 0 : position;
	}
	
	/**
	 * 添加更多数据
	 */
	public void appendItems(List<CollectionItem> dynamiInfos)
	{
		// Null returns without a refresh. Otherwise the entries are appended and the list redraws,
		// creating the list first if release() or a null start left it null.
		if (dynamiInfos == null)
		{
			return;
		}
		
		if (items == null)
		{
			items = new ArrayList<CollectionItem>();
		}
		
		items.addAll(dynamiInfos);
		notifyDataSetChanged();
	}
	
	private void setVideoLayoutHeight(VideoPlayView playView)
	{
		// The cast assumes playView's parent is a RelativeLayout. The height is reapplied on every
		// getView, so each recycled row gets the shared ScreenUtils.videoHeight.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playView.getLayoutParams();
		params.height = ScreenUtils.videoHeight;
		playView.setLayoutParams(params);
	}
	
	@Override
	public View getView(int position, View convert, ViewGroup parent)
	{
		DynamicItemView view = null;
		
		// Rows are recycled without regard to item type. Every row is a DynamicItemView, and each
		// bind method has to set or hide what another type may have shown in it.
		if (convert == null)
		{
			view = new DynamicItemView(context, null);
		}
		else
		{
			view = (DynamicItemView) convert;
		}
		
		setVideoLayoutHeight(view.playView);
		
		// Hidden by default; only the empty-feed binding shows it again.
		view.noDataLayout.setVisibility(View.GONE);
		
		// With a null item (out of range or released list), the recycled view is returned with
		// only noDataLayout hidden.
		CollectionItem dynamicItem = (CollectionItem) getItem(position);
		
		if (dynamicItem != null)
		{
			// Types other than 1 to 4 hit the default branch and get no binding, though the row is
			// still tagged.
			switch (dynamicItem.getType())
			{
			case 1:
				bindVideoItem(view, dynamicItem, position);
				break;
			
			case 2:
				bindNoData(view);
				break;
			
			case 3:
				bindCustomItem(view, dynamicItem, position);
				break;
			
			case 4:
				bindCompetitionItem(view, dynamicItem, position);
				break;
			
			default:
				break;
			}
			
			// Tags the row with its CollectionItem so code holding only the view can recover the
			// item.
			view.setTag(dynamicItem);
		}
		
		return view;
	}
	
	/**
	 * 无动态，个人主页
	 */
	private void bindNoData(DynamicItemView view)
	{
		// Show NoDataView
		view.noDataLayout.setVisibility(View.VISIBLE);
		
		NoDataView noDataView = new NoDataView(context, null);
		noDataView.setTips(context.getString(R.string.personal_no_feed_tips));
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The notice fills the row but starts 80 dp below the top, converted to pixels for the
		// screen density.
		params.setMargins(0, ScreenUtils.dpToPx(80), 0, 0);
		noDataView.setLayoutParams(params);
		
		view.noDataLayout.addView(noDataView);
	}
	
	/**
	 * 视频动态
	 */
	private void bindVideoItem(final DynamicItemView view, final CollectionItem dynamicItem, final int position)
	{
		// 默认隐藏
		view.customText.setVisibility(View.GONE);
		// Video rows show neither the custom text nor the rating, and recycled custom rows may
		// have left both visible.
		view.scoreLayout.setVisibility(View.GONE);
		
		// Everything below is bound only when the item carries a RushOrder.
		final RushOrder item = dynamicItem.getRushOrder();
		
		if (item != null)
		{
			AppUtils.setTextDrawable(context, R.drawable.operate_comment, view.commentText, 0);
			AppUtils.setTextDrawable(context, R.drawable.operate_praise, view.praiseText, 0);
			
			view.shareText.setText(context.getString(R.string.operate_item_share));
			AppUtils.setTextDrawable(context, R.drawable.operate_share, view.shareText, 0);
			
			// 用户信息
			UserProfile user = item.getUserInfo();
			
			if (user != null)
			{
				view.nameText.setText(user.getName());
				loadImage(view.photoImage, user.getAvatarUrl(), R.drawable.default_photo);
				
				// Points the avatar and name clicks at this user's homepage.
				bindUserInfo(view, user);
			}
			
			// 视频信息
			VideoInfo videoInfo = item.getVideoInfo();
			
			// Comment(评论）
			CommentButton commentButton = new CommentButton(item);
			
			// Without a video the comment button is still bound, with count 0 and id 0.
			if (videoInfo != null)
			{
				commentButton.bind(context, view.commentOperate, R.id.operate_right_text_item, videoInfo.getCommentCount(), videoInfo.getId());
			}
			else
			{
				commentButton.bind(context, view.commentOperate, R.id.operate_right_text_item, 0, 0);
			}
			
			if (videoInfo != null)
			{
				// 视频播放
				view.playView.setSizeChanging(false);
				// The shared player view is reset and then given this row's video. All rows report
				// to the adapter's single videoPlayCallback.
				view.playView.reset();
				view.playView.setVideo(videoInfo);
				view.playView.setPlayerListener(videoPlayCallback);
				
				// 视频描述
				if (videoInfo.getComment() == null || "".equals(videoInfo.getComment()))
				{
					view.descText.setText(context.getString(R.string.video_detail_null));
				}
				else
				{
					view.descText.setText(videoInfo.getComment());
				}
				
				// Praise(赞）
				CollectButton praiseButton = new CollectButton();
				praiseButton.setVideoInfo(videoInfo);
				praiseButton.bind(context, view.praiseOperate, R.id.operate_right_text_item, videoInfo.getIsCollect(), Color.parseColor("#5d5d5d"));
				// CollectCallbackA captures this row's position, RushOrder and VideoInfo so that a
				// praise toggle writes back into items.
				praiseButton.setOnCollectListener(new CollectCallbackA(this, dynamicItem, item, videoInfo, position));
				
				// Share(分享）
				ShareHelper shareHelper = new ShareHelper((Activity) context);
				// The cast on the line above requires an Activity context. Video rows pass no
				// RushOrder to ShareHelper, unlike custom and competition rows.
				shareHelper.setVideo(videoInfo, null);
				shareHelper.setUser(user);
				shareHelper.bind(context, view.shareOperate);
				
				// Date 日期
				view.dateText.setText(AppUtils.formatRelativeTime(context, videoInfo.getModifyTime()));
				
				// Total play(播放总量)
				view.playTotalText.setText(videoInfo.getPlayCount() + "");
				
				// 视频描述
				if (videoInfo.getComment() == null || "".equals(videoInfo.getComment()))
				{
					view.descText.setText(context.getString(R.string.video_detail_null));
				}
				else
				{
					view.descText.setText(videoInfo.getComment());
				}
				
				// Hide unused
				view.scoreLayout.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 定制约战
	 */
	private void bindCustomItem(final DynamicItemView view, final CollectionItem dynamicItem, final int position)
	{
		// 必需显示
		view.customText.setVisibility(View.VISIBLE);
		// Custom rows always show the custom text and rating area at first; an empty custom string
		// hides the text again below.
		view.scoreLayout.setVisibility(View.VISIBLE);
		
		final RushOrder item = dynamicItem.getRushOrder();
		
		if (item != null)
		{
			AppUtils.setTextDrawable(context, R.drawable.operate_comment, view.commentText, 0);
			AppUtils.setTextDrawable(context, R.drawable.operate_praise, view.praiseText, 0);
			
			view.shareText.setText(context.getString(R.string.operate_item_share));
			AppUtils.setTextDrawable(context, R.drawable.operate_share, view.shareText, 0);
			
			// 用户信息
			UserProfile user = item.getUserInfo();
			
			if (user != null)
			{
				view.nameText.setText(user.getName());
				loadImage(view.photoImage, user.getAvatarUrl(), R.drawable.default_photo);
				
				bindUserInfo(view, user);
			}
			
			// 视频信息
			VideoInfo videoInfo = item.getVideoInfo();
			
			// Comment(评论）
			CommentButton commentButton = new CommentButton(item);
			
			if (videoInfo != null)
			{
				commentButton.bind(context, view.commentOperate, R.id.operate_right_text_item, videoInfo.getCommentCount(), videoInfo.getId());
			}
			else
			{
				commentButton.bind(context, view.commentOperate, R.id.operate_right_text_item, 0, 0);
			}
			
			if (videoInfo != null)
			{
				// 视频播放
				view.playView.setSizeChanging(false);
				view.playView.reset();
				view.playView.setVideo(videoInfo);
				view.playView.setPlayerListener(videoPlayCallback);
				
				// Praise(赞）
				CollectButton praiseButton = new CollectButton();
				praiseButton.setVideoInfo(videoInfo);
				praiseButton.bind(context, view.praiseOperate, R.id.operate_right_text_item, videoInfo.getIsCollect(), Color.parseColor("#5d5d5d"));
				praiseButton.setOnCollectListener(new CollectCallbackB(this, dynamicItem, item, videoInfo, position));
				
				// Share(分享）
				ShareHelper shareHelper = new ShareHelper((Activity) context);
				// Custom rows hand their RushOrder to ShareHelper together with the video.
				shareHelper.setVideo(videoInfo, item);
				shareHelper.setUser(user);
				shareHelper.bind(context, view.shareOperate);
				
				// Date 日期
				view.dateText.setText(AppUtils.formatRelativeTime(context, videoInfo.getModifyTime()));
			}
			
			// 定制约战
			final BookOrder customInfo = item.getCustominfo();
			
			if (customInfo != null)
			{
				String customStr = customInfo.getCustomStr();
				
				if (customStr == null || "".equals(customStr))
				{ // 为空不显示
					view.customText.setVisibility(View.GONE);
				}
				else
				{
					view.customText.setVisibility(View.VISIBLE);
					
					Pattern pattern = Pattern.compile("\\u0024\\u0028\\w+\\u0029");
					Matcher matcher = pattern.matcher(customStr);
					
					if (matcher.find())
					{ // 占位符替换为标签名称
						// replaceAll replaces every placeholder in the string, not only the first
						// one found.
						customStr = customStr.replaceAll("\\u0024\\u0028\\w+\\u0029", "#" + customInfo.getCategoryName() + "#");
						
						view.customText.setText(customStr);
						
						// 高亮标签
						pattern = Pattern.compile("#\\w+#");
						SpannableString ss = new SpannableString(customStr);
						// Rescans the replaced text for #...# runs and gives each a LinkSpan whose
						// click goes to CategoryClickListener2 with this BookOrder.
						AppUtils.highlightMatches(context, view.customText, ss, pattern, new LinkSpan(new CategoryClickListener2(this, customInfo)));
					}
					else
					{
						view.customText.setText(customStr);
					}
				}
				
				// 评分
				view.ratingBar.setRating(customInfo.getScore());
				
				// 评论
				if (customInfo.getComment() == null || "".equals(customInfo.getComment()))
				{
					// For custom rows the description comes from the BookOrder's comment, not the
					// video's. When that comment is empty, the video_detail_null text is shown.
					view.descText.setText(context.getString(R.string.video_detail_null));
				}
				else
				{
					view.descText.setText(customInfo.getComment());
				}
			}
			
			// 约战明星
			UserProfile actor = item.getActorInfo();
			
			if (actor != null)
			{
				view.actorText.setText(actor.getName());
				view.actorText.setBackgroundResource(R.drawable.common_press_selector);
				// The actor name gets a press selector and a listener holding both the actor and
				// the order.
				view.actorText.setOnClickListener(new ActorClickListener(this, actor, item));
			}
		}
	}
	
	/**
	 * 约赛
	 */
	private void bindCompetitionItem(final DynamicItemView view, final CollectionItem dynamicItem, final int position)
	{
		// Hide unused
		view.scoreLayout.setVisibility(View.GONE);
		
		final RushOrder item = dynamicItem.getRushOrder();
		
		if (item != null)
		{
			AppUtils.setTextDrawable(context, R.drawable.operate_comment, view.commentText, 0);
			AppUtils.setTextDrawable(context, R.drawable.operate_praise, view.praiseText, 0);
			
			view.shareText.setText(context.getString(R.string.operate_item_share));
			AppUtils.setTextDrawable(context, R.drawable.operate_share, view.shareText, 0);
			
			// 用户信息
			UserProfile user = item.getUserInfo();
			
			if (user != null)
			{
				view.nameText.setText(user.getName());
				loadImage(view.photoImage, user.getAvatarUrl(), R.drawable.default_photo);
				
				bindUserInfo(view, user);
			}
			
			// 约赛标题
			String title = item.getCompetitionStr();
			
			// Competition rows reuse customText for the competition title and hide it when the
			// title is empty.
			if (title == null || "".equals(title))
			{
				view.customText.setVisibility(View.GONE);
			}
			else
			{
				view.customText.setVisibility(View.VISIBLE);
				view.customText.setText(title);
			}
			
			// 视频信息
			VideoInfo videoInfo = item.getVideoInfo();
			
			// Unlike the other types, competition rows bind the description, comment button,
			// player, praise, share, date and play count only when a video exists.
			if (videoInfo != null)
			{
				// 约赛描述
				if (videoInfo.getComment() == null || "".equals(videoInfo.getComment()))
				{
					view.descText.setText(context.getString(R.string.video_detail_null));
				}
				else
				{
					view.descText.setText(videoInfo.getComment());
				}
				
				// Comment(评论）
				CommentButton commentButton = new CommentButton(item);
				
				if (videoInfo != null)
				{
					commentButton.bind(context, view.commentOperate, R.id.operate_right_text_item, videoInfo.getCommentCount(), videoInfo.getId());
				}
				else
				{
					commentButton.bind(context, view.commentOperate, R.id.operate_right_text_item, 0, 0);
				}
				
				if (videoInfo != null)
				{
					// 视频播放
					view.playView.setSizeChanging(false);
					view.playView.reset();
					view.playView.setVideo(videoInfo);
					view.playView.setPlayerListener(videoPlayCallback);
					
					// Praise(赞）
					CollectButton praiseButton = new CollectButton();
					praiseButton.setVideoInfo(videoInfo);
					praiseButton.bind(context, view.praiseOperate, R.id.operate_right_text_item, videoInfo.getIsCollect(), Color.parseColor("#5d5d5d"));
					// CollectCallbackC writes toggles back into items at this row's position.
					praiseButton.setOnCollectListener(new CollectCallbackC(this, dynamicItem, item, videoInfo, position));
					
					// Share(分享）
					ShareHelper shareHelper = new ShareHelper((Activity) context);
					shareHelper.setVideo(videoInfo, item);
					shareHelper.setUser(user);
					shareHelper.bind(context, view.shareOperate);
					
					// Date 日期
					view.dateText.setText(AppUtils.formatRelativeTime(context, videoInfo.getModifyTime()));
					
					// Total play(播放总量)
					view.playTotalText.setText(videoInfo.getPlayCount() + "");
				}
			}
		}
	}
	
	/**
	 * Bind user info: 头像，名称
	 */
	private void bindUserInfo(final DynamicItemView view, final UserProfile user)
	{
		// 头像
		view.photoImage.setOnClickListener(new AvatarClickListener2(this, user));
		
		// 别名
		view.nameText.setOnClickListener(new NameClickListener(this, user));
	}
	
	/**
	 * 设置播放进度回调
	 * @param onPlayProgressListener
	 * @return void
	 */
	public void setItemActionListener(OnPlayProgressListener onPlayProgressListener)
	{
		// VideoPlayCallback reads this on every playback event, so setting it affects rows already
		// bound. Null drops the events.
		itemActionListener = onPlayProgressListener;
	}
	
	/**
	 * 设置评论回调
	 * @param onSelectedListener
	 * @return void
	 */
	public void setCommentListener(OnSelectedListener onSelectedListener)
	{
		this.commentListener = onSelectedListener;
	}
	
	/**
	 * 设置图片
	 * @param imageView
	 * @param url
	 * @param placeholderRes
	 * @return void
	 */
	private void loadImage(ImageView imageView, String url, int placeholderRes)
	{
		// The URL tag lets FeedImageCallback2 discard a result meant for an earlier row that used
		// this recycled ImageView.
		imageView.setTag(url);
		
		ImageContainer container = ImageLoader.getInstance().load(url, new FeedImageCallback2(this, imageView, placeholderRes), true, false);
		// Each container is kept so that release() can cancel loads still pending.
		imageTasks.add(container);
	}
	
	/**
	 * 释放资源
	 */
	public void release()
	{
		// Cancel all requests in this queue.
		if (imageTasks != null)
		{
			imageTasks.cancelAll();
		}
		
		if (handler != null)
		{
			// After unregistering, UserRefreshCallback no longer updates loginUser. Nulling the
			// handler makes a second release() skip this step.
			MessageCenter.getInstance().removeHandler(handler);
			handler = null;
		}
		
		// Release Models
		if (items != null)
		{
			// Once released, getCount returns 0. Adding items starts a new list, but the message
			// handler is not registered again.
			items.clear();
			items = null;
		}
	}
	
	/**
	 * 设置绑定点击事件标志，详情：{@link #clickEnabled}
	 * @param b
	 * @return void
	 */
	public void setClickEnabled(boolean b)
	{
		// This gates only category-tag clicks in CategoryClickListener2; avatar, name and actor
		// clicks ignore it.
		clickEnabled = b;
	}
	
	/**
	 * 自动播放
	 */
	private boolean autoPlay = true;
	
	public void setAutoPlay(boolean b)
	{
		autoPlay = b;
	}
	
	/**
	 * 视频播放回调
	 */
	PlaybackObserver videoPlayCallback = new VideoPlayCallback(this);
}
