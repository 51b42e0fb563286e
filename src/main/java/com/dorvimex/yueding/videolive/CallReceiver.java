/*
 * Forwards an incoming-call broadcast to MessageCenter, but only when the "type" extra is "video".
 * The posted message carries an intent with the "from" extra as userId and isComingCall set to
 * true.
 */
package com.dorvimex.yueding.videolive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvimex.yueding.event.MessageCenter;

public class CallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {                
		
	    String from = intent.getStringExtra("from");
		String type = intent.getStringExtra("type");
		Intent callIntent = new Intent(); 
		callIntent.putExtra("userId", from); 
		callIntent.putExtra("isComingCall", true);
		if( "video".equals(type)){
			    // 视频来电，交给消息中心处理
			    MessageCenter.getInstance().sendMessage(100049, 0, 0, callIntent);
		}
	}

}
