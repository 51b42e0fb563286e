/*
 * When run, calls refreshList on the view held in the UserHomeRefreshListener's owner field.
 */
package com.dorvimex.yueding.ui;

class CustomListRefreshRunnable implements Runnable {

	final UserHomeRefreshListener childHolder;

	CustomListRefreshRunnable(UserHomeRefreshListener mHolder) {
		childHolder = mHolder;
	}

	@Override
	public void run() {
		childHolder.owner.refreshList();
	}

}
