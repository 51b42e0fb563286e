package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK's platform enum (name as the app imports it): the platforms signed in
 * with or shared to.
 */
public enum p {
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, TENCENT
}
