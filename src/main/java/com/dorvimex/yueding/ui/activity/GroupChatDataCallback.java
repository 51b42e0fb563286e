/*
 * Fills the group chat screen from a star room response. On success it stores the star info and
 * creates the chat adapter from the history messages. It then attaches the gift map, shows the
 * list scrolled to the bottom and passes the response to showFeeds. On a network error it uses the
 * response that ApiManager's loadObject returns for the same URL, or an empty adapter, and does
 * not call showFeeds.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.StarRoomResponse;
import com.dorvimex.yueding.bean2.ChatMessage;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.GroupChatAdapter;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.ArrayList;

class GroupChatDataCallback
    extends DataLoader.SimpleListener<StarRoomResponse> {
    
    /**
     * activity
     */
    final GroupChatActivity activity;
    
    /**
     * @param activity
     */
    GroupChatDataCallback(final GroupChatActivity activity) {
        this.activity = activity;
    }
    
    /**
     * A non-null result whose status is other than 1 goes to AppUtils.handleErrorCode, and nothing
     * on screen changes; a null response or a null result takes the display branch.
     */
    @Override
    public void onSuccess(final StarRoomResponse response, final String url) {
    
        //如果返回错误码
        if (null != response && null != response.getResult()
            && response.getResult().getStatus() != 1) {
            //提示用户错误信息
            AppUtils.handleErrorCode(activity,
                response.getResult().getErrorCode());
        } else {
            //取出数据
            ArrayList<ChatMessage> dataList = null;
            // For a null response, the history list stays null and currentUser keeps its previous
            // value.
            if (null != response) {
                dataList = (ArrayList<ChatMessage>) response.getHistoryMessageList();
            }
            if (null != response) {
                activity.currentUser = response.getStarInfo();
            }
            
            //初始化adapter
            if (null == activity.chatAdapter) {
                // The adapter is built only once, so later successful responses keep the first
                // history list while they still reattach the adapter and scroll.
                activity.chatAdapter = new GroupChatAdapter(activity, dataList);
            }
            
            //设置礼物列表
            activity.chatAdapter.setGiftInfo(activity.giftMap);
            
            //显示数据列表
            activity.recordListView.setAdapter(activity.chatAdapter);
            activity.scrollToBottom();
            
            //是否显示动态列表
            activity.showFeeds(response);
        }
    }
    
    @Override
    public void onError(final VolleyError error, final String url) {
    
        // Unlike the success path, this branch always builds a new adapter and replaces any
        // existing one.
        final StarRoomResponse response = (StarRoomResponse) ApiManager.getInstance()
            .loadObject(url, StarRoomResponse.class);
        
        if (null != response) {
            activity.chatAdapter = new GroupChatAdapter(activity,
                (ArrayList<ChatMessage>) response.getHistoryMessageList());
            activity.recordListView.setAdapter(activity.chatAdapter);
        } else {
            activity.chatAdapter = new GroupChatAdapter(activity, null);
            activity.recordListView.setAdapter(activity.chatAdapter);
        }
        
        //设置礼物列表
        activity.chatAdapter.setGiftInfo(activity.giftMap);
    }
}
