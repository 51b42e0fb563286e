package com.umeng.socialize.sso;

class w extends com.umeng.socialize.common.s {
	private final String b;
	final q a_5;
  w(q handler, String url) {
    super();
		this.a_5 = handler;
    this.b = url;
  }
   
  // forwards the untyped callback to the typed overload
  @Override
  protected void a(Object result) {
    a((Void)result);
  }
   
  // forwards the untyped background call to the typed one
  @Override
  protected Object b() {
    return d();
  }
   
  @Override
  protected void a() {
    // Calls e("") and n.b(b_3) before d runs, so both happen ahead of the fetch.
    super.a();
    a_5.e("");
    com.umeng.socialize.utils.n.b(a_5.b_3);
  }
   
  /**
   * Passes the url to utils.a.b and returns null, since the result type is Void.
   */
  protected Void d() {
    com.umeng.socialize.utils.a.b(this.b);
     return null;
  }
   
  protected void a(Void result) {
		super.a(result);
		com.umeng.socialize.utils.n.a(a_5.b_3);
		String localUrl = com.umeng.socialize.utils.a.c(this.b);
		// The local path is stored before imageUrl is removed, so the bundle keeps an image entry
		// at every step.
		a_5.q.putString("imageLocalUrl", localUrl);
		a_5.q.remove("imageUrl");
		a_5.t();
 }
}
