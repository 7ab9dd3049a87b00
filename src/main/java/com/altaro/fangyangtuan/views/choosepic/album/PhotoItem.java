/*
 * Serializable record of one photo: its media-store id, file path, display name, index in its
 * album, a caller tag and a state value.
 */
package com.altaro.fangyangtuan.views.choosepic.album;

import java.io.Serializable;

/**
 * 相册中的一个相片对象
 */
public class PhotoItem implements Serializable{
	/**
	 * 相片在系统数据库的id
	 */
	public int photoId = -1;
	/**
	 * 相片地址
	 */
	public String path;
	/**
	 * 展示名称
	 */
	public String displayName;
	/**
	 * 在相应相册中的索引
	 */
	public int index;
	/**
	 * 回调标记
	 */
	public String tag = "";
	/**
	 * 当前相片的状态
	 */
	public int state = 1;
	
	public PhotoItem()
	{
		
	}
	
	public PhotoItem(int imageId, String data, String displayName, int index, String tag)
	{
		this.photoId = imageId;
		this.path = data;
		this.displayName = displayName;
		this.index = index;
		this.tag = tag;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Equality uses only path and display name, so items that differ in id, index, tag or state
	 * still compare equal.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o instanceof PhotoItem){
			PhotoItem p=(PhotoItem)o;
			if (this.path.equals(p.path)&&this.displayName.equals(p.displayName))
			{
				return true;
			}
		}
		return false;
	}
}
