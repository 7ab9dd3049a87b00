/*
 * Groups the device's images by album and loads small, orientation-corrected thumbnails for them.
 * buildAlbumMap turns a MediaStore image cursor into an ordered map from album name to photo
 * entries. getThumbnail turns one entry's id and path into a bitmap, and ThumbnailTask calls it on
 * a pool thread. The static selection fields are process-wide state, shared by any code that reads
 * or writes them.
 */
package com.altaro.fangyangtuan.views.choosepic.album;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.provider.MediaStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

/**
 * 相册工具类
 */
public class AlbumHelper
{
	/**
	 * 相册选取模式
	 */
	public static int selectMode = 1;
	/**
	 * 相册当前选中的相片数量
	 */
	public static int selectedCount = 0;
	/**
	 * 相册相片最大可选择数
	 */
	public static int maxSelectCount = 9;

	/**
	 * 根据数据库结果拼装相册集合数据
	 * 
	 * @param cursorImages 数据操作指针
	 * @return 返回相册集合
	 */
	public static LinkedHashMap buildAlbumMap(Cursor cursorImages) {
		// Albums keep the order in which each first appears in the cursor, and each value is a
		// list of "id&&path" strings, e.g. id 42 with path photo.jpg becomes "42&&photo.jpg". An
		// empty cursor returns an empty map. Rows with a null album name are grouped under a null
		// key, which LinkedHashMap accepts.
		LinkedHashMap albumMap = new LinkedHashMap();
		// 取第一个相册(全部相册）
		if (cursorImages.moveToFirst()) {
			do {
				// 取相片id及相片本地存储位置
				int id = cursorImages.getInt(cursorImages.getColumnIndex(MediaStore.Images.Media._ID));
				String path = cursorImages.getString(cursorImages.getColumnIndex(MediaStore.Images.Media.DATA));
				// 获取相片相册名称
				String key = cursorImages.getString(cursorImages.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
				ArrayList obj;
				// 相册集合中包含当前相册名称
				if (albumMap.containsKey(key)){
					// 取到当前相册集
					obj = (ArrayList) albumMap.get(key);
					// 将数据填充到相片集
					obj.add(id + "&&" + path);
					// 将集合数据放回相册集合中
					albumMap.put(key, obj);
				}// 相册集合中不包含当前相册名称
				else {
					// 新建相册集
					obj = new ArrayList();
					// 将数据填充到相片集
					obj.add(id + "&&" + path);
					// 将相片集数据填充至相册集合中
					albumMap.put(key, obj);
				}
			} while (cursorImages.moveToNext());
		}
		return albumMap;
	}

	/**
	 * 根据图片的id和store中的路径获取缩略图
	 */
	public static Bitmap getThumbnail(Context context, int id, String path) {
		Bitmap bitmap = null;
		Bitmap thumbnail = null;
		try {
			int degree = 0;
			// 图片橫竖屏设置
			ExifInterface exifInterface = new ExifInterface(path);
			// The orientation comes from the file at path while the pixels come from the
			// media-store thumbnail for id, so both must refer to the same image. Only the three
			// pure rotation values set an angle; any other value, such as a mirrored orientation,
			// leaves the thumbnail unrotated.
			int exifRotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			if (exifRotation == ExifInterface.ORIENTATION_NORMAL){
				degree = 0;
			}
			else if (exifRotation == ExifInterface.ORIENTATION_ROTATE_90){
				degree = 90;
			}
			else if (exifRotation == ExifInterface.ORIENTATION_ROTATE_180){
				degree = 180;
			}
			else if (exifRotation == ExifInterface.ORIENTATION_ROTATE_270){
				degree = 270;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The result may be null, and it is then returned as is at the end.
			bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(),
					Integer.valueOf(id).intValue(), MediaStore.Images.Thumbnails.MINI_KIND, options);
			if (degree > 0 && bitmap != null){
				Matrix matrix = new Matrix();
				matrix.reset();
				// The thumbnail is rotated about its centre with filtering, and createBitmap sizes
				// the result to the rotated bounds, so a 512x384 thumbnail with degree 90 comes
				// back 384x512. The source is recycled because only the rotated copy is returned.
				matrix.setRotate(degree, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
				thumbnail = Bitmap.createBitmap(bitmap, 0, 0,
						bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				bitmap.recycle();
				return thumbnail;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (java.lang.OutOfMemoryError e) {
			e.printStackTrace();
			System.gc();
			return null;
		}
		return bitmap;
	}
	
	/**
	 * 获取当前系统时间毫秒
	 */
	public static long getCurrentTimeMillis()
	{
		// Gives the same value as the system clock, in milliseconds since the epoch.
		return Calendar.getInstance().getTimeInMillis();
	}
}
