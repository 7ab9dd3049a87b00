/*
 * Crops an image named by intent extras and hands it back to the caller. onCreate reads the crop
 * options, decodes the image at imagepath into sourceBitmap, shows it in cropImageView and starts
 * a FaceDetectionJob in the background. cropAndSave does nothing until cropWindow is set. It draws
 * the crop rectangle into a new bitmap, optionally masks it to a circle or resizes it, and then
 * either returns it inline or starts a SaveImageJob. saveBitmap writes a bitmap to outputPath and,
 * on success, returns that path as cropimagepath.
 */
package com.altaro.fangyangtuan.utils.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.Window;
import android.view.WindowManager;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.BitmapUtil;
import com.altaro.fangyangtuan.utils.Logger;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends MonitoredActivity {
	
	private Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;

	private String outputPath = null;
	private String imagePath = null;

	/**
	 * When outputX and outputY are both nonzero, true resizes the whole crop to that size, while
	 * false cuts a centred region of exactly that size at 1:1.
	 */
	private boolean scale;
	private boolean scaleUpIfNeeded = true;

	CropImageView cropImageView;
	boolean faceDetection = true;
	boolean circleCrop = false;

	Bitmap sourceBitmap = null;
	/**
	 * Set when cropAndSave starts and never cleared, so a second save request is ignored.
	 */
	boolean saving;

	private int outputX;
	private int outputY;
	int aspectX;
	int aspectY;

	CropWindow cropWindow;
	boolean isCircle;

	final Handler handler = new Handler();

	Runnable runnable = new CropImageRunnable(this);

	/**
	 * Checks that the DCIM folder on external storage exists or can be made, and that a file can
	 * be created and deleted in it; any IOException counts as no write access.
	 */
	private static boolean canWriteProbeFile() {
		final String dcimPath = Environment.getExternalStorageDirectory()
				.toString() + "/DCIM";
		File dcim = PublicFunction.getFileByPath(dcimPath);
		if (!dcim.isDirectory()) {
			if (!dcim.mkdirs()) {
				return false;
			}
		}
		File probe = new File(dcimPath, ".probe");
		boolean probeASuccess = false;
		try {
			if (probe.exists()) {
				probe.delete();
			}
			if (probe.createNewFile()) {
				probe.delete();
				probeASuccess = true;
			}
		} catch (IOException e) {
		}
		return probeASuccess;
	}

	public static boolean hasStorage() {
		return hasStorage(true);
	}

	/**
	 * Mounted storage passes, after the probe test when write access is required. Read-only media
	 * passes only when write access isn't required, and every other state fails.
	 */
	public static boolean hasStorage(boolean requireWriteAccess) {

		String state = Environment.getExternalStorageState();

		boolean retval = true;
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			if (requireWriteAccess) {
				return canWriteProbeFile();
			}
		} else if (!requireWriteAccess
				&& Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
		} else {
			return false;
		}
		return retval;
	}

	public void checkStorage(Activity act) {
		checkStorage(act, getAspectSize());
	}

	/**
	 * The aspect value is the free-space figure from getAspectSize. A value of -1 reports missing
	 * storage or storage still being checked, while 0 and the -2 error code both report too little
	 * space.
	 */
	public void checkStorage(Activity act, int aspect) {
		String errString = null;
		if (aspect == -1) {
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_CHECKING.equals(state)) {
				errString = act.getString(R.string.preparing_sd);
			} else {
				errString = act.getString(R.string.no_storage);
			}
		} else if (aspect < 1) {
			errString = act.getString(R.string.not_enough_space);
		}
		if (errString != null)
			ToastUtils.showToast(errString);
	}

	// Free external storage in units of 400000 bytes; -1 without storage, -2 on error
	public int getAspectSize() {
		int remaining = -2;
		try {
			if (!hasStorage()) {
				remaining = -1;
			} else {
				String storagePath = Environment.getExternalStorageDirectory()
						.toString();
				StatFs s = new StatFs(storagePath);
				// The block count is widened to float before multiplying, so large cards don't
				// overflow int: 1,000,000 blocks of 4096 bytes give 4,096,000,000 / 400000 =
				// 10240.
				remaining = (int) ((float) s.getAvailableBlocks()
						* s.getBlockSize() / 400000);
			}
		} catch (Exception e) {
		}
		return remaining;
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cropimage);

		cropImageView = (CropImageView) findViewById(R.id.CIV_CropImage_Image);

		checkStorage(this);
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			// Any non-null circleCrop value turns on the circular mask and sets a 1:1 aspect,
			// which explicit aspectX or aspectY extras below still override.
			String circle = extras.getString("circleCrop");
			if (circle != null) {
				this.circleCrop = true;
				this.aspectX = 1;
				this.aspectY = 1;
			}

			this.imagePath = extras.getString("imagepath");
			if (this.imagePath != null) {
				String outputFormatString = extras.getString("outputFormat");
				outputPath = extras.getString("outputPath");
				if (outputPath == null) {
					File bitFile = PublicFunction
							.createPhotoFile(this);
					outputPath = bitFile.getPath();
				}

				if (outputFormatString != null) {
					// valueOf needs an exact constant name such as JPEG or PNG; any other string
					// throws IllegalArgumentException, which is outside the try below.
					this.outputFormat = Bitmap.CompressFormat
							.valueOf(outputFormatString);
				}
			}
			this.aspectX = extras.getInt("aspectX", this.aspectX);
			this.aspectY = extras.getInt("aspectY", this.aspectY);
			// A missing outputX or outputY reads as 0, which disables both fixed-size paths in
			// cropAndSave; both values are also passed to decodeBitmap.
			this.outputX = extras.getInt("outputX");
			this.outputY = extras.getInt("outputY");
			this.scale = extras.getBoolean("scale", true);
			this.scaleUpIfNeeded = extras.getBoolean("scaleUpIfNeeded", true);

			if (extras.containsKey("noFaceDetection")) {
				this.faceDetection = !extras.getBoolean("noFaceDetection");
			} else {
				this.faceDetection = true;
			}
		}
		
		try {
			sourceBitmap = BitmapUtil.decodeBitmap(imagePath,this.outputX,this.outputY);
			if (sourceBitmap == null) {
				ToastUtils.showToast(R.string.croping_getimage_fail);
				finish();
			} else {
				this.getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				findViewById(R.id.IB_CropImage_Discard).setOnClickListener(
						new DiscardClickListener(this));

				findViewById(R.id.IB_CropImage_Save).setOnClickListener(
						new SaveClickListener(
								this));
				startFaceDetection();
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showToast(R.string.croping_getimage_fail);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
	}

	private void startFaceDetection() {
		if (isFinishing()) {
			return;
		}

		((ImageViewTouchBase) cropImageView).setImageBitmapResetBase(sourceBitmap, true);

		CropUtil.startBackgroundJob(this, null,
				getResources().getString(R.string.runningFaceDetection),
				new FaceDetectionJob(this), handler);
	}

	final void cropAndSave() {
		if (cropWindow == null || saving) {
			return;
		}

		saving = true;
		Rect r;
		Bitmap croppedImage;
		// Fixed-size path: the result is exactly outputX by outputY, and the crop is centred in it
		// without scaling.
		if (outputX != 0 && outputY != 0 && !scale) {
			croppedImage = Bitmap.createBitmap(outputX, outputY,
					Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(croppedImage);
			r = cropWindow.getCropRect();

			Rect srcRect = r;
			Rect dstRect = new Rect(0, 0, outputX, outputY);

			// A 300x200 crop into 200x200 gives dx = 50, dy = 0, so 50 px are cut from each side
			// of the source. A 100x100 crop into 200x200 gives dx = -50, so the destination
			// shrinks by 50 per side and the crop sits centred.
			int dx = (srcRect.width() - dstRect.width()) / 2;
			int dy = (srcRect.height() - dstRect.height()) / 2;

			srcRect.inset(Math.max(0, dx), Math.max(0, dy));
			dstRect.inset(Math.max(0, -dx), Math.max(0, -dy));

			canvas.drawBitmap(sourceBitmap, srcRect, dstRect, null);

			cropImageView.clear();

			// The source is recycled right after drawing and can't be drawn again; the onscreen
			// view was cleared first.
			sourceBitmap.recycle();
		} else {
			r = cropWindow.getCropRect();

			int width = r.width();
			int height = r.height();
			// Circle crops need ARGB_8888 because RGB_565 has no alpha for the transparent
			// corners.
			if (circleCrop == true) {
				croppedImage = Bitmap.createBitmap(width, height,
						Bitmap.Config.ARGB_8888);
			} else {
				croppedImage = Bitmap.createBitmap(width, height,
						Bitmap.Config.RGB_565);
			}
			Canvas canvas = new Canvas(croppedImage);
			Rect dstRect = new Rect(0, 0, width, height);
			canvas.drawBitmap(sourceBitmap, r, dstRect, null);

			cropImageView.clear();

			sourceBitmap.recycle();
			if (circleCrop) {
				Canvas mCanvas = new Canvas(croppedImage);
				Path mPath = new Path();
				float radius = width / 2.0f;
				mPath.addCircle(width / 2.0f, height / 2.0f, radius,
						Path.Direction.CW);
				// Clipping to the outside of the circle and clearing there makes every pixel
				// outside it transparent.
				mCanvas.clipPath(mPath, Region.Op.DIFFERENCE);
				mCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
			}
			if (outputX != 0 && outputY != 0 && scale) {
				croppedImage = CropUtil.transform(new Matrix(),
						croppedImage, outputX, outputY, scaleUpIfNeeded, true);
			}
		}

		((ImageViewTouchBase) cropImageView).setImageBitmapResetBase(croppedImage, true);

		cropImageView.center(true, true);

		cropImageView.highlightViews.clear();

		// Return the cropped image directly or save it to the output path.
		Bundle myExtras = getIntent().getExtras();
		// The inline return happens when the caller passed any data parcelable or set return-data;
		// the bitmap then travels in the result intent's data extra.
		if (myExtras != null
				&& (myExtras.getParcelable("data") != null || myExtras
						.getBoolean("return-data"))) {
			Bundle extras = new Bundle();
			extras.putParcelable("data", croppedImage);
			setResult(RESULT_OK, new Intent().setAction("inline-data")
					.putExtras(extras));
			finish();
		} else {
			CropUtil.startBackgroundJob(this, null,
					getResources().getString(R.string.savingImage),
					new SaveImageJob(this, croppedImage), this.handler);
		}
	}

	void saveBitmap(Bitmap bitmap) {
		// Without outputPath nothing is written and no result is set, but the activity still
		// finishes.
		if (outputPath != null) {
			File resultImg = PublicFunction.getFileByPath(outputPath);
			if (resultImg.exists()) {
				resultImg.delete();
			}
			FileOutputStream outputStream = null;
			boolean saved = false;
			try {
				outputStream = new FileOutputStream(resultImg);

				// Lower the quality in steps of 5 until the image is at most 100 KB
				ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
				int options = 100; 
				bitmap.compress(outputFormat, options, baos);
				// For example, 180 KB at quality 100, 130 KB at 95 and 95 KB at 90 stops the loop
				// at 90. PNG ignores the quality value, so a large PNG runs the loop down to 0.
				while(baos.toByteArray().length / 1024>100 && options > 0) { 
					baos.reset(); 
					options -= 5; 
					bitmap.compress(outputFormat, options, baos);
					}
				baos.flush();
				baos.close();
				
				// The bitmap is compressed a second time, now into the file, at the quality the
				// loop settled on; the trial bytes are discarded.
				bitmap.compress(outputFormat, options, outputStream);
				outputStream.flush();
				outputStream.close();
				saved = true;
			} catch (Exception e) {
				Logger.log("CropImage", "Cannot open file: "
						+ outputPath);
			} finally {
				CropUtil.closeSilently(outputStream);
			}

			Bundle extras = new Bundle();
			extras.putString("cropimagepath", outputPath);
			
			if (saved) {
				setResult(RESULT_OK, new Intent().putExtras(extras));
			}
		}

		handler.post(new PostSaveRunnable(this, bitmap));
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
}
