/*
 * Queries the media store for images, newest date_modified first, on a background thread.
 * AlbumHelper.buildAlbumMap groups them into album name to "id&&path" entries. From these, run
 * rebuilds ImageHome's folders and allPics, assigning those fields directly, and adds a just-taken
 * photo to selectedPics. A missing cursor or a query error posts what 1. Otherwise it posts what 2
 * with initialLoad, and only then should the main thread read the new lists.
 */
package com.altaro.fangyangtuan.views.choosepic;

import android.database.Cursor;
import android.os.Message;
import android.provider.MediaStore;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.choosepic.album.AlbumHelper;
import com.altaro.fangyangtuan.views.choosepic.album.AlbumInfo;
import com.altaro.fangyangtuan.views.choosepic.album.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class LoadImagesTask implements Runnable {
	final ImageHome home;
	/**
	 * Mode 1 limits allPics to folderDir's pictures; any other value takes every picture.
	 */
	final int position;
	final boolean initialLoad;

	LoadImagesTask(ImageHome activity, int position, boolean initialLoad) {
		this.home = activity;
		this.position = position;
		this.initialLoad = initialLoad;
	}

	public void run() {
		Cursor cursor = null;
		try {
			cursor = home.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null,
					null, "date_modified desc");
			// A null cursor means the media store could not be read, and the handler shows a
			// no-storage toast.
			if (cursor == null) {
				home.handler.sendEmptyMessage(1);
				return;
			}
		} catch (Exception ex) {
			if (cursor != null)
				cursor.close();
			home.handler.sendEmptyMessage(1);
			return;
		}
		home.allPics = new ArrayList();
		LinkedHashMap<String, ArrayList<String>> albumMap = AlbumHelper
				.buildAlbumMap(cursor);
		cursor.close();
		home.folders = new ArrayList();

		// each entry of an album is stored as "id&&path"
		for (Map.Entry<String, ArrayList<String>> entry : albumMap.entrySet()) {
			ArrayList<String> fileUrls = entry.getValue();
			if (fileUrls != null && fileUrls.size() > 0) {
				// The album's last entry supplies the cover id and path.
				String coverid = ((String) fileUrls.get(fileUrls.size() - 1))
						.split("&&")[0];
				String coverPath = ((String) fileUrls.get(fileUrls.size() - 1))
						.split("&&")[1];
				// The directory is the path before its last slash, e.g.
				// "/sdcard/DCIM/Camera/a.jpg" gives "/sdcard/DCIM/Camera".
				String folderPath = coverPath.substring(0,
						coverPath.lastIndexOf("/"));
				// The first album with entries also adds the "all" entry at index 0, using that
				// album's folderPath and parsing its cover id as imageCount.
				if (home.folders.size() == 0) {
					AlbumInfo ai = new AlbumInfo();
					ai.albumId = home.allFolderId;
					ai.albumName = home.getString(R.string.choose_pic_all);
					ai.imageCount = Integer.valueOf(coverid);
					ai.folderPath = folderPath;
					home.folders.add(ai);
					ai = new AlbumInfo();
				}
				AlbumInfo ai = new AlbumInfo();
				ai.albumName = (String) entry.getKey();
				ai.checkedCount = fileUrls.size();
				ai.albumId = Integer.valueOf(coverid);
				// coverPath holds the album's directory, not a file, and FolderItemClickListener
				// turns it into folderDir.
				ai.coverPath = folderPath;
				List imageList = new ArrayList();
				// Pictures are inserted at index 0 here, so allPics ends up in the reverse of the
				// map's order.
				if (this.position == 1) {
					for (String path : fileUrls) {
						imageList.add(path);
						File file = new File(path.split("&&")[1]);
						// Files in the upload or download cache directories are left out of
						// allPics, though they stay in imageList.
						if (file.getParentFile()
								.getPath()
								.equals(PublicFunction.getUploadCacheDir(
										home).getPath())
								|| file.getParentFile()
										.getPath()
										.equals(PublicFunction
												.getDownCacheDir(home).getPath())) {
							continue;
						}
						if (home.folderDir != null) {
							// Only the parent directory's name is compared, so two folders both
							// named "Camera" on different paths both match.
							if (file.getParentFile().getName()
									.equals(home.folderDir.getName())) {
								home.allPics.add(
										0,
										new PhotoItem(Integer.valueOf(path
												.split("&&")[0]), file
												.getName(), file.getPath(),
												0, null));
							}
						} else {
							// With no folder chosen, the first non-cache file's directory is
							// adopted. Later files are then filtered by that directory's name.
							home.folderDir = new File(file.getParentFile()
									.getPath());
							home.allPics.add(0, new PhotoItem(Integer
									.valueOf(path.split("&&")[0]), file
									.getName(), file.getPath(),
									0, null));
						}
						if (home.takePicFile != null
								&& path.split("&&")[1].equals(home.takePicFile
										.getPath())) {
							home.selectedPics.add(
									0,
									new PhotoItem(Integer.valueOf(path
											.split("&&")[0]), home.takePicFile
											.getName(), home.takePicFile
											.getPath(), 0,
											null));
							// Clearing takePicFile makes the photo be added to the selection only
							// once.
							home.takePicFile = null;
						}
					}
				} else {
					// In the other mode, every entry goes into allPics, cache directories
					// included.
					for (String path : fileUrls) {
						imageList.add(path);
						File file = new File(path.split("&&")[1]);
						home.allPics.add(new PhotoItem(Integer.valueOf(path
								.split("&&")[0]), file.getName(), file
								.getPath(), 0, null));
						if (home.takePicFile != null
								&& path.split("&&")[1].equals(home.takePicFile
										.getPath())) {
							home.selectedPics.add(new PhotoItem(Integer
									.valueOf(path.split("&&")[0]),
									home.takePicFile.getName(),
									home.takePicFile.getPath(),
									0, null));
							home.takePicFile = null;
						}
					}
				}
				ai.images = imageList;
				// Albums located in either cache directory are not listed as folders of their own.
				if (!ai.coverPath.equals(PublicFunction.getUploadCacheDir(home)
						.getPath())
						&& !ai.coverPath.equals(PublicFunction
								.getDownCacheDir(home).getPath())) {
					home.folders.add(ai);
				}
			}
		}
		// obj carries initialLoad so the handler knows whether to bind the adapters or only
		// refresh them.
		Message data = new Message();
		data.what = 2;
		data.obj = Boolean.valueOf(initialLoad);
		home.handler.sendMessage(data);
	}
}
