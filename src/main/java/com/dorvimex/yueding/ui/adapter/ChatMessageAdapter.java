/*
 * Binds a list of chat MessageInfo records to ChatItemView rows. For each row it shows a time or
 * system tip and puts the message on the right for the current user or on the left for others; the
 * bubble then holds text, image, video or card content. The constructor and the add, append,
 * replace and update methods fill the messages list that getView reads. Every image request goes
 * into one ImageRequestQueue. A Handler is registered with MessageCenter at construction, and
 * release removes it and cancels pending images, so release should be called when the adapter is
 * discarded. Clicks and player events go to small listener classes that are given this adapter.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.CardInfo;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.callback.Callbacks.OnPlayProgressListener;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.ChatItemView;
import com.dorvimex.yueding.main.AppConfig;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.video.widget.PlaybackObserver;
import com.dorvimex.yueding.videoplay.newwidget.NewVideoPlayView;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {
	public static final int MAX_ITEM_WIDTH = 350;
	private static final String TAG = ChatMessageAdapter.class.getSimpleName();
	Context context;
	private ArrayList<MessageInfo> messages;
	/**
	 * Its user id decides whether a message is drawn on the right (own) or left side. It is read
	 * from the main model's wallet in the constructor.
	 */
	UserProfile currentUser;
	/**
	 * showDialog stores the dialog it opens in actionDialog.
	 */
	Dialog actionDialog, confirmDialog, menuDialog;
	private ImageRequestQueue requests = new ImageRequestQueue();
	/**
	 * Set through setLoadMore and used up by bindVideo. Only the last row's non-record-directory
	 * video autoplays, and the flag is then cleared.
	 */
	private boolean loadMore = false;
	
	/**
	 * One state listener shared by every video player row, attached in getView before each
	 * bindVideo.
	 */
	PlaybackObserver videoCallback = new VideoPlayerListener(this);
	public interface ChatEventListener {
		void onMessageClicked(MessageInfo msg);
		void onMessageLongClicked(MessageInfo msg, int mode);

		void onRangeChanged(int firstVisibleItem, long timeStamp, int listCount);

		void onReload();
	}
	ChatEventListener eventListener;

	public void setEventListener(ChatEventListener eventListener) {
		this.eventListener = eventListener;
	}
	OnPlayProgressListener callback;
	public void setCallback(OnPlayProgressListener callback) {
		this.callback = callback;
	}

	/**
	 * addMessages runs before any data is read, which guarantees the messages list is non-null for
	 * replaceMessages and the other methods.
	 */
	public ChatMessageAdapter(Context context, List<MessageInfo> messages) {
		super();
		this.context = context;
		this.currentUser = MainApp.getInstance().getMainModel().getWallet();
		this.addMessages(messages);
		//注册一个Handler到消息中心
		registerHandler();
	}

	/**
	 * A Handler built this way binds to the calling thread's Looper, so the adapter must be
	 * created on a thread that has one, normally the main thread.
	 */
	private void registerHandler() {
		handler = new Handler(new ChatHandlerCallback2(this));
		MessageCenter.getInstance().addHandler(handler);
	}
	Handler handler;

	// 局部更新消息
	public void updateMessage(MessageInfo msg) {
		// Replaces the first stored message whose getMsgDate matches msg's, so the date acts as
		// the message key. If none matches, nothing is replaced, but the list is still refreshed.
		// msg must be non-null whenever the list is non-empty.
		if (messages != null && messages.size() > 0) {
			int length = messages.size();
			for (int i = 0; i < length; i++) {
				if (msg.getMsgDate() == messages.get(i).getMsgDate()) {
					messages.set(i, msg);
					break;
				}
			}

		}
		this.notifyDataSetChanged();
	}

	public void appendMessages(List<MessageInfo> messages) {
		addMessages(messages);
		this.notifyDataSetChanged();
	}

	public void replaceMessages(List<MessageInfo> messages) {
		// The new messages go before the existing ones; for example, existing [c,d] with given
		// [a,b] become [a,b,c,d]. The copy is needed because the list is cleared before re-adding.
		ArrayList<MessageInfo> sorted = new ArrayList<MessageInfo>();
		sorted.addAll(this.messages);
		this.messages.clear();
		this.addMessages(messages);
		this.addMessages(sorted);
		this.notifyDataSetChanged();
	}

	public void addMessages(List<MessageInfo> messages) {
		// Creates the list lazily. A null argument adds nothing, and there is no de-duplication or
		// sorting.
		if (this.messages == null) {
			this.messages = new ArrayList<MessageInfo>();
		}
		if (messages != null) {
			this.messages.addAll(messages);
		}
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions yield null; getView relies on this for the previous item of row
		// 0.
		if (messages != null && position >= 0 && position < getCount())
			return messages.get(position);
		else
			return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private void bindVideo(final NewVideoPlayView videoPlayView,
			final MessageInfo vo, final UserProfile user, final int position) {
		// Record-directory URLs get setPlayOnline(true) and FullscreenVideoListener. Other URLs
		// get setPlayOnline(false), FullscreenVideoRepeatListener and possible autoplay. Both use
		// a fixed 480x480 size, and a null message binds nothing.
		if (vo != null) {
			final String videoUrl = vo.getVideoUrl();
			if (videoUrl != null
					&& videoUrl.startsWith(AppConfig.StoragePath.recordVideoDir)) {
				videoPlayView.setPlayOnline(true);

				VideoInfo videoInfo = new VideoInfo();
				videoInfo.setVideoUrl(videoUrl);
				videoInfo.setBigPic(vo.getPicUrl());
				videoInfo.setWidth(480);
				videoInfo.setHeight(480);
				
				videoPlayView.bindVideo(videoInfo);
				videoPlayView.setPlayClickListener(new FullscreenVideoListener(this, videoInfo, user));

			} else {
				videoPlayView.setPlayOnline(false);

				VideoInfo videoInfo = new VideoInfo();
				videoInfo.setVideoUrl(vo.getVideoUrl());
				videoInfo.setBigPic(vo.getPicUrl());
				videoInfo.setWidth(480);
				videoInfo.setHeight(480);
				videoPlayView.bindVideo(videoInfo);
				
				// 加载更多后，列表最后一条视频自动播放
				if (loadMore && position == getCount() - 1) {
					videoPlayView.autoPlay();
					setLoadMore(false);
				}
					
				videoPlayView.setPlayClickListener(new FullscreenVideoRepeatListener(this, videoInfo, user));
			}
		}
	}

	// 调整图片
	private void resizeImage(ImageView imageView2, MessageInfo vo) {
		// Sides within 30 px of each other give a 90dp square; for example, 500x480 (difference
		// 20) is square while 640x480 is landscape at 160x90dp. Taller images become 90x160dp. The
		// view's layout params must be RelativeLayout.LayoutParams, or the cast throws.
		int w = vo.getPicWidth();
		int h = vo.getPicHeight();
		RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView2
				.getLayoutParams();

		if (w == h || Math.abs(w - h) < 30) {
			imageParams.width = ScreenUtils.dpToPx(90.0F);
			imageParams.height = ScreenUtils.dpToPx(90.0F);

		} else if (w > h) {
			imageParams.width =  ScreenUtils.dpToPx(160.0F);
			imageParams.height = ScreenUtils.dpToPx(90.0F);

		} else {
			imageParams.width =  ScreenUtils.dpToPx(90.0F);
			imageParams.height = ScreenUtils.dpToPx(160.0F);

		}

		imageView2.setLayoutParams(imageParams);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		View currentView;
        // A recycled ChatItemView keeps the previous row's visibility and listeners, so each
        // branch below sets the visibility of every part it uses.
        final ChatItemView chatItemView = (ChatItemView) (convertView != null ? convertView : (new ChatItemView(context,null)));
		chatItemView.chatRoot.setOnClickListener(new NotifyClickListener(this));

		// 获取当前显示的数据
		final MessageInfo vo = (MessageInfo) getItem(position);// Current
		// The previous message drives the time tip; on row 0 it is null, so the tip is always
		// shown.
		final MessageInfo lastItem = (MessageInfo) getItem(position - 1);// Pre
		int type;
		if (vo != null) {
			type = vo.getMsgType();
			final UserProfile user = vo.getFromUserBean();
			final CardInfo cardVo = vo.getCardBean();

			// Type 1 is a normal chat message, 2 a card, and 3 a system tip text. Any other type
			// hides the row's content.
			switch (type) {
				case 1 : {
					// The time tip is hidden when AppUtils reports the previous message in the
					// same hour and minute, which groups messages sent close together.
					if (lastItem != null && AppUtils.isSameHourMinute(context, lastItem.getMsgDate(), vo.getMsgDate())) {
						chatItemView.sysTipsLayout.setVisibility(View.GONE);
					} else {
						// 时间tips
						chatItemView.sysTipsLayout.setVisibility(View.VISIBLE);
						chatItemView.dateOrSysText.setText(AppUtils.formatTimeOfDay(context, vo.getMsgDate()));
					}
					//绑定 金币
					bindCoinIcon(chatItemView, vo);

					// 普通用户的头像，昵称等信息
					if (user != null) {
						// With no current user every message falls to the left side.
						if (currentUser != null && user.getUserId() == currentUser.getUserId()) {
							// 我自己话
							chatItemView.rightLayout.setVisibility(View.VISIBLE);
							chatItemView.leftLayout.setVisibility(View.GONE);

							String url = user.getAvatarUrl();
							loadImage(chatItemView.rightPhoto, url, R.drawable.default_photo);
							chatItemView.rightPhoto.setOnClickListener(new ChatUserClickListener(
									this, user));
							// 具体显示文本内容
							if (vo.getNormalMsgType() == 3) {
								// 视频消息
								chatItemView.rightContentLayout.setVisibility(View.GONE);
								chatItemView.rightCardView.setVisibility(View.GONE);
								chatItemView.rightVideoPlay.setVisibility(View.VISIBLE); 
								chatItemView.rightImageLayout.setVisibility(View.GONE);
	                            // The shared listener is set and the player reset before binding,
	                            // so a recycled player does not carry the previous video's state.
	                            chatItemView.rightVideoPlay.setStateListener(videoCallback);
	                            chatItemView.rightVideoPlay.resetPlayer();
								bindVideo(chatItemView.rightVideoPlay, vo, user, position);

							} else if (vo.getNormalMsgType() == 2) {
								chatItemView.rightContentLayout.setVisibility(View.GONE);
								chatItemView.rightCardView.setVisibility(View.GONE);
								chatItemView.rightVideoPlay.setVisibility(View.GONE); 
								chatItemView.rightImageLayout.setVisibility(View.VISIBLE);
								loadImage(chatItemView.rightImage, vo.getPicUrl(), R.drawable.img_loading_before);
								resizeImage(chatItemView.rightImage, vo);
								
								 chatItemView.rightImage.setOnClickListener(new ShareImageListener(this, vo));
								 
								// 图片仍是本地路径且未发送失败时，显示加载状态
								if ((vo.getPicUrl() != null && vo.getPicUrl().startsWith("http:")) || vo.getIsNeedResend() == 2 ) {
									chatItemView.rightImageLoading.setVisibility(View.GONE);
								} else {
									chatItemView.rightImageLoading.setVisibility(View.VISIBLE);
								}
							} else {// 普通消息

								chatItemView.rightContentLayout.setVisibility(View.VISIBLE);
								chatItemView.rightCardView.setVisibility(View.GONE);
								chatItemView.rightVideoPlay.setVisibility(View.GONE); 
								chatItemView.rightImageLayout.setVisibility(View.GONE);
								chatItemView.rightMessageText.setText(vo.getMsgTxt());
								chatItemView.rightMessageText.setOnLongClickListener(new CopyTextLongClickListener(this, chatItemView));
							}
						} else {// 其他
							chatItemView.rightLayout.setVisibility(View.GONE);
							chatItemView.leftLayout.setVisibility(View.VISIBLE);
							String url = user.getAvatarUrl();
							loadImage(chatItemView.leftPhoto, url, R.drawable.default_photo);
							chatItemView.leftPhoto.setOnClickListener(new ShareStarListenerCopy(this, user));
							// On the left side, any non-empty video URL also makes the row a
							// video, whatever its normal type.
							if (vo.getNormalMsgType() == 3 
									|| (vo.getVideoUrl() != null && !"".equals(vo.getVideoUrl()))) {
								// 视频消息
								chatItemView.leftContentLayout.setVisibility(View.GONE);
								chatItemView.leftCardView.setVisibility(View.GONE);
								chatItemView.leftVideoPlay.setVisibility(View.VISIBLE); 
								chatItemView.leftImageLayout.setVisibility(View.GONE);
								 chatItemView.leftVideoPlay.setStateListener(videoCallback);
									chatItemView.leftVideoPlay.resetPlayer();
								bindVideo(chatItemView.leftVideoPlay, vo, user, position);
							} else if (vo.getNormalMsgType() == 2) {
								chatItemView.leftContentLayout.setVisibility(View.GONE);
								chatItemView.leftCardView.setVisibility(View.GONE);
								chatItemView.leftVideoPlay.setVisibility(View.GONE); 
								chatItemView.leftImageLayout.setVisibility(View.VISIBLE);
								 
								// Left-side images load through the variant that also passes a
								// BitmapResponseDecoder.
								loadImageWithPlaceholder(chatItemView.leftImage, vo.getPicUrl(), R.drawable.img_loading_before); 
								resizeImage(chatItemView.leftImage, vo);
								
								 chatItemView.leftImage.setOnClickListener(new ShareImageListenerCopy(this, vo));
							 
							} else {
								chatItemView.leftContentLayout.setVisibility(View.VISIBLE);
								chatItemView.leftCardView.setVisibility(View.GONE);
								chatItemView.leftVideoPlay.setVisibility(View.GONE); 
								chatItemView.leftImageLayout.setVisibility(View.GONE);
								// 文本为空时显示提示信息
								if(vo.getMsgTxt() != null)
									chatItemView.leftMessageText.setText(vo.getMsgTxt());
								else
									chatItemView.leftMessageText.setText(context.getString(R.string.chat_unknow_msg_tips));

								chatItemView.leftMessageText.setOnLongClickListener(new ChatLongClickListener(this, chatItemView));
							}
						}
					}else{
						// Without a sender the whole row is hidden, including the time tip.
						hideMessageViews(chatItemView);
					}
				}
					break;
				case 2 : {// 卡片消息
					// 时间tips
					if (lastItem != null && AppUtils.isSameHourMinute(context, lastItem.getMsgDate(), vo.getMsgDate())) {
						// 不显示
						chatItemView.sysTipsLayout.setVisibility(View.GONE);
					} else {
						// 显示
						chatItemView.sysTipsLayout.setVisibility(View.VISIBLE);
						chatItemView.dateOrSysText.setText(AppUtils.formatTimeOfDay(context, vo.getMsgDate()));
					}
					bindCoinIcon(chatItemView, vo);
					// 普通用户的头像，昵称等信息
					if (user != null) {
						if (currentUser != null && user.getUserId() == currentUser.getUserId()) {
							// 我自己话
							chatItemView.leftLayout.setVisibility(View.GONE);
							chatItemView.rightLayout.setVisibility(View.VISIBLE);
							chatItemView.rightContentLayout.setVisibility(View.GONE);
							chatItemView.rightCardView.setVisibility(View.VISIBLE);
							chatItemView.rightVideoPlay.setVisibility(View.GONE); 
							chatItemView.rightImageLayout.setVisibility(View.GONE);
							loadImage(chatItemView.rightPhoto, user.getAvatarUrl(), R.drawable.default_photo);
							chatItemView.rightPhoto.setOnClickListener(new ChatPeerClickListener(this, user));

							if (cardVo != null) {
								switch (cardVo.getCardType()) {
									case 1 :
										// 普通卡片
										loadImage(chatItemView.rightCardLogo, cardVo.getLogoUrl(), R.drawable.white_logo);
										// Color.parseColor throws on a color string it cannot
										// parse, so the card color must be a valid color string.
										chatItemView.rightCardTop.setBackgroundColor(Color.parseColor(cardVo.getCardColor()));
										chatItemView.rightCardContentText.setText(cardVo.getContent());
										chatItemView.rightCardCoinText.setText(context.getString(R.string.tips) + cardVo.getGoldCoins() + context.getString(R.string.gold_coin));
										chatItemView.rightCardTypeText.setText(context.getString(R.string.yueding_task_card));

										break;
									case 2 :
										// 奖励卡片
										loadCardLogo(chatItemView.rightCardLogo, cardVo);

										chatItemView.rightCardTop.setBackgroundColor(Color.parseColor("#3baec7"));
										chatItemView.rightCardContentText.setText(cardVo.getTitle());
										chatItemView.rightCardCoinText.setText(cardVo.getContent());
										chatItemView.rightCardTypeText.setText(context.getString(R.string.yueding_reward_card));

										break;

									default :
										hideMessageViews(chatItemView);
										break;
								}
							} else {
								hideMessageViews(chatItemView);
							}
						} else {// 其他
							chatItemView.rightLayout.setVisibility(View.GONE);
							chatItemView.leftLayout.setVisibility(View.VISIBLE);
							chatItemView.leftContentLayout.setVisibility(View.GONE);
							chatItemView.leftCardView.setVisibility(View.VISIBLE);
							chatItemView.leftVideoPlay.setVisibility(View.GONE); 
							chatItemView.leftImageLayout.setVisibility(View.GONE);
							loadImage(chatItemView.leftPhoto, user.getAvatarUrl(), R.drawable.default_photo);
							chatItemView.leftPhoto.setOnClickListener(new ShareStarListener(this, user));
							if (cardVo != null) {
								switch (cardVo.getCardType()) {
									case 1 :
										// 普通卡片
										loadImage(chatItemView.leftCardLogo, cardVo.getLogoUrl(),
												R.drawable.white_logo);
										chatItemView.leftCardTop.setBackgroundColor(Color
												.parseColor(cardVo.getCardColor()));
										chatItemView.leftCardContentText.setText(cardVo
												.getContent());

										chatItemView.leftCardTypeText.setText(context
												.getString(R.string.yueding_task_card));
										// Show status 1 means the card was claimed, which changes
										// the coin text and swaps the badge to the done icon.
										if (vo.getShowCardStatus() == 1) {// 领取过
											chatItemView.leftCardCoinText.setText(context
													.getString(R.string.tips)
													+ cardVo.getGoldCoins()
													+ context.getString(R.string.gold_coin_already_get));
											chatItemView.leftCardBadge
													.setImageResource(R.drawable.chat_card_done);
										} else {
											chatItemView.leftCardCoinText.setText(context
													.getString(R.string.tips)
													+ cardVo.getGoldCoins()
													+ context.getString(R.string.gold_coin));
											chatItemView.leftCardBadge
													.setImageResource(R.drawable.card_logo);
										}
										break;
									case 2 :
										loadCardLogo(chatItemView.leftCardLogo, cardVo);

										chatItemView.leftCardTop.setBackgroundColor(Color
												.parseColor("#3baec7"));
										chatItemView.leftCardContentText.setText(context
												.getString(R.string.reward_to_you));
										chatItemView.leftCardTypeText.setText(context
												.getString(R.string.yueding_reward_card));

										if (vo.getShowCardStatus() == 1) {// 领取过

											chatItemView.leftCardCoinText.setText(cardVo
													.getGoldCoins()
													+ context.getString(R.string.gold_coin_already_get));
											chatItemView.leftCardBadge
													.setImageResource(R.drawable.chat_card_done);

										} else {

											chatItemView.leftCardCoinText.setText(cardVo
													.getGoldCoins()
													+ context.getString(R.string.gold_coin));
											chatItemView.leftCardBadge
													.setImageResource(R.drawable.card_logo);
										}
										break;

									default :
										hideMessageViews(chatItemView);
										break;
								}

								// 绑定点击事件
								bindCardClick(chatItemView, cardVo, vo, position);

							} else {
								hideMessageViews(chatItemView);
							}
						}
					} else {
						hideMessageViews(chatItemView);
					}
				}

					break;

				case 3 : {
					bindTextMessage(chatItemView, vo);
				}

					break;
				default :
					hideMessageViews(chatItemView);
					break;

			}

			// 需要重发时显示重发按钮
			if (vo.getIsNeedResend() == 2) {// 发送失败
				chatItemView.rightResendIcon.setVisibility(View.VISIBLE);
			} else {
				chatItemView.rightResendIcon.setVisibility(View.GONE);
			}
			chatItemView.rightResendIcon.setOnClickListener(new ChatResendClickListener(this, vo, position));
		}
		// The tag is set even when vo is null, so it always reflects the current position.
		chatItemView.setTag(vo);
		currentView = chatItemView;

		return currentView;
	}

	/**
	 * 按金币数设置奖励卡片logo
	 * 
	 * @param cardLogo
	 * @param card
	 */
	private void loadCardLogo(ImageView cardLogo, CardInfo card) {
		switch (card.getGoldCoins()) {
			case 10 :
				loadImage(cardLogo, "", R.drawable.gift_one);
				break;
			case 50 :
				loadImage(cardLogo, "", R.drawable.gift_two);
				break;
			case 100 :
				loadImage(cardLogo, "", R.drawable.gift_three);
				break;
			case 500 :
				loadImage(cardLogo, "", R.drawable.gift_four);
				break;

			default :
				loadImage(cardLogo, "", R.drawable.reward_card_logo);
				break;
		}

	}

	// 绑定点击事件
	private void bindCardClick(ChatItemView chatItemView2, CardInfo cardVo,
			MessageInfo vo, int position) {
		chatItemView2.leftCardView.setOnClickListener(new CardActionListener(this, cardVo, vo, position));
	}

	/**
	 * Clears the tip and both sides, leaving an empty row for data that cannot be drawn.
	 */
	private void hideMessageViews(ChatItemView chatItemView) {
		chatItemView.sysTipsLayout.setVisibility(View.GONE);
		chatItemView.rightLayout.setVisibility(View.GONE);
		chatItemView.leftLayout.setVisibility(View.GONE);
	}

	/**
	 * The message text is shown in the tip area and both bubbles are hidden.
	 */
	private void bindTextMessage(ChatItemView chatItemView, MessageInfo vo) {
		// 系统提示文本
		chatItemView.sysTipsLayout.setVisibility(View.VISIBLE);
		chatItemView.dateOrSysText.setText(vo.getMsgTxt());
		bindCoinIcon(chatItemView, vo);

		chatItemView.leftLayout.setVisibility(View.GONE);
		chatItemView.rightLayout.setVisibility(View.GONE);

	}
	
	private void bindCoinIcon(ChatItemView chatItemView, MessageInfo vo){
		
		// Only type 3 rows with a picture URL show the icon. For types 1 and 2 this always hides
		// it, which resets recycled rows.
		if (vo.getMsgType() == 3
				&& vo.getPicUrl() != null) {
			chatItemView.sysTipsLogo.setVisibility(View.VISIBLE);
			loadIcon(chatItemView.sysTipsLogo, vo.getPicUrl(),
					R.drawable.chat_coin_icon);
		} else {
			chatItemView.sysTipsLogo.setVisibility(View.GONE);
		}
	}

	void showDialog(String textMessage) {
		actionDialog = DialogHelper.showTextDialog(this.context, null,
				textMessage, new CustomButtonListener(this));
	}
	
	// 异步加载图片
	private void loadImage(ImageView imageView, String url, int placeholder) {
		// The tag records the requested URL before the load starts, so the response can be matched
		// to the view's current URL.
		imageView.setTag(url);
		ImageContainer ic = ImageLoader.getInstance().load(url,
				new ImageResourceListener(this, imageView, placeholder), true, true);
		requests.add(ic);
	}
	// 异步加载图片
	private void loadImageWithPlaceholder(ImageView imageView, String url,
			int placeholder) {
		imageView.setTag(url);
		ImageContainer ic = ImageLoader.getInstance().load(url,
				new ImageResourceBackupListener(this, imageView, placeholder), true, true,null,new BitmapResponseDecoder(this));
		requests.add(ic);
	}
	// 异步加载图片
	private void loadIcon(ImageView imageView, String url, int placeholder) {
		imageView.setTag(url);
		ImageContainer ic = ImageLoader.getInstance().load(url,
				new BackgroundImageListener(this, imageView, placeholder), true, false);
		requests.add(ic);
	}
	/**
	 * Undoes the two lasting effects of this adapter: pending image loads and the Handler
	 * registered in the constructor.
	 */
	public void release() {
		if (requests != null) {
			requests.cancelAll();
		}
		if(handler != null)
			MessageCenter.getInstance().removeHandler(handler);
	}
	/**
	 * Arms the one-time autoplay of the last row's video on the next bind.
	 */
	public void setLoadMore(boolean loadMore) {
		this.loadMore = loadMore;
	}
}
