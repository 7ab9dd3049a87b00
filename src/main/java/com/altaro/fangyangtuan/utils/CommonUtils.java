package com.altaro.fangyangtuan.utils;

import android.app.Activity;
import android.widget.EditText;

import java.io.File;
import java.lang.ref.WeakReference;
import java.io.IOException;
import java.io.InputStream;

/**
 * The older screens' names for the helpers in PublicFunction; each one does the same job there.
 */
public class CommonUtils {

	public static final int REQUEST_ALBUM = PublicFunction.galleryRequestCode;
	public static final int REQUEST_CAMERA = PublicFunction.cameraRequestCode;
	public static final int REQUEST_CROP = PublicFunction.cropRequestCode;

	/** 最近登记的页面，供不带参数的 getScreenWidth 使用 */
	private static WeakReference<Activity> currentActivityRef = null;

	public static void registerActivity(Activity activity) {
		currentActivityRef = new WeakReference<Activity>(activity);
		PublicFunction.initScreenSize(activity);
	}

	/**
	 * The width measured when the last screen registered itself.
	 */
	public static int getScreenWidth() {
		return PublicFunction.getScreenWidth(currentActivityRef == null ? null : currentActivityRef.get());
	}

	public static int getScreenWidth(Activity activity) {
		return PublicFunction.getScreenWidth(activity);
	}

	public static int dip2px(Activity activity, float dp) {
		return PublicFunction.dip2px(activity, dp);
	}

	public static String formatPrice(double price) {
		return PublicFunction.formatPrice(price);
	}

	public static void hideKeyboard(EditText editText) {
		PublicFunction.hideKeyboard(editText);
	}

	public static void confirmExit(Activity activity) {
		PublicFunction.exitAppOnDoubleBack(activity);
	}

	public static File createImageFile(Activity activity) {
		return PublicFunction.createPhotoFile(activity);
	}

	public static void copyStreamToFile(InputStream in, String path) throws IOException {
		PublicFunction.saveStreamToFile(in, path);
	}

	public static boolean fileExists(String path) {
		return PublicFunction.isFileExists(path);
	}

	public static void deleteFile(String path) {
		PublicFunction.deleteFileByPath(path);
	}

	public static void startCamera(Activity activity, String path, int requestCode) {
		PublicFunction.startCameraForResult(activity, path, requestCode);
	}

	public static void pickFromAlbum(Activity activity, int requestCode) {
		PublicFunction.openGalleryForResult(activity, requestCode);
	}

	/**
	 * Starts CropImage on the image at path, cropping to outputX by outputY. The cropped file's
	 * path comes back in the result extra "cropimagepath".
	 */
	public static void startCrop(Activity activity, String path, int outputX, int outputY, int requestCode) {
		PublicFunction.startCropImage(activity, path, outputX, outputY, requestCode);
	}
}
