/*
 * Shows one of two content views, a BestBookView or a WinningWorksView, chosen by the
 * EXTRA_VIEW_TYPE extra, each under its own title. Any other value, including the -1 default,
 * leaves the frame empty and the title unset. finish releases whichever view exists and clears its
 * field. onPause calls onStop, which releases the shared PlaybackManager. On low memory, the image
 * loader's memory cache is cleared.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.ui.BestBookView;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.ui.WinningWorksView;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.video.widget.PlaybackManager;

public class BannerActivity extends Activity {
    public static final String EXTRA_VIEW_TYPE = "view_type_key";

    public static final int VIEW_BEST_BOOK = 0;
    public static final int VIEW_WINNING_WORKS = 1;
    
    private LayoutInflater inflater;

    private TitleBar titleBar;
    private FrameLayout contentFrame;
    
    private BestBookView bestBookView;
    private WinningWorksView winningWorksView;

    private int viewType = -1;

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.banner_activity_layuot);
        initViews();
    }

    private void initViews() {
        intent = getIntent();

        // -1 matches neither VIEW_BEST_BOOK nor VIEW_WINNING_WORKS, so a missing extra shows
        // nothing.
        viewType = intent.getIntExtra(EXTRA_VIEW_TYPE, -1);
        
        titleBar = (TitleBar) findViewById(R.id.banner_action_bar);
        contentFrame = (FrameLayout) findViewById(R.id.banner_content_frame);
        inflater = LayoutInflater.from(this);

        initData();
        initTitleBar();

        showViewByType(viewType);
    }

    private void initData() {
    }

    private void initTitleBar() {
        titleBar.setHomeListener(new BannerTitleBarListener(this));
    }

    private void showViewByType(final int viewType) {
        switch (viewType) {
            case VIEW_BEST_BOOK:
                showBestBook();
                break;
            case VIEW_WINNING_WORKS:
                showWinningWorks();
            	break;
        }
    }

    private void showWinningWorks() {
    	titleBar.setModeWithTitle(1005, 
    			getString(R.string.winning_wosks_title));
    	// Old content is removed before the new view is added, so only one view sits in the frame.
    	contentFrame.removeAllViews();
    	winningWorksView = new WinningWorksView(this);
    	contentFrame.addView(winningWorksView);
	}
    
    private void showBestBook() {
    	titleBar.setModeWithTitle(1005, 
    			getString(R.string.best_book_title));
    	contentFrame.removeAllViews();
		bestBookView = new BestBookView(this);
		contentFrame.addView(bestBookView);
	}


    /**
     * Every branch finishes, including titles that match neither resource.
     */
    final void handleBack() {
        if (titleBar.getTitle().equals(getString(R.string.winning_wosks_title))) {
        	finish();
		} else if(titleBar.getTitle().equals(getString(R.string.best_book_title))) {
			finish();
		}else {
			finish();
		}
    }

    @Override
    public void finish() {
        if (winningWorksView != null) {
        	winningWorksView.release();
        	// Clearing the field makes a second finish call skip the release.
        	winningWorksView= null;
        }
        if (bestBookView!=null) {
			bestBookView.release();
			bestBookView = null;
		}
        super.finish();
        AppUtils.overridePendingTransitionByType(this, 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calling onStop here releases the shared player as soon as the activity pauses. The
        // system's own onStop later releases it again.
        onStop();
    }

    @Override
    protected void onStop() {
        PlaybackManager.getInstance().release();
        super.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.getInstance().clearMemoryCache();
    }
}
