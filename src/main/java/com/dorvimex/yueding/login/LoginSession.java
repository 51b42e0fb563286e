/*
 * Plain holder for a user id and its token; PhoneLoginFirstActivity obtains one from
 * PreferenceUtil and hands it to ApiManager and QiniuUploader.
 */
package com.dorvimex.yueding.login;

public class LoginSession
{
    private long userId;
    private String token;

    public long getUserId()
    {
        return userId;
    }

    public void setUserId(long userId)
    {
        this.userId = userId;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }
}
