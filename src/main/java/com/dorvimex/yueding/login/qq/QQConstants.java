/*
 * Holds the QQ app id used to create the Tencent instance and the permission scope requested at
 * login.
 */
package com.dorvimex.yueding.login.qq;

/**
 * QQ相关的常量
 */
public class QQConstants {
    public static final String APP_ID = "YOUR_QQ_APP_ID";

    public static final String SCOPE = "all";
    private static final String ENCODED_VALUE = "YOUR_QQ_APP_KEY";
}
