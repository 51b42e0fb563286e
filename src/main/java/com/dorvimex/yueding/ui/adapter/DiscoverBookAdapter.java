/*
 * Backs the discovery page's booking list. Each RushOrder row shows the ordering user, the order
 * text and time, a video picture with counts, and the star's name as a tappable link. getView
 * reuses rows through BookItemHolder and loads pictures through loadImage into
 * BookPicImageCallback, recording each request so cancelImageRequests can stop them. Clicks go to
 * BookItemClickListener for the avatar, the name and the row, and to UserNameSpanCallback for the
 * star name; all of them pass through isFastClick, which keeps one lastClickTime for the whole
 * adapter. replaceItems and appendItemsQuietly do not notify the list, while appendItems does.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dorvimex.yueding.ui.activity.UserHomepageActivity;
import com.dorvimex.yueding.ui.activity.VideoDetailByIdActivity;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 类描述： 发现页面预约列表的adapter
 */
public class DiscoverBookAdapter extends BaseAdapter {
	
	public static final String DATA_KEY = "data_key";
	private ArrayList<RushOrder> items;
	public static final String USER_ID_KEY = "user_id_key";
	public static final String USER_TYPE_KEY = "user_type_key";
	/**
	 * Put with the value 1 both here and by UserVideoClickListener when opening
	 * VideoDetailByIdActivity.
	 */
	public static final String ENTER_TYPE_KEY = "enter_type_key";
	/**
	 * Holds the containers of loads started by loadImage until cancelImageRequests runs.
	 */
	private ImageRequestQueue imageRequests =new ImageRequestQueue();
	/** 上下文环境 以及依赖的父类Activity */
	Context context = null;
	/** 填充器 */
	private LayoutInflater inflater;
	/**最后一次点击的时间**/
	private long lastClickTime = 0;

