/*
 * Click handler for one dynamic-list row that has its adapter request the detail of the row's
 * video, unless the adapter rates the click a double click.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean2.VideoInfo;

class DynamicClickListener implements View.OnClickListener {
    final DynamicStarAdapter adapter ;
    final VideoInfo videoBean ;
    DynamicClickListener(DynamicStarAdapter adapter,VideoInfo videoBean) {
        this.adapter = adapter ;
        this.videoBean = videoBean ;
    }

    @Override
    public void onClick(View v) {
        if(!adapter.isDoubleClick()) {
            /**请求详情**/
            adapter.requestDetail(videoBean.getId()) ;
        }
    }
}
