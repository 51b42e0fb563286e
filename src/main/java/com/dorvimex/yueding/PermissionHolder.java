/*
 * Holds two permission name strings as public constants, grouped in a nested Permissions class.
 */
package com.dorvimex.yueding;

public final class PermissionHolder{
	public static final class Permissions{
		public static final String getuiServicePermission = "getui.permission.GetuiService.com.yifan.yueding";
		public static final String flashlightPermission = "android.permission.FLASHLIGHT";
	}
}
