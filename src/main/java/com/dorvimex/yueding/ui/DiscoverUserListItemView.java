/*
 * Shows one user row in a discover list: name, an age badge colored by sex, order and reward
 * counts, a time label and a rounded avatar loaded asynchronously. Setters fill the child views
 * found once in initViews, and click listeners attach to the avatar and to the whole row. Each
 * avatar load is added to imageLoadRequest so cancelImageLoad can cancel whatever is still
 * pending.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoadListener;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.view.RoundRectImageView;

public class DiscoverUserListItemView extends RelativeLayout
{
    private Context context;
    
    private LayoutInflater inflater;
    
    private View             contentView;
    private TextView nameView;
    private TextView ageView;
    private TextView orderInfoView;
    private TextView timeView;
    private RoundRectImageView avatarView;
    private RelativeLayout containerView;
    
    /**
     * Collects the container of each avatar request; the field is set only here, so
     * cancelImageLoad always has a queue to cancel.
     */
    private ImageRequestQueue imageLoadRequest = new ImageRequestQueue();
    
    public DiscoverUserListItemView(Context context)
    {
        this(context, null);
    }
    
    public DiscoverUserListItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();
    }
    
    private void initViews()
    {
        contentView = inflater.inflate(R.layout.discover_user_item_view, this);
        nameView = (TextView) contentView.findViewById(R.id.discover_user_item_name);
        ageView = (TextView) contentView.findViewById(R.id.discover_user_item_age);
        orderInfoView = (TextView) contentView.findViewById(R.id.discover_user_item_order_info);
        timeView = (TextView) contentView.findViewById(R.id.discover_user_item_time);
        avatarView = (RoundRectImageView) contentView.findViewById(R.id.discover_user_item_img);
        containerView = (RelativeLayout) contentView.findViewById(R.id.discover_user_item_view);
    }
    
    public void setName(String name)
    {
        nameView.setText(name);
    }
    
    /**
     * Only sex 1 gets the blue badge and male icon; any other value, such as 0 or 2, falls to the
     * pink badge and female icon.
     */
    public void setAgeAndSex(int age, int sex)
    {
        String bgColor;
        
        // sex为1是男性，否则为女性
        if (sex == 1) {
            bgColor = "#769EF5";
            ageView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.male_icon), null,
                    null, null);
            ageView.setCompoundDrawablePadding(ScreenUtils.dpToPx(2.0F));
        } else {
            bgColor = "#F07587";
            ageView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.female_icon), null,
                    null, null);
            ageView.setCompoundDrawablePadding(ScreenUtils.dpToPx(2.0F));
        }
        
        // Prefixing an empty string turns the int into text, so age 25 shows as "25" instead of
        // being taken as a string resource id.
        ageView.setText("" + age);
        ageView.setBackgroundColor(Color.parseColor(bgColor));
    }
    
    public void setOrderInfo(int orderCount, int reward)
    {
        // For orderCount 3 and reward 50 the text is the order label, "3 | ", the reward label and
        // "50".
        orderInfoView.setText(context.getString(R.string.mine_order) + orderCount + " | "
                + context.getString(R.string.operate_item_reward) + reward);
    }
    
    public void setTime(String time)
    {
        timeView.setText(time);
    }
    
    public void setAvatar(String avatar)
    {
        avatarView.setRoundMode(0);
        loadImage(avatarView, avatar, R.drawable.default_photo);
    }
    
    public void setAvatarClickListener(View.OnClickListener onClickListener)
    {
        avatarView.setOnClickListener(onClickListener);
    }
    
    public void setItemClickListener(View.OnClickListener onClickListener)
    {
        containerView.setOnClickListener(onClickListener);
    }
    
    public void cancelImageLoad()
    {
        if (imageLoadRequest != null) {
            imageLoadRequest.cancelAll();
        }
    }
    
    /**
     * The URL is stored as the view's tag so a result arriving after the view was given another
     * URL can be recognized and dropped.
     */
    private void loadImage(final ImageView imgView, String url, final int defaultImgId)
    {
        
        imgView.setTag(url);
        ImageContainer request = ImageLoader.getInstance().loadImage(url, new ImageLoadListener() {
            
            @Override
            public void onImageLoadStart()
            {
                // Shows the placeholder while the request runs, so a reused view doesn't keep the
                // previous user's avatar.
                imgView.setImageResource(defaultImgId);
            }
            
            @Override
            public void onImageLoaded(ImageContainer imageRequest)
            {
                Bitmap bm = imageRequest.getBitmap();
                if (bm != null) {
                    String tag = (String) imgView.getTag();
                    // Sets the bitmap only if the tag still equals this request's URL; a late
                    // result for an earlier URL is ignored.
                    if (tag != null && tag.equals(imageRequest.getRequestUrl())) {
                        imgView.setImageBitmap(bm);
                    }
                }
            }
            
            @Override
            public void onImageLoadFail()
            {
                // Posting to this view's queue makes the placeholder reset run on the UI thread
                // whatever thread reports the failure.
                DiscoverUserListItemView.this.post(new Runnable() {
                    
                    @Override
                    public void run()
                    {
                        imgView.setImageResource(defaultImgId);
                    }
                });
            }
        }, true, true);
        
        // Registers the request so cancelImageLoad can cancel it.
        imageLoadRequest.add(request);
    }
}
