package com.altaro.fangyangtuan.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.altaro.fangyangtuan.model.FavouriteItem;

/**
 * PACKAGE: com.altaro.fangyangtuan.ui.adapter
 * 
 */

/**
 * DESCRIPTION: 设置图像宽高
 * 
 */
class MainLabelImageListener implements com.c.a.b.f.a_2 {
    /**
     * Only the success callback writes anything. It stores the loaded bitmap's pixel width and
     * height into the item, and the other callbacks leave the item unchanged.
     */
    final MainLabelAdapter adapter;
    final FavouriteItem item;
    
    MainLabelImageListener(MainLabelAdapter adapter, FavouriteItem item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void a(String imageUri, View view) {
    }
    
    @Override
    public void a(String imageUri, View view, com.c.a.b.a.b_2 failReason) {
    }
    
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        item.setImageWidth(loadedImage.getWidth());
        item.setImageHeight(loadedImage.getHeight());
    }
    
    @Override
    public void b(String imageUri, View view) {
    }
}
