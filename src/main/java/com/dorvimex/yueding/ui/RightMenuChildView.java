/*
 * One row of a right-side menu: a round-cornered photo, a video image, and name, comment and time
 * texts. Callers fill the texts through the setters and reach the two images directly through the
 * public fields, for example to load pictures into them.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.view.RoundRectImageView;

public class RightMenuChildView extends RelativeLayout {
    private Context context;
    private LayoutInflater inflater;
    private View rootView;
    /**
     * Public so callers can set images on it directly; clicks can also be attached through
     * setPhotoClickListener.
     */
    public RoundRectImageView photoImage;
    public ImageView videoImage;
    private TextView nameText;
    private TextView commentText;
    private TextView timeText;

    public RightMenuChildView(Context context) {
        this(context, null);
    }

    public RightMenuChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();
    }

    private void initViews() {
        rootView = inflater.inflate(R.layout.right_menu_child_view, this);
        photoImage = (RoundRectImageView) rootView.findViewById(R.id.right_memu_child_photo);
        videoImage = (ImageView) rootView.findViewById(R.id.right_memu_child_video_img);
        nameText = (TextView) rootView.findViewById(R.id.right_memu_child_name);
        commentText = (TextView) rootView.findViewById(R.id.right_memu_child_comment);
        timeText = (TextView) rootView.findViewById(R.id.right_memu_child_time);

        photoImage.setRoundMode(0);
    }

    public void setName(String name) {
        nameText.setText(name);
    }

    public void setComment(String comment) {
        commentText.setText(comment);
    }

    public void setTime(String time) {
        timeText.setText(time);
    }

    /**
     * Only the photo image gets this listener, not the whole row.
     */
    public void setPhotoClickListener(OnClickListener l) {
        photoImage.setOnClickListener(l);
    }

}
