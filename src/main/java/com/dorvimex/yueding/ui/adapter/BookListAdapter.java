/*
 * Feeds RushOrder entries into a ListView, filling each discover_book_item row from the order's
 * user, custom text, video and actor parts. Rows are reused through a ViewHolder kept in the
 * view's tag. Images load through ImageLoader, and each load is tracked in requestQueue so
 * cancelImageRequests can stop them together. Taps go through ItemClickListener to a video detail
 * or user homepage screen, or through CategoryClickListener on a highlighted #category# span to a
 * type list. Each handler first checks isDoubleClick, whose lastClickTime is shared by all of
 * them.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dorvimex.yueding.ui.activity.UserHomepageActivity;
import com.dorvimex.yueding.ui.activity.VideoDetailByIdActivity;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Adapter for RushOrder rows using the discover_book_item layout. Its context is shared with
 * CategoryClickListener, and every ItemClickListener constructor reassigns it.
 */
public class BookListAdapter extends BaseAdapter{
    public static final String ENTER_TYPE_KEY = "enter_type_key";
    public static final String DATA_KEY = "data_key";
    /**
     * Matches one word between two hash signs, such as #Comedy#, which is the form the custom text
     * takes after getView replaces its $(...) placeholder.
     */
    private static final Pattern HASH_TAG_PATTERN = Pattern.compile("#\\w+#"); 
    private ArrayList<RushOrder> items;
    private boolean enabled = true;
    Context context; 
    private LayoutInflater inflater;
    private ImageRequestQueue requestQueue = new ImageRequestQueue();
    /**
     * Extra names that CategoryClickListener reads when it opens TypeListActivity.
     */
    String categoryIdKey = "category_id";
    String categoryNameKey = "category_name";
    /**
     * Held on the adapter rather than per row, so each getView call overwrites it with the current
     * row's custom string before using it.
     */
    private String customText = "";
    
    public BookListAdapter(Context context,
            List<RushOrder> itemlistdata){
        this.context = context;
        // The inflater is taken from the constructor's context and is not changed when
        // ItemClickListener later reassigns context.
        inflater = LayoutInflater.from(context);
        addItems(itemlistdata);
    }
    
    /**
     * Empties the existing ArrayList in place, then adds the new items and refreshes the view; a
     * null argument leaves the list empty.
     */
    public void replaceItems(List<RushOrder> items) {
        if (this.items != null) {
            this.items.clear();
        }
        addItems(items);
        notifyDataSetChanged();
    }
    
