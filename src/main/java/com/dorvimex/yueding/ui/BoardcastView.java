/*
 * Shows a broadcast banner whose text is built as HTML from a push-message entity's title and
 * content, next to a close button. The child views are looked up in onFinishInflate, so this view
 * must be inflated from XML that contains them; the constructors only keep the inflater and
 * context. Tapping close hides the banner. Tapping the text hides it and passes the entity's param
 * to the listener, but only when both the listener and the entity are set. When tracking is
 * enabled, both paths then post message 100046 through MessageCenter.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.PushMessage;
import com.dorvimex.yueding.event.MessageCenter;

public class BoardcastView extends RelativeLayout implements View.OnClickListener {

	private LayoutInflater inflater;
	private View contentView;
	private TextView textView;
	private ImageView closeButton;
	private Context context;

	private BoardcastListener listener;

	private PushMessage.MsgEntity boardcast;

	/**
	 * Off by default, so nothing is posted to MessageCenter until setTrackEnabled(true) is called.
	 */
	private boolean trackEnabled = false;

	public interface BoardcastListener {
		public void onBoardcastClicked(final long videoId);
	}

	public BoardcastView(Context context) {
		this(context, null);
	}

	public BoardcastView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		textView = (TextView) findViewById(R.id.boardcast_txt);
		closeButton = (ImageView) findViewById(R.id.boardcast_close_btn);
		textView.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		super.onFinishInflate();
	}

	/**
	 * If the listener or the entity is missing, a text tap does nothing and the banner stays
	 * visible.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.boardcast_close_btn:
			this.setVisibility(View.GONE);
			
			if (this.trackEnabled) {
				MessageCenter.getInstance().sendMessage(100046, 0, 0, null);
			}
			break;
		case R.id.boardcast_txt:
			if (this.listener != null && this.boardcast != null) {
				this.setVisibility(View.GONE);
				this.listener.onBoardcastClicked(this.boardcast.getParam());
				
				if (this.trackEnabled) {
					MessageCenter.getInstance().sendMessage(100046, 0, 0, null);
				}
			}
			break;
		}
	}

	public void setListener(BoardcastListener listener) {
		this.listener = listener;
	}

	public void setBoardcast(PushMessage.MsgEntity boardcast) {
		// A null entity leaves visibility and the previously set entity unchanged.
		if (boardcast != null) {
			this.setVisibility(View.VISIBLE);
			this.boardcast = boardcast;
			this.textView.setText("");
			this.textView.requestFocus();

			final String content = boardcast.getContent();
			// Title and content are inserted into the markup as they are, so any markup they
			// contain is interpreted by Html.fromHtml. For title "A" and content "B", the result
			// is a red "A " followed by a white "B".
			final String html = "<font size=\"14\" color=\"#ff2100\">" + boardcast.getTitle() + " </font><font size=\"14\" color=\"#ffffff\">" + content + "</font>";
			this.textView.setText(Html.fromHtml(html));

		}
	}
	
	public void setShown(final boolean shown) {
		if (shown) {
			this.setVisibility(View.VISIBLE);
		} else {
			this.setVisibility(View.GONE);
		}
	}
	
	public void setTrackEnabled(final boolean enabled) {
		trackEnabled = enabled;
	}
}
