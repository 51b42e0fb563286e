/*
 * Builds one list row by inflating a fixed layout into this RelativeLayout and exposing each child
 * view as a public field, so the owning code fills the row by writing to those fields directly.
 * The constructor runs initViews, so every field is set before the constructor returns.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.video.widget.VideoPlayView;

public class BrowserBookItemView extends RelativeLayout
{
    private Context context;
    
    public View         rootView;
    public  TextView nameView;
    public  TextView dateView;
    public  TextView orderDescView;
    public VideoPlayView videoPlayView;
    public  TextView dynamicDescView;
    public  TextView playView;
    public  TextView commentView;
    public  TextView praiseView;
    public  RatingBar ratingBar;
    
    /**
     * The only constructor takes an AttributeSet, matching the signature the layout inflater uses
     * when this view is declared in XML.
     */
    public BrowserBookItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initViews();
    }
    
    private void initViews()
    {
        // With a non-null root the inflated layout is attached to this view and that root is
        // returned, so rootView is this view itself.
        rootView = View.inflate(context, R.layout.browser_book_item_view, this);
        nameView = (TextView) rootView.findViewById(R.id.browser_book_item_name);
        dateView = (TextView) rootView.findViewById(R.id.browser_book_item_date);
        orderDescView = (TextView) rootView.findViewById(R.id.browser_book_item_order_desc);
        videoPlayView = (VideoPlayView) rootView.findViewById(R.id.browser_book_item_video_play);
        dynamicDescView = (TextView) rootView.findViewById(R.id.browser_book_item_dynamic_desc);
        playView = (TextView) rootView.findViewById(R.id.browser_book_item_play);
        commentView = (TextView) rootView.findViewById(R.id.browser_book_item_comment);
        praiseView = (TextView) rootView.findViewById(R.id.browser_book_item_praise);
        ratingBar = (RatingBar) rootView.findViewById(R.id.browser_book_item_rating);
    }
}