    /**
     * Does not notify the view, so a caller other than the constructor must call
     * notifyDataSetChanged itself. Null input is ignored, and the backing list is created on the
     * first non-null input.
     */
    public void addItems(List<RushOrder> items) {
        if (items != null) {
            if (this.items != null) {
                this.items.addAll(items);
            } else {
                this.items = new ArrayList<RushOrder>();
                this.items.addAll(items);
            }
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Negative or out-of-range positions return null instead of throwing, and getView then
        // skips binding for that row.
        return items != null && position >= 0 && position < getCount() ? items
                .get(position) : null;
    }

    @Override
    public long getItemId(int pos) {
        // The position is used as the id, so an id follows the row slot, not the order it shows.
        return pos;
    }
    
    /**
     * Works like addItems but refreshes the view after appending.
     */
    public void appendItems(List<RushOrder> items) {
        if (items != null) {
            if (this.items != null) {
                this.items.addAll(items);
                notifyDataSetChanged();
            } else {
                this.items = new ArrayList<RushOrder>();
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }
    }
    
    @Override
    public View getView(int position, View convertView,
            ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder saved
        // in the tag gives its child views without new lookups.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.discover_book_item, null);
            holder = new ViewHolder();
            holder.userLabel = (RelativeLayout)convertView.findViewById(R.id.book_list_user_lable);
            holder.userAvatar = (ImageView)convertView.findViewById(R.id.book_list_usr_pic);
            holder.userName = (TextView)convertView.findViewById(R.id.book_list_user_name);
            holder.lastTime = (TextView)convertView.findViewById(R.id.book_list_last_time);
            holder.info = (TextView)convertView.findViewById(R.id.book_list_info);
            holder.videoCover = (ImageView)convertView.findViewById(R.id.book_list_video);
            holder.playButton = (ImageView)convertView.findViewById(R.id.book_list_play);
            holder.videoDesc = (TextView)convertView.findViewById(R.id.book_list__video_desc);
            holder.playCount = (TextView)convertView.findViewById(R.id.book_list_count_play);
            holder.commentCount = (TextView)convertView.findViewById(R.id.book_list_count_comment);
            holder.praiseCount = (TextView)convertView.findViewById(R.id.book_list_count_praise);
            holder.starName = (TextView)convertView.findViewById(R.id.book_list_star_name);
            holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.book_list_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RushOrder item = (RushOrder) getItem(position);
        // Each block below sets only the views for the part it has, so a recycled row keeps the
        // previous item's text or image wherever the current item's user, custom info, video or
        // actor part is null.
        if (item != null) {
            UserProfile userInfo = item.getUserInfo();
            if (userInfo != null) {
                holder.userName.setText(userInfo.getName());
                loadImage(holder.userAvatar, userInfo.getAvatarUrl(), R.drawable.default_photo);
                holder.userName.setOnClickListener(new ItemClickListener(context, item));
                holder.userAvatar.setOnClickListener(new ItemClickListener(context, item));
            }
            
            BookOrder custominfo = item.getCustominfo();
            if (custominfo != null) {
                customText = custominfo.getCustomStr();
                final String categoryName = custominfo.getCategoryName();
                // Shows the video's modify time as relative text through AppUtils, or an empty
                // string when the order has no video info.
                holder.lastTime.setText(item.getVideoInfo() != null
                        ? AppUtils.formatRelativeTime(context, item.getVideoInfo().getModifyTime()) : "");
                holder.videoDesc.setText(custominfo.getComment());
                if (!"".equals(customText) && customText != null) {
                    holder.info.setVisibility(View.VISIBLE);
                    Pattern pattern1 = Pattern.compile("\\u0024\\u0028\\w+\\u0029");//$(*)
                      if (pattern1.matcher(customText).find()) {//把$()整个替换成#类别名#
                          customText = customText.replaceAll("\\u0024\\u0028\\w+\\u0029", "#"+ categoryName + "#");
                          SpannableString compatedString = new SpannableString(customText);
                          AppUtils.highlightMatches(context, holder.info, compatedString, HASH_TAG_PATTERN, 
                                  new LinkSpan(new CategoryClickListener(this, custominfo)));
                      } else {
                          // Text without a placeholder is shown as plain text, with no clickable
                          // span.
                          holder.info.setText(customText);
                    }
                } else {
                    holder.info.setVisibility(View.GONE);
                }
            }
                
            VideoInfo videoInfo = item.getVideoInfo();
            if (videoInfo != null) {
                loadImage(holder.videoCover,
                        videoInfo.getSmallPic(), 
                        R.drawable.default_divider_drawable2);
                // Counts are turned into strings first, because TextView.setText with an int would
                // read it as a string resource id.
                holder.commentCount.setText(videoInfo.getCommentCount() + "");
                holder.praiseCount.setText(videoInfo.getLikeCount() + "");
                holder.playCount.setText(videoInfo.getPlayCount() + "");
            }

            UserProfile actorInfo = item.getActorInfo();
            if (actorInfo != null) {
                holder.starName.setText(actorInfo.getName());
                holder.starName.setBackgroundResource(R.drawable.common_press_selector);
            }
            // The whole row opens the video detail screen; the avatar and name listeners above
            // open the user screen instead.
            holder.itemLayout.setOnClickListener(new ItemClickListener(context, item));
        }
        
        return convertView;
    }
    
    /**
     * The URL goes into the view's tag before the load starts, so ImageLoadCallback can drop a
     * late response for an older URL after the row has been recycled. Each request is queued for
     * cancelImageRequests.
     */
    private void loadImage(ImageView imageView, String url, int placeHolder) { 
        imageView.setTag(url);
        ImageContainer request = ImageLoader.getInstance().load(url, new ImageLoadCallback(this, imageView, placeHolder), true, true);
        requestQueue.add(request);
    } 

       
    /**
     * Chooses the target from the clicked view's id: the row opens VideoDetailByIdActivity with
     * the video id and entry type 1, and the avatar or name opens UserHomepageActivity with the
     * order's user info.
     */
    private class ItemClickListener implements View.OnClickListener{

        private Intent intent = null;
        private RushOrder item;

        /**
         * Overwrites the adapter's context used by every listener and by CategoryClickListener.
         */
        public ItemClickListener(Context context, RushOrder item) {
            BookListAdapter.this.context = context;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
            case R.id.book_list_item:
                if (!isDoubleClick()) {
                    intent = new Intent(context, VideoDetailByIdActivity.class);
                    // Without video info the tap opens nothing, but isDoubleClick has already
                    // recorded its time.
                    if (item != null && item.getVideoInfo() != null) {
                        intent.putExtra("enter_id_key", item.getVideoInfo().getId());
                        intent.putExtra(ENTER_TYPE_KEY, 1);
                        context.startActivity(intent);
                        if (context instanceof Activity) {
                            // The transition is applied only when the context is an Activity,
                            // because the cast and the pending-transition call need one.
                            AppUtils.overridePendingTransitionByType((Activity)context, 4);
                        }
                    }
                }
                break;

            case R.id.book_list_usr_pic:
            case R.id.book_list_user_name:
                if (!isDoubleClick()) {
                    intent = new Intent(context, UserHomepageActivity.class);
                    // This listener is set on the avatar and name only when the user info is
                    // non-null, so the extra has a value on this path.
                    intent.putExtra("user_data", item.getUserInfo());
                    context.startActivity(intent);
                    if (context instanceof Activity) {
                        AppUtils.overridePendingTransitionByType((Activity)context, 2);
                    }
                }
                break;
            }
        }
    }
    
    
    /** Cancel all the requests sent out by this class. */
    public void cancelImageRequests() {
        if (requestQueue != null) {
            requestQueue.cancelAll();
        }
    }
    
    /**
     * Shared by ItemClickListener and CategoryClickListener, so a tap on one view within 300 ms of
     * a tap on another also counts as a double click.
     */
    private long lastClickTime = 0;
    /**
     * Every call records its time, even when it reports a double click, so steady fast taps keep
     * being blocked: taps at t, t+250 and t+500 give false, true, true. The very first call sees
     * lastClickTime 0 and returns false.
     */
    public boolean isDoubleClick() {
        long clickTime = System.currentTimeMillis();
        long interval = clickTime - lastClickTime;
        this.lastClickTime = clickTime;
        return interval <= 300;
    }
    
    public class ViewHolder {
        RelativeLayout userLabel;//用户信息
        ImageView userAvatar; //用户头像 
        TextView userName; //用户名
        TextView lastTime; //多久前
        TextView info; //主体信息
        ImageView videoCover; //封面
        ImageView playButton; //播放按钮
        TextView videoDesc; //视频描述
        TextView playCount; //播放次数
        TextView commentCount; //评论次数
        TextView praiseCount; //赞次数
        TextView starName; //主角名
        LinearLayout itemLayout;
    }
    
}
