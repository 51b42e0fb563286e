/*
 * Builds one chat list row from chat_bubble_item, which holds a system tip or date line plus a
 * complete left-side and a complete right-side bubble at once. All views are looked up in the
 * constructor and kept in public fields, so an adapter can show the part a message needs and fill
 * text, card, video or image views directly. Nothing here chooses which side or which content type
 * is visible; that is left to the caller.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.videoplay.newwidget.NewVideoPlayView;
import com.dorvimex.yueding.view.RotateView;

public class ChatItemView extends LinearLayout {
	private Context context;
	private LayoutInflater inflater;
	private Resources resources;
	/**
	 * Same object as this view: inflate with a root attaches the layout and returns that root.
	 */
	public LinearLayout itemView;
	public LinearLayout chatRoot;
	/**
	 * Groups the tip logo and the shared date-or-system text.
	 */
	public RelativeLayout sysTipsLayout;
	public ImageView sysTipsLogo;
	public TextView dateOrSysText;
	/**
	 * Left-side group: photo, content area, and inside it a text message, a card, a video player
	 * and an image layout, so one row can carry any of those contents.
	 */
	public RelativeLayout leftLayout;
	public ImageView leftPhoto;
	public RelativeLayout leftContentLayout;
	public TextView leftMessageText;
	public View leftCardView;
	public RelativeLayout leftCardTop;
	public ImageView leftCardLogo;
	public TextView leftCardContentText;
	public TextView leftCardCoinText;
	public TextView leftCardTypeText;
    /**
     * The left card has this extra badge image; the right card only has logo, content, coin and
     * type views.
     */
    public ImageView leftCardBadge;
    
	public NewVideoPlayView leftVideoPlay;
	public RelativeLayout leftImageLayout;
	public ImageView leftImage;
	/**
	 * Right-side group with the same kinds of content as the left, plus a loading spinner on the
	 * image and a resend icon.
	 */
	public RelativeLayout rightLayout;
	public ImageView rightPhoto;
	public RelativeLayout rightContentLayout;
	public TextView rightMessageText;
	public View rightCardView;
	public RelativeLayout rightCardTop;
	public ImageView rightCardLogo;
	public TextView rightCardContentText;
	public TextView rightCardCoinText;
	public TextView rightCardTypeText;
	public NewVideoPlayView rightVideoPlay;
	public RelativeLayout rightImageLayout;
	public ImageView rightImage;
	public RotateView rightImageLoading;
	public ImageView rightResendIcon;

	public ChatItemView(Context cxt) {
		this(cxt, null);
	}

	/**
	 * Both constructors end here, so every field is set before the view is returned, whether built
	 * in code or from XML.
	 */
	public ChatItemView(Context cxt, AttributeSet atts) {
		super(cxt, atts);
		context = cxt;
		inflater = LayoutInflater.from(context);
		initViews();
	}

	private void initViews() {
		itemView = (LinearLayout) inflater.inflate(R.layout.chat_bubble_item,this);
		chatRoot = (LinearLayout) itemView.findViewById(R.id.chat_item_root);
		sysTipsLayout = (RelativeLayout) itemView.findViewById(R.id.chat_item_sys_tips);
		sysTipsLogo = (ImageView) itemView.findViewById(R.id.chat_item_tips_logo);
		dateOrSysText = (TextView) itemView.findViewById(R.id.chat_item_date_or_sys_msg);
		leftLayout = (RelativeLayout) itemView.findViewById(R.id.chat_item_left);
		leftPhoto = (ImageView) itemView.findViewById(R.id.chat_item_left_photo);
		leftContentLayout = (RelativeLayout) itemView.findViewById(R.id.chat_item_left_cnt);
		leftMessageText = (TextView) itemView.findViewById(R.id.chat_item_left_msg);
		leftCardView = itemView.findViewById(R.id.chat_item_left_card);
		leftCardTop = (RelativeLayout)itemView.findViewById(R.id.chat_card_left_top);
		leftCardLogo = (ImageView)itemView.findViewById(R.id.chat_card_left_logo);
		leftCardContentText = (TextView)itemView.findViewById(R.id.chat_card_left_cnt_txt);
		leftCardCoinText = (TextView)itemView.findViewById(R.id.chat_card_left_coin_txt);
		leftCardTypeText = (TextView)itemView.findViewById(R.id.chat_card_left_type);
		leftCardBadge = (ImageView)itemView.findViewById(R.id.chat_card_left_card_logo);
		leftVideoPlay = (NewVideoPlayView) itemView.findViewById(R.id.chat_item_left_video_play);
		leftImageLayout = (RelativeLayout) itemView.findViewById(R.id.chat_item_left_img_layout);
		leftImage = (ImageView) itemView.findViewById(R.id.chat_item_left_img);
		rightLayout = (RelativeLayout) itemView.findViewById(R.id.chat_item_right);
		rightPhoto = (ImageView) itemView.findViewById(R.id.chat_item_right_photo);
		rightContentLayout = (RelativeLayout) itemView.findViewById(R.id.chat_item_right_cnt);
		rightMessageText = (TextView) itemView.findViewById(R.id.chat_item_right_msg);
		rightCardView = itemView.findViewById(R.id.chat_item_right_card);
		rightCardTop = (RelativeLayout)itemView.findViewById(R.id.chat_card_right_top);
		rightCardLogo = (ImageView)itemView.findViewById(R.id.chat_card_right_logo);
		rightCardContentText = (TextView)itemView.findViewById(R.id.chat_card_right_cnt_txt);
		rightCardCoinText = (TextView)itemView.findViewById(R.id.chat_card_right_coin_txt);
		rightCardTypeText = (TextView)itemView.findViewById(R.id.chat_card_right_type);
		rightVideoPlay = (NewVideoPlayView) itemView.findViewById(R.id.chat_item_right_video_play);
		rightImageLayout = (RelativeLayout) itemView.findViewById(R.id.chat_item_right_img_layout);
		rightImage = (ImageView) itemView.findViewById(R.id.chat_item_right_img);
		rightImageLoading = (RotateView) itemView.findViewById(R.id.chat_item_right_img_loading);
		// The spinner's drawable is set once when the row is built, so binding code does not need
		// to set it.
		rightImageLoading.setImageResource(R.drawable.login_loading);
		rightResendIcon = (ImageView) itemView.findViewById(R.id.chat_item_right_resend);
	}
}
