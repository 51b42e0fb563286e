package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK's entity (name as the app imports it): what a sign-out or share acted on.
 */
public class ay {
}
