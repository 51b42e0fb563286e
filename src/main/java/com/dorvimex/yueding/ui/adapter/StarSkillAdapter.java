/*
 * Lists star skills with a name and a comment per row. New rows are inflated from
 * choice_star_skill_item_view, and their two TextViews are cached in a StarSkillViewHolder kept as
 * the view's tag. Reused rows take the holder back from the tag instead of looking the views up
 * again.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.StarSkill;

import java.util.List;

public class StarSkillAdapter extends BaseAdapter {

	private List<StarSkill> skills;
	
	private Context context;
	private LayoutInflater inflater;
	
	public StarSkillAdapter(Context context, List<StarSkill> skills) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		
		this.skills = skills;
	}
	
	@Override
	public int getCount() {
		if (skills == null)
			return 0;
		return skills.size();
	}

	@Override
	public Object getItem(int position) {
		// Only a null list is handled; the position is passed straight to the list.
		if (skills == null)
			return null;
		return skills.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Out-of-range positions get id 0; the list must not be null here.
		if (position < 0 || position >= skills.size())
			return 0;
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StarSkillViewHolder holder = null;
		if (convertView == null) {
			holder = new StarSkillViewHolder();
			convertView = inflater.inflate(R.layout.choice_star_skill_item_view, null);
			holder.title = (TextView) convertView.findViewById(R.id.choice_star_skill_item_title);
			holder.description = (TextView) convertView.findViewById(R.id.choice_star_skill_item_description);
			convertView.setTag(holder);
		} else {
			holder = (StarSkillViewHolder) convertView.getTag();
		}
		
		StarSkill starSkill = (StarSkill) getItem(position);
		// The item is used without a null check, which holds because getCount is positive only
		// when the list exists.
		holder.title.setText(starSkill.getName());
		holder.description.setText(starSkill.getComment());
		
		return convertView;
	}
	
	protected class StarSkillViewHolder {
		public TextView title;
		public TextView description;
	}

}
