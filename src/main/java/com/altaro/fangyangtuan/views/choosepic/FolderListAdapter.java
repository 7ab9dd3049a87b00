/*
 * Builds one row per entry of home.folders for the folder list. Each row's views are found once
 * and cached in a PictureViewHolder kept in the view's tag, and that holder is reused when the
 * list hands back a recycled row. The row whose position equals home.selectedFolderIndex shows the
 * tick icon, and the other rows hide it. Entries whose albumId is -100 get a bitmap from
 * AlbumHelper.getThumbnail. Other entries load their cover through AlbumThumbnailLoader. Both
 * kinds fall back to a default icon when their path is null or empty.
 */
package com.altaro.fangyangtuan.views.choosepic;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.views.choosepic.ImageHome.PictureViewHolder;
import com.altaro.fangyangtuan.views.choosepic.album.AlbumHelper;
import com.altaro.fangyangtuan.views.choosepic.album.AlbumInfo;
import com.altaro.fangyangtuan.views.choosepic.album.AlbumThumbnailLoader;

/**
 * 文件夹列表展示 Adapter
 * 
 * */
class FolderListAdapter extends BaseAdapter {
	final ImageHome home;

	FolderListAdapter(ImageHome home) {
		this.home = home;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PictureViewHolder holder = null;
		// The holder is built only for a newly inflated row; a recycled row already carries its
		// holder in the tag.
		if (convertView == null) {
			convertView = home.getLayoutInflater().inflate(
					R.layout.choosepic_listview_list_item, null);
			holder = home.new PictureViewHolder();
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.iv_pic);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_foldername);
			holder.countText = (TextView) convertView
					.findViewById(R.id.tv_pic_num);
			// 已选择照片数量
			holder.sizeText = (TextView) convertView
					.findViewById(R.id.tv_pic_choose_num);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.tv_pic_all_pic);
			holder.selectIcon = (ImageView) convertView
					.findViewById(R.id.iv_choose_tick);
			convertView.setTag(holder);
		} else {
			holder = (PictureViewHolder) convertView.getTag();
		}
		AlbumInfo folder = home.folders.get(position);
		// Both branches set the tick visibility, because a recycled row may still show the state
		// of the folder it held before.
		if (position == home.selectedFolderIndex) {
			// Padding is read before setBackgroundResource and restored after it, because setting
			// a background drawable can replace the view's padding with the drawable's own
			// padding.
			int leftPadding = convertView.getPaddingLeft();
			int rightPadding = convertView.getPaddingRight();
			int topPadding = convertView.getPaddingTop();
			int bottomPadding = convertView.getPaddingBottom();
			convertView.setBackgroundResource(R.drawable.main_listitem_bg);
			holder.selectIcon.setVisibility(View.VISIBLE);
			convertView.setPadding(leftPadding, topPadding, rightPadding,
					bottomPadding);
		} else {
			int leftPadding = convertView.getPaddingLeft();
			int rightPadding = convertView.getPaddingRight();
			int topPadding = convertView.getPaddingTop();
			int bottomPadding = convertView.getPaddingBottom();
			convertView.setBackgroundResource(R.drawable.main_listitem_bg);
			holder.selectIcon.setVisibility(View.GONE);
			convertView.setPadding(leftPadding, topPadding, rightPadding,
					bottomPadding);
		}
		// Only entries whose albumId is not -100 set countText, to checkedCount followed by the
		// unit string, e.g. 3 followed by that string.
		if (folder.albumId == -100) {
			holder.dateText.setVisibility(View.GONE);
			holder.nameText.setText(folder.albumName);
			if (folder.folderPath == null || folder.folderPath.length() <= 0) {
				holder.thumbnail
						.setImageResource(R.drawable.ic_album_default);
			} else {
				// The thumbnail for this entry is built from the folder's path together with its
				// imageCount.
				Bitmap bitmap = AlbumHelper.getThumbnail(home,
						folder.imageCount, folder.folderPath);
				holder.thumbnail.setImageBitmap(bitmap);
			}
		} else {
			holder.dateText.setVisibility(View.GONE);
			if (folder.coverPath == null || folder.coverPath.length() <= 0) {
				holder.thumbnail
						.setImageResource(R.drawable.ic_album_default);
			} else {

				// The cover is loaded by albumId and coverPath into the row's ImageView instead of
				// returning a bitmap here.
				AlbumThumbnailLoader.loadThumbnail(holder.thumbnail,
						folder.albumId, folder.coverPath);
			}
			holder.nameText.setText(folder.albumName);
			holder.countText.setText(folder.checkedCount
					+ home.getString(R.string.choose_pic_unit));
		}
		return convertView;
	}

	/**
	 * getItem and getItemId return fixed values, so row data is read from home.folders by
	 * position.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public int getCount() {
		// The row count equals the size of folders, so every position getView receives is a valid
		// index into home.folders.
		return home.folders.size();
	}
}
