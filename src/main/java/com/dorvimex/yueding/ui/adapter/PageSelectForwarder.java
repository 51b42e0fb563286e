/*
 * Relays a book click from any page's BookTypeAdapter to the pager's PageSelectListener. The
 * listener is read at click time, and nothing happens if none is set.
 */
package com.dorvimex.yueding.ui.adapter;

import com.dorvimex.yueding.bean2.StarSkill;

class PageSelectForwarder implements BookTypeAdapter.OnBookTypeClickListener {
    final BookPagerAdapter pager;

    PageSelectForwarder(BookPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onBookTypeClick(StarSkill book) {
    	if (pager.listener != null){
            pager.listener.onPageItemSelected(book);
        }
	}
}