	public DiscoverBookAdapter(Context context, List<RushOrder> bookList) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		Log.e("bean", "" + bookList.size());
		// The starting list goes in through appendItemsQuietly, so construction sends no change
		// notification.
		appendItemsQuietly(bookList);
	}

	/**
	 * Never calls notifyDataSetChanged, so the caller must. A null list empties the adapter,
	 * because the else branch makes a fresh empty list: three items plus a null list leave
	 * getCount at 0.
	 */
	public void replaceItems(List<RushOrder> list) {
		if (items != null && list != null) {
			items.clear();
			items.addAll(list);
		} else {
			items = new ArrayList<RushOrder>();
			items.clear();
			if (list != null) {
				items.addAll(list);
			}
		}
	}

	/**
	 * Same as appendItems but without notifying the view; a null list is ignored.
	 */
	public void appendItemsQuietly(List<RushOrder> list) {
		if (list != null) {
			if (items != null) {
				items.addAll(list);
			} else {
				items = new ArrayList<RushOrder>();
				items.addAll(list);
			}
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// A negative or out-of-range position gives null, which getView only logs.
		return items == null || position < 0 || position >= getCount() ? null
				: items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, with no range check.
		return position;
	}

	/**
	 * 插入一些订单到视频列表
	 * 
	 * @param list
	 */
	public void appendItems(List<RushOrder> list) {
		if (list != null) {
			if (items != null) {
				items.addAll(list);
				notifyDataSetChanged();
			} else {
				items = new ArrayList<RushOrder>();
				items.addAll(list);
				notifyDataSetChanged();
			}
		}
		
	}

	/**
	 * title:getview 设置预约列表的item
	 * 
	 * @see android.widget.Adapter#getView(int, View, ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BookItemHolder holder;
		// A new row inflates the layout once and caches its child views in a BookItemHolder kept
		// as the row's tag; recycled rows reuse that holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.discover_book_item, null);
			holder = new BookItemHolder();
			holder.userPic = (ImageView) convertView
					.findViewById(R.id.book_list_usr_pic);
			holder.userName = (TextView) convertView
					.findViewById(R.id.book_list_user_name);
			holder.lastTime = (TextView) convertView
					.findViewById(R.id.book_list_last_time);
			holder.info = (TextView) convertView
					.findViewById(R.id.book_list_info);
			holder.videoPic = (ImageView) convertView
					.findViewById(R.id.book_list_video);
			holder.playIcon = (ImageView) convertView
					.findViewById(R.id.book_list_play);
			holder.videoDesc = (TextView) convertView
					.findViewById(R.id.book_list__video_desc);
			holder.playCount = (TextView) convertView
					.findViewById(R.id.book_list_count_play);
			holder.commentCount = (TextView) convertView
					.findViewById(R.id.book_list_count_comment);
			holder.praiseCount = (TextView) convertView
					.findViewById(R.id.book_list_count_praise);
			holder.starName = (TextView) convertView
					.findViewById(R.id.book_list_star_name);
			holder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.book_list_item);
			convertView.setTag(holder);
		} else {
			holder = (BookItemHolder) convertView.getTag();
		}
		RushOrder item = (RushOrder) getItem(position);
		// A null item leaves the row as it was, so a recycled row keeps showing its old contents.
		if (item == null) {
			Log.e("bean", "0");
		} else {
			Log.i("videoList", item.toString());
			UserProfile userProfile = item.getUserInfo();
			// A null user clears the name, the avatar and their listeners. Other parts are only
			// written when present, so on a recycled row a null part keeps the previous item's values.
			if (userProfile != null) {
				holder.userName.setText(userProfile.getName());
				loadImage(holder.userPic,userProfile.getAvatarUrl(),R.drawable.default_photo);
				holder.userPic.setOnClickListener(new BookItemClickListener(
						context, item));
				holder.userName.setOnClickListener(new BookItemClickListener(
						context, item));
			} else {
				holder.userName.setText("");
				holder.userPic.setTag(null);
				holder.userPic.setImageResource(R.drawable.default_photo);
				holder.userPic.setOnClickListener(null);
				holder.userName.setOnClickListener(null);
			}
			BookOrder customInfo = item.getCustominfo();
			if (customInfo != null) {
				//设置订单信息
				String customText = customInfo.getCustomStr();
				String typeName = customInfo.getCategoryName();
				// Null or empty order text clears only info; lastTime and videoDesc are not
				// touched, so a recycled row keeps their earlier values.
				if (customText == null || "".equals(customText)) {
					holder.info.setText("");
				} else {
					//格式化字符串
					String temp = customText.replaceAll("\\u0024\\u0028\\w+\\u0029",
							"#"+typeName+"#");
					// temp has each placeholder matched by the pattern replaced with the category
					// name between # marks; a null category becomes "#null#" through string
					// concatenation.
					holder.info.setText(temp);
					//设置最后时间
					holder.lastTime.setText(AppUtils.formatRelativeTime(context,
							customInfo.getLastModifyTime()));
					holder.videoDesc.setText(customInfo.getComment());
				}
				
			}
			VideoInfo videoInfo = item.getVideoInfo();
			if (videoInfo != null) {
				// A failed or empty load shows default_divider_drawable2 instead.
				loadImage(holder.videoPic, videoInfo.getMidPic(),R.drawable.default_divider_drawable2);
				// Appending "" turns the count into text; if the count is an int, setText(int)
				// would otherwise read it as a string resource id.
				holder.commentCount.setText(videoInfo.getCommentCount() + "");
				holder.praiseCount.setText(videoInfo.getLikeCount() + "");
				holder.playCount.setText(videoInfo.getPlayCount() + "");
			}
			UserProfile actorInfo = item.getActorInfo();
			if (actorInfo != null) {
				// The name must be set first: highlightMatches is handed a SpannableString copied
				// from the view's current text, the \w+ pattern (ASCII letters, digits and
				// underscore by Java's default) and a LinkSpan wrapping UserNameSpanCallback.
				holder.starName.setText(actorInfo.getName());
				// 高亮显示
				AppUtils.highlightMatches(context,holder.starName,new SpannableString(holder.starName.getText()),
						Pattern.compile("\\w+"),new LinkSpan(new UserNameSpanCallback(this, item)));
			}
			// The row listener is rebound on each call so that a recycled row opens its current
			// item.
			holder.itemLayout
					.setOnClickListener(new BookItemClickListener(context, item));
		}
		return convertView;
	}
	private  void loadImage(ImageView view,String url,int defaultDraw){
		
		// The tag must be set before load so that BookPicImageCallback can compare it with the
		// response url.
		view.setTag(url);
		ImageContainer container = ImageLoader.getInstance().load(url,
				new BookPicImageCallback(view ,defaultDraw), true, true);
		imageRequests.add(container);
	}
	public void cancelImageRequests() {
		if (imageRequests != null) {
			imageRequests.cancelAll();
		}
	}


	/**
	 * 点击头像、名字或条目时跳转到对应页面
	 */
	private class BookItemClickListener implements View.OnClickListener {
		private RushOrder item;
		private Intent intent = null;

		/**
		 * Overwrites this adapter's context. UserNameSpanCallback and every listener read
		 * whichever context was set last.
		 */
		public BookItemClickListener(Context context, RushOrder item) {
			DiscoverBookAdapter.this.context = context;
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			// One listener class serves three views, and the clicked view's id picks the target:
			// the row opens the video detail, the avatar or name open the user homepage, and any
			// other id does nothing.
			switch (v.getId()) {
			case R.id.book_list_item:
				// isFastClick runs first, so even a click on an item with no video records its
				// time and can block the next click within 300 ms.
				if(isFastClick()||this.item==null||this.item.getVideoInfo()==null){
					return ;
				}
				intent = new Intent();
				intent.setClass(context, VideoDetailByIdActivity.class);
				intent.putExtra("enter_id_key",
						this.item.getVideoInfo().getId());
				intent.putExtra(ENTER_TYPE_KEY, 1);
				// FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity;
				// the transition is applied only when it is one.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				if(context instanceof Activity)
					AppUtils.overridePendingTransitionByType((Activity)context, 2);
				break;
			case R.id.book_list_usr_pic:
			case R.id.book_list_user_name:
				if(isFastClick()||this.item==null||this.item.getUserInfo()==null){
					return ;
				}
				intent = new Intent();
				intent.setClass(context, UserHomepageActivity.class);
				intent.putExtra("user_data",this.item.getUserInfo());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				if(context instanceof Activity)
					AppUtils.overridePendingTransitionByType((Activity)context, 2);
				break;

			default:
				break;
			}

		}
	}
	/**
	 * 类描述：预约列表项的holder
	 */
	public class BookItemHolder {
		/**
		 * Filled once per inflated row and reused while the row is recycled.
		 */
		ImageView userPic;
		TextView userName;
		TextView lastTime;
		TextView info;
		ImageView videoPic;
		ImageView playIcon;
		TextView videoDesc;
		TextView playCount;
		TextView commentCount;
		TextView praiseCount;
		TextView starName;
		LinearLayout itemLayout;
	}
	/**
	 * 防止快速点击
	 */
	public boolean isFastClick() {
		boolean fastState = false;
		long clickTime = System.currentTimeMillis();
		long temp = clickTime - lastClickTime;
		// Stored before the check, so every call, fast or not, becomes the reference for the next
		// one; the first call compares against 0 and returns false.
		lastClickTime = clickTime;
		// Clicks at 1000, 1250 and 1600 ms give true for 1250 (gap 250) and false for 1600 (gap
		// 350); taps steadily 200 ms apart keep returning true.
		if (temp <= 300L) {
			fastState = true;
		}
		return fastState;
	}
}
