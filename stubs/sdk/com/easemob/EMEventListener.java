package com.easemob;

/**
 * Stand-in for the Easemob chat SDK's event listener: receives the events it registered for.
 */
public interface EMEventListener {
	void onEvent(EMNotifierEvent event);
}
