/*
 * Posts MatchSearchView's pushRunnable to its Handler, reading the runnable at run time, so
 * MatchRequestCallback can start it after a delay.
 */
package com.dorvimex.yueding.ui;

/** 延时投递 pushRunnable **/
class PushRunnable implements Runnable
{
    final MatchRequestCallback owner;
    
    PushRunnable(MatchRequestCallback owner)
    {
        this.owner = owner;
    }
    @Override
    public void run()
    {
        owner.owner.handler.post(owner.owner.pushRunnable);
    }
}
