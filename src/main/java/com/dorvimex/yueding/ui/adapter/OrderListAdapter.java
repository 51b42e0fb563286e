/*
 * Backs a list of RushOrder entries in one of two row layouts, fixed at construction by viewType:
 * 1 builds unfinished-order rows, 4 builds finished-order rows, and any other value returns the
 * passed view unchanged. Rows show the order text, price, customer name and images; the images are
 * loaded through ImageLoader and applied by OrderImageCallback. The new-message badge comes from
 * the newMarks map, which the constructor fills and OrderMessageCallback refreshes through a
 * Handler registered with MessageCenter. Click listeners open chat, video detail, or a notice
 * dialog whose two buttons share the noticeDialog field. release() cancels image loads and
 * unregisters the handler.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.model.OrderMsgManager;
import com.dorvimex.yueding.ui.activity.ChatActivity;
import com.dorvimex.yueding.ui.activity.VideoDetailByIdActivity;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    /**
     * A private copy, because addInitialItems copies the constructor's list into a new ArrayList.
     * If the constructor gets null, this stays null, and addItems and setItems then change
     * nothing.
     */
    private ArrayList<RushOrder> items;
    private Context context;
    /**
     * Read by getView on every call and never changed afterwards. This keeps every recycled row on
     * the same layout and the same set of holder fields.
     */
    private int viewType;
    /**
     * The dialog shown by the latest start click, which a later start click overwrites.
     * StartRecordListener and CancelDialogListener both dismiss it through this field.
     */
    Dialog noticeDialog;

    private ImageRequestQueue imageLoader = new ImageRequestQueue();
    public static final String DATA_KEY = "data_key";

    /**
     * Maps an order id to a message flag. A stored value of exactly 1 shows that row's new badge.
     */
    HashMap<Long, Integer> newMarks = null;
    private Handler handler;

    public OrderListAdapter(Context context, List<RushOrder> items, int viewType) {
        this.context = context;
        addInitialItems(items);
        this.viewType = viewType;
        // Queried once here. After that, only OrderMessageCallback replaces the map, and rows use
        // the new map the next time getView binds them.
        newMarks = OrderMsgManager.queryNewMsgTypes(2);
        registerHandler();
    }

    /**
     * Handler(Callback) binds to the calling thread's Looper and throws if that thread has none,
     * so the adapter must be built on a Looper thread such as the main thread.
     */
    private void registerHandler() {
        handler = new Handler(new OrderMessageCallback(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    private void addInitialItems(List<RushOrder> items) {
        if (items != null) {
            if (this.items != null) {
                this.items.addAll(items);
            } else {
                this.items = new ArrayList<>();
                this.items.addAll(items);
            }
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items != null && i >= 0 && i < getCount() ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Appends and notifies. Nothing happens when the adapter was built with a null list or when
     * dataItems is null.
     */
    public void addItems(List<RushOrder> dataItems) {
        if (this.items != null && dataItems != null) {
            this.items.addAll(dataItems);
            this.notifyDataSetChanged();
        }
    }

    /**
     * A null dataItems clears the list, and both paths notify. If the backing list is null,
     * neither path runs.
     */
    public void setItems(List<RushOrder> dataItems) {
        if (this.items != null && dataItems != null) {
            this.items.clear();
            this.items.addAll(dataItems);
            this.notifyDataSetChanged();
        } else if (this.items != null && dataItems == null) {
            this.items.clear();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        switch (viewType) {
            case 1:
                view = createUnfinishedView(i, view);
                break;
            case 4:
                view = createFinishedView(i, view);
                break;
            default:
                break;
        }
        return view;
    }

    private void showLoginHint(CollectionItem item) {
        if (item != null && !AppUtils.isUserLoggedIn(context)) {
            Toast.makeText(context, "您当前没有登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds a finished-order row. It reuses the holder stored in the view's tag, or it inflates
     * do_order_finished_item and looks up its children once. Holder fields that belong only to the
     * unfinished layout stay null.
     */
    private View createFinishedView(int i, View view){
        OrderViewHolder holder ;

        if (view == null) {
            view = View.inflate(context, R.layout.do_order_finished_item, null);
            holder = new OrderViewHolder();

            holder.newBadge = (ImageView) view.findViewById(R.id.do_order_finished_new);
            holder.infoText = (TextView) view.findViewById(R.id.do_order_finished_info);
            holder.customNameText = (TextView) view.findViewById(R.id.do_order_finished_custom_name);
            holder.finishedTimeText = (TextView) view.findViewById(R.id.do_order_finished_time);
            holder.videoDescText = (TextView) view.findViewById(R.id.do_order_finished_video_desc);
            holder.videoImage = (ImageView) view.findViewById(R.id.do_order_finished_video);
            holder.commentCountText = (TextView) view.findViewById(R.id.do_order_finished_count_comment);
            holder.playCountText = (TextView) view.findViewById(R.id.do_order_finished_count_play);
            holder.praiseCountText = (TextView) view.findViewById(R.id.do_order_finished_count_praise);
            holder.proImage = (ImageView) view.findViewById(R.id.do_order_finished_pro_img);
            holder.proNameText = (TextView) view.findViewById(R.id.do_order_finished_pro_name);

            holder.chatText = (TextView) view.findViewById(R.id.do_order_finished_chat);
            holder.scoreText = (TextView) view.findViewById(R.id.do_order_finished_score);
            holder.priceCoinText = (TextView) view.findViewById(R.id.do_order_finished_price_coin);

            holder.rootLayout = (RelativeLayout) view.findViewById(R.id.do_order_finished_item);

            view.setTag(holder);
        } else {
            holder = (OrderViewHolder) view.getTag();
        }

        RushOrder item = (RushOrder) getItem(i);

        // An out-of-range position gives a null item, and then the recycled row keeps its old
        // content.
        if (item != null) {
            // 订单信息
            BookOrder orderInfo = item.getCustominfo();
            if (orderInfo != null) {
                // 未读标识
                if (newMarks != null) {
                    // If newMarks is null, the badge keeps whatever visibility the recycled row
                    // had. Otherwise a missing id, or any value other than 1, hides it.
                    if (newMarks.get(orderInfo.getId()) != null && newMarks.get(orderInfo.getId()) == 1) {
                        holder.newBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder.newBadge.setVisibility(View.GONE);
                    }
                }

                holder.finishedTimeText.setText(AppUtils.formatRelativeTime(context, item.getCustominfo()
                        .getFinishTime()));
                // The score view is display-only. A score of 0 or more is shown as the have_score
                // text, a space, the number and the score text. For example, 5 becomes have_score
                // + " 5" + score. A negative score shows the not-scored text instead.
                holder.scoreText.setEnabled(false);
                if(orderInfo.getScore() >= 0){
                    holder.scoreText.setText(context.getString(R.string.do_order_have_score)+" "+ orderInfo.getScore()+context.getString(R.string.do_order_score));
                }else{
                    holder.scoreText.setText(context.getString(R.string.do_order_not_have_score));
                }

                // 图片
                loadImage(holder.proImage, orderInfo.getClothesCategoryPic());
                holder.proNameText.setText(orderInfo.getClothesCategoryStr());
                // 文字描述
                String rptText = context.getString(R.string.do_order_title_to)+" "+orderInfo.getProtagonist()+" "+orderInfo.getCategoryName();

                // The colour span covers [1, length+2), counted from the start of rptText, so its
                // position depends on the title string's length. With a one-character
                // do_order_title_to and the protagonist "Anna" (length 4), indices 1 to 5 hold "
                // Anna", and the span [1, 6) colours exactly the space and the name.
                int length = orderInfo.getProtagonist().length();
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(rptText);
                spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#E53A21")), 1, length+2,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.infoText.setText(spanBuilder);
                // A null or empty comment sets the text to an empty string, so a recycled row does
                // not keep the previous order's comment.
                if (orderInfo.getComment() != null && !"".equals
                        (orderInfo.getComment())){
                    holder.videoDescText.setText(orderInfo.getComment());
                }else{
                    holder.videoDescText.setText("");
                }

                holder.priceCoinText.setText(orderInfo.getFee()+context.getString(R.string.gold_coin));

            }
            // 用户信息
            UserProfile userInfo = item.getUserInfo();
            if (userInfo != null) {
                holder.customNameText.setText(" "+userInfo.getName());
            }

            // 视频详情
            VideoInfo video = item.getVideoInfo();
            // Without video info, the video image and the three counters keep the recycled row's
            // values.
            if (video != null) {
                loadImage(holder.videoImage, video.getMidPic());
                holder.playCountText.setText(video.getPlayCount() + "");
                holder.praiseCountText.setText(video.getLikeCount() + "");
                holder.commentCountText.setText(video.getCommentCount() + "");
            }

            // New listeners are made on every bind, so each one holds the order at the row's
            // current position. Chat opens ChatActivity, and the root layout opens video detail.
            holder.chatText.setOnClickListener(new OrderItemClickListener(context, item));
            holder.rootLayout.setOnClickListener(new OrderItemClickListener(context, item));
        }

        return view;
    }

    /**
     * Binds an unfinished-order row from do_order_unfinished_item. It uses the same
     * OrderViewHolder type but fills only the fields this layout has.
     */
    private View createUnfinishedView(int i, View view) {
        OrderViewHolder holder = null;

        if (view == null) {
            view = View.inflate(context, R.layout.do_order_unfinished_item, null);
            holder = new OrderViewHolder();

            holder.rootLayout = (RelativeLayout) view.findViewById(R.id.do_order_unfinished_item);

            holder.newBadge = (ImageView) view.findViewById(R.id.do_order_unfinished_new);
            holder.infoText = (TextView) view.findViewById(R.id.do_order_unfinished_info);
            holder.customNameText = (TextView) view.findViewById(R.id.do_order_unfinished_custom_name);
            holder.unfinishedTimeText = (TextView) view.findViewById(R.id.do_order_unfinished_time);
            holder.videoDescText = (TextView) view.findViewById(R.id.do_order_unfinished_video_desc);
            holder.videoDescLayout = (RelativeLayout) view.findViewById(R.id.do_order_unfinished_video_desc_Layout);
            holder.proImage = (ImageView) view.findViewById(R.id.do_order_unfinished_pro_img);
            holder.proNameText = (TextView) view.findViewById(R.id.do_order_unfinished_pro_name);

            holder.chatText = (TextView) view.findViewById(R.id.do_order_unfinished_chat);
            holder.startText = (TextView) view.findViewById(R.id.do_order_unfinished_start);

            holder.priceCoinText = (TextView) view.findViewById(R.id.do_order_unfinished_price_coin);
            holder.stateText = (TextView) view.findViewById(R.id.do_order_unfinished_state);

            view.setTag(holder);
        } else {
            holder = (OrderViewHolder) view.getTag();
        }

        RushOrder item = (RushOrder) getItem(i);

        if (item != null) {
            // 订单信息
            BookOrder orderInfo = item.getCustominfo();
            if (orderInfo != null) {
                // 未读标识
                if (newMarks != null) {
                    if (newMarks.get(orderInfo.getId()) != null && newMarks.get(orderInfo.getId()) == 1) {
                        holder.newBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder.newBadge.setVisibility(View.GONE);
                    }
                }

                // Unfinished rows show the order's creation time, and finished rows show its
                // finish time.
                holder.unfinishedTimeText.setText(AppUtils.formatRelativeTime(context, orderInfo
                        .getCreateTime()));

                // 图片
                loadImage(holder.proImage, orderInfo.getClothesCategoryPic());
                holder.proNameText.setText(" "+orderInfo.getClothesCategoryStr());
                // 文字描述
                String rptText = context.getString(R.string.do_order_title_to)+" "+orderInfo.getProtagonist()+" "+orderInfo.getCategoryName();

                int length = orderInfo.getProtagonist().length();
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(rptText);
                spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#E53A21")), 1, length + 2,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.infoText.setText(spanBuilder);
                // Unlike finished rows, this layout hides the whole description block when the
                // comment is null or empty, instead of blanking the text.
                if (orderInfo.getComment() != null && !"".equals
                        (orderInfo.getComment())){
                    holder.videoDescLayout.setVisibility(View.VISIBLE);
                    holder.videoDescText.setText(orderInfo.getComment());
                }else{
                    holder.videoDescLayout.setVisibility(View.GONE);
                }

                holder.priceCoinText.setText(orderInfo.getFee()+context.getString(R.string.gold_coin));

                // Status 2 disables start, dims it to the same colour at alpha 0x80 and shows the
                // verifying text. Status 3 keeps start enabled and shows the order's reason. Any
                // other status hides the state text. Each branch sets both the enabled state and
                // the colour, because a recycled row may carry another row's settings.
                if (orderInfo.getStatus() == 2){
                    holder.startText.setEnabled(false);
                    holder.startText.setTextColor(Color.parseColor("#80e53a21"));;
                    holder.stateText.setVisibility(View.VISIBLE);
                    holder.stateText.setText(context.getString(R.string.do_order_verifying));
                }else if(orderInfo.getStatus() == 3){
                    holder.startText.setEnabled(true);
                    holder.startText.setTextColor(Color.parseColor("#e53a21"));;
                    holder.stateText.setVisibility(View.VISIBLE);
                    holder.stateText.setText(orderInfo.getReason());
                }else{
                    holder.stateText.setVisibility(View.GONE);
                    holder.startText.setEnabled(true);
                    holder.startText.setTextColor(Color.parseColor("#e53a21"));;
                }
            }

            // 用户信息
            UserProfile userInfo = item.getUserInfo();
            if (userInfo != null) {
                holder.customNameText.setText(" "+userInfo.getName());
            }

            // Only startText and chatText get listeners in this layout. rootLayout is looked up
            // but gets no click listener here.
            holder.startText.setOnClickListener(new OrderItemClickListener(context, item));
            holder.chatText.setOnClickListener(new OrderItemClickListener(context, item));
        }

        return view;
    }

    /**
     * Shared by both layouts, and each create method fills only its own subset of fields. Because
     * viewType never changes, a convertView's holder always has the fields the current layout
     * reads.
     */
    private class OrderViewHolder {
        public TextView infoText;
        ImageView newBadge;
        TextView customNameText;
        TextView unfinishedTimeText;
        TextView finishedTimeText;

        TextView videoDescText;
        TextView extraText;
        RelativeLayout videoDescLayout;

        ImageView videoImage;

        TextView playCountText;
        TextView commentCountText;
        TextView praiseCountText;

        ImageView proImage;
        TextView proNameText;

        TextView priceCoinText;
        TextView chatText;
        TextView startText;
        TextView scoreText;

        RelativeLayout rootLayout;
        TextView stateText;
    }

    /**
     * The URL tag is set before loading, so OrderImageCallback can drop responses for a URL the
     * view no longer shows. Each container is added to imageLoader so that release() can cancel
     * it.
     */
    private void loadImage(ImageView imageView, String url) {
        imageView.setTag(url);
        ImageContainer ic = ImageLoader.getInstance().load(url, new OrderImageCallback(this, imageView), true, false);
        imageLoader.add(ic);
    }

    /**
     * 释放资源
     */
    public void release() {
        // Undoes what the constructor and getView set up. It cancels the pending image loads and
        // removes the handler from MessageCenter, so OrderMessageCallback stops updating this
        // adapter.
        if (imageLoader != null) {
            imageLoader.cancelAll();
        }
        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
        }
    }

    class OrderItemClickListener implements View.OnClickListener {

        RushOrder item;
        /**
         * Only the finished-item case uses this field. The chat cases build their own local
         * Intent.
         */
        private Intent intent = new Intent();
        Context context;
        // 外部适配器，供对话框按钮回调使用
        final OrderListAdapter owner = OrderListAdapter.this;

        public OrderItemClickListener(Context context, RushOrder item) {
            this.item = item;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Both chat ids open ChatActivity with the order's user profile as star_data_key.
                // Nothing happens when the order or its user info is null.
                case R.id.do_order_unfinished_chat:
                    if (item != null && item.getUserInfo() != null) {
                        Intent intent = new Intent();
                        intent.setClass(context, ChatActivity.class);
                        intent.putExtra("star_data_key", item.getUserInfo());
                        context.startActivity(intent);
                        if(context instanceof Activity){
                            AppUtils.overridePendingTransitionByType((Activity)context, 2);
                        }
                    }
                    break;
                case R.id.do_order_finished_chat:
                    if (item != null && item.getUserInfo() != null) {
                        Intent intent = new Intent();
                        intent.setClass(context, ChatActivity.class);
                        intent.putExtra("star_data_key", item.getUserInfo());
                        context.startActivity(intent);
                        if(context instanceof Activity){
                            AppUtils.overridePendingTransitionByType((Activity)context, 2);
                        }
                    }
                    break;
                case R.id.do_order_unfinished_start:
                    // Builds the notice text from three strings and the order's protagonist,
                    // joined with <br> tags.
                    String noticeContent = context.getString(R.string.do_order_dialog_notice_content)+
                            "<br><br>"+context.getString(R.string.do_order_dialog_notice_requirement_1)+
                            item.getCustominfo().getProtagonist()+";<br>"+
                            context.getString(R.string.do_order_dialog_notice_requirement_2);

                    // The dialog is stored on the adapter rather than on this listener. Both
                    // button listeners receive this listener and reach the dialog through
                    // owner.noticeDialog.
                    noticeDialog = DialogHelper.showMessageDialog(context, context.getString(R.string.do_order_dialog_notice_title),
                            noticeContent, context.getString(R.string.do_order_dialog_start_do),
                            context.getString(R.string.do_order_dialog_cancel_do), new StartRecordListener(this),
                            new CancelDialogListener(this), null);
                    break;
                case R.id.do_order_finished_item:
                    // The class is set unconditionally, but the activity starts only when video
                    // info exists. It passes enter_type_key 1 and the video id as enter_id_key.
                    intent.setClass(context, VideoDetailByIdActivity.class);
                    if (item != null && item.getVideoInfo() != null) {

                        // 打开视频详情
                        intent.putExtra("enter_type_key", 1);
                        intent.putExtra("enter_id_key", item.getVideoInfo().getId());

                        context.startActivity(intent);
                        if(context instanceof Activity){
                            AppUtils.overridePendingTransitionByType((Activity)context, 2);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
