/*
 * Builds a card confirmation layout that shows a card's picture, title, description, coin cost,
 * button text and a tips line, chosen by one of two modes fixed at construction. The constructor
 * stores the card, coin count, show status and mode, then initView inflates the layout and fills
 * every text in one pass. The picture is requested through loadPicture, and each request container
 * is kept in imageRequests so release() can cancel pending loads. The host attaches the button
 * behaviour afterwards through setOnButtonClickListener.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.bean2.CardInfo;
import com.dorvimex.yueding.bean2.MessageInfo;

public class CardSureView extends RelativeLayout {

	private Context context;
	private LayoutInflater inflater;

	public static final int MODE_SEND = 1;
	public static final int MODE_GET = 2;
	/**
	 * Defaults to MODE_SEND but is always overwritten by the constructor argument; a value other
	 * than MODE_SEND or MODE_GET leaves description, fee, button and tips at the layout's
	 * defaults.
	 */
	private int mode = MODE_SEND;

	private View contentView;

	private ImageView photoView; // 图片
	private TextView nameView; // 名称
	private TextView descView; // 动作
	private TextView feeView; // 话费

	private TextView btnView; // 按钮

	private TextView tipsView; // 提示背景

	private CardInfo card;

	/**
	 * Coin amount shown in MODE_SEND only; MODE_GET shows the card's own getGoldCoins() instead.
	 */
	private int coins;

	private MessageInfo showStatus;

	private ImageRequestQueue imageRequests = new ImageRequestQueue();

	public CardSureView(Context context2, CardInfo card, int coins, MessageInfo showStatus, int mode) {
		super(context2);
		this.context = context2;
		inflater = LayoutInflater.from(context2);
		this.mode = mode;
		this.card = card;
		this.coins = coins;
		this.showStatus = showStatus;

		// All views are filled here, so the card, coins, status and mode must be passed in ready;
		// nothing re-renders later.
		initView();
	}

	private void initView() {
		contentView = inflater.inflate(R.layout.card_sure_view, this);
		photoView = (ImageView) contentView.findViewById(R.id.card_sure_photo);
		nameView = (TextView) contentView.findViewById(R.id.card_sure_name);
		descView = (TextView) contentView.findViewById(R.id.card_sure_desc);
		feeView = (TextView) contentView.findViewById(R.id.card_sure_fee);
		btnView = (TextView) contentView.findViewById(R.id.card_sure_btn);
		tipsView = (TextView) contentView.findViewById(R.id.card_sure_tips);

		// With a null card no image is requested and every view keeps its inflated text, though
		// the button can still receive a click listener.
		if (card != null) {
			loadPicture(photoView, card.getCardPicUrl(), R.drawable.default_photo);
			nameView.setText(card.getTitle());

			switch (mode) {
			case MODE_SEND:
				descView.setText(card.getSendShowDesc());
				feeView.setText(context.getString(R.string.tips) + coins + context.getString(R.string.gold_coin));
				btnView.setText(context.getString(R.string.chat_send_btn));
				tipsView.setText(card.getSendTips());
				break;
			case MODE_GET:
				descView.setText(card.getGetShowDesc());
				feeView.setText(context.getString(R.string.tips) + card.getGoldCoins() + context.getString(R.string.gold_coin));

				// A show status of exactly 1 takes precedence over any expiry check, so a finished
				// card shows the finish text even if it has since expired.
				if (showStatus != null && showStatus.getShowCardStatus() == 1) {
					btnView.setText(context.getString(R.string.chat_do_show_btn_finish));
					tipsView.setText("");
				} else {

					// An expiretime of 0 never counts as expired; otherwise the card is out of
					// date once the current millisecond time passes it.
					if (System.currentTimeMillis() > card.getExpiretime() && card.getExpiretime() != 0) {
						btnView.setText(context.getString(R.string.chat_do_show_btn_out_date));
						tipsView.setText("");
					} else {
						btnView.setText(context.getString(R.string.chat_do_show_btn));
						// Remaining minutes use integer division, e.g. 5,430,000 ms left gives
						// 5,430,000 / 60,000 = 90 minutes, with the partial minute dropped.
						long min = (card.getExpiretime() - System.currentTimeMillis()) / (1000 * 60);
						tipsView.setText(context.getString(R.string.chat_do_show_time_left) + min + context.getString(R.string.minute));
					}

				}
				break;
			}
		}
	}

	/**
	 * Must be called after construction, since btnView is only assigned inside initView.
	 */
	public void setOnButtonClickListener(OnClickListener listener) {
		btnView.setOnClickListener(listener);
	}

	/**
	 * 加载网络图片或者SDCard中的图片
	 * 
	 * @param imageView
	 * @param uri
	 * @param defaultPhoto
	 */
	private void loadPicture(ImageView imageView, String uri, int defaultPhoto) {
		// The view is tagged with the URI before the load starts so the tag is already set when
		// the callback runs.
		imageView.setTag(uri);
		ImageContainer container = ImageLoader.getInstance().load(uri, new CardSureImageCallback(this, imageView, defaultPhoto), true, false);
		// Holding the container lets release() cancel the request if the view goes away before the
		// image arrives.
		imageRequests.add(container);
	}

	/**
	 * Release main views
	 */
	public void release() {
		// The null check makes a second release() harmless, because the queue is dropped after its
		// first cancelAll.
		if (imageRequests != null) {
			imageRequests.cancelAll();
			imageRequests = null;
		}
	}

}
