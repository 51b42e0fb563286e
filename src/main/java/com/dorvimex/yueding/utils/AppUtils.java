/*
 * Static helpers for an Android app: package queries and install or uninstall intents, storage and
 * network checks, opening URLs through Google Play with a browser fallback, count and time
 * formatting for display, and small UI adjustments for text views, list views, spans and the soft
 * keyboard. The class keeps no fields of its own beyond constants; the shared state it touches is
 * the preference files named by RED_DOT_PREFERENCE_NAME and MATCH_MSG_BEAN_PREFERENCE_NAME, the
 * MainApp singleton with its main model, and the Easemob chat client. Server error codes are
 * routed through handleErrorCode or handleErrorCodeWithMessage, which can log the user out and
 * send them to LoginActivity. Many methods near the end are aliases that only forward to an
 * earlier method, so a behaviour change belongs in the target method.
 */
package com.dorvimex.yueding.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.os.StatFs;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.callback.Callbacks;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.main.AppConfig;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.compress.CompressUtils;
import com.dorvimex.yueding.view.NoDataView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public class AppUtils {
	public static final int DEFAULT_COUNT = 100;
	/**
	 * Fully qualified class name, used as the log tag by uninstallApp, openInGooglePlay and
	 * openInBrowser.
	 */
	private static final String TAG = AppUtils.class.getName();
	/**
	 * 判断字符串是否为空或者空串
	 * @param text
	 * @return 当text为null、空串或"null"时 返回true
	 */
	public static boolean isNullOrEmptyString(String text){		
	    // The "null" check runs after lowercasing, so "NULL" and "Null" also count as empty, while
	    // a string of spaces does not. TextUtils.isEmpty is tested first, so a null text never
	    // reaches toLowerCase.
	    return TextUtils.isEmpty(text) || text.toLowerCase().equals("null");
	}
	
	// 是否在主线程
	public static boolean isMainThread() {
		// A thread with no Looper gets null from myLooper and so returns false; a background
		// thread that has its own Looper also returns false, because only the main Looper instance
		// matches.
		return Looper.myLooper() == Looper.getMainLooper();
	}
	
	/**
	 * 检测某个Apk是否已经安装
	 */
	public static boolean isPackageInstalled(Context context, String packageName, String versionName) {
		boolean find = false;
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(packageName, 0);			
			if(pi != null) {
				// A null or empty versionName means any installed version counts; otherwise the
				// installed versionName must match exactly or be the literal "Varies with device".
				if(versionName != null && !"".equals(versionName)) {
					if(versionName.equals(pi.versionName) || "Varies with device".equals(pi.versionName)) {
						find = true;
					}
				} else {
					find = true;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			find = false;
		}

		return find;
	}
	

	/**
	 * 获取Apk的信息
	 */
	public static Map<String, Object> getApkInfo(Context context, String apkPath) {
		// Stays null when the path is empty, the file does not exist, the archive cannot be parsed
		// or any exception occurs, so callers must null-check before reading keys.
		Map<String, Object> apkInfo = null;
		try {
			if(!TextUtils.isEmpty(apkPath)) {				
				File file = new File(apkPath.trim());
				if(file.exists()) {
					PackageManager pm = context.getPackageManager();
					PackageInfo pi = pm.getPackageArchiveInfo(apkPath.trim(), PackageManager.GET_ACTIVITIES);
					if(pi != null) {
						apkInfo = new HashMap<>();
						// The inner catch swallows failures while filling the map, so a parsed
						// archive whose fields throw yields an empty map rather than null.
						try {
							apkInfo.put("packageName", pi.applicationInfo.packageName);
							apkInfo.put("versionName", pi.versionName);
							// Stored boxed as an Integer under "versionCode"; the other two keys
							// hold Strings.
							apkInfo.put("versionCode", pi.versionCode);
						} catch (Exception e) {
						}
					}
				}					
			}
		} catch (Exception e) {
			apkInfo = null;
		} 			
		
		return apkInfo;
	}
	
	/**
	 * 卸载某应用
	 */
	public static void uninstallApp(Context context, String packageName) {
		try {
			// Builds a "package:" URI, the form ACTION_DELETE expects for the system uninstall
			// screen; a failure to start it is only logged.
			String p = "package:" + StringUtils.toText(packageName);
			Uri packageUri = Uri.parse(p);
			Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
			context.startActivity(intent);
		} catch (Exception e) {
			Log.e(TAG, "uninstall [" + packageName + "] error...", e);
		}
    }
	
	public static void installApk(Context context, String path) {
		if(!TextUtils.isEmpty(path)) {
			try {
				File file = new File(StringUtils.toText(path));
	            Intent intent = new Intent();
	            // NEW_TASK is required when the caller passes a non-Activity context such as the
	            // application context; exceptions from startActivity are swallowed with no
	            // feedback to the caller.
	            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            intent.setAction(android.content.Intent.ACTION_VIEW);
	            intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
	            context.startActivity(intent);
			} catch (Exception e) {
			}
		}        
	}
	
	
	/**
	 * 调用系统API获取应用列表
	 */
	public static List<ResolveInfo> getLauncherActivities(Context context) {  
        // Returns null only when context is null; otherwise the PackageManager result for
        // activities with MAIN action and LAUNCHER category.
        List<ResolveInfo> appResolveInfo = null;
        
        if(context != null) {    		    		    		
    		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);  
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            PackageManager pm = context.getPackageManager();        
            appResolveInfo = pm.queryIntentActivities(mainIntent, 0);                	
    	}     
        
		return appResolveInfo;	
	}
	
	/**
	 * 获取应用图标
	 */
	public static Drawable loadAppIcon(Context context, PackageManager pm, ResolveInfo rInfo) {
		// A null pm falls back to the context's PackageManager, so context may be null only when
		// pm is supplied; the same rule holds for loadAppLabel.
		if(pm == null) {
			pm = context.getPackageManager();
		} 
		
		Drawable iconDrawable = rInfo.activityInfo.loadIcon(pm);
		return iconDrawable;
	}
	

	
	/**
	 * 获取应用名称
	 */
	public static String loadAppLabel(Context context, PackageManager pm, ResolveInfo rInfo) {
		if(pm == null) {
			pm = context.getPackageManager();
		} 
		
		// loadLabel returns a CharSequence, which StringUtils.toText converts to the returned
		// String.
		return StringUtils.toText(rInfo.activityInfo.loadLabel(pm));
	}
	
	
	/**
	 * 添加桌面快捷方式
	 * @param context
	 * @param name 快捷方式名称
	 * @param packageName 应用包名
	 * @param className 启动Activity
	 * @param srcBitmap 快捷方式图标bitmap
	 * @param defaultResId 默认资源（当srcBitmap为null时，使用默认资源）
	 */
	public static void addDesktopShortcut(Context context, String name, String packageName, String className, Bitmap srcBitmap, int defaultResId) {
		// Sends the launcher's install-shortcut broadcast; the launch intent inside it targets
		// packageName/className with MAIN and LAUNCHER so tapping the shortcut starts that
		// activity.
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");  
        
        // 快捷方式的名称  
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);              
        
        Intent respondIntent = new Intent(Intent.ACTION_MAIN);  
        respondIntent.addCategory(Intent.CATEGORY_LAUNCHER);  
        
        respondIntent.setClassName(packageName, className);         
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, respondIntent);         
        
        // 快捷方式图标
        int width = srcBitmap != null ? srcBitmap.getWidth() : -1;        
        // The scale maps the bitmap width onto the icon size: with a 192-pixel-wide bitmap on a
        // density-2.0 screen, 96 / 192 gives 0.5, so the icon is halved; a smaller bitmap gives a
        // scale above 1 and is enlarged.
        float scale = (float) getShortcutIconSize() / (float) width;        
        // 缩放图标
        if (scale > 0) {        	                
        	srcBitmap = BitmapUtils.scale(srcBitmap, scale);        	
        } 
        
        // A bitmap takes priority; only when it is null is defaultResId sent as an icon resource
        // for the launcher to load.
        if(srcBitmap != null) {
        	shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, srcBitmap);	
        } else {        	        	
        	Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context, defaultResId);        
        	shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
        }        
               
        context.sendBroadcast(shortcut);
	}
	

	
	/**
	 * 获取快捷方式图标最大的尺寸
	 * @return
	 */
	public static int getShortcutIconSize() {
		float scale = ScreenUtils.density; 
		// 48 dp converted to pixels and rounded to nearest: density 2.0 gives 96.5, truncated to
		// 96; density 1.5 gives 72.5, truncated to 72.
		int lcHeightSize = (int) (48 * scale + 0.5f);
		return lcHeightSize;
	}
	
	/**
	 * 获取图标尺寸
	 */
	public static Integer[] getAppIconSize(Context context, String packageName) {
		// Stays null when the package is not found, its icon is null or any exception occurs;
		// otherwise index 0 is the intrinsic width and index 1 the intrinsic height.
		Integer[] appIconSize = null;		
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pInfo = pm.getPackageInfo(StringUtils.toText(packageName), 0);
			if(pInfo != null) {
				ApplicationInfo ai = pInfo.applicationInfo;
				Drawable icon = ai.loadIcon(pm);
				if(icon != null) {
					appIconSize = new Integer[2];
					appIconSize[0] = icon.getIntrinsicWidth();
					appIconSize[1] = icon.getIntrinsicHeight();
				}
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}		
		
		return appIconSize;	
	}
	
	/**
	 * 计算SD卡可用容量
	 * @return
	 */
    public static long getAvailableSdCardMemory() {
    	// MB
        long res = 0; 
        // Any failure, for example unmounted storage, is caught and leaves the result at 0.
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = stat.getBlockSize();
            
            long availableBlocks = stat.getAvailableBlocks();
            // Converts bytes to whole megabytes by truncation: 1,000,000 available blocks of 4096
            // bytes give 4,096,000,000 bytes, which is 3906 MB. blockSize is held as a long so the
            // product is computed in 64 bits.
            res = availableBlocks * blockSize / 1024 / 1024;
        } 
        catch (Exception e) {
            e.printStackTrace();
        }
        
        return res;
    }	
    
    /**
     * SD卡总容量（B）
     * @return
     */
    public static long getTotalSdCardSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        
        // Returns bytes, not megabytes like getAvailableSdCardMemory, and has no try/catch, so a
        // StatFs failure reaches the caller.
        return totalBlocks * blockSize;
    }
   
	/**
	 * 打开http协议的Google Play
	 * @param context
	 * @param urlStr
	 */
	public static boolean launchGooglePlayUrl(Context context, String urlStr) {
		boolean launchSuccess = false;
		
		// Blank or null URLs and a null context return false without attempting a launch.
		if((context != null) && (urlStr != null) && !"".equals(urlStr.trim())) {
	        Intent openGooglePlayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
	        // Restricting the intent to the Play Store package makes startActivity throw
	        // ActivityNotFoundException when that app is absent, which turns into a false result.
	        openGooglePlayIntent.setPackage("com.android.vending");
	        
	        if (context instanceof Activity) {
	        	// From an Activity the Play screen is kept out of history; from any other context
	        	// NEW_TASK is needed for startActivity to succeed.
	        	openGooglePlayIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);	
	        } else {
	        	openGooglePlayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
	        }
	        
	        try {     	
	        	context.startActivity(openGooglePlayIntent);
	        	launchSuccess = true;
	        } catch (android.content.ActivityNotFoundException anfe) {
	        	launchSuccess = false;
	        	anfe.printStackTrace();
	        } catch (Exception e) {
	        	launchSuccess = false;
	        	e.printStackTrace();
	        }
		}
		
        return launchSuccess;
	
	}
	
	/**
	 * 调用系统界面浏览Url
	 * @param context
	 * @param urlStr
	 */
	public static void startViewUrl(Context context, String urlStr) {
		// Unlike launchGooglePlayUrl this method names no package, so any app that handles
		// ACTION_VIEW for the URI may open it, and the caller gets no success flag.
		if((context != null) && (urlStr != null) && !"".equals(urlStr.trim())) {
			Uri uri = Uri.parse(urlStr); 
			if(uri != null) {
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
	        	try {     	
	        		context.startActivity(intent);
	        	} catch (android.content.ActivityNotFoundException anfe) {
	        		anfe.printStackTrace();
	        	} catch (Exception e) {
	        		e.printStackTrace();
	        	}
			}
		}
	}
	
	/**
	 * 检查某个Package是否安装
	 */
	public static boolean isPackageExists(Context context, String pkgName) {
		if((context != null) && (pkgName != null)) {
			try {
				PackageManager pm = context.getPackageManager();
				// Only the existence of the package matters; the flag merely asks for extra data
				// that is ignored. Any exception, not just NameNotFoundException, yields false.
				pm.getPackageInfo(pkgName, PackageManager.GET_SHARED_LIBRARY_FILES);
				return true;
			} catch (PackageManager.NameNotFoundException nnfe) {			
				return false;
			} catch (Exception e) {			
				return false;
			}		
		} else {
			return false;
		}		
	}
	
	/**
	 * 系统中是否可以处理某个intent
	 * @param context
	 * @param intent
	 * @return
	 */
	public static boolean canHandleIntent(Context context, Intent intent) { 
        // Starts true and becomes false when the query throws, leaving list null, or finds no
        // matching activity.
        boolean flag = true;      
        List<ResolveInfo> list = null;
        try {
			PackageManager pm = context.getPackageManager();
			list = pm.queryIntentActivities(intent, 0);			
		} catch (Exception e) {			
			e.printStackTrace();
		}
        
        if(list == null || list.size() <= 0) {
        	flag = false;
        }
       
        return flag;  
    }
	
	/**
	 * 获取指定包名的PackageInfo
	 */
	public static PackageInfo getPackageInfo2(Context context, String packageName) {
		PackageInfo pi = null;				
		try {
			PackageManager pm = context.getPackageManager();
			// Null on any failure, including a missing package; the exception is printed rather
			// than rethrown.
			pi = pm.getPackageInfo(packageName, 0);		 
		} catch (Exception e) {
			pi = null;
			e.printStackTrace();
		}
		return pi;
	}
	
	/**
	 * 获取指定包名的VersionCode
	 */
	public static int getVersionCode(Context context, String packageName) {
		// 0 is returned for a null packageName or a package that is not installed, so 0 cannot be
		// told apart from a real version code of 0.
		int vc = 0;				
		if(packageName != null) {
			PackageManager pm = context.getPackageManager();
			try {
				PackageInfo pi = pm.getPackageInfo(packageName, 0);
				vc = pi.versionCode;	
			} catch (PackageManager.NameNotFoundException e) {
				Log.i("AppUtils", "getVersionCodeByPkgName=" + packageName + " has " + e.getMessage());
			}			
		}

		return vc;
	}
	
	/**
	 * 获取指定包名的VersionName
	 */
	public static String getVersionName(Context context, String packageName) {
		// "0.0" is returned for a null packageName or a missing package; an installed package
		// whose versionName is null still returns null.
		String vn = "0.0";			
		if(packageName != null) {
			PackageManager pm = context.getPackageManager();
			try {
				PackageInfo pi = pm.getPackageInfo(packageName, 0);
				vn = pi.versionName;	
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}			
		}

		return vn;
	}
	
	/**
	 * 获取本地Country信息
	 * @param context
	 * @return
	 */
	public static String getCountryInfo(Context context) {
		String country = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);            
            if(tm != null) {
                // The SIM's country code is preferred; any Throwable or an empty result falls
                // through to the locale branch below.
                country = tm.getSimCountryIso();
                if(country != null && !country.equals("")) {
                    // Produces text of the form "Local Language:zh || SIM Country ISO:cn", always
                    // combining the device language with the source of the country.
                    country = String.format("%s || %s", "Local Language:" + Locale.getDefault().getLanguage().toLowerCase(),
                                                        "SIM Country ISO:" + country.toLowerCase());
                }
            }
        } 
        catch (Throwable e) {
        }
		
        // Fallback uses the default Locale's country instead of the SIM, so devices with no SIM
        // still produce a value.
        if(country == null || country.equals("")) {
        	country = String.format("%s || %s", "Local Language:" + Locale.getDefault().getLanguage().toLowerCase(),
                    							"Local Country:" + Locale.getDefault().getCountry().toLowerCase());
        }
        
        // The "Country = " prefix is added on every path, so the result is never null.
        country = "Country = " + country;		
		return country;
	}
	
	/**
	 * 获取SIM卡信息
	 * @param context
	 * @return
	 */
	public static String getSimOperatorInfo(Context context) {
		// This default survives when an exception is thrown; a missing TelephonyManager gives "SIM
		// Opeartor = " with nothing after it instead.
		String sim = "SIM Opeartor = NULL";
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            
            if(tm != null) {
            	String operator = "SIM Opeartor = " + tm.getSimOperator();
            	// Combines the operator code and the operator name in one diagnostic string.
            	sim = operator + "  OpeartorName = " + tm.getSimOperatorName();
            } else {
            	sim = "SIM Opeartor = ";
            }
        } 
        catch (Throwable e) {
        }
         
		return sim;
	}
	
	/**
	 * 打开Google Play详情页面
	 * @param context
	 * @param packageName
	 */
	public static void openMarketDetail(Context context, String packageName) {
		// Uses the market: scheme restricted to the Play Store package; if that app is missing,
		// startActivity throws and the exception is only printed.
		String detailUrl = "market://details?id=" + packageName;
		Uri uri = Uri.parse(detailUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.android.vending");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        try {     	
        	context.startActivity(intent);
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}
	/**
	 * wifi是否连接
	 * @param context
	 * @return
	 */
	public static boolean isWifiConnected(Context context) {		
		ConnectivityManager ConnMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = ConnMgr.getActiveNetworkInfo();			
		// True only when the active network exists and is reported as TYPE_WIFI; mobile or no
		// network gives false.
		return netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI;
	}
	
	/**
	 * 判断是否有可用网络
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager ConnMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = ConnMgr.getActiveNetworkInfo();
		// Checks only that an active network is reported; isConnected is not called on it.
		if(netInfo != null) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * 是否CMWAP网络
	 * @param context
	 * @return
	 */
	public static boolean isCmwapNetwork(Context context) {
		ConnectivityManager ConnMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = ConnMgr.getActiveNetworkInfo();		
		if(netInfo == null) {
			return false;
		}
		
		// The type name comparison ignores case, while the extra info must equal "cmwap" exactly
		// in lower case.
		if(("mobile".equalsIgnoreCase(netInfo.getTypeName())) && ("cmwap".equals(netInfo.getExtraInfo()))) {
			return true;
		}
		
		return false;
	}

	
	/**
	 * 打开google play
	 * @param context
	 * @param url
	 * @return
	 */
	public static boolean openInGooglePlay(Context context, String url) {
		Logger.debug(TAG, "toGooglePlay,url="+url);
		boolean launchSuccess = false;
		// TextUtils.isEmpty is used here, so unlike launchGooglePlayUrl a URL made only of spaces
		// is still attempted.
		if ((context != null) && !TextUtils.isEmpty(url)) {
			Intent openGooglePlayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			openGooglePlayIntent.setPackage("com.android.vending");
			if (context instanceof Activity) {
				openGooglePlayIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			} else {
				openGooglePlayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			try {
				context.startActivity(openGooglePlayIntent);
				launchSuccess = true;
			} catch (android.content.ActivityNotFoundException anfe) {
				launchSuccess = false;
				anfe.printStackTrace();
			} catch (Exception e) {
				launchSuccess = false;
				e.printStackTrace();
			}
		}

		return launchSuccess;

	}
	
	/**
	 * 打开浏览器
	 * @param context
	 * @param url
	 * @return
	 */
	public static boolean openInBrowser(Context context, String url) {
		Logger.debug(TAG, "toBrowser,url="+url);
		boolean success=false;
		if(context != null && !TextUtils.isEmpty(url)) {
			// The intent names no package, so the system picks any handler for the URI; success is
			// true only after startActivity returns without throwing.
			Uri uri = Uri.parse(url);
			if(uri != null) {
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
	        	try {     	
	        		context.startActivity(intent);
	        		success=true;
	        	} catch (android.content.ActivityNotFoundException anfe) {
	        		anfe.printStackTrace();
	        	} catch (Exception e) {
	        		e.printStackTrace();
	        	}
			}
		}
		return success;
	}
	
	/**
	 * 打开url
	 * @param context
	 * @param url
	 * @return
	 */
	public static boolean openUrl(Context context, String url) {
		// Tries the Play Store first; if that fails, for instance because the Play app is absent,
		// the same URL goes to a generic ACTION_VIEW handler. False only when both attempts fail.
		boolean success=openInGooglePlay(context, url);
		if(!success) {
			success=openInBrowser(context, url);
		}
		return success;
	}
	
	
	/**
	 * 分享文本信息
	 * @param context
	 */
	public static void shareText(Context context, String subject, String body, String caption) {
		// The chooser shows every app accepting text/plain ACTION_SEND, titled with caption;
		// subject and body travel as the standard extras.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		context.startActivity(Intent.createChooser(intent, caption));
	}
	
	
	/**
	 * 产生一组不重复的随机数
	 * @param min
	 * @param max
	 * @param n
	 * @return
	 */
	public static int[] generateRandomNumbers(int min, int max, int n) {		
		// count is the size of the inclusive range; null is returned when the range is reversed or
		// when more distinct numbers are requested than it holds.
		int count = max - min + 1;
		if (max < min || n > count) {
			return null;
		}		
		
		// source holds every value in the range once: min 3 and max 6 give [3, 4, 5, 6].
		int[] source = new int[count];		
		for (int i = min; i < min + count; i++) {
			source[i - min] = i;
		}	
		
		int[] results = new int[n];
		Random rand = new Random();		
		int index = 0;		
		for (int i = 0; i < results.length; i++) {
			// The index is drawn only from the first count slots, which hold the values not yet
			// taken; Math.abs of the remainder keeps it in 0..count-1.
			index = Math.abs(rand.nextInt() % count);			
			results[i] = source[index];			
			// 用末尾元素填补已取出的位置，并缩小取值范围
			source[index] = source[count - 1];			
			count--;
		}
		
		// n equal to 0 returns an empty array; the order of results is random, not sorted.
		return results;
	}
	
	/**
	 * 判断间隔是否已经到，适合于带timestamp的频繁操作
	 */
	public static boolean isIntervalElapsed(long timestamp, int interval) {
		long current = System.currentTimeMillis();
		// A zero timestamp means nothing has happened yet, so the interval counts as elapsed.
		if (timestamp == 0) {
			return true;
		} else if ((current - timestamp) >= interval) {
			return true;
		} else {
			// A timestamp equal to or later than now returns true, so a clock moved backwards does
			// not block the action indefinitely.
			if ((current - timestamp) <= 0) { // 处理系统时间被修改的情况
				return true;
			}
			return false;
		}		
	}
	
	/**
	 * 禁用标记（控制整个控制开关）
	 * @return
	 */
	public static boolean isDisabledFlag() {
		// Always false; callers that test it always take their enabled path.
		return false;
	}
	
	/**
	 * SD卡已满
	 * @return
	 */
	public static boolean isSdCardFull() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		long avBlocks   = stat.getAvailableBlocks();
		
		long rest = avBlocks * blockSize;
		// True only when exactly zero bytes are free; the total block count is read but does not
		// enter the result.
		return rest == 0;
	}

	/**
	 * 获得cpu数量
	 */
	public static int getCpuCoreCount() {
		// 2 is the result when the directory cannot be listed, since listFiles returning null
		// makes files.length throw and the catch keeps the default.
		int count = 2;
		try {
			File dir = new File("/sys/devices/system/cpu/");
			// Counts the entries under /sys/devices/system/cpu/ that CpuDirFilter accepts.
			File[] files = dir.listFiles(new CpuDirFilter());			
			count = files.length; 
		} catch (Exception e) {
		}
		
		return count;
	}
	
	// a string contains b string
	public static boolean containsString(String a, String b) {
		boolean retVal = false;
		// A null a returns false; an empty b returns true for any non-null a, because indexOf
		// finds the empty string at position 0.
		if (a != null) {
			int index = a.indexOf(b);
			if (index >= 0) {
				retVal = true;
			}
		}
		return retVal;
	}
	
	/**
	 * 获得文件图片类型
	 * @param filePath
	 * @return
	 */
	public static String getFileImageType(String filePath) {
		String fileType = null;
		FileInputStream is = null;
		try {
			is = new FileInputStream(filePath);
			// Reads only the first two bytes of the file to identify it.
			byte[] b = new byte[2];
			if (is.read(b) != -1) {
				String type = "";
				for (int i = 0; i < b.length; i++) {
					// Each byte is masked to 0..255 and appended in decimal, so bytes 0x12 and
					// 0x34 become "18" + "52" = "1852", which is the number the switch compares.
					type += Integer.toString((b[i] & 0xFF));
				}
				switch (Integer.parseInt(type)) {
				case 255216:
					fileType = "jpg";
					break;
				case 13780:
					fileType = "png";
					break;
				case 7173:
					fileType = "gif";
					break;
				case 6677:
					fileType = "bmp";
					break;
				case 7790:
					fileType = "exe";
					break;
				case 7784:
					fileType = "midi";
					break;
				case 8297:
					fileType = "rar";
					break;
				case 8075:
					fileType = "zip";
					break;
				default:
					// Unlisted signatures return "unknown type: " followed by the decimal string;
					// a missing or empty file leaves fileType null.
					fileType = "unknown type: " + type;
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed in finally, so it is released even after a read error.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return fileType;
	}
	
	/**
	 * 获取当前账户邮箱地址；
	 * @param context
	 * @return
	 */
	public static String getAccountEmail(Context context) {
		// Returns the first account whose name matches the platform email pattern, and "" when no
		// account name does.
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		Account[] accounts = AccountManager.get(context).getAccounts();
		for (Account account : accounts) {
		    if (emailPattern.matcher(account.name).matches()) {
		        String possibleEmail = account.name;
		        String type = account.type;
		        return possibleEmail;
		    }
		}
		return "";
	}
	
	/**
	 * 释放流的资源
	 * @param is
	 */
	public static void closeStream(java.io.Closeable is) {
		// A null argument is ignored and a failing close is logged, so this never throws an
		// IOException.
		if(is != null) {
			try {
				is.close();
			} catch (IOException e) {
				Logger.debug("AppUtils", e.getMessage() + " ");
			}
		}
	}
	
	/**
	 * 获取网络类型
	 * @param context
	 * @return
	 */
	public static String getNetworkTypeName(Context context) {
		// Returns "" for a null context or no active network; otherwise the type name reported by
		// the active NetworkInfo.
		if (context == null) {
			return ("");
		}
		
		ConnectivityManager ConnMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = ConnMgr.getActiveNetworkInfo();
		if (netInfo != null) {
			return (netInfo.getTypeName());
		}
		return ("");
	}
	
	/**
	 * 测量字符串长度
	 * @param textView
	 * @param text
	 * @return
	 */
	public static float measureTextWidth(TextView textView, String text) {
		// Uses the TextView's own paint, so its current text size and typeface decide the width.
		return textView.getPaint().measureText(text);
	}
	
	/**
	 * 创建桌面快捷方式
	 * @param context
	 * @param intent
	 * @param title
	 * @param id
	 */
	public static void addShortcut(Context context, Intent intent, String title, int id) {
		// Icon comes from a drawable resource id; the "duplicate" extra set to false asks the
		// launcher not to add a second copy.
		Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
		Parcelable iconResource = Intent.ShortcutIconResource.fromContext(context, id);
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		shortcutIntent.putExtra("duplicate", false); // 不允许重复创建
		context.sendBroadcast(shortcutIntent);
	}
	
	/**
	 * 获取跳转后的URL
	 * @param urlStr：原始url
	 */
	public static String getRedirectUrl(String urlStr) {
		// Runs a blocking HTTP request on the calling thread, so it has to be called off the main
		// thread (see isMainThread).
		DefaultHttpClient httpClient = new DefaultHttpClient();
		String redirectUrl = null;
		try {
			HttpGet httpGet = new HttpGet(urlStr);
			HttpParams params = new BasicHttpParams();
			// Turning off automatic redirect handling keeps the 302 response itself, so its
			// Location header can be read instead of the client following it.
			params.setParameter(ClientPNames.HANDLE_REDIRECTS, false);
			httpGet.setParams(params);
			HttpResponse response = httpClient.execute(httpGet);
			int statusCode = response.getStatusLine().getStatusCode();
			// Only status 302 yields a URL; any other status, including other redirect codes,
			// returns null, as does any exception.
			if (statusCode == 302) {
				Header locationHeader = response.getFirstHeader("Location");
				if (locationHeader != null) {
					redirectUrl = locationHeader.getValue();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return redirectUrl;
	}

	/**
	 * 检测GooglePlay是否已安装
	 * @param context
	 * @return
	 */
	public static boolean isGooglePlayInstalled(Context context) {
		return isPackageExists(context, "com.android.vending");
	}
	
	/**
	 * 判断用户是否已经登录
	 * @param context	
	 * @return
	 */
	public static boolean isUserLoggedIn(Context context) {
		LoginSession lInfo = PreferenceUtil.getLoginInfo(context);
		// Logged in requires a stored session, a user id other than -1 and a non-empty token.
		if (lInfo != null && lInfo.getUserId() != -1 && !lInfo.getToken().equals("")) {
			return true;
		}
		return false;
	}

	/**
	 * Alias of isUserLoggedIn.
	 */
	public static boolean isLoggedIn(Context context) {
		return isUserLoggedIn(context);
	}
	
	// 根据子项高度设置ListView的总高度
	public static void setListViewHeightBasedOnChildren(ListView lv) {
		// Sizes the ListView to show every row at once, the usual approach when a ListView sits
		// inside a scrolling container.
		ListAdapter adapter = lv.getAdapter();
		if (adapter != null) { 
			int totalHeight = 0;
			for (int i = 0; i < adapter.getCount(); i++) {
				// Each row view is created from scratch with a null convertView, so the cost grows
				// with the number of items.
				View listItem = adapter.getView(i, null, lv);
				if (listItem != null) {
					try {
						// measure(0, 0) passes UNSPECIFIED for both dimensions, letting each row
						// report its natural height.
						listItem.measure(0, 0);
						totalHeight += listItem.getMeasuredHeight();
					} catch (Exception e) {
						e.printStackTrace();
						// Rows that fail to measure, or a null row view, count as 50 dp each.
						totalHeight += ScreenUtils.dpToPx(50.0F);
					}
				} else {
					totalHeight += ScreenUtils.dpToPx(50.0F);
				}
			}
			ViewGroup.LayoutParams params = lv.getLayoutParams();
			// Adds one divider between each pair of rows: three rows of 40 px with a 2 px divider
			// give 120 + 2 * 2 = 124 px.
			params.height = totalHeight + (lv.getDividerHeight() * (adapter.getCount() - 1));
			lv.setLayoutParams(params);
		}
	}
	
	public static int getTextHeight(float textSize) {
		Paint p = new Paint();
		p.setTextSize(textSize);
		Paint.FontMetrics fm = p.getFontMetrics();
		// Height from the top of the tallest glyph to the descent, rounded up to whole pixels for
		// the given text size.
		return ((int) Math.ceil(fm.descent - fm.top));
	}
	
	public static int getCursorLine(EditText editText) {
		int selectionStart = Selection.getSelectionStart(editText.getText());
		Layout layout = editText.getLayout();

		// Returns -1 when there is no selection or the layout has not been built yet, which is the
		// case before the view's first layout pass.
		if (selectionStart != -1 && layout != null) {
			return layout.getLineForOffset(selectionStart);
		}

		return -1;
	}
	
	public static int getCursorLineWidth(EditText editText) {
		int selectionStart = Selection.getSelectionStart(editText.getText());
		Layout layout = editText.getLayout();

		if (selectionStart != -1 && layout != null) {
			// The line index comes from getCursorLine, which repeats the same checks, so the width
			// is that of the line holding the selection start.
			return ((int) layout.getLineWidth(getCursorLine(editText)));
		}

		return -1;
	}

	/**
	 * 隐藏软键盘
	 * @param view
	 */
	public static void hideSoftKeyboard(View view) {
		// Uses the application-wide InputMethodManager from MainApp; only view's window token
		// identifies the window whose keyboard is hidden.
		InputMethodManager imm = (InputMethodManager) MainApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	/**
	 * activity soft input mode 是否是 unspecified
	 * @param activity
	 * @return
	 */
	public static boolean isSoftInputUnspecified(Activity activity) {
	    // The instanceof test is false only for a null activity, which therefore returns false.
	    if (activity instanceof Activity) {
	        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
	        return (attrs.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
	    }
	    return false;
	}
	
	/**
	 * 显示软键盘
	 * @param view
	 */
	public static void showSoftKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) MainApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard open until it is hidden explicitly; view should be
		// focused for the request to take effect.
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}
	
	/**
	 * 设置图片
	 * @param context
	 * @param id
	 * @param view
	 * @param position
	 */
	public static void setTextDrawable(Context context, int id, TextView view, int position) {
		Drawable drawable = context.getResources().getDrawable(id);
		if (drawable != null) {
			// setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
			// width and height first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			// position selects the side: 0 left, 1 top, 2 right, 3 bottom; any other value leaves
			// the TextView unchanged.
			if (position == 0) {
				view.setCompoundDrawables(drawable, null, null, null);
			} else if (position == 1) {
				view.setCompoundDrawables(null, drawable, null, null);
			} else if (position == 2) {
				view.setCompoundDrawables(null, null, drawable, null);
			} else if (position == 3) {
				view.setCompoundDrawables(null, null, null, drawable);
			}
		}
	}
	
	public static void showToast(Context context, String message, int duration) {
		Toast mToast = Toast.makeText(context, message, duration);
		// Centres the toast on screen instead of the default bottom position.
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();
	}

	public static String getFilePathFromUri(Uri uri, Context context) {
		// Asks the content provider for the file path column of the given URI.
		String[] proj = {MediaStore.Images.Media.DATA};
		Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
		int column_index = 0;
		String path = "";
		// Returns "" when the query gives no cursor, the cursor is empty or the column is missing;
		// a stored null value is returned as null.
		if (cursor == null) {
			return path;
		}
		if (cursor.moveToFirst()) {
			column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			if (column_index >= 0) {
				path = cursor.getString(column_index);
			}
		}
		cursor.close();
		return path;
	}
	
	public static String getZodiacSign(int month, int date) {
		String[] constellations = {
                "水瓶座",
                "双鱼座",
                "白羊座",
                "金牛座",
                "双子座",
                "巨蟹座",
                "狮子座",
                "处女座",
                "天秤座",
                "天蝎座",
                "射手座",
                "摩羯座"};
		// Cut-off day for each month, indexed like constellations, so month must be 0-based (0 for
		// January) and within 0..11 or the array access throws.
		int[] zodiacDate = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
		int type = month;
		// A date before the cut-off belongs to the previous sign: month 2 day 25 gives type 2, and
		// month 2 day 10 gives type 1.
		if (date < zodiacDate[month]) {
			type -= 1;
		}

		// Only January before its cut-off gives type -1, which wraps to the last entry: month 0
		// day 10 returns constellations[11].
		if (type >= 0) {
			return constellations[type];
		}
		
		return constellations[11];
	}
	
	public static void setImageVisible(ImageView view, boolean visible) {
		if (visible) {
			view.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE, so the hidden image still takes up its layout space.
			view.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Preference file names passed to PreferenceUtil; the red-dot flags and match message data are
	 * cleared through clearRedDot and clearMatchMsgBean.
	 */
	public final static String RED_DOT_PREFERENCE_NAME = "REDDOTPREFERENCE_NAME";
	public final static String MATCH_MSG_BEAN_PREFERENCE_NAME="matchmsgbean_name";
	public static void saveRedDotState(String key, boolean isFriend) {
		// The stored boolean is simply isFriend, written under key in the red-dot file.
		if (isFriend) {
			PreferenceUtil.saveBooleanInFile(MainApp.getInstance(), key, true, RED_DOT_PREFERENCE_NAME);
		} else {
			PreferenceUtil.saveBooleanInFile(MainApp.getInstance(), key, false, RED_DOT_PREFERENCE_NAME);
		}
	}

	/**
	 * Alias that writes value under key in the red-dot preference file.
	 */
	public static void putBoolean(String key, boolean value) {
		saveRedDotState(key, value);
	}
	
	public static boolean getRedDotState(Context context, String key, boolean isFriend) {
		// isFriend doubles as the default returned when key has never been stored.
		return PreferenceUtil.getBooleanInFile(context, key, isFriend, RED_DOT_PREFERENCE_NAME);
	}
	
	public static void clearRedDot(Context context) {
		PreferenceUtil.clearPrefs(context, RED_DOT_PREFERENCE_NAME);
	}
	
	public static void clearMatchMsgBean(Context context){
		PreferenceUtil.clearPrefs(context, MATCH_MSG_BEAN_PREFERENCE_NAME);
	}
	
	public static void handleErrorCode(Context context, int errorCode) {
		switch (errorCode) {
		// Codes 1 to 4 share one service-error toast.
		case 1:
		case 2:
		case 3:
		case 4:
			// 服务器异常
			showToast(context, context.getString(R.string.exception_service_tips), Toast.LENGTH_SHORT);
			break;
			
		// Codes 5 and 8 differ only in their toast text: both call logout2, post message 100004
		// through MessageCenter and open LoginActivity with NEW_TASK, which startActivity needs
		// when context is not an Activity.
		case 5:
			MainApp.getInstance().logout2();
			MessageCenter.getInstance().sendMessage(100004, 0, 0, null);
			showToast(context, context.getString(R.string.outtime_login_tips), Toast.LENGTH_SHORT);
			Intent intent = new Intent(context, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			break;
		case 8:
			MainApp.getInstance().logout2();
			MessageCenter.getInstance().sendMessage(100004, 0, 0, null);
			showToast(context, context.getString(R.string.exception_login_tips), Toast.LENGTH_SHORT);
			Intent intent2 = new Intent(context, LoginActivity.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent2);
			break;
			
		case 12:
			// After the toast the recharge screen from IntentFactory is started.
			showToast(context, context.getString(R.string.balance_not_enough_msg), Toast.LENGTH_SHORT);
			context.startActivity(IntentFactory.createRechargeIntent(context));
			break;
			
		// These codes are deliberately silent: no toast and no navigation.
		case 6:
		case 7:
		case 9:
		case 10:
		case 11:
		case 14:
		case 15:
		case 18:
			break;
			
		case 20:
			showToast(context, context.getString(R.string.cancel_order_exception), Toast.LENGTH_SHORT);
			break;
			
		case 22:
			showToast(context, "发送失败，请重试！", Toast.LENGTH_SHORT);
			break;
			
		case 24:
			showToast(context, "提现失败，请重试！", Toast.LENGTH_SHORT);
			break;
			
		// Any code not listed, including 0 and negative values, shows the generic error toast.
		default:			
			showToast(context, context.getString(R.string.exception_default_tips), Toast.LENGTH_SHORT);
			break;
		}
	}
	
	/**
	 * Same routing as handleErrorCode except for codes 22, 24 and the default, which prefer the
	 * server's message from apiRes when one is present.
	 */
	public static void handleErrorCodeWithMessage(Context context, int errorCode, ApiResult apiRes) {
		switch (errorCode) {
		case 1:
		case 2:
		case 3:
		case 4:
			// 服务器异常
			showToast(context, context.getString(R.string.exception_service_tips), Toast.LENGTH_SHORT);
			break;
			
		case 5:
			MainApp.getInstance().logout2();
			MessageCenter.getInstance().sendMessage(100004, 0, 0, null);
			showToast(context, context.getString(R.string.outtime_login_tips), Toast.LENGTH_SHORT);
			Intent intent = new Intent(context, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			break;
			
		case 8:
			MainApp.getInstance().logout2();
			MessageCenter.getInstance().sendMessage(100004, 0, 0, null);
			showToast(context, context.getString(R.string.exception_login_tips), Toast.LENGTH_SHORT);
			Intent intent2 = new Intent(context, LoginActivity.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent2);
			break;			

		case 12:
			showToast(context, context.getString(R.string.balance_not_enough_msg), Toast.LENGTH_SHORT);
			context.startActivity(IntentFactory.createRechargeIntent(context));
			break;
			
		case 6:
		case 7:
		case 9:
		case 10:
		case 11:
		case 14:
		case 15:
		case 18:
			break;
			
		case 20:
			showToast(context, context.getString(R.string.cancel_order_exception), Toast.LENGTH_SHORT);
			break;
			
		case 22:
			if (apiRes != null && apiRes.getErrorMessage() != null) {
				showToast(context, apiRes.getErrorMessage(), Toast.LENGTH_SHORT);
			} else {
				showToast(context, context.getString(R.string.send_msg_failed), Toast.LENGTH_SHORT);
			}
			break;
			
		case 24:
			// Code 24 stays silent when apiRes has no message, whereas handleErrorCode shows a
			// fixed text for it.
			if (apiRes != null && apiRes.getErrorMessage() != null) {
				showToast(context, apiRes.getErrorMessage(), Toast.LENGTH_SHORT);
			} 
			break;
			
		default:	
			if (apiRes != null && apiRes.getErrorMessage() != null) {
				showToast(context, apiRes.getErrorMessage(), Toast.LENGTH_SHORT);
			} else {
				showToast(context, context.getString(R.string.exception_default_tips), Toast.LENGTH_SHORT);
			}
			break;
		}
	}
	
	public static View createNoDataView(Context context, String message) {
		// The view fills its parent and centres itself, but the RelativeLayout parameters only
		// take effect when it is added to a RelativeLayout.
		NoDataView noDataView = new NoDataView(context, null);
		noDataView.setTips(message);
		
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.MATCH_PARENT);
		param.addRule(RelativeLayout.CENTER_IN_PARENT);
		noDataView.setLayoutParams(param);
		
		return noDataView;
	}
	
	public static String formatCount(int count) {
		String result = Integer.toString(count);
		// Counts below 1000, including negatives, are returned as plain numbers.
		if (count >= 1000) {
			// One decimal in thousands, truncated: 1234 gives "1.2k".
			result = count/1000 + "." + count%1000/100 + "k";
			
			if (count >= 100000 && count < 1000000) {
				// From 100000 to 999999 the decimal is dropped: 123456 gives "123k".
				result = count/1000 + "k";
			}
			
			if (count >= 1000000) {
				// From one million the unit switches to ten-thousands with one decimal: 1234567
				// gives "123.4w".
				result = count/10000 + "." + count%10000/1000 + "w";
				
				if (count >= 100000000) {
					// From 100000000 the decimal is dropped: 123456789 gives "12345w".
					result = count/10000 + "w";
				}
			}

		}
		return result;
	}
	
	public static String formatCountWan(int count) {
		String result = Integer.toString(count);
		// Only counts strictly above 100000 are shortened, so 100000 itself stays "100000".
		if (count > 100000) {
			if (count > 100000 && count <= 100000000) {
				// Ten-thousands with one truncated decimal: 123456 gives "12.3万"; 100000000 still
				// falls in this branch and gives "10000.0万".
				result = count/10000 + "." + count%10000/1000 + "万";
			}
			
			if (count > 100000000) {
				// Hundred-millions with one decimal: 250000000 gives "2.5亿".
				result = count/100000000 + "." + count%100000000/10000000 + "亿";
			}

		}
		return result;
	}
	
	public static String formatCountChinese(int count) {
		
		String result = Integer.toString(count);
		// Counts up to 10000 inclusive stay plain numbers.
		if (count > 10000) {
			if (count > 10000 && count <= 10000000) {
				// Whole ten-thousands with no decimal: 25000 gives "2万" and 10000000 gives
				// "1000万".
				result = count/10000 + "万";
			}
			
			if (count > 10000000) {
				// Above ten million the unit is tens of millions: 35000000 gives "3千万".
				result = count/10000000 + "千万";
			}
		}
		
		return result;
	}
	
	public static String formatRelativeTime(Context context, long createTime) {
		// The full date is the fallback used when no branch below replaces it.
		String result = TimeUtils.format("yyyy-MM-dd", createTime);
		if (TimeUtils.isWithinOneHour(createTime)) {
			// Elapsed minutes are truncated: 90 seconds gives 1, and anything under a minute shows
			// the R.string.just text.
			int minutes = (int) ((System.currentTimeMillis()-createTime)/60000);
			result = minutes == 0 ? context.getString(R.string.just) : minutes + context.getString(R.string.minute_before);
		} else if (TimeUtils.isWithinOneDay(createTime)) {
			// Elapsed hours, truncated, followed by the R.string.hour_before text: 150 minutes
			// gives 2.
			result = (System.currentTimeMillis()-createTime)/3600000 + context.getString(R.string.hour_before);
		} else {
			// Older times in the current year show month, day and time; times from other years
			// keep the full date.
			if (TimeUtils.isThisYear(createTime)) {
				result = TimeUtils.format("MM-dd HH:mm", createTime);
			}
		}
		
		return result;
	}
	
	public static String formatTimeOfDay(Context context, long createTime) {
		// Today shows only HH:mm, other dates this year show MM-dd HH:mm, and anything older keeps
		// yyyy-MM-dd.
		String result = TimeUtils.format("yyyy-MM-dd", createTime);
		if (TimeUtils.isToday(createTime)) {
			result = TimeUtils.format("HH:mm", createTime);
		} else {
			if (TimeUtils.isThisYear(createTime)) {
				result = TimeUtils.format("MM-dd HH:mm", createTime);
			}
		}
		
		return result;
	}
	
	public static boolean isSameHourMinute(Context context, long firstTime, long secondTime) {
		String first = TimeUtils.format("HH:mm", firstTime);
		String second = TimeUtils.format("HH:mm", secondTime);
		// Compares only the formatted hour and minute, so times on different days with the same
		// clock reading count as equal.
		return first.equals(second);
	}
	
	public static void downloadFileToDir(Context context, final String fileName, String dirName, final Callbacks.OnTextResultListener listener) {
		if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(dirName)) {
			// The target folder is templateDir plus fileName plus a trailing slash.
			String templateDir = AppConfig.StoragePath.templateDir + fileName + "/";
			final File file = new File(templateDir);
			// Both branches hand dirName and templateDir to CompressUtils.unzip and then delete
			// dirName; the else branch first creates the target folder so the unzip has somewhere
			// to write.
			if (file.exists() && file.listFiles() != null && file.listFiles().length >= 1) {
				CompressUtils.unzip(dirName, templateDir, listener);
				FileUtils.deleteFile(dirName);
			} else {
				file.mkdirs();
				CompressUtils.unzip(dirName, templateDir, listener);
				FileUtils.deleteFile(dirName);
			}
		}
	}
	
	/**
	 * 判断是否在新年活动期间，且user为当前登录用户
	 * @param user
	 * @return
	 */
	public static boolean isNewYearSameUser(UserProfile user) {
		ConfigResponse config = MainApp.getInstance().getMainModel().getConfig();
		UserProfile me = MainApp.getInstance().getMainModel().getWallet();
		// The event window is inclusive at both ends and counts only when both bounds are
		// positive; user must also have the same user id as the wallet profile from the main
		// model.
		if (config != null && config.getNewYearStartTime() > 0 && System.currentTimeMillis() >= config.getNewYearStartTime()
				&& config.getNewYearEndTime() > 0 && System.currentTimeMillis() <= config.getNewYearEndTime()
				&& user != null && me != null && me.getUserId() == user.getUserId()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 判断是否在新年活动期间
	 * @return
	 */
	public static boolean isNewYearActive() {
		ConfigResponse config = MainApp.getInstance().getMainModel().getConfig();
		// Same window check as isNewYearSameUser without comparing users; a missing config returns
		// false.
		if (config != null && config.getNewYearStartTime() > 0 && System.currentTimeMillis() >= config.getNewYearStartTime()
				&& config.getNewYearEndTime() > 0 && System.currentTimeMillis() <= config.getNewYearEndTime()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Alias of the Pattern-based setSpanClickable.
	 */
	public static void highlightMatches(Context context, TextView tvContent, SpannableString spanString, Pattern pattern, ClickableSpan span) {
		setSpanClickable(context, tvContent, spanString, pattern, span);
	}

	public static void setSpanClickable(Context context, 
			TextView tvContent,
			SpannableString spanString,
			Pattern pattern,
			ClickableSpan span
		) {
		// Every non-empty match of pattern gets the clickable span; empty matches are skipped so
		// no zero-length span is set.
		Matcher matcher = pattern.matcher(spanString.toString());
		while (matcher.find()) {
			String tempStr = matcher.group();
				
			if(!"".equals(tempStr)){
				// The span position is found by indexOf on the whole text, which gives the first
				// occurrence of the matched text.
				int start = spanString.toString().indexOf(tempStr);
				int end = start + tempStr.length();
				setSpanClickable(context, tvContent, spanString, start, end, span);
			}
		}
	}
	
	public static void setSpanClickable(Context context,
			TextView tvContent,
			SpannableString spanString,
			int start,
			int end,
			ClickableSpan span
			) {
		// Applies the click span, the link colour and the tap highlight colour, then writes the
		// text back into the TextView.
		spanString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#5A7089")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvContent.setHighlightColor(context.getResources().getColor(R.color.book_list_category_name_text_selector));
		tvContent.setText(spanString);
		// LinkMovementMethod is what forwards taps to the ClickableSpan; without it the span is
		// drawn but does not react.
		tvContent.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	/**
	 * 更新用户钻石和贡献值余额
	 * @param info
	 * @param amount
	 */
	public static void updateUserAmount(UserProfile info, int amount) {
		if (MainApp.getInstance().getMainModel() != null && info != null) {
			// amount moves from the balance to the devote total: with amount 100, devote 20 and a
			// spend of 30, the model gets 70 and 50.
			MainApp.getInstance().getMainModel().updateAmount(info.getAmount() - amount);
			MainApp.getInstance().getMainModel().updateDevote(info.getDevote() + amount);
		}
	}
	
	public static void setGenderBadge(TextView tv, int age, int genderType) {
		String bgColor;
		// Only genderType 1 gets the male icon and colour; every other value, 0 included, gets the
		// female style.
		if (genderType == 1) {
			bgColor = "#769EF5";
			tv.setCompoundDrawablesWithIntrinsicBounds(MainApp.getInstance().getResources().getDrawable(R.drawable.male_icon), null, null, null);
			tv.setCompoundDrawablePadding(ScreenUtils.dpToPx(2.0F));
		} else {
			bgColor = "#F07587";
			tv.setCompoundDrawablesWithIntrinsicBounds(MainApp.getInstance().getResources().getDrawable(R.drawable.female_icon), null, null, null);
			tv.setCompoundDrawablePadding(ScreenUtils.dpToPx(2.0F));
		}
		
		// The age is shown as text to the right of the gender icon, with 2 dp padding on all
		// sides.
		tv.setText(age + "");
		tv.setBackgroundColor(Color.parseColor(bgColor));
		tv.setPadding(ScreenUtils.dpToPx(2.0F), ScreenUtils.dpToPx(2.0F), ScreenUtils.dpToPx(2.0F), ScreenUtils.dpToPx(2.0F));
	}
	
	public static void setGenderBadgeWithPadding(TextView tv, int age, int genderType, int paddingDp) {
		String bgColor;
		if (genderType == 1) {
			bgColor = "#769EF5";
			tv.setCompoundDrawablesWithIntrinsicBounds(MainApp.getInstance().getResources().getDrawable(R.drawable.male_icon), null, null, null);
			tv.setCompoundDrawablePadding(ScreenUtils.dpToPx(2.0F));
		} else {
			bgColor = "#F07587";
			tv.setCompoundDrawablesWithIntrinsicBounds(MainApp.getInstance().getResources().getDrawable(R.drawable.female_icon), null, null, null);
			tv.setCompoundDrawablePadding(ScreenUtils.dpToPx(2.0F));
		}
		
		tv.setText(age + "");
		tv.setBackgroundColor(Color.parseColor(bgColor));
		// Same badge as setGenderBadge, but the top and bottom padding come from paddingDp while
		// the sides stay at 2 dp.
		tv.setPadding(ScreenUtils.dpToPx(2.0F), ScreenUtils.dpToPx(paddingDp), ScreenUtils.dpToPx(2.0F), ScreenUtils.dpToPx(paddingDp));
	}
	
	/**
	 * 根据类型设置跳转动画
	 * @param activity：Activity
	 * @param type： 1-渐变切换， 2-左右切换， 3、5-无效果，4-上下切换
	 */
	public static void overridePendingTransitionByType(final Activity activity, int type) {
		// Must be called right after startActivity or finish for the activity animation to apply.
		switch (type) {
		case 2:
			activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;

		case 4: 
			activity.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
			break;
			
		case 1:
			activity.overridePendingTransition(R.anim.fade, R.anim.fade_out);
			break;
			
		case 3:
		case 5:
			break;

		// Unlisted types fade the new screen in while holding the old one in place.
		default:
			activity.overridePendingTransition(R.anim.fade, R.anim.hold);
			break;
		}
	}
	
	public static String getCurrentProcessName(Context context) {
		int pid = android.os.Process.myPid();
		String processName = null;
		ActivityManager activityManager = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
		// Looks up the running process whose pid is this process's own.
		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
		    if (appProcess.pid == pid) {
		    	try {
		    		PackageManager pm=context.getPackageManager();
		    		// The name is kept only if it resolves as an application package; a process
		    		// name that is not a package name throws, is caught, and the result stays
		    		// null.
		    		pm.getApplicationLabel(pm.getApplicationInfo(appProcess.processName, PackageManager.GET_META_DATA));
		    		processName = appProcess.processName;
		    		break;
				} catch (Exception e) {
					e.printStackTrace();
				}
		    }
		}
		return processName;
	}
	
	public static void copyTextToClipboard(Context context, TextView content, CharSequence hint) {
		ClipboardManager cb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// hint becomes the clip's label and the TextView's current text its content; a success
		// toast follows.
		cb.setPrimaryClip(ClipData.newPlainText(hint, content.getText()));
		showToast(context, context.getString(R.string.invite_friends_copy_success), Toast.LENGTH_SHORT);
  
	}
	
	public static void setImageSize(ImageView view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// A width or height of 0 or below keeps the existing layout value for that dimension.
		if (width > 0) {
			params.width = width;
		}
		
		if (height > 0) {
			params.height = height;
		}
		
		view.setLayoutParams(params);
	}
	
	public static boolean isAppInBackground(Context context) {
		boolean ret = false;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> rAppInfo;
		rAppInfo = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : rAppInfo) {
			// Only the process named like the package is checked; a process that is missing from
			// the list leaves the result false.
			if (runningAppProcessInfo.processName.equals(context.getPackageName())) {
				int importance = runningAppProcessInfo.importance;
				// Background means any importance other than foreground or visible.
				if (importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
						&& importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
					ret = true;
				}
				break;
			}
		}
		return ret;
	}
	
	public static boolean isTopActivityMine(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskinfos = am.getRunningTasks(1);
		// An empty task list is treated as the app being on top.
		if (taskinfos.isEmpty()) {
			return true;
		} else {
			return taskinfos.get(0).topActivity.getPackageName().equals(context.getPackageName());
		}
	}
	
	public static boolean isTopActivity(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskinfos = am.getRunningTasks(1);
		if (!taskinfos.isEmpty()) {
			// Compares the full class name of the top activity in the most recent task.
			String name = taskinfos.get(0).topActivity.getClassName();
			if (name.equals(className)) {
				return true;
			}
		}
		return false;
	}
	
	public static void loginEasemob(UserProfile info) {
		if(info != null) {
			// The user id serves as both the login name and the password; the login is skipped
			// when a session already exists.
			if(!EMChat.getInstance().isLoggedIn() && info != null) {			
				EMChatManager.getInstance().login("" + info.getUserId(), "" + info.getUserId(), new EasemobLoginCallback());
			}
			// 标识初始化过
			EMChat.getInstance().setAppInited();
		}
	}
	
	public static void loginEasemobWithCallback(UserProfile info, Callbacks.OnStartStopListener listener) {
		if(info != null) {
			if(!EMChat.getInstance().isLoggedIn() && info != null) {			
				// Same as loginEasemob, but the result is delivered to listener through
				// EasemobStartStopCallback.
				EMChatManager.getInstance().login("" + info.getUserId(), "" + info.getUserId(), new EasemobStartStopCallback(listener));
			}
			// 标识初始化过
			EMChat.getInstance().setAppInited();
		}
	}
	
	/**
	 * 根据USER ID登录环信
	 * @param user
	 * @param pwd
	 */
	public static void loginEasemobWithName(String user, String pwd) {			
		// Logs in unconditionally with the given name and password, without the already-logged-in
		// check the other two login methods make.
		EMChatManager.getInstance().login(user, "" + pwd, new EasemobLoginNameCallback());
		EMChat.getInstance().setAppInited();
	}
	
	/**
	 * 判断当前界面是拍摄界面
	 * @param context
	 * @return
	 */
	public static boolean isVideoRecordingTop(Context context) {
		// True when any one of the three recording or video-editing activities is on top.
		return (isTopActivity(context, "com.dorvimex.yueding.ui.activity.FFmpegRecorderActivity")
				|| isTopActivity(context, "com.dorvimex.yueding.ui.activity.TemplateVideoDetailActivity")
				|| isTopActivity(context, "com.dorvimex.yueding.ui.activity.ReleaseVideoActivity"));
	}
	
	/**
	 * 判断当前界面是直播界面
	 * @param context
	 * @return
	 */
	public static boolean isVideoLivingTop(Context context) {
		return isTopActivity(context, "com.dorvimex.yueding.ui.activity.VideoLivingActivity");
	}
	
	/**
	 * 判断当前是否是录制界面
	 * @param context
	 * @return
	 */
	public static boolean isRecorderTop(Context context) {
		return isTopActivity(context, "com.dorvimex.yueding.ui.activity.FFmpegRecorderActivity");
	}
	
	/**
	 * 判断当前Main页面是否Active
	 * @param context
	 * @return
	 */
	public static boolean isMainActivityTop(Context context) {
		return isTopActivity(context, "com.dorvimex.yueding.main.MainActivity");
	}
	
	/**
	 * 判断相机页面是否处于打开状态
	 * @param context
	 * @return
	 */
	public static boolean isCameraTop(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskinfos = am.getRunningTasks(1);
		if (!taskinfos.isEmpty()) {
			String name = taskinfos.get(0).topActivity.getClassName();
			// Matches any top activity whose class name contains lowercase "camera", in any
			// package.
			if (name.indexOf("camera") != -1) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Callback pair for a custom clickable span: updateDrawState styles the span text, and onClick
	 * is invoked when it is tapped.
	 */
	public interface SpanClickCallback {
		// update draw state displays text format
		void updateDrawState(TextPaint ds);
		// if click，will callback this method
		void onClick();
	}

	/**
	 * Alias of overridePendingTransitionByType.
	 */
	public static void applyTransition(Activity activity, int type) {
		overridePendingTransitionByType(activity, type);
	}

	public static boolean isAppOnForeground(Context context) {
		// The negation of isAppInBackground, so a process missing from the running list counts as
		// foreground.
		return !isAppInBackground(context);
	}

	/**
	 * Alias of setListViewHeightBasedOnChildren.
	 */
	public static void setListViewHeightByChildren(ListView lv) {
		setListViewHeightBasedOnChildren(lv);
	}

	/**
	 * Alias of copyTextToClipboard, including its success toast.
	 */
	public static void copyText(Context context, TextView content, CharSequence hint) {
		copyTextToClipboard(context, content, hint);
	}

	/**
	 * Alias of isPackageExists.
	 */
	public static boolean isAppInstalled(Context context, String pkgName) {
		return isPackageExists(context, pkgName);
	}

	/**
	 * Alias of openUrl, which tries the Play Store before a generic browser intent.
	 */
	public static boolean openWebPage(Context context, String url) {
		return openUrl(context, url);
	}

	/**
	 * Overload that forwards to setGenderBadgeWithPadding.
	 */
	public static void setGenderBadge(TextView tv, int age, int genderType, int paddingDp) {
		setGenderBadgeWithPadding(tv, age, genderType, paddingDp);
	}

	/** No live preview while a camera screen is on top. */
	public static boolean isCameraDisabled(Context context) {
		// The test is the substring match of isCameraTop, so any top activity containing "camera"
		// in its class name counts.
		return isCameraTop(context);
	}

	/** No live preview while recording or editing a video. */
	public static boolean isPreviewSuspended(Context context) {
		// Covers all three activities checked by isVideoRecordingTop, not only the recorder.
		return isVideoRecordingTop(context);
	}
}
