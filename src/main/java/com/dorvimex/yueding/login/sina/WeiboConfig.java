/*
 * Holds the app key, redirect URI and permission scope that WeiboLoginActivity passes into its
 * authorization info. WeiboLoginHandler also uses the app key for the user-info API.
 */
package com.dorvimex.yueding.login.sina;

public class WeiboConfig {

    /**
     * App key
     */
    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";

    /**
     * 授权回调地址。
     */
    public static final String REDIRECT_URI = "http://sns.whalecloud.com/sina2/callback";

    /**
     * 授权范围。应用需要的开放接口权限。多个权限用半角逗号分隔
     */
    public static final String SCOPE = "email," + "direct_messages_read," + "direct_messages_write," + "friendships_groups_read,"
            + "friendships_groups_write," + "statuses_to_me_read," + "follow_app_official_microblog," + "invitation_write";
}
