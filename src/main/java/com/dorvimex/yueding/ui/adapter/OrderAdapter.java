/*
 * Binds a list of RushOrder items to one of two row layouts, chosen once by the viewType given to
 * the constructor: 1 builds unfinished-order rows and 4 builds finished-order rows. Each bind
 * fills an OrderViewHolder cached on the recycled view and loads pictures through loadImage into a
 * shared request queue. It also attaches a fresh OrderItemClickListener, which routes taps by view
 * id to chat, profile, revise, cancel, video, privacy-menu or rating actions. A new-message map
 * fetched at construction decides each order's new badge, and clearCache cancels queued image
 * loads and drops that map.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.callback.LinkSpan;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.OrderMsgManager;
import com.dorvimex.yueding.ui.activity.ChatActivity;
import com.dorvimex.yueding.ui.activity.ReviseBookActivity;
import com.dorvimex.yueding.ui.activity.UserHomepageActivity;
import com.dorvimex.yueding.ui.activity.VideoDetailByIdActivity;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class OrderAdapter extends BaseAdapter {

	public static final String BOOK_ENTER_TYPE_KEY = "book_enter_type_key";
	public static final String BOOK_DATA_KEY = "book_data_key";
	public static final String STAR_GROUP_ID_KEY = "star_group_id_key";
	public static final String STAR_GROUP_NAME_KEY = "star_group_name_key";
	public static final String ORDER_DATA_KEY = "order_data_key";
	public static final String MSG_DATA_KEY = "msg_data_key";
	public static final String USER_ID_KEY = "user_id_key";
	public static final String USER_TYPE_KEY = "user_type_key";

	/**
	 * CategoryLinkListener, in the same package, reads these directly as the extra names for the
	 * category id and name it passes to TypeListActivity.
	 */
	String categoryIdKey = "category_id";
	String categoryNameKey = "category_name";

	/**
	 * Null until the first non-null list arrives; while it is null, getCount reports 0 and getItem
	 * returns null.
	 */
	private ArrayList<RushOrder> orders;
	Context context;
	/**
	 * Collects every container returned by loadImage, so clearCache can cancel all pending loads
	 * together.
	 */
	private ImageRequestQueue imageRequestQueue = new ImageRequestQueue();
	/**
	 * Fixed at construction; getView switches on it, and only 1 and 4 produce a bound row.
	 */
	private int viewType;
	/**
	 * Maps an order id to the flag from OrderMsgManager, and a value of 1 shows that order's new
	 * badge. clearCache sets it to null, and after that binding leaves the badge as the recycled
	 * row had it.
	 */
	HashMap<Long, Integer> newMarkMap = null;
	/**
	 * Body text of the cancel confirmation dialog. It starts as the order_cancel_txt string, and
	 * an empty value is reset to that string when the dialog opens.
	 */
	private String cancelText = "";
	/**
	 * Holds the most recent rating dialog opened by showRateDialog; each call replaces it.
	 */
	Dialog rateDialog;
	UserProfile currentUser;
	/**
	 * Holds the most recent privacy menu opened from a finished row's more button.
	 */
	Dialog privacyDialog;

	/**
	 * One holder type serves both layouts. Each layout fills only the views it contains and leaves
	 * the rest null; one adapter uses a single viewType, so holders are never mixed.
	 */
	static class OrderViewHolder {
		RelativeLayout itemLayout;

		// 未完成
		ImageView proImageView;
		TextView stateView;
		ImageView newMarkIcon;
		ImageView userPicView;
		TextView userNameView;
		TextView singleBottomView;
		TextView orderTimeView;
		TextView reviseView;
		TextView orderPlotView;
		TextView videoDescView;
		RelativeLayout videoDescLayout;
		TextView chatView;
		TextView priceView;
		RelativeLayout bottomLayout;

		// 完成
		TextView doneTimeView;
		ImageView videoThumbView;
		TextView playCountView;
		TextView commentCountView;
		TextView likeCountView;
		TextView scoreView;
		// 查看更多
		ImageView moreView;
		FrameLayout moreContainer;

	}

	/**
	 * cancelText is loaded first, then the list is copied into the adapter's own ArrayList. Later
	 * changes to the caller's list are therefore not seen. The new-message map and the current
	 * user are read once here.
	 */
	public OrderAdapter(Context context, List<RushOrder> orders, int viewType) {
		this.context = context;
		cancelText = this.context.getString(R.string.order_cancel_txt);
		addToList(orders);
		this.viewType = viewType;
		newMarkMap = OrderMsgManager.queryNewMsgTypes(1);
		currentUser = MainApp.getInstance().getMainModel().getWallet();
	}

	/**
	 * Null is ignored and the existing text stays. An empty string is accepted, but it is replaced
	 * by the default when the cancel dialog opens.
	 */
	public void setCancelText(String text) {
		if (text != null) {
			this.cancelText = text;
		}
	}

	/**
	 * Called only by the constructor, so unlike appendOrders it does not call
	 * notifyDataSetChanged.
	 */
	private void addToList(List<RushOrder> orderList) {
		if (null != orderList) {
			if (null != orders) {
				orders.addAll(orderList);
			} else {
				orders = new ArrayList<RushOrder>();
				orders.addAll(orderList);
			}
		}
	}

	@Override
	public int getCount() {
		return null == orders ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions yield null, which both row builders treat as nothing to bind.
		return (null != orders && position >= 0 && position < getCount()) ? orders
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id refers to whatever order sits at that index
		// after setOrders.
		return position;
	}

	/**
	 * Adds the list to the end and refreshes; a null list is ignored and triggers no refresh.
	 */
	public void appendOrders(List<RushOrder> list) {
		if (null != list) {
			if (this.orders == null) {
				this.orders = new ArrayList<RushOrder>();
			}
			this.orders.addAll(list);
			notifyDataSetChanged();
		}
	}

	/**
	 * Replaces the contents in place, keeping the same ArrayList. A null list keeps the current
	 * orders and triggers no refresh, while an empty list clears them and refreshes.
	 */
	public void setOrders(List<RushOrder> list) {
		if (null != list) {
			if (this.orders == null) {
				this.orders = new ArrayList<RushOrder>();
			} else {
				this.orders.clear();
			}
			this.orders.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any viewType other than 1 or 4 returns convertView exactly as it was passed in, unbound.
		switch (viewType) {
		case 1:
			convertView = buildUnfinishedView(position, convertView);
			break;

		case 4:
			convertView = buildFinishedView(position, convertView);
			break;

		}

		return convertView;
	}

	/**
	 * The holder is built and looked up only when no view is passed in to recycle. A recycled row
	 * keeps its previous content, so the bind below sets visibility in both directions instead of
	 * only showing views.
	 */
	private View buildUnfinishedView(int position, View convertView) {
		OrderViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.order_unfinished_item,
					null);

			holder = new OrderViewHolder();
			holder.newMarkIcon = (ImageView) convertView
					.findViewById(R.id.order_unfinished_new);
			holder.orderPlotView = (TextView) convertView
					.findViewById(R.id.order_unfinished_order_plot);
			holder.orderTimeView = (TextView) convertView
					.findViewById(R.id.order_unfinished_order_time);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.order_unfinished_price_coin);
			holder.proImageView = (ImageView) convertView
					.findViewById(R.id.order_unfinished_pro_img);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.order_unfinished_state);
			holder.userPicView = (ImageView) convertView
					.findViewById(R.id.order_unfinished_user_pic);
			holder.userNameView = (TextView) convertView
					.findViewById(R.id.order_unfinished_user_name);
			holder.videoDescView = (TextView) convertView
					.findViewById(R.id.order_unfinished_video_desc);
			holder.videoDescLayout = (RelativeLayout) convertView
					.findViewById(R.id.order_unfinished_video_desc_Layout);
			holder.singleBottomView = (TextView) convertView
					.findViewById(R.id.order_unfinished_single_bottom);
			holder.bottomLayout = (RelativeLayout) convertView
					.findViewById(R.id.order_unfinished_bottom);
			holder.chatView = (TextView) convertView
					.findViewById(R.id.order_unfinished_chat);
			holder.reviseView = (TextView) convertView
					.findViewById(R.id.order_unfinished_revise);

			convertView.setTag(holder);

		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		RushOrder orderItem = (RushOrder) getItem(position);
		if (orderItem != null) {
			// A new listener per bind holds this row's order, so clicks on a recycled view always
			// follow the item now shown.
			OrderItemClickListener itemClickListener = new OrderItemClickListener(
					orderItem);
			// 预约请求信息
			final BookOrder bookOrderInfo = orderItem.getCustominfo();
			if (bookOrderInfo != null) {
				if (newMarkMap != null) {
					// The boxed value is null-checked before it is compared with 1, so an order
					// missing from the map hides the badge instead of throwing on unboxing.
					if (newMarkMap.get(bookOrderInfo.getId()) != null
							&& newMarkMap.get(bookOrderInfo.getId()) == 1) {
						holder.newMarkIcon.setVisibility(View.VISIBLE);
					} else {
						holder.newMarkIcon.setVisibility(View.GONE);
					}
				}

				holder.priceView
						.setText(bookOrderInfo.getFee()
								+ context
										.getString(R.string.order_gold_coin));
				holder.orderTimeView.setText(AppUtils.formatRelativeTime(
						context, bookOrderInfo.getCreateTime()));
				// A null or empty comment hides the whole description block.
				if ("".equals(bookOrderInfo.getComment())
						|| bookOrderInfo.getComment() == null) {
					holder.videoDescLayout.setVisibility(View.GONE);
				} else {
					holder.videoDescLayout.setVisibility(View.VISIBLE);
					holder.videoDescView.setText(bookOrderInfo.getComment());
				}

				String text = bookOrderInfo.getCustomStr() == null ? "" : bookOrderInfo.getCustomStr();
				// Each match of this placeholder pattern is replaced with the category name
				// between # signs. The #\w+# pattern then finds that tag, and a LinkSpan backed by
				// CategoryLinkListener is attached to it. Example: a category name of Dance turns
				// every placeholder into #Dance#.
				String patternStr = "\\u0024\\u0028\\w+\\u0029";
				Pattern pattern = Pattern.compile(patternStr);
				if (pattern.matcher(text).find()) {
					text = text.replaceAll(patternStr, "#"
							+ bookOrderInfo.getCategoryName() + "#");
					holder.orderPlotView.setText(text);
					SpannableString spannable = new SpannableString(text);
					AppUtils.highlightMatches(context, holder.orderPlotView,
							spannable, Pattern.compile("#\\w+#"), new LinkSpan(
							new CategoryLinkListener(this, bookOrderInfo)));
				} else {
					holder.orderPlotView.setText(text);
				}

				// Status -1 shows the reason text with revise and chat buttons, and -3 shows the
				// status string with cancel and chat. The label set on reviseView here is what
				// OrderItemClickListener compares later to choose between cancel and revise. Any
				// other status shows a countdown with the single bottom button.
				int state = bookOrderInfo.getStatus();
				if (state == -1) {
					holder.stateView.setTextColor(Color.parseColor("#E53A21"));
					holder.stateView.setText(bookOrderInfo.getReason());
					holder.singleBottomView.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.VISIBLE);
					holder.reviseView.setText(context
							.getString(R.string.my_book_order_revise));
					holder.reviseView.setOnClickListener(itemClickListener);
					holder.chatView.setOnClickListener(itemClickListener);
				} else if (state == -3) {

					holder.stateView.setTextColor(Color.parseColor("#E53A21"));
					holder.stateView
							.setText(bookOrderInfo.getStatusStr(context));
					holder.singleBottomView.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.VISIBLE);
					holder.reviseView.setText(context
							.getString(R.string.my_book_order_cancel));
					holder.reviseView.setOnClickListener(itemClickListener);
					holder.chatView.setOnClickListener(itemClickListener);
				} else {
					// Milliseconds until expiry. Below zero the countdown is skipped and the
					// status string is shown. At exactly zero both branches run, and the status
					// string set later replaces the countdown.
					long gapTime = bookOrderInfo.getExpireTime()
							- System.currentTimeMillis();
					if (gapTime >= 0) {

						// The modulo keeps only the remainder under one day, and then under one
						// hour. Example: 90,061,000 ms gives (90,061,000 % 86,400,000) / 3,600,000
						// = 1 hour and (90,061,000 % 3,600,000) / 60,000 = 1 minute.
						long hours = (gapTime % (86400 * 1000)) / (3600 * 1000);
						long minutes = (gapTime % (3600 * 1000)) / (60 * 1000);

						String timeTip = context
								.getString(R.string.order_remaining_time_head)
								+ hours
								+ context
										.getString(R.string.order_remaining_time_hours)
								+ minutes
								+ context
										.getString(R.string.order_remaining_time_minutes)
								+ context
										.getString(R.string.order_remaining_time_tail);
						holder.stateView.setTextColor(Color
								.parseColor("#666666"));

						SpannableStringBuilder builder = new SpannableStringBuilder(
								timeTip);
						// The spans use fixed offsets: the hour digits start at index 2 and the
						// minute digits start two characters after them. Example: 5 hours 30
						// minutes gives hoursLength 1 and minutesLength 2, so the hour span covers
						// [2, 3) and the minute span covers [5, 7).
						int hoursLength = String.valueOf(hours).length();
						int minutesLength = String.valueOf(minutes).length();

						// 高亮剩余的小时数和分钟数
						builder.setSpan(new ForegroundColorSpan(Color
								.parseColor("#ed512b")), 2, 2 + hoursLength,
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						builder.setSpan(new ForegroundColorSpan(Color
								.parseColor("#ed512b")), 2 + hoursLength + 2,
								2 + hoursLength + 2 + minutesLength,
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

						holder.stateView.setText(builder);

					}
					// Every status other than -1 and -3 uses the single bottom button and hides
					// the two-button bar; a tap on it opens chat.
					holder.singleBottomView.setVisibility(View.VISIBLE);
					holder.bottomLayout.setVisibility(View.GONE);
					holder.singleBottomView.setOnClickListener(itemClickListener);
					if (gapTime <= 0) {
						holder.stateView
								.setText(bookOrderInfo.getStatusStr(context));
					}
				}

				this.loadImage(holder.proImageView,
						bookOrderInfo.getClothesCategoryPic());
			}

			// 用户信息
			UserProfile userInfo = orderItem.getActorInfo();
			// The avatar and the name share the listener, which opens the user homepage based on
			// the view id.
			if (userInfo != null) {

				holder.userNameView.setText(userInfo.getName());

				this.loadImage(holder.userPicView, userInfo.getAvatarUrl());

				holder.userPicView.setOnClickListener(itemClickListener);
				holder.userNameView.setOnClickListener(itemClickListener);
			}

		}

		return convertView;
	}

	/**
	 * Follows the same holder pattern as the unfinished row, using the finished layout's ids.
	 */
	private View buildFinishedView(int position, View convertView) {
		OrderViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.order_finished_item,
					null);
			holder = new OrderViewHolder();

			holder.newMarkIcon = (ImageView) convertView
					.findViewById(R.id.order_finished_new);
			holder.userPicView = (ImageView) convertView
					.findViewById(R.id.order_finished_user_pic);
			holder.userNameView = (TextView) convertView
					.findViewById(R.id.order_finished_user_name);
			holder.doneTimeView = (TextView) convertView
					.findViewById(R.id.order_finished_done_time);
			holder.orderPlotView = (TextView) convertView
					.findViewById(R.id.order_finished_order_plot);
			holder.videoThumbView = (ImageView) convertView
					.findViewById(R.id.order_finished_video);
			holder.videoDescView = (TextView) convertView
					.findViewById(R.id.order_finished_video_desc);
			holder.playCountView = (TextView) convertView
					.findViewById(R.id.order_finished_count_play);
			holder.commentCountView = (TextView) convertView
					.findViewById(R.id.order_finished_count_comment);
			holder.likeCountView = (TextView) convertView
					.findViewById(R.id.order_finished_count_praise);
			holder.proImageView = (ImageView) convertView
					.findViewById(R.id.order_finished_pro_img);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.order_finished_price_coin);
			holder.chatView = (TextView) convertView
					.findViewById(R.id.order_finished_chat);
			holder.scoreView = (TextView) convertView
					.findViewById(R.id.order_finished_score);
			holder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.order_finished_item);
			holder.moreView = (ImageView) convertView
					.findViewById(R.id.order_finished_more);
			holder.moreContainer = (FrameLayout) convertView
					.findViewById(R.id.order_finished_more_view);

			convertView.setTag(holder);

		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		RushOrder orderItem = (RushOrder) getItem(position);

		if (orderItem != null) {
			OrderItemClickListener itemClickListener = new OrderItemClickListener(
					orderItem);

			// 预约请求信息
			BookOrder bookOrderInfo = orderItem.getCustominfo();

			if (bookOrderInfo != null) {

				if (newMarkMap != null) {
					if (newMarkMap.get(bookOrderInfo.getId()) != null
							&& newMarkMap.get(bookOrderInfo.getId()) == 1) {
						holder.newMarkIcon.setVisibility(View.VISIBLE);
					} else {
						holder.newMarkIcon.setVisibility(View.GONE);
					}
				}

				holder.priceView
						.setText(bookOrderInfo.getFee()
								+ context
										.getString(R.string.order_gold_coin));
				holder.doneTimeView.setText(AppUtils.formatRelativeTime(
						context, bookOrderInfo.getFinishTime()));

				holder.videoDescView.setText(bookOrderInfo.getComment());

				// The lock drawable is cleared in the else branch because a recycled row may still
				// carry it from a private order.
				if (bookOrderInfo.getIsPrivate() == 1) {
					holder.orderPlotView
							.setCompoundDrawablePadding(ScreenUtils
									.dpToPx(3.0f));
					holder.orderPlotView
							.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.private_lock, 0, 0, 0);
				} else {
					holder.orderPlotView
							.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}

				String text = bookOrderInfo.getCustomStr() == null ? "" : bookOrderInfo.getCustomStr();
				String patternStr = "\\u0024\\u0028\\w+\\u0029";
				Pattern pattern = Pattern.compile(patternStr);
				// Does the same placeholder rewrite as the unfinished row, but builds the link
				// span around OrderFinishedItemBinder; setText is called here only when there is
				// no placeholder.
				if (pattern.matcher(text).find()) {
					text = text.replaceAll(patternStr, "#"
							+ bookOrderInfo.getCategoryName() + "#");
					SpannableString spannable = new SpannableString(text);
					AppUtils.highlightMatches(context, holder.orderPlotView,
							spannable, Pattern.compile("#\\w+#"), new LinkSpan(
									new OrderFinishedItemBinder(this, bookOrderInfo)));
				} else {
					holder.orderPlotView.setText(text);
				}

				holder.scoreView.setOnClickListener(itemClickListener);

				// A score of zero or more is shown as the given rating, with the button disabled.
				// A negative score enables it with the rate prompt, and its click opens
				// showRateDialog.
				float orderScore = bookOrderInfo.getScore();
				if (orderScore >= 0) {
					holder.scoreView.setText(context
							.getString(R.string.order_have_score) + orderScore + context.getString(R.string.order_score));
					holder.scoreView.setEnabled(false);
				} else {
					holder.scoreView.setEnabled(true);
					holder.scoreView.setText(context
							.getString(R.string.my_book_order_rate));
				}

				this.loadImage(holder.proImageView,
						bookOrderInfo.getClothesCategoryPic());
			}

			// 用户信息
			UserProfile userInfo = orderItem.getActorInfo();
			if (userInfo != null) {
				holder.userNameView.setText(userInfo.getName());

				this.loadImage(holder.userPicView, userInfo.getAvatarUrl());

				holder.userPicView.setOnClickListener(itemClickListener);
				holder.userNameView.setOnClickListener(itemClickListener);
			}

			// 视频信息
			VideoInfo videoInfo = orderItem.getVideoInfo();
			// Counts become text by string concatenation. Without video info, the thumbnail and
			// counts keep what the recycled row showed.
			if (videoInfo != null) {
				this.loadImage(holder.videoThumbView, videoInfo.getSmallPic());

				holder.playCountView.setText(videoInfo.getPlayCount() + "");
				holder.commentCountView.setText(videoInfo.getCommentCount() + "");
				holder.likeCountView.setText(videoInfo.getLikeCount() + "");
			}

			// These three listeners are attached whether or not the order's BookOrder or user is
			// present.
			holder.moreContainer.setOnClickListener(itemClickListener);
			holder.chatView.setOnClickListener(itemClickListener);
			holder.itemLayout.setOnClickListener(itemClickListener);
		}
		return convertView;
	}

	/**
	 * The url is stored as the view's tag before the load starts, and the load listener receives
	 * both this adapter and the view. The returned container joins imageRequestQueue so clearCache
	 * can cancel it.
	 */
	void loadImage(final ImageView imageView, String url) {
		imageView.setTag(url);
		ImageContainer container = ImageLoader.getInstance().load(url,
				new ImageViewLoadListener(this, imageView), true, false);
		imageRequestQueue.add(container);
	}

	/**
	 * An inner class, so it reads the adapter's context and cancelText and can rewrite cancelText.
	 * One instance is created per bound row.
	 */
	class OrderItemClickListener implements OnClickListener {
		final OrderAdapter adapter = OrderAdapter.this;
		RushOrder orderItem;
		/**
		 * Reused across clicks on the same row; the revise branch replaces it with a new Intent.
		 */
		Intent intent = new Intent();
		private List<OnClickListener> menuListeners;
		Dialog dialog;

		public OrderItemClickListener(RushOrder orderItem) {
			this.orderItem = orderItem;
			initMenuListeners();
		}

		/**
		 * Builds index 0 as the privacy toggle and index 1 as the order-info listener. This is the
		 * same order as the two option strings passed with the list to showListDialog.
		 */
		public void initMenuListeners() {
			OnClickListener setPrivacyListener = new PrivacyToggleListener(this);
			OnClickListener orderInfoListener = new OrderInfoClickListener(this);
			if (menuListeners == null) {
				menuListeners = new ArrayList<OnClickListener>();
			} else {
				menuListeners.clear();
			}

			menuListeners.add(setPrivacyListener);
			menuListeners.add(orderInfoListener);

		}

		@Override
		public void onClick(View v) {
			// NEW_TASK is added because startActivity is called on a Context that may not be an
			// Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// Routes by the clicked view's id, so one listener class serves every button in both
			// layouts.
			switch (v.getId()) {
			case R.id.order_unfinished_single_bottom:
			case R.id.order_unfinished_chat:
				intent.setClass(context, ChatActivity.class);
				intent.putExtra("star_data_key",
						orderItem.getActorInfo());
				context.startActivity(intent);
				if (context instanceof Activity) {
					AppUtils.overridePendingTransitionByType((Activity) context,
							2);

				}
				break;
			case R.id.order_unfinished_revise:
				String[] options;
				TextView t = (TextView) v;
				String reviseString = context
						.getString(R.string.my_book_order_cancel);
				// The button's current label decides the action. The cancel label, set for status
				// -3, opens the confirmation dialog; any other label, such as the revise label set
				// for -1, opens ReviseBookActivity.
				if (reviseString.equals(t.getText())) {

					BookOrder info = orderItem.getCustominfo();
					if (info != null) {
						final BookOrder orderInfo2 = info;
						// Falls back to the default resource text so the dialog never shows an
						// empty body.
						if (cancelText == null || "".equals(cancelText)) {
							cancelText = context
									.getString(R.string.order_cancel_txt);
						}
						dialog = DialogHelper.showDialogWithoutTitle(context, null,
										cancelText, context.getString(R.string.continue_wait),context.getString(R.string.cancel_order) ,
										new OrderDescClickListener(OrderItemClickListener.this),
										new CancelOrderClickListener(OrderItemClickListener.this, orderInfo2));
					}
				} else {
					// Carries the actor and the whole RushOrder to ReviseBookActivity.
					intent = new Intent(context, ReviseBookActivity.class);
					intent.putExtra(ReviseBookActivity.STAR_DATA_KEY,
							orderItem.getActorInfo());
					orderItem.getActorInfo().getStarKillBean(
							orderItem.getCustominfo().getCategoryId());
					intent.putExtra(ReviseBookActivity.BOOK_DATA_KEY, orderItem);
					context.startActivity(intent);
					if (context instanceof Activity) {
						AppUtils.overridePendingTransitionByType(
								(Activity) context, 2);

					}
				}
				break;
			case R.id.order_unfinished_user_pic:
			case R.id.order_unfinished_user_name:
			case R.id.order_finished_user_name:
			case R.id.order_finished_user_pic:
				intent.setClass(context, UserHomepageActivity.class);
				intent.putExtra("user_data",
						orderItem.getActorInfo());
				context.startActivity(intent);
				if (context instanceof Activity) {
					AppUtils.overridePendingTransitionByType((Activity) context,
							2);

				}

				break;

			case R.id.order_finished_item:
				if (orderItem != null) {
					// Rows without video info ignore the tap instead of opening an empty video
					// detail.
					if (orderItem.getVideoInfo() == null) {
						return;
					}

					intent.setClass(context, VideoDetailByIdActivity.class);
					intent.putExtra("enter_type_key", 1);
					intent.putExtra("enter_id_key",
							orderItem.getVideoInfo().getId());
					context.startActivity(intent);
					if (context instanceof Activity) {
						AppUtils.overridePendingTransitionByType(
								(Activity) context, 2);

					}
				}
				break;
			case R.id.order_finished_more_view:
				if (orderItem.getCustominfo() == null) {
					break;
				}
				// The first option depends on the current privacy flag: a private order is offered
				// the not-private label, and any other order the private label. Both menus end
				// with the cancel label.
				if (orderItem.getCustominfo().getIsPrivate() == 1) {
					options = new String[] {context.getString(R.string.order_set_not_private), context.getString(R.string.do_order_dialog_cancel_do) };
					privacyDialog = DialogHelper.showListDialog(context, options,
							menuListeners);
				} else {
					options = new String[] {context.getString(R.string.order_set_private), context.getString(R.string.do_order_dialog_cancel_do) };
					privacyDialog = DialogHelper.showListDialog(context, options,
							menuListeners);

				}
				break;
			case R.id.order_finished_chat:
				intent.setClass(context, ChatActivity.class);
				intent.putExtra("star_data_key",
						orderItem.getActorInfo());
				context.startActivity(intent);
				if (context instanceof Activity) {
					AppUtils.overridePendingTransitionByType((Activity) context,
							2);

				}
				break;
			case R.id.order_finished_score:
				// Passes the tapped view, the BookOrder and its id; the score button gets this
				// listener only when the row had a BookOrder at bind time.
				showRateDialog(v, orderItem.getCustominfo(), orderItem.getCustominfo().getId());
				break;

			default:
				break;
			}

		}

	}

	/**
	 * Opens a rating dialog that starts at 0.0. ScoreSelectListener receives the adapter, view,
	 * order and id, and OrderTipClickListener receives only the adapter.
	 */
	public void showRateDialog(View v, final BookOrder orderInfo,
			final long orderId) {
		rateDialog = DialogHelper.showRatingDialog(context,
				context.getString(R.string.my_book_order_rate),
				context.getString(R.string.custom_dialog_commit),
				context.getString(R.string.custom_dialog_cancel), new ScoreSelectListener(
						this, v, orderInfo, orderId), new OrderTipClickListener(this),0.0f);
	}

	/**
	 * Cancels every queued image load and drops the new-message map. After this, the row builders
	 * skip the badge update.
	 */
	public void clearCache() {
		if (imageRequestQueue != null) {
			imageRequestQueue.cancelAll();
		}
		if (newMarkMap != null) {
			newMarkMap.clear();
			newMarkMap = null;
		}
	}

}
