/*
 * Full-screen dialog that shows one zoomable image, downloaded from a URL or decoded from a
 * content Uri. The mode given to the constructor picks the source when the dialog is created; a
 * mode other than MODE_URL or MODE_URI shows no image. A tap on the background, a tap on the
 * zoomed image and the back key each close the dialog and call releaseImage. releaseImage cancels
 * queued downloads and detaches the background listener.
 */
package com.dorvimex.yueding.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2;
import com.dorvimex.yueding.ui.widget.ZoomImageView;
import com.dorvimex.yueding.utils.BitmapUtils;

/**
 * Full screen image viewer
 * <p/>
 */
public class ImageViewerDialog extends Dialog {
    private View rootView;
    private LinearLayout contentLayout;
    private ZoomImageView zoomView;
    /**
     * This default is replaced by the mode passed to either constructor.
     */
    private int mode = MODE_URI;
    private Uri uri;
    private String url;
    /**
     * Collects the handles of downloads started by loadImage so that releaseImage can cancel them
     * all at once.
     */
    private ImageLoader2.ImageRequestQueue imageRequest = new ImageLoader2.ImageRequestQueue();

    private Context context;
    public static final int MODE_URL = 1;
    public static final int MODE_URI = 2;

    public ImageViewerDialog(Context context, Uri uri, int mode) {
        super(context, R.style.win_prize_dialog);
        this.context = context;
        this.uri = uri;
        this.mode = mode;
    }

    public ImageViewerDialog(Context context, String url, int mode) {
        super(context, R.style.win_prize_dialog);
        this.context = context;
        this.url = url;
        this.mode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        rootView = getLayoutInflater().inflate(R.layout.photo_fullscreen, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParams);
        setContentView(rootView, layoutParams);
        // Outside touches do not close the dialog. Closing goes through the tap listeners and the
        // back key, and each of these also releases the loads.
        setCanceledOnTouchOutside(false);
        getWindow().setWindowAnimations(R.style.dialog_anim);
        contentLayout = (LinearLayout)rootView.findViewById(R.id.photo_fullscreen_layout);
        contentLayout.setOnClickListener(new ImageViewerClickListener(this));
        zoomView = (ZoomImageView)rootView.findViewById(R.id.photo_fullscreen);
        zoomView.setZoomTapCallback(new ZoomTapListener(this));
        switch (mode){
            case MODE_URL:
                loadImage(zoomView, url);
                break;
            case MODE_URI:
                // The Uri is decoded at once, on the thread running onCreate, with no placeholder
                // shown.
                Bitmap zoomBitmap = BitmapUtils.decodeUri(uri, context);
                zoomView.setImageBitmap(zoomBitmap);
                break;
        }
    }

    private void loadImage(ImageView imageView, String url) {
        imageView.setTag(url);
        ImageLoader2.ImageContainer container = ImageLoader.getInstance().load(url, new TaggedImageLoadCallback(this, imageView),true, true);
        // The handle is queued so that closing before the download finishes can cancel it.
        imageRequest.add(container);
    }

    @Override
    public void onBackPressed() {
        dismiss();
        releaseImage();
    }

    /**
     * Can be called more than once: it cancels whatever downloads are still queued and removes the
     * background click listener.
     */
    public void releaseImage(){
        if (imageRequest != null) {
            imageRequest.cancelAll();
        }
        if (null != contentLayout) {
            contentLayout.setOnClickListener(null);
        }
    }
}
