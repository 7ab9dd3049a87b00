/*
 * Handles taps in the folder list: row 0 clears folderDir and reloads every picture, rebuilding
 * the adapters. Any other row points folderDir at that album's directory and reloads only its
 * pictures. Then the title updates and the list slides shut.
 */
package com.altaro.fangyangtuan.views.choosepic;

import android.view.View;
import android.widget.AdapterView;

import com.altaro.fangyangtuan.views.choosepic.album.AlbumInfo;

import java.io.File;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
	final ImageHomeHandler owner;

	FolderItemClickListener(ImageHomeHandler owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (position == 0) {
			owner.home.folderDir = null;
			owner.home.loadPictures(true, 0);
		} else {
			AlbumInfo ai = (AlbumInfo) owner.home.folders.get(position);
			owner.home.folderDir = new File(ai.coverPath);
			owner.home.loadPictures(false, 1);
		}
		owner.home.selectedFolderIndex = position;
		owner.home.updateFolderTitle();
		owner.home.hideFolderList();
	}
}
