/*
 * Holds the callback that reports which pager position was selected.
 */
package com.dorvimex.yueding.ui.adapter;

/**
 * Page selection events of the star video pager.
 */
public class PageEvents {

	public interface PageSelectListener {
		void onPageSelected(int position);
	}
}
