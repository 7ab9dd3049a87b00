package com.altaro.fangyangtuan.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Every callback body is empty, so loading results never change the row or its item.
 */
class ReplyListImageListener implements com.c.a.b.f.a_2 {
	final ReplyListAdapter adapter;
    
	ReplyListImageListener(ReplyListAdapter adapter){
        this.adapter = adapter;
    }
	
	@Override
    public void a(String imageUri, View view){
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage){
    }

    @Override
    public void b(String imageUri, View view){
    }

    @Override
    public void a(String imageUri, View view, com.c.a.b.a.b_2 failReason){
    }
}
