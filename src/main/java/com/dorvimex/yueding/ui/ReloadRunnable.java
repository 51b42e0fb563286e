package com.dorvimex.yueding.ui;

/**
 * Re-runs initListView on the host's list view when executed.
 */
class ReloadRunnable implements Runnable {
	final StarSkillRefreshListener host;

	ReloadRunnable(StarSkillRefreshListener host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.listView.initListView();
	}
}
