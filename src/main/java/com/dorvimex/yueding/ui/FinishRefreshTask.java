/*
 * Runnable that the user home refresh posts after a delay; it asks the owning view to refresh its
 * list.
 */
package com.dorvimex.yueding.ui;

class FinishRefreshTask implements Runnable {
	final UserHomeRefreshListener owner;
	
	FinishRefreshTask(UserHomeRefreshListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.owner.refreshList();
	}
}
