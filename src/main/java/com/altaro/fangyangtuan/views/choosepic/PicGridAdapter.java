/*
 * Fills the photo grid. Cell 0 is a camera button, and cell n shows home.allPics[n-1], so getCount
 * is the photo count plus one. Each cell is a square home.gridItemWidth wide, and its cover and
 * check icon are cached in a FolderViewHolder kept in the tag. Photo cells load a thumbnail and
 * tick the check icon when a selected picture has the same photoId. They also get new listeners
 * for selecting and for previewing.
 */
package com.altaro.fangyangtuan.views.choosepic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.views.choosepic.ImageHome.FolderViewHolder;
import com.altaro.fangyangtuan.views.choosepic.album.AlbumThumbnailLoader;
import com.altaro.fangyangtuan.views.choosepic.album.PhotoItem;

/**
 * 照片列表展示 Adapter
 * 
 * */
class PicGridAdapter extends BaseAdapter {
	/**
	 * Holds the view most recently built or reused by getView, which is also the view getView
	 * returns.
	 */
	View currentView = null;
	final ImageHome home;

	PicGridAdapter(ImageHome home) {
		this.home = home;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FolderViewHolder holder = null;
		if (convertView == null) {
			currentView = home.getLayoutInflater()
					.inflate(R.layout.choosepic_gridview_list_item, null);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(home.gridItemWidth,
					home.gridItemWidth);
			currentView.setLayoutParams(params);
			currentView.setPadding(10, 10, 10, 10);
			holder = home.new FolderViewHolder();
			holder.cover = (ImageView) currentView.findViewById(R.id.iv_pic);
			holder.checkIcon = (ImageView) currentView
					.findViewById(R.id.iv_choose);
			currentView.setTag(holder);
		} else {
			currentView = convertView;
			holder = (FolderViewHolder) currentView.getTag();
		}
		// The tick is cleared first because a recycled cell may still show the previous photo's
		// state.
		holder.checkIcon.setSelected(false);

		if (position == 0) {
			// 拍照按钮
			holder.cover.setImageResource(R.drawable.fangyangtuan_camera);
			holder.checkIcon.setVisibility(View.GONE);
			// New listeners are set on every call and replace those left on a recycled cell by its
			// earlier position.
			holder.cover.setOnClickListener(new CameraClickListener(this));
			holder.cover.setTag("camera");
		} else {
			if (home.allPics.size() > 0) {
				// 照片列表
				final PhotoItem picItem = home.allPics.get(position - 1);
				holder.checkIcon.setVisibility(View.VISIBLE);
				AlbumThumbnailLoader.loadThumbnail(holder.cover,
						Integer.valueOf(picItem.photoId), picItem.displayName);
				// 设置图标选择状态
				if (home.selectedPics.size() > 0) {
					for (int i = 0; i < home.selectedPics.size(); i++) {
						if (home.selectedPics.get(i).photoId == picItem.photoId) {
							holder.checkIcon.setSelected(true);
						}
					}
				}
				// 图片选择
				holder.checkIcon.setOnClickListener(new PicCheckClickListener(
						this, holder, picItem));
				// 预览
				holder.cover.setOnClickListener(new PicPreviewClickListener(
						this, picItem));
			}
		}
		return currentView;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	// 每次返回的数量都要+1，因为第一个item是拍照
	@Override
	public int getCount() {
		return home.allPics.size() + 1;
	}
}
