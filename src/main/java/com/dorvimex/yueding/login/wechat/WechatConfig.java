/*
 * Holds the WeChat app ID and secret that WechatLoginActivity passes to the WeChat handler it
 * creates.
 */
package com.dorvimex.yueding.login.wechat;

public class WechatConfig {
    // 您在微信开发者中心申请的微信的APP ID
    public static final String APP_ID="YOUR_WECHAT_APP_ID";
    // 您在微信开发者中心申请的微信的APP密钥
    public static final String APP_SECRET="YOUR_WECHAT_APP_SECRET";
}
