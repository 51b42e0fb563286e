/*
 * Adapter for a list of review rows drawn as DynamicStarView items. Callers fill the rows with
 * setOrders or addOrders. getView binds each ReviewInfo's user, video and score fields, starts
 * three image loads through loadAvatar, and gives the row a DynamicClickListener that calls back
 * into isDoubleClick and requestDetail. Every image container goes into one queue so
 * cancelImageLoads can stop them all.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.JumpAction;
import com.dorvimex.yueding.bean2.ReviewInfo;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.ui.DynamicStarView;

import java.util.ArrayList;
import java.util.List;

public class DynamicStarAdapter extends BaseAdapter {
    Context context ;
    private List<ReviewInfo> orders = new ArrayList<ReviewInfo>();
    private List<JumpAction> videos = new ArrayList<JumpAction>() ;
    /**
     * Time in milliseconds of the last click seen by isDoubleClick; starting at 0 means the first
     * click never counts as a double.
     */
    private long lastClickTime = 0 ;
    private ImageRequestQueue imageLoader = new ImageRequestQueue() ;

    public DynamicStarAdapter(Context ctx) {
        this.context = ctx ;
    }

    /**
     * Appends to the current rows in place; a null argument adds nothing, and the list view only
     * updates once the caller calls notifyDataSetChanged.
     */
    public void addOrders(List<ReviewInfo> orders) {
        if(this.orders == null) {
            this.orders = new ArrayList<ReviewInfo>() ;
        }
        if(orders != null) {
            this.orders.addAll(orders) ;
        }
    }
    
    /**
     * Empties the same list object and refills it, so a null argument leaves zero rows.
     */
    public void setOrders(List<ReviewInfo> orders) {
        if(this.orders == null) {
            this.orders = new ArrayList<ReviewInfo>() ;
        } else {
            this.orders.clear() ;
        }
        if(orders != null) {
            this.orders.addAll(orders) ;
        }
    }
    
    public void addVideos(List<JumpAction> videos) {
        if(this.videos == null) {
            this.videos = new ArrayList<JumpAction>() ;
        }
        if(videos != null) {
            this.videos.addAll(videos) ;
        }
    }
    
    public void setVideos(List<JumpAction> videos) {
        if(this.videos == null) {
            this.videos = new ArrayList<JumpAction>() ;
        } else {
            this.videos.clear() ;
        }
        if(videos != null) {
            this.videos.addAll(videos) ;
        }
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return (videos == null || position < 0 || position >= getCount()) ? null : orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DynamicStarView itemView = null ;
        if(convertView != null) {
            itemView = (DynamicStarView)convertView ;
        } else {
            itemView = new DynamicStarView(this.context,null) ;
        }
        // getItem returns null outside 0 to getCount() - 1, so this binding relies on the list
        // view asking only for positions inside that range.
        ReviewInfo item = (ReviewInfo)getItem(position) ;
        UserProfile userInfo = item.getUserInfoBean() ;
        VideoInfo videoInfo = item.getVideoBean() ;
        
        // The same avatar URL goes into two image views, each with its own placeholder resource.
        loadAvatar(itemView.userImage,userInfo.getAvatarUrl(),R.drawable.default_photo) ;
        loadAvatar(itemView.rewardImage,userInfo.getAvatarUrl(),R.drawable.default_bg_small) ;
        itemView.setName(userInfo.getName()) ;
        itemView.setTitle(item.getTitle()) ;
        loadAvatar(itemView.videoImage,videoInfo.getMidPic(),R.drawable.default_bg_small) ;
        itemView.setComment(videoInfo.getComment()) ;
        itemView.setUserRating((float)item.getUserScore()) ;
        itemView.setSpeedRating((float)item.getSpeedScore()) ;
        itemView.setTechniqueRating((float)item.getSkillScore()) ;
        itemView.setTime(item.getCreateTime()) ;
        // A new listener on each bind ties the click to this row's current video even after the
        // view is recycled for another position.
        itemView.setOnItemClickListener(new DynamicClickListener(this,videoInfo)) ;
        
        return itemView;
    }

    /**
     * Clicks up to 300 ms apart count as double, inclusive: clicks at 1000, 1250 and 1700 ms give
     * intervals of 250 (true) and 450 (false). The time is stored on every call, including those
     * that return true.
     */
    public boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis() ;
        long timeInterval = currentTime - lastClickTime ;
        lastClickTime = currentTime ;
        return timeInterval <= 300L ;
    }
    
    public void requestDetail(long trackId) {
        ApiManager.getInstance().loadMeta(new VideoDetailCallback(this), trackId);
    }
    
    /**
     * The URL tag is set before the load starts so the image callback can tell whether this view
     * still wants the result.
     */
    private void loadAvatar(ImageView imageView, String url, int defaultImageResId) {
        imageView.setTag(url);
        ImageContainer container = ImageLoader.getInstance().load(url, new ResourceImageCallback(this, imageView, defaultImageResId),true, true);
        imageLoader.add(container);
    }
    
    public void cancelImageLoads() {
        if(imageLoader != null) {
            imageLoader.cancelAll();
        }
    }
}
