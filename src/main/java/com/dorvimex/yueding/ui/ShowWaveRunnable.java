/*
 * Posts MatchSearchView's waveRunnable to its Handler when run, so MatchRequestCallback can start
 * it one second after a successful match request.
 */
package com.dorvimex.yueding.ui;

/** 延时投递 waveRunnable **/
class ShowWaveRunnable implements Runnable
{
    final MatchRequestCallback owner;
    
    ShowWaveRunnable(MatchRequestCallback owner)
    {
        this.owner = owner;
    }
    @Override
    public void run()
    {
        owner.owner.handler.post(owner.owner.waveRunnable);
    }
}
