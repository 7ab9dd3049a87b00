package com.altaro.fangyangtuan.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.ui.activity.SearchResultActivity;
import com.altaro.fangyangtuan.ui.activity.WebViewActivity;
import com.altaro.fangyangtuan.utils.cropimage.CropImage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公共方法工具类：JSON读取、数值转换、时间格式化、屏幕与键盘、文件与缓存、广播、拍照裁剪等。
 */
public class PublicFunction {

	/*************************************
	 ****************** 广播 ****************
	 ************************************/

	private static final String ACTION_PREFIX = "com.altaro.fangyangtuan.action.";

	// BaseActivity registers these; the send*Broadcast methods below send them.
	public static final String closeActivityAction = ACTION_PREFIX + "CLOSE_ACTIVITY";
	public static final String closeOtherActivityAction = ACTION_PREFIX + "CLOSE_OTHER_ACTIVITY";
	public static final String updateViewAction = ACTION_PREFIX + "UPDATE_VIEW";
	public static final String updateHomePageAction = ACTION_PREFIX + "UPDATE_HOME_PAGE";
	public static final String closeAccountActivityAction = ACTION_PREFIX + "CLOSE_ACCOUNT_ACTIVITY";
	public static final String updateContentDataAction = ACTION_PREFIX + "UPDATE_CONTENT_DATA";
	public static final String goHomePageAction = ACTION_PREFIX + "GO_HOME_PAGE";
	public static final String goRecommendAction = ACTION_PREFIX + "GO_RECOMMEND";
	public static final String goRevelationAction = ACTION_PREFIX + "GO_REVELATION";
	public static final String goShareHouseAction = ACTION_PREFIX + "GO_SHARE_HOUSE";
	public static final String goShareAllAction = ACTION_PREFIX + "GO_SHARE_ALL";
	public static final String goAllShareOpenAction = ACTION_PREFIX + "GO_ALL_SHARE_OPEN";
	public static final String goAllShareUsingAction = ACTION_PREFIX + "GO_ALL_SHARE_USING";
	public static final String goAllShareShoppingAction = ACTION_PREFIX + "GO_ALL_SHARE_SHOPPING";
	public static final String goAllShareLifeAction = ACTION_PREFIX + "GO_ALL_SHARE_LIFE";
	public static final String goBuyAction = ACTION_PREFIX + "GO_BUY";

	// The names BaseActionReceiver tests the received action against. Each is the registered
	// action above that carries the same job, so a sent broadcast reaches its branch.
	public static final String actionExitApp = closeActivityAction;
	public static final String actionBackToMain = closeOtherActivityAction;
	public static final String actionRefresh = updateViewAction;
	public static final String actionUpdateHomePage = updateHomePageAction;
	public static final String actionRefreshDetail = updateContentDataAction;
	public static final String actionLogin = closeAccountActivityAction;
	public static final String actionLogout = goHomePageAction;
	public static final String actionUserInfoUpdated = goRecommendAction;
	public static final String actionBalanceUpdated = goRevelationAction;
	public static final String actionOrderUpdated = goShareHouseAction;
	public static final String actionPaySucceeded = goShareAllAction;
	public static final String actionMessageUpdated = goAllShareOpenAction;
	public static final String actionShareUpdated = goAllShareUsingAction;
	public static final String actionSheepUpdated = goAllShareShoppingAction;
	public static final String actionAddressUpdated = goAllShareLifeAction;
	public static final String actionNetworkChanged = goBuyAction;

	/*************************************
	 ****************** 请求码 ****************
	 ************************************/

	public static final int galleryRequestCode = 1;
	public static final int cameraRequestCode = 2;
	public static final int cropRequestCode = 3;
	public static final int imageHomeRequestCode = 5;
	public static final int imagePreviewRequestCode = 6;
	/** 最多可选图片数（SendNewShareActivity 只有9个图片位） */
	public static final int maxPictureCount = 9;
	/** BaseActivity 的 MessageHandler 把这个 what 的消息当作提示文字显示，不能与页面自己的消息(0、1、2、100)相同 */
	public static final int toastMessageWhat = 10001;

