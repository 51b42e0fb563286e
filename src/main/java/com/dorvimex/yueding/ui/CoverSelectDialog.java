/*
 * Full-screen dialog that lets the user pick a cover image from frames of a video file. The
 * constructor creates the handler, inflates the views, hands CoverFrameLoader to
 * ThreadHelper.execute and then wires the title bar. The loader fills a list and sends message 0
 * to CoverLoadHandler, which fills coverLayout. CoverFrameSelectListener records taps in
 * selectedCover, and CoverConfirmListener passes that value to the CoverSelectListener. The
 * package-private fields are the state these helper classes read and write.
 */
package com.dorvimex.yueding.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.thread.ThreadHelper;
import com.dorvimex.yueding.model.capture.FFmpegHelpers;
import com.dorvimex.yueding.ui.adapter.BitmapGalleryAdapter;

import java.util.ArrayList;

/**
 * 视频封面修改弹窗
 */
public class CoverSelectDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = CoverSelectDialog.class.getSimpleName();
    private View contentView;

    private TitleBar titleBar;

    /**
     * These views are package-private so the loader, the handler callback and the listeners in
     * this package can update them.
     */
    ImageView previewImage;
    LinearLayout coverLayout;
    TextView tipsText;
    View loadingView;

    CoverSelectListener callback;

    Context context;
    String videoPath;
    /**
     * Bound to the Looper of the thread that constructs the dialog; CoverFrameLoader sends to it
     * so the strip is filled on that thread.
     */
    Handler handler;
    private TextView loadingText;

    /**
     * Null until a frame is tapped; CoverConfirmListener passes it to the callback as it stands.
     */
    Bitmap selectedCover = null;

    /**
     * Created by CoverFrameLoader once the frames are read, and null until then.
     */
    BitmapGalleryAdapter frameAdapter;

    /**
     * The field initializer runs before the constructor body, so this listener exists before the
     * loader attaches it to the adapter.
     */
    BitmapGalleryAdapter.ItemSelectListener adapterListener = new CoverFrameSelectListener(this);

    public CoverSelectDialog(Context context, String videoPath) {
        super(context, R.style.NewYearUploadDialog);
        this.context = context;
        this.videoPath = videoPath;
        // The handler must exist before initViews starts the loader that sends to it. The title
        // bar is wired last because it is looked up inside the view that initViews inflates.
        initHandler();
        initViews();
        initTitleBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initHandler() {
        handler = new Handler(new CoverLoadHandler(this));
    }

    private void initViews() {
        contentView = getLayoutInflater().inflate(R.layout.sel_video_cover_view, null);
        setContentView(contentView);
        previewImage = (ImageView) contentView.findViewById(R.id.sel_video_cover_preview);
        coverLayout = (LinearLayout) contentView.findViewById(R.id.sel_video_cover_layout);
        tipsText = (TextView) contentView.findViewById(R.id.sel_video_cover_tips);
        loadingView = contentView.findViewById(R.id.sel_video_cover_loading);
        loadingText = (TextView)contentView.findViewById(R.id.loading_view_two_txt);
        loadingText.setText(context.getString(R.string.loading_cover_ing));

        ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
        // Frames are read on another thread; the strip's views are filled only after message 0
        // reaches the handler.
        ThreadHelper.execute(new CoverFrameLoader(this, frames));
    }

    private void initTitleBar() {
        titleBar = (TitleBar)contentView.findViewById(R.id.sel_video_cover_titlebar);
        titleBar.setHomeListener(new CoverCloseListener(this));
        titleBar.setModeWithTitle(1005, context.getString(R.string.titleBar_sel_video_cover));
        titleBar.setBarBackground(R.drawable.sel_cover_titlebar_bg);
        titleBar.setBackIcon(R.drawable.action_bar_back_white);
        titleBar.setTitleColor(Color.parseColor("#ffffff"));
        titleBar.setTextButtonVisible(true, context.getString(R.string.finish));
        titleBar.setTextButtonColor(Color.parseColor("#ffffff"));
        titleBar.setTextButtonBackground(R.drawable.common_press_selector);
        titleBar.setTitleListener(new CoverConfirmListener(this));
    }

    public void setCallback(CoverSelectListener callback) {
        this.callback = callback;
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onBackPressed() {
        releaseAndDismiss();
    }

    public void releaseAndDismiss() {
        // Calls stopRead on the common FFmpeg helper, the same one CoverFrameLoader reads from,
        // before dismissing.
        FFmpegHelpers.getCommonHelper().stopRead();
        dismiss();
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            default:
                break;
        }
    }

    /**
     * Receives the selected bitmap, which is null when the user confirms without tapping a frame.
     */
    public interface CoverSelectListener {

        public void onCoverSelected(Bitmap selectedCover);

    }

}
