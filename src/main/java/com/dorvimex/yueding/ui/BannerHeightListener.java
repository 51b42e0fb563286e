/*
 * Sets the BannerView's ViewPager height to the integer that the banner adapter passes to
 * onBannerClick. The cast requires the pager's layout params to be FrameLayout params.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.ui.adapter.BannerAdapter;

class BannerHeightListener implements BannerAdapter.OnBannerClickListener {
   final BannerView outer;

    BannerHeightListener(BannerView bannerview) {
       outer = bannerview;
   }

   @Override
   public void onBannerClick(int i) {
      android.widget.FrameLayout.LayoutParams layoutparams = (android.widget.FrameLayout.LayoutParams)outer.viewPager.getLayoutParams();
      layoutparams.height = i;
      outer.viewPager.setLayoutParams(layoutparams);
   }
}