	/** 两次按返回键的最大间隔(ms) */
	private static final long EXIT_INTERVAL = 2000;
	/** showKeyboard 延迟弹出键盘的时间(ms) */
	private static final long SHOW_KEYBOARD_DELAY = 300;

	private static int screenWidth = 0;
	private static int screenHeight = 0;
	private static int statusBarHeight = 0;
	private static long lastBackTime = 0;
	private static Timer keyboardTimer = null;

	/*************************************
	 ****************** JSON ****************
	 ************************************/

	/**
	 * null when the object is null or the key is absent or JSON null; numbers come back as text.
	 */
	public static String getJsonString(JSONObject json, String key) {
		if (json == null || key == null || json.isNull(key)) {
			return null;
		}
		try {
			return json.getString(key);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * -1 when the object is null, the key is absent or the value is not a number.
	 */
	public static int getJsonInt(JSONObject json, String key) {
		if (json == null || key == null || json.isNull(key)) {
			return -1;
		}
		try {
			return json.getInt(key);
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Accepts only a JSON value written with a decimal part (a Double); an int such as 5, a
	 * string or an absent key gives -1. getJsonDoubleOrInt accepts ints too.
	 */
	public static double getJsonDouble(JSONObject json, String key) {
		Object value = getJsonValue(json, key);
		if (value instanceof Double) {
			return ((Double) value).doubleValue();
		}
		return -1;
	}

	/**
	 * Accepts a double or an int JSON value; anything else, or an absent key, gives -1.
	 */
	public static double getJsonDoubleOrInt(JSONObject json, String key) {
		Object value = getJsonValue(json, key);
		if (value instanceof Double || value instanceof Integer || value instanceof Long) {
			return ((Number) value).doubleValue();
		}
		return -1;
	}

	/**
	 * Accepts only a long JSON value, that is a whole number beyond the int range (such as a time
	 * in milliseconds); a number within the int range, a string or an absent key gives -1.
	 */
	public static long getJsonLong(JSONObject json, String key) {
		Object value = getJsonValue(json, key);
		if (value instanceof Long) {
			return ((Long) value).longValue();
		}
		return -1;
	}

	/**
	 * Accepts a long or an int JSON value; anything else, or an absent key, gives -1.
	 */
	public static long getJsonLongOrInt(JSONObject json, String key) {
		Object value = getJsonValue(json, key);
		if (value instanceof Long || value instanceof Integer) {
			return ((Number) value).longValue();
		}
		return -1;
	}

	/**
	 * null when the object is null, the key is absent or the value is not an object.
	 */
	public static JSONObject getJsonObject(JSONObject json, String key) {
		if (json == null || key == null) {
			return null;
		}
		return json.optJSONObject(key);
	}

	/**
	 * null when the object is null, the key is absent or the value is not an array.
	 */
	public static JSONArray getJsonArray(JSONObject json, String key) {
		if (json == null || key == null) {
			return null;
		}
		return json.optJSONArray(key);
	}

	private static Object getJsonValue(JSONObject json, String key) {
		if (json == null || key == null) {
			return null;
		}
		return json.opt(key);
	}

	/*************************************
	 ****************** 数值转换 ****************
	 ************************************/

	/**
	 * -1 for null or text that is not a whole number. Surrounding spaces are ignored.
	 */
	public static int stringToInt(String str) {
		try {
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * -1 for null or text that is not a number.
	 */
	public static float stringToFloat(String str) {
		try {
			return Float.parseFloat(str.trim());
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * -1 for null or text that is not a number.
	 */
	public static double stringToDouble(String str) {
		try {
			return Double.parseDouble(str.trim());
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * -1 for null or text that is not a whole number.
	 */
	public static long stringToLong(String str) {
		try {
			return Long.parseLong(str.trim());
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Two decimals, rounded half up, with a '.' separator: 5 gives "5.00", 2.345 gives "2.35".
	 */
	public static String formatPrice(double price) {
		return new BigDecimal(Double.toString(price)).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * Nearest multiple of 0.5 for a rating bar: 3.2 gives 3.0, 3.3 gives 3.5, 3.8 gives 4.0.
	 */
	public static float roundToHalf(double value) {
		return Math.round(value * 2) / 2.0f;
	}

	/**
	 * "0B" for an empty size, then B, KB, MB or GB with at most two decimals: 1536 gives
	 * "1.5KB".
	 */
	public static String formatFileSize(long size) {
		DecimalFormat format = new DecimalFormat("#.##");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return format.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return format.format(size / (1024.0 * 1024)) + "MB";
		}
		return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}

	/*************************************
	 ****************** 时间 ****************
	 ************************************/

	public static long getCurrentTimeMillis() {
		return System.currentTimeMillis();
	}

	private static String formatTime(String pattern, long time) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	/** 年，如 "2015" */
	public static String formatYear(long time) {
		return formatTime("yyyy", time);
	}

	/** 月，如 "03" */
	public static String formatMonth(long time) {
		return formatTime("MM", time);
	}

	/** 日，如 "05" */
	public static String formatDay(long time) {
		return formatTime("dd", time);
	}

	/** 时:分，如 "09:30" */
	public static String formatTimeOfDay(long time) {
		return formatTime("HH:mm", time);
	}

	/** 月-日，如 "03-05" */
	public static String formatMonthDay(long time) {
		return formatTime("MM-dd", time);
	}

	/** 月-日 时:分，如 "03-05 09:30" */
	public static String formatMonthDayTime(long time) {
		return formatTime("MM-dd HH:mm", time);
	}

	/** 年-月-日，如 "2015-03-05" */
	public static String formatDateWithSpace(long time) {
		return formatTime("yyyy-MM-dd", time);
	}

	/** 年-月-日 时:分:秒，如 "2015-03-05 09:30:00" */
	public static String formatDateTime(long time) {
		return formatTime("yyyy-MM-dd HH:mm:ss", time);
	}

	/** 年-月-日 时:分，如 "2015-03-05 09:30" */
	public static String formatDateTimeMinute(long time) {
		return formatTime("yyyy-MM-dd HH:mm", time);
	}

	/**
	 * Time left from start to end, such as "2天3小时15分", or "1小时5分" under a day. An end at or
	 * before the start gives "", which callers show as ended.
	 */
	public static String formatDuration(long start, long end) {
		if (end <= start) {
			return "";
		}
		long minutes = (end - start) / (60 * 1000);
		long days = minutes / (24 * 60);
		long hours = minutes % (24 * 60) / 60;
		StringBuilder sb = new StringBuilder();
		if (days > 0) {
			sb.append(days).append("天");
		}
		sb.append(hours).append("小时").append(minutes % 60).append("分");
		return sb.toString();
	}

	/**
	 * True when both times fall on the same calendar date (year, month and day) here.
	 */
	public static boolean isSameDay(long time1, long time2) {
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(time1);
		Calendar c2 = Calendar.getInstance();
		c2.setTimeInMillis(time2);
		return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
				&& c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
	}

	/*************************************
	 ****************** 文本 ****************
	 ************************************/

	/**
	 * UTF-8 URL encoding; null gives "".
	 */
	public static String urlEncode(String str) {
		if (str == null) {
			return "";
		}
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}

	/**
	 * UTF-8 text of the bytes.
	 */
	public static String bytesToString(byte[] data) {
		return new String(data, Charset.forName("UTF-8"));
	}

	/**
	 * 中国大陆手机号：1开头的11位数字，第二位为3到9。
	 */
	public static boolean isMobileNumber(String str) {
		return str != null && str.matches("1[3-9]\\d{9}");
	}

	/**
	 * Draws the text on a transparent bitmap in the purple text colour at the emoticon text size,
	 * for use in an ImageSpan. null for empty text.
	 */
	public static Bitmap createTextBitmap(Context context, String text) {
		if (text == null || text.length() == 0) {
			return null;
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(context.getResources().getColor(R.color.fangyangtuan_purple_text));
		paint.setTextSize(context.getResources().getDimension(R.dimen.fangyangtuan_emoticons_text_size));
		Paint.FontMetrics metrics = paint.getFontMetrics();
		int width = (int) Math.ceil(paint.measureText(text));
		int height = (int) Math.ceil(metrics.descent - metrics.ascent);
		if (width <= 0 || height <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawText(text, 0, -metrics.ascent, paint);
		return bitmap;
	}

	/**
	 * The value of a static int field found by name, such as an R.drawable id; 0 when the class
	 * has no such field.
	 */
	public static int getStaticIntField(String name, Class<?> cls) {
		try {
			return cls.getField(name).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}

	/*************************************
	 ****************** 屏幕 ****************
	 ************************************/

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	/**
	 * Measures the screen once and keeps the width and height for getScreenWidth and
	 * getScreenHeight.
	 */
	public static void initScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	public static int getScreenWidth(Context context) {
		if (screenWidth <= 0) {
			initScreenSize(context);
		}
		return screenWidth;
	}

	public static int getScreenHeight(Context context) {
		if (screenHeight <= 0) {
			initScreenSize(context);
		}
		return screenHeight;
	}

	/**
	 * Reads the system status bar height in pixels and keeps it for getStatusBarHeight.
	 */
	public static void loadStatusBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
		}
	}

	public static int getStatusBarHeight(Context context) {
		if (statusBarHeight <= 0) {
			loadStatusBarHeight(context);
		}
		return statusBarHeight;
	}

	public static void setFullScreen(Activity activity) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public static void clearFullScreen(Activity activity) {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public static void setViewAlpha(View view, float alpha) {
		view.setAlpha(alpha);
	}

	/**
	 * Sets the list's height to the sum of its rows and dividers, so a list inside a ScrollView
	 * shows all rows.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		// Before the first layout the list has no width yet, and the rows are measured unbounded.
		int widthSpec = listView.getWidth() > 0
				? View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST)
				: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			if (item.getLayoutParams() == null) {
				item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1)
				+ listView.getPaddingTop() + listView.getPaddingBottom();
		listView.setLayoutParams(params);
	}

	/*************************************
	 ****************** 键盘 ****************
	 ************************************/

	public static void hideKeyboard(View view) {
		if (view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideSoftInput(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view == null) {
			view = activity.getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Shows the keyboard for the field after a short delay, so a field in a window that is just
	 * being shown (a dialog, an animated bar) is ready for it.
	 */
	public static void showKeyboard(EditText editText) {
		InputMethodManager imm = (InputMethodManager) editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (keyboardTimer == null) {
			keyboardTimer = new Timer(true);
		}
		keyboardTimer.schedule(new ShowKeyboardTask(imm, editText), SHOW_KEYBOARD_DELAY);
	}

	/**
	 * Shows the keyboard for the field at once.
	 */
	public static void showSoftKeyboard(EditText editText) {
		InputMethodManager imm = (InputMethodManager) editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
	}

	/*************************************
	 ****************** 应用与设备 ****************
	 ************************************/

	/**
	 * The installed versionCode, 0 if the package cannot be read.
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * The installed versionName, "" if the package cannot be read.
	 */
	public static String getVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** Whether the URL is one of the third-party login result pages, whose body is the login result. */
	public static boolean isLoginResultUrl(String url) {
		return url != null && (url.startsWith(AppConstants.QQ_AFTER_LOGIN_URL)
				|| url.startsWith(AppConstants.WEIBO_BIND_LOGIN_URL)
				|| url.startsWith(AppConstants.TAOBAO_BIND_LOGIN_URL));
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * The IMEI when the system gives it, else the ANDROID_ID, else "".
	 */
	public static String getDeviceId2(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			id = tm.getDeviceId();
		} catch (Exception e) {
			id = null;
		}
		if (id == null || id.length() == 0) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id == null ? "" : id;
	}

	/**
	 * The IMSI when the system gives it, else "".
	 */
	public static String getSubscriberId2(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = tm.getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The Wi-Fi MAC address when the system gives it, else "".
	 */
	public static String getMacAddress2(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			String mac = info == null ? null : info.getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getDeviceModelName() {
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * The first back press shows a hint; a second one within two seconds closes every screen.
	 */
	public static void exitAppOnDoubleBack(Activity activity) {
		long now = getCurrentTimeMillis();
		if (now - lastBackTime > EXIT_INTERVAL) {
			lastBackTime = now;
			ToastUtils.showToast("再按一次退出程序");
		} else {
			lastBackTime = 0;
			sendBroadcast(activity, closeActivityAction);
			activity.finish();
		}
	}

	/**
	 * Downloads the apk at the url through the system DownloadManager into the download cache;
	 * the finished download's notification opens the installer.
	 */
	public static void downloadApk(Activity activity, String url) {
		if (url == null || url.length() == 0) {
			return;
		}
		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setMimeType("application/vnd.android.package-archive");
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		String name = uri.getLastPathSegment();
		if (name == null || !name.endsWith(".apk")) {
			name = activity.getPackageName() + ".apk";
		}
		File apk = new File(getDownCacheDir(activity), name);
		if (apk.exists()) {
			apk.delete();
		}
		if (activity.getExternalCacheDir() != null) {
			request.setDestinationUri(Uri.fromFile(apk));
		}
		DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		manager.enqueue(request);
	}

	/*************************************
	 ****************** 链接 ****************
	 ************************************/

	private static final Pattern YIXUN_ITEM = Pattern
			.compile("^https?://item\\.(?:yixun|51buy)\\.com/item-(\\d+)\\.html.*$");

	/**
	 * Rewrites a desktop Yixun product page (item.yixun.com/item-123.html, or the older
	 * 51buy.com host) to its mobile page; any other url comes back unchanged.
	 */
	public static String toMobileYixunUrl(String url) {
		if (url == null) {
			return null;
		}
		Matcher matcher = YIXUN_ITEM.matcher(url);
		if (matcher.matches()) {
			return "http://m.yixun.com/t/detail/index.html?pid=" + matcher.group(1);
		}
		return url;
	}

	/**
	 * Routes a link tapped in the app. A search link (the fangyangtuan_ad_search text followed by
	 * the keyword, as on the home tiles) opens SearchResultActivity with that keyword. A page of
	 * the app's own server (AppConstants.BASE_URL) is left to the caller, which loads it in its own
	 * WebView. Any other http link opens in WebViewActivity. Returns true only when the caller
	 * should load the url itself.
	 */
	public static boolean handleUrlJump(String url, Activity activity) {
		if (url == null || url.length() == 0 || activity == null) {
			return false;
		}
		String searchPrefix = activity.getString(R.string.fangyangtuan_ad_search);
		if (searchPrefix.length() > 0 && url.startsWith(searchPrefix)) {
			Intent intent = new Intent(activity, SearchResultActivity.class);
			intent.putExtra("keyword", url.substring(searchPrefix.length()));
			activity.startActivity(intent);
			return false;
		}
		if (url.startsWith(AppConstants.BASE_URL)) {
			return true;
		}
		if (url.startsWith("http")) {
			Intent intent = new Intent(activity, WebViewActivity.class);
			intent.putExtra("openurl", url);
			activity.startActivity(intent);
		}
		return false;
	}

	/*************************************
	 ****************** 广播发送 ****************
	 ************************************/

	private static void sendBroadcast(Context context, String action) {
		context.sendBroadcast(new Intent(action));
	}

	/** 关闭所有账户相关页面（登录、注册、绑定等） */
	public static void sendCloseAccountBroadcast(Context context) {
		sendBroadcast(context, closeAccountActivityAction);
	}

	/** 关闭除首页外的所有页面 */
	public static void sendCloseOtherActivityBroadcast(Context context) {
		sendBroadcast(context, closeOtherActivityAction);
	}

	/** 所有页面刷新视图 */
	public static void sendUpdateViewBroadcast(Context context) {
		sendBroadcast(context, updateViewAction);
	}

	/** 首页刷新 */
	public static void sendUpdateHomePageBroadcast(Context context) {
		sendBroadcast(context, updateHomePageAction);
	}

	public static void sendGoHomePageBroadcast(Context context) {
		sendBroadcast(context, goHomePageAction);
	}

	public static void sendGoRecommendBroadcast(Context context) {
		sendBroadcast(context, goRecommendAction);
	}

	public static void sendGoRevelationBroadcast(Context context) {
		sendBroadcast(context, goRevelationAction);
	}

	public static void sendGoShareHouseBroadcast(Context context) {
		sendBroadcast(context, goShareHouseAction);
	}

	public static void sendGoShareAllBroadcast(Context context) {
		sendBroadcast(context, goShareAllAction);
	}

	public static void sendGoAllShareOpenBroadcast(Context context) {
		sendBroadcast(context, goAllShareOpenAction);
	}

	public static void sendGoAllShareUsingBroadcast(Context context) {
		sendBroadcast(context, goAllShareUsingAction);
	}

	public static void sendGoAllShareShoppingBroadcast(Context context) {
		sendBroadcast(context, goAllShareShoppingAction);
	}

	public static void sendGoAllShareLifeBroadcast(Context context) {
		sendBroadcast(context, goAllShareLifeAction);
	}

	public static void sendGoBuyBroadcast(Context context) {
		sendBroadcast(context, goBuyAction);
	}

	/*************************************
	 ****************** 文件与缓存 ****************
	 ************************************/

	private static File getCacheRoot(Context context) {
		File root = context.getExternalCacheDir();
		return root != null ? root : context.getCacheDir();
	}

	private static File getCacheSubDir(Context context, String name) {
		File dir = new File(getCacheRoot(context), name);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/** 上传用的临时图片（拍照、相册复制、裁剪结果）所在目录 */
	public static File getUploadCacheDir(Context context) {
		return getCacheSubDir(context, "upload");
	}

	/** 下载文件（安装包）所在目录 */
	public static File getDownCacheDir(Context context) {
		return getCacheSubDir(context, "down");
	}

	public static void clearUploadCache(Context context) {
		deleteContents(getUploadCacheDir(context));
	}

	public static void clearDownCache(Context context) {
		deleteContents(getDownCacheDir(context));
	}

	/**
	 * Deletes every file under the directory. Sub-directories are kept, so whatever writes into
	 * them can go on doing so.
	 */
	static void deleteContents(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteContents(file);
			} else {
				file.delete();
			}
		}
	}

	/**
	 * A new, not yet created file in the upload cache for a photo, named by the current time.
	 */
	public static File createPhotoFile(Context context) {
		return new File(getUploadCacheDir(context), "IMG_" + getCurrentTimeMillis() + ".jpg");
	}

	public static File getFileByPath(String path) {
		return new File(path);
	}

	public static boolean isFileExists(String path) {
		return path != null && new File(path).exists();
	}

	public static void deleteFileByPath(String path) {
		if (path != null) {
			new File(path).delete();
		}
	}

	/**
	 * Size in bytes of a file, or of everything under a directory; 0 for null or a missing file.
	 */
	public static long getFileSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				size += getFileSize(child);
			}
		}
		return size;
	}

	public static long getFileSizeByPath(String path) {
		return path == null ? 0 : getFileSize(new File(path));
	}

	/**
	 * Copies the stream into the file at path, replacing it. The stream is left open.
	 */
	public static void saveStreamToFile(InputStream in, String path) throws IOException {
		OutputStream out = new FileOutputStream(path);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			out.close();
		}
	}

	/*************************************
	 ****************** 拍照、相册、裁剪 ****************
	 ************************************/

	/**
	 * Opens the camera to write a photo to path; the result comes back with requestCode and no
	 * data, so callers check that the file exists.
	 */
	public static void startCameraForResult(Activity activity, String path, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Opens the gallery to pick one image; the result's data is its content Uri.
	 */
	public static void openGalleryForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Opens CropImage on the image at path with an outputX by outputY frame of the same aspect.
	 * The cropped file's path comes back in the result extra "cropimagepath".
	 */
	public static void startCropImage(Activity activity, String path, int outputX, int outputY, int requestCode) {
		Intent intent = new Intent(activity, CropImage.class);
		intent.putExtra("imagepath", path);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("aspectX", outputX);
		intent.putExtra("aspectY", outputY);
		intent.putExtra("scale", true);
		activity.startActivityForResult(intent, requestCode);
	}
}
