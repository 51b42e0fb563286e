/*
 * A fixed grid of six share targets. The view inflates one layout holding six item containers,
 * then fills each container's icon and label from drawable and string resources. The constructor
 * must run initViews before bindItemContents, because binding dereferences every icon and label
 * field that initViews looks up. No click handling is attached in this class.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

public class ShareContentView extends LinearLayout {

	private LayoutInflater inflater;
	private Context context;
	private View rootView;
	
	private View qqItem;
	private ImageView qqIcon;
	private TextView qqLabel;
	private View qzoneItem;
	private ImageView qzoneIcon;
	private TextView qzoneLabel;
	private View tencentWbItem;
	private ImageView tencentWbIcon;
	private TextView tencentWbLabel;
	private View wechatItem;
	private ImageView wechatIcon;
	private TextView wechatLabel;
	private View wechatCircleItem;
	private ImageView wechatCircleIcon;
	private TextView wechatCircleLabel;
	private View sinaItem;
	private ImageView sinaIcon;
	private TextView sinaLabel;
	
	public ShareContentView(Context context) {
		this(context, null);
	}
	
	public ShareContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		initViews();
		// Runs once, so the labels are fixed at construction and there are no setters to change
		// them later.
		bindItemContents();
	}
	
	private void initViews() {
		// Passing this as the root attaches the layout and returns this view, so the six item
		// lookups search its children.
		rootView = inflater.inflate(R.layout.share_content_view_layout, this);
		qqItem = rootView.findViewById(R.id.share_id_qq);
		qzoneItem = rootView.findViewById(R.id.share_id_qzone);
		tencentWbItem = rootView.findViewById(R.id.share_id_tencent_wb);
		sinaItem = rootView.findViewById(R.id.share_id_sina);
		wechatItem = rootView.findViewById(R.id.share_id_wexin);
		wechatCircleItem = rootView.findViewById(R.id.share_id_wexin_circle);
		
		// Every item uses the same child ids, so each lookup is scoped to its own item container.
		// Searching from rootView would return the first match for all six.
		qqIcon = (ImageView) qqItem.findViewById(R.id.share_content_view_item_img);
		qqLabel = (TextView) qqItem.findViewById(R.id.share_content_view_item_one_content);
		qzoneIcon = (ImageView) qzoneItem.findViewById(R.id.share_content_view_item_img);
		qzoneLabel = (TextView) qzoneItem.findViewById(R.id.share_content_view_item_one_content);
		tencentWbIcon = (ImageView) tencentWbItem.findViewById(R.id.share_content_view_item_img);
		tencentWbLabel = (TextView) tencentWbItem.findViewById(R.id.share_content_view_item_one_content);
	
		wechatIcon = (ImageView) wechatItem.findViewById(R.id.share_content_view_item_img);
		wechatLabel = (TextView) wechatItem.findViewById(R.id.share_content_view_item_one_content);
		wechatCircleIcon = (ImageView) wechatCircleItem.findViewById(R.id.share_content_view_item_img);
		wechatCircleLabel = (TextView) wechatCircleItem.findViewById(R.id.share_content_view_item_one_content);
		sinaIcon = (ImageView) sinaItem.findViewById(R.id.share_content_view_item_img);
		sinaLabel = (TextView) sinaItem.findViewById(R.id.share_content_view_item_one_content);
	}
	
	private void bindItemContents() {
		// Each item gets a fixed pair of drawable and string resources. Changing a target means
		// changing the pair here and the item id in initViews.
		qqIcon.setImageResource(R.drawable.share_qq);
		qqLabel.setText(getResources().getString(R.string.share_qq));
		qzoneIcon.setImageResource(R.drawable.share_qzones);
		qzoneLabel.setText(getResources().getString(R.string.share_qzone));
		tencentWbIcon.setImageResource(R.drawable.share_tencent_weibo);
		tencentWbLabel.setText(getResources().getString(R.string.share_tencent_wb));
		wechatIcon.setImageResource(R.drawable.share_wechat);
		wechatLabel.setText(getResources().getString(R.string.share_wexin));
		wechatCircleIcon.setImageResource(R.drawable.share_wechat_moment);
		wechatCircleLabel.setText(getResources().getString(R.string.share_wexin_circle));
		sinaIcon.setImageResource(R.drawable.share_sina_weibo);
		sinaLabel.setText(getResources().getString(R.string.share_sina));
	}
}
