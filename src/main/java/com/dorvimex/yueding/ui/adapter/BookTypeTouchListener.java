/*
 * Touch handler for one item row of a BookTypeAdapter list. A press zooms the item view in. A
 * release zooms it out and reports the item to the adapter's listener. Any other action except a
 * move also zooms it out, with no click.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.itemview.BookTypeItemView;

class BookTypeTouchListener implements View.OnTouchListener {
    final StarSkill book;
    final BookTypeItemView itemView;
    final BookTypeAdapter adapter;

    BookTypeTouchListener(BookTypeAdapter adapter, BookTypeItemView itemView, StarSkill book) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.book = book;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN :
                // Fill-after keeps the enlarged state once the animation ends, so the item stays
                // zoomed until a release or cancel runs the zoom-out.
                Animation scale = AnimationUtils.loadAnimation(adapter.context, R.anim.btn_anim_zoom_in);
                scale.setFillAfter(true);
                itemView.startAnimation(scale);
                break;
            case MotionEvent.ACTION_UP :
                Animation scale2 = AnimationUtils.loadAnimation(adapter.context, R.anim.btn_anim_zoom_out);
                scale2.setFillAfter(true);
                itemView.startAnimation(scale2);
                
                // The click fires on every ACTION_UP, wherever the finger lifts. The listener is
                // read at event time and may be null.
                if(adapter.listener!=null){
                	adapter.listener.onBookTypeClick(book);
                }
                break;
            case MotionEvent.ACTION_MOVE :
            case MotionEvent.ACTION_HOVER_MOVE :
                
                break;
            // Covers ACTION_CANCEL and other actions, restoring the size without reporting a
            // click.
            default : {
                Animation scale3 = AnimationUtils.loadAnimation(adapter.context, R.anim.btn_anim_zoom_out);
                scale3.setFillAfter(true);
                itemView.startAnimation(scale3);
            }
                
        }
        // Returning true from ACTION_DOWN is what lets this listener receive the later UP and MOVE
        // events of the gesture.
        return true;
    }
}
