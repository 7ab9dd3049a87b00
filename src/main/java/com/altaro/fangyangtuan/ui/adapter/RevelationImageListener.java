package com.altaro.fangyangtuan.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.altaro.fangyangtuan.model.DetailInfo;

/**
 * Bound to the item it was created with. A load that finishes after the row is reused still writes
 * to that item.
 */
class RevelationImageListener implements com.c.a.b.f.a_2 {
	final RevelationAdapter adapter;
	final DetailInfo item;
    
	RevelationImageListener(RevelationAdapter adapter, DetailInfo item) {
            this.adapter = adapter;
            this.item = item;
        }
	
	@Override
    public void a(String imageUri, View view){
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage){
    	// Stores the loaded bitmap's width and height on the item for later layout use.
    	item.setImageWidth(loadedImage.getWidth());
    	item.setImageHeight(loadedImage.getHeight());
    }

    @Override
    public void b(String imageUri, View view){
    }

    @Override
    public void a(String imageUri, View view, com.c.a.b.a.b_2 failReason){
    }
}
