/*
 * Posted 800 ms after a refresh on BestBookView that had a network. It stops the list view's
 * refresh unless hasNoNet is set, then always calls completeRefresh.
 */
package com.dorvimex.yueding.ui;

class RefreshRunnable implements Runnable {
   final BestBookRefreshListener parent;

    RefreshRunnable(BestBookRefreshListener parent) {
        this.parent = parent;
   }

   @Override
   public void run() {
       if(!parent.view.hasNoNet)
           parent.view.listView.stopRefresh();
       parent.view.completeRefresh();
   }
}
