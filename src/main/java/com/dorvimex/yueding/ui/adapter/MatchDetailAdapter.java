/*
 * Holds match messages for a list, each shown as a MatchDetailMsgItemView. The constructor keeps
 * the caller's list, which may be null; addMessage and addMessages create a list when needed,
 * append, and redraw. getView shows a titled join block when a message has a title and a plain
 * vote line otherwise.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvimex.yueding.bean2.PushMessage.MsgEntity;
import com.dorvimex.yueding.itemview.MatchDetailMsgItemView;

import java.util.ArrayList;
import java.util.List;

public class MatchDetailAdapter extends BaseAdapter {

    private Context context;
    private List<MsgEntity> messages;

    public MatchDetailAdapter(Context context, List<MsgEntity> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void addMessages(List<MsgEntity> messages) {
        if (messages != null) {
            if (this.messages == null) {
                this.messages = new ArrayList<MsgEntity>();
            }
            this.messages.addAll(messages);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null when empty; otherwise returns a subList view of at most the last 10 messages,
     * backed by the adapter's list. With 25 messages, that is indices 15 to 24.
     */
    public List<MsgEntity> getRecentMessages() {
        if (this.messages == null || this.messages.size() == 0) {
            return null;
        } else if (this.messages.size() < 10) {
            return this.messages.subList(0, this.messages.size());
        } else {
            return this.messages.subList(this.messages.size() - 10, this.messages.size());
        }
    }

    public void addMessage(MsgEntity msg) {
        if (msg != null) {
            if (this.messages == null) {
                this.messages = new ArrayList<MsgEntity>();
            }
            this.messages.add(msg);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return (getCount() == 0 || position < 0 || position >= getCount()) ? null : messages
                .get(position);
    }

    @Override
    public long getItemId(int position) {
        return (getCount() == 0 || position < 0 || position >= getCount()) ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MatchDetailMsgItemView view = (MatchDetailMsgItemView) (convertView == null ? new MatchDetailMsgItemView(
                context) : convertView);

        // A message must exist at this position, since its title is read without a null check.
        MsgEntity msg = (MsgEntity) getItem(position);

        // A null or empty title selects the vote line. Each branch sets the visibility of both
        // blocks, because the row may be recycled.
        if (msg.getTitle() != null && !"".equals(msg.getTitle())) {
            view.join.setVisibility(View.VISIBLE);
            view.vote.setVisibility(View.GONE);
            view.joinContent.setText(msg.getContent());
            view.joinTitle.setText(msg.getTitle());
        } else {
            view.join.setVisibility(View.GONE);
            view.vote.setVisibility(View.VISIBLE);
            view.vote.setText(msg.getContent());
        }

        return view;
    }
}
