/*
 * Auth listener that acts only in its Bundle callback: a non-empty "uid" leads to a call to s on
 * the stored q, otherwise a short toast appears using c_3 as context; the other three callbacks do
 * nothing.
 */
package com.umeng.socialize.sso;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

class v implements SocializeListeners.UMAuthListener {
   final q a;
   v(q handler) {
      super();
      this.a = handler;
   }
	@Override
	public void a(com.umeng.socialize.bean.p platform) {
	}
	@Override
	public void a(com.umeng.socialize.c.a error, com.umeng.socialize.bean.p platform) {
	}
	@Override
	public void b(com.umeng.socialize.bean.p platform) {
	}
	@Override
	public void a(Bundle value, com.umeng.socialize.bean.p platform) {
		// TextUtils.isEmpty treats both a missing and an empty uid as failure.
		if(!TextUtils.isEmpty(value.getString("uid"))){
			a.s();
		}else{
			Toast.makeText(a.c_3,"授权失败",Toast.LENGTH_SHORT).show();
		}
	}
}
