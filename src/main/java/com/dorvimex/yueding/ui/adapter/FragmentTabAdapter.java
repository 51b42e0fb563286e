/*
 * Serves a fixed list of fragments as pager pages, one page per list entry, in list order.
 */
package com.dorvimex.yueding.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter
{
	
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	
	public FragmentTabAdapter(FragmentManager fm)
	{
		super(fm);
	}
	
	public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments)
	{
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position)
	{
		return fragments.get(position);
	}

	@Override
	public int getCount()
	{
		return fragments != null ? fragments.size() : 0;
	}
	
	/**
	 * Defers to the base class, whose default reports every page as unchanged, so
	 * notifyDataSetChanged does not replace existing pages.
	 */
	@Override
	public int getItemPosition(Object object)
	{
		return super.getItemPosition(object);
	}

}
