/*
 * Auth listener that keeps a UMImage and, in its Bundle callback, passes that image, the returned
 * uid and a new y built on itself to the handler's a method; the other three callbacks are empty.
 */
package com.umeng.socialize.sso;

import android.os.Bundle;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

class x implements SocializeListeners.UMAuthListener {
   private final UMImage b;
   final q a;
 
   x(q handler, UMImage umimage) {
	   super();
	   this.a = handler;
	   this.b = umimage;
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
   String uid;
   
    // A null Bundle or one without "uid" is ignored, with no call and no message.
    if(value!=null && value.containsKey("uid")) {
      uid = value.getString("uid");
      a.a(this.b, uid, new y(this));
   } 
 }
}
