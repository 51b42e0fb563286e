/*
 * Binds a list of comment and reply messages to CommentListItemView rows. Each row shows the
 * sender's avatar and name, a relative time and the text, with a colored @name before the text
 * when the message is a reply. On each bind, getView creates new listener objects that capture the
 * row's sender and message. Those listeners read the adapter's context, currentUser, dialog and
 * its two callback fields. loadAvatar tags each ImageView with its URL and records the request, so
 * clear() can cancel every pending load.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.ChatMessage2;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2;
import com.dorvimex.yueding.itemview.CommentListItemView;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论回复列表适配器
 */
public class CommentListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Collects every avatar request container so clear() can cancel them together.
     */
    private ImageLoader2.ImageRequestQueue imageRequestTracker = new ImageLoader2.ImageRequestQueue();

    Context context;

    /**
     * 评论回复列表数据
     */
    private ArrayList<ChatMessage2> comments;

    //当前登录用户数据
    UserProfile currentUser;

    /**
     * 构造
     *
     * @param comments 评论与回复数据
     */
    public CommentListAdapter(Context context, List<ChatMessage2> comments) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, not copied, and must be an ArrayList or the cast
        // throws ClassCastException. As a result, replaceComments and clear also empty the
        // caller's list.
        this.comments = (ArrayList<ChatMessage2>) comments;
        // The logged-in user is read once here. getView and the long-click listener compare sender
        // ids against it to decide who may delete.
        this.currentUser = MainApp.getInstance().getMainModel().getWallet();
    }

    /**
     * 替换评论列表数据
     *
     * @param comments 评论列表数据
     */
    public void replaceComments(List<ChatMessage2> comments) {
        if (this.comments != null) {
            this.comments.clear();
        }
        // Clearing keeps the same list object. A null argument just leaves the list empty and
        // still refreshes the view.
        addComments(comments);
        notifyDataSetChanged();
    }

    /**
     * 添加评论列表数据
     *
     * @param comments 评论列表数据
     */
    public void addComments(List<ChatMessage2> comments) {
        // Unlike appendComments, this does not call notifyDataSetChanged, so the caller must
        // refresh the view itself, as replaceComments does.
        if (comments != null) {
            if (this.comments != null) {
                this.comments.addAll(comments);
            } else {
                this.comments = new ArrayList<ChatMessage2>();
                this.comments.addAll(comments);
            }
        }
    }

    /**
     * 获取评论列表数据大小
     */
    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    /**
     * 获取评论表项数据
     *
     * @param position 表项序号
     */
    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing, and getView then returns the row
        // unbound.
        if (comments != null && position >= 0 && position < getCount()) {
            return comments.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across replaced or appended data.
        return position;
    }

    public void appendComments(List<ChatMessage2> comments) {
        if (comments != null) {
            if (this.comments != null) {
                this.comments.addAll(comments);
                notifyDataSetChanged();
            } else {
                this.comments = new ArrayList<ChatMessage2>();
                this.comments.addAll(comments);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取列表表项视图
     * @param position 表项序号
     * @param convertView 表项视图
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is cast directly, so every row view handed back to this adapter must be
        // a CommentListItemView.
        CommentListItemView view = (convertView == null) ? new CommentListItemView(context, null)
                : (CommentListItemView) convertView;
        final ChatMessage2 data = (ChatMessage2) getItem(position);
        if (data == null) {
            return view;
        }
        // The sender may be null. The avatar, the name and the avatar click are then cleared so
        // the recycled row does not keep them.
        final UserProfile user = data.getFromUserInfo();
        if (user != null) {
            loadAvatar(view.photo, user.getAvatarUrl());
            view.whoText.setText(user.getName());
            if (currentUser != null) {
                if (currentUser.getUserId() == user.getUserId()) {
                    view.deleteIcon.setVisibility(View.GONE);
                } else {
                    view.deleteIcon.setVisibility(View.GONE);
                }
            }
            // A new listener on each bind captures this row's sender, so a recycled row never
            // opens the previous sender's page.
            view.photo.setOnClickListener(new UserAvatarClickListener(this, user));
        } else {
            // An empty tag never equals a request URL. A late avatar response for the row's
            // previous sender is therefore replaced by the default photo in AvatarImageCallback.
            view.photo.setTag("");
            view.photo.setImageResource(R.drawable.default_photo);
            view.whoText.setText("");
            view.photo.setOnClickListener(null);
        }
        view.dateText.setText(AppUtils.formatRelativeTime(context, data.getCreateTime()));
        UserProfile toUser = data.getToUserInfo();
        if (toUser != null) {
            // A reply is built in three parts: the reply label, then "@name：" in a colored span,
            // then the content. setText first replaces what the recycled row held, and append adds
            // the rest.
            view.commentText.setText(context.getString(R.string.comment_view_replay2));
            String to = "@" + toUser.getName() + "：";
            SpannableStringBuilder style = new SpannableStringBuilder(to);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#1a608a")), 0, to.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.commentText.append(style);
            view.commentText.append(data.getContent());
        } else {
            view.commentText.setText(data.getContent());
        }

        // Both listeners receive user even when it is null; CommentClickListener ignores a null
        // sender.
        view.layout.setOnLongClickListener(new CommentLongClickListener(this, user, data));
        view.layout.setOnClickListener(new CommentClickListener(this, user));
        return view;
    }

    public interface OnUserClickListener {
        void onUserClicked(UserProfile user);
    }

    /**
     * Set by the host and read by CommentClickListener when a row is tapped.
     */
    OnUserClickListener userClickListener;

    public void setUserClickListener(OnUserClickListener listener) {
        userClickListener = listener;
    }

    public interface OnCommentDeletedListener {
        void onCommentDeleted();
    }

    /**
     * Called by DeleteCommentCallback once the server reports a successful delete. It may stay
     * null.
     */
    OnCommentDeletedListener deleteListener;

    public void setDeleteListener(OnCommentDeletedListener listener) {
        deleteListener = listener;
    }

    //加载用户头像
    private void loadAvatar(ImageView imageView, String avatarUrl) {
        // The tag must be set before load, because the callback compares it with the response URL
        // and may be handed an immediate result.
        imageView.setTag(avatarUrl);
        ImageLoader2.ImageContainer container = ImageLoader.getInstance().load(avatarUrl,
                new AvatarImageCallback(this, imageView), true, false);
        imageRequestTracker.add(container);
    }

    /**
     * Holds the delete-confirmation dialog last shown by CommentLongClickListener, so the confirm
     * and cancel listeners can dismiss it.
     */
    Dialog dialog;

    //清理资源
    public void clear() {
        // Cancels pending avatar loads and empties the shared comment list. It does not notify the
        // list view.
        if (imageRequestTracker != null) {
            imageRequestTracker.cancelAll();
        }
        if (comments != null) {
            comments.clear();
        }
    }

}
