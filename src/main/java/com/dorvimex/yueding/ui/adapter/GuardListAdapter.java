/*
 * Ranked list of users, each row a GuardListItemView with rank badge, name, contribution and
 * avatar. The adapter keeps its own ArrayList, which setItems replaces and appendItems extends,
 * and both notify the view. getView reuses rows, loads each avatar through a GuardImageCallback
 * and attaches a GuardItemClickListener, and release cancels queued avatar requests.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.itemview.GuardListItemView;

import java.util.ArrayList;
import java.util.List;

public class GuardListAdapter extends BaseAdapter{
	List<UserProfile> items;
	Context context;
	private LayoutInflater inflater;
	public GuardListAdapter(Context c, List<UserProfile> list){
		this.context = c;
		inflater = LayoutInflater.from(c);
		// The caller's list is copied, so later changes to it do not reach the adapter.
		items = new ArrayList<UserProfile>();
		if(list != null)
			items.addAll(list);
	}
	
	/**
	 * Clears and refills the same list, so a null argument empties the adapter.
	 */
	public void setItems(List<UserProfile> list){
		if(items == null){
			items = new ArrayList<UserProfile>();
		}
		items.clear();
		if(list != null)
			items.addAll(list);
		this.notifyDataSetChanged();
	}
	/**
	 * Unlike setItems, this needs a non-null list.
	 */
	public void appendItems(List<UserProfile> list){
		if(items == null){
			items = new ArrayList<UserProfile>();
		}
		items.addAll(list);
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getCount() == 0 ? null : ((position < 0 || position > getCount()) ? null:items.get(position));
	}

	@Override
	public long getItemId(int position) {
		return (position < 0 || position > getCount()) ? 0: (long)position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GuardListItemView item = null;
        if (convertView == null) {
            item = new GuardListItemView(context);
        } else {
        	item = (GuardListItemView)convertView;
        }
        
        // The first three positions show a medal drawable with empty text. From position 3 on, the
        // text is the 1-based rank, so position 3 shows "4" on a black badge. Text and background
        // are set in every branch because the row may be recycled.
        if(position == 0){ 
        	item.rank.setText("");
        	item.rank.setBackgroundResource(R.drawable.actor_rank_one);
        }else if(position ==1){
        	item.rank.setText("");
        	item.rank.setBackgroundResource(R.drawable.actor_rank_two);
        }else if(position == 2){
        	item.rank.setText("");
        	item.rank.setBackgroundResource(R.drawable.actor_rank_three);
        }else{
        	item.rank.setText((position+1)+"");
        	item.rank.setBackgroundResource(R.drawable.list_rank_black);
        }
        
        UserProfile temp = (UserProfile)getItem(position);
        if(temp != null){
        	item.name.setText(temp.getName());
        	item.vote.setText(temp.getDevote()+"贡献值");
        	// The url tag set in loadImage lets GuardImageCallback ignore a late response for the
        	// avatar a recycled row showed before.
        	loadImage(item.img, temp.getAvatarUrl(),R.drawable.default_photo);
        }
        item.setOnClickListener(new GuardItemClickListener(this, temp));
        return item;
	}

	private ImageRequestQueue imageRequestQueue = new ImageRequestQueue();
	private void loadImage(ImageView imageView, final String url, int defaultId){
		imageView.setTag(url);
		ImageContainer imageItem = ImageLoader.getInstance().load(url, new GuardImageCallback(this, imageView, defaultId), true, true);
		imageRequestQueue.add(imageItem);
	}
	
	/**
	 * Cancels queued avatar loads; the items stay.
	 */
	public void release(){
		if(imageRequestQueue != null) 
			imageRequestQueue.cancelAll();
	}
	
}
