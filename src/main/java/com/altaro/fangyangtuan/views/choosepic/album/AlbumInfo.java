/*
 * Serializable holder for one album's name, cover, counts, folder and image list; callers fill its
 * public fields directly.
 */
package com.altaro.fangyangtuan.views.choosepic.album;

import java.io.Serializable;
import java.util.List;

/**
 * 相册信息类
 */
public class AlbumInfo implements Serializable
{
	public String	albumName;
	public String	coverPath;
	public int		imageCount;
	public int		albumId;
	public int		checkedCount	= 0;
	public int		checkedIndex	= 0;
	public String	folderPath;
	public List 	images;
}
