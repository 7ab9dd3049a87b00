package com.altaro.fangyangtuan.views.emoticons;

/*
 * 表情事件控制接口
 */
public interface EmoticonsItemClickListener
{
	// 点击删除图标接口
	public void onClearClick();

	// 单击具体表情接口
	public void onEmoticonClick(int ItemId);
}
