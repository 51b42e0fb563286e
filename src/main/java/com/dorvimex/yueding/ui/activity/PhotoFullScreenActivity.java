/*
 * Shows one photo full screen in a zoomable view, using the URL passed in the intent under
 * PHOTO_URL_KEY. The image load is recorded in imageRequest so that finish can cancel it. Tapping
 * the root layout or pressing back closes the page, and the zoom view gets its own tap callback.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.ui.widget.ZoomImageView;
import com.dorvimex.yueding.utils.AppUtils;

public class PhotoFullScreenActivity extends Activity implements View.OnClickListener {
    public static final String PHOTO_URL_KEY = "photo_url";

    private ZoomImageView photoView;
    private LinearLayout rootLayout;
    private String photoUrl;
    private Intent intent;
    /**
     * Collects image load containers so finish can cancel every pending request at once.
     */
    private ImageRequestQueue imageRequest = new ImageRequestQueue();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.photo_fullscreen);
        intent = getIntent();
        photoUrl = intent.getStringExtra(PHOTO_URL_KEY);
        initViews();
    }

    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.photo_fullscreen_layout);
        photoView = (ZoomImageView) findViewById(R.id.photo_fullscreen);
        photoView.setZoomTapCallback(new PhotoExitTapListener(this));
        loadPhoto(photoView, photoUrl);
        rootLayout.setOnClickListener(this);
    }

    private void loadPhoto(ImageView imageView, String url) {
        // Tags the view with its URL, then starts the load with a listener and a decode callback
        // bound to this activity.
        imageView.setTag(url);
        ImageContainer cont = ImageLoader.getInstance().load(url,
                new PhotoLoadListener(this, imageView), true, true, null, new PhotoDecodeCallback(this));
        // Recording the container here lets finish cancel the load if the page closes before the
        // image arrives.
        imageRequest.add(cont);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        finish();
    }
    
    @Override
    protected void onResume() {
        MobclickAgent.onPause(this);
        super.onResume();
    }

    @Override
    public void finish() {
        // Cancels pending loads before super.finish. Clearing the click listener removes the root
        // layout's reference to this activity.
        if (imageRequest != null)
            imageRequest.cancelAll();
        
        if (rootLayout != null)
            rootLayout.setOnClickListener(null);
        
        super.finish();
        AppUtils.overridePendingTransitionByType(this, 1);
    }
}
