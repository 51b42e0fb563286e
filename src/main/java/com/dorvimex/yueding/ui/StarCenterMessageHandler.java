/*
 * Handler callback that updates StarCenterView's order badges, red dots and star info for a fixed
 * set of message codes.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class StarCenterMessageHandler implements Handler.Callback {
	final StarCenterView view;

	StarCenterMessageHandler(StarCenterView view) {
		this.view = view;
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
			case 100026:
				view.doOrderNewDot.setVisibility(View.GONE);
				view.fetchStarInfo();
				break;
			case 100025:
				view.doOrderUndoCountBg.setVisibility(View.GONE);
				view.doOrderNewDot.setVisibility(View.VISIBLE);
				break;
			case 100033:
				view.fetchStarInfo();
				break;
			case 100037:
				view.setAutoReplyRedDot(true);// 自动回复有新消息
				break;
			case 100038:
				view.setMySkillRedDot(true);
				break;
			default:
				break;
		}
		// Returning false even for handled codes lets the Handler's own handleMessage run as well.
		return false;
	}
}
