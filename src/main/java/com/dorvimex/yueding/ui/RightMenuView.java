/*
 * Side panel view that shows a MessageView below a TitleBar. The constructor registers a Handler
 * with MessageCenter, then inflates the layout and builds the first message view. That handler's
 * RightMenuMessageHandler rebuilds the message view on certain broadcasts. release unregisters the
 * handler and releases the current message view.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.event.MessageCenter;

public class RightMenuView extends RelativeLayout {

    private LayoutInflater inflater;
    private View contentView;
    /**
     * Package-private so the title bar listeners can read it.
     */
    TitleBar titleBar;
    private LinearLayout contentLayout;
    MessageView messageView;
    RightMenuCallback listener;

    Context context;
    /**
     * Registered with MessageCenter and bound to the constructing thread's Looper; release sets it
     * to null.
     */
    private Handler messageHandler;

    public RightMenuView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        registerHandler();
        initViews();
    }

    private void registerHandler() {
        messageHandler = new Handler(new RightMenuMessageHandler(this));
        MessageCenter.getInstance().addHandler(messageHandler);
    }

    public void initViews() {
        // Inflating with this view as the root attaches the layout directly to this view.
        contentView = inflater.inflate(R.layout.right_menu, this);
        titleBar = (TitleBar)contentView.findViewById(R.id.right_menu_titlebar);
        contentLayout = (LinearLayout)contentView.findViewById(R.id.right_menu_content);
        loadMessageView();
    }

    public void loadMessageView() {
        // Each call builds a new MessageView and replaces the previous one in the layout. release
        // later releases only the instance held at that time.
        messageView = new MessageView(context, null);
        LayoutParams contentParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        contentLayout.removeAllViews();
        contentLayout.addView(messageView, contentParams);
        // The title and home listener are set again on every rebuild.
        titleBar.setModeWithTitle(1005, context.getString(R.string.titleBar_message));
        titleBar.setHomeListener(new RightMenuBackListener(this));
    }

    private void initRightTitleBar() {
        titleBar.setFirstButton(R.drawable.del_selector, new RightMenuTitleBarListener(this));
    }

    /** Nothing in the drawer plays, so there is nothing to pause. */
    public void pause() {
    }

    /**
     * Does nothing when no message view exists.
     */
    public void refreshMessages() {
        if(messageView != null) {
            messageView.refresh();
        }
    }

    public interface RightMenuCallback {

        public void onClose();

    }

    public void setListener(RightMenuCallback listener) {
        this.listener = listener;
    }

    public void onRefresh() {
        loadMessageView();
    }

    /**
     * Nulling the handler means a second call skips unregistering, but it still calls release on
     * the message view.
     */
    public void release() {
        if(messageHandler != null) {
            MessageCenter.getInstance().removeHandler(messageHandler);
            messageHandler = null;
        }
        if(messageView != null) {
            messageView.release();
        }
    }


}
