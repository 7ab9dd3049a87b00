/*
 * Settings screen whose back icon closes it and whose clear-cache button runs several clearing
 * steps in turn and then shows a confirmation toast. Only the back icon and the clear-cache button
 * get this activity as their click listener.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.database.config.ConfigDao;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.utils.CacheManager;
import com.altaro.fangyangtuan.utils.ToastUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews(){
        setContentLayout(R.layout.activity_setting);
        setTopBarTitleRes(R.string.fangyangtuan_setting);
        setTopLeftIconVisible(true);
        setTopLeftIcon(R.drawable.fangyangtuan_previous);
        setTopLeftClickListener(this);
        setTopRightIconVisible(false);

        RelativeLayout rlPush = (RelativeLayout)findViewById(R.id.rl_push);
        RelativeLayout rlMute = (RelativeLayout)findViewById(R.id.rl_mute);
        RelativeLayout rlProvinceTraffic = (RelativeLayout)findViewById(R.id.rl_province_traffic);
        Button btnClearCache = (Button)findViewById(R.id.btn_clear_cache);

        // Only the button is wired here; the back icon was wired through setTopLeftClickListener
        // above.
        btnClearCache.setOnClickListener(this);
    }

    @Override
    public void onViewReady() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.rl_top_left_icon){
            finish();
        }else if(v.getId() == R.id.rl_push){
            
        }else if(v.getId() == R.id.rl_mute){
            
        }else if(v.getId() == R.id.rl_province_traffic){
            
        }else if(v.getId() == R.id.btn_clear_cache){
            ImageLoader.initLoader(this);
            // removeAllCookie empties the WebView cookie store, and the CookieSyncManager sync
            // that follows flushes that change to persistent storage.
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.createInstance(App.getInstance()).sync();
            // Cached data is cleared next, then config key 6 is saved as an empty value through
            // ConfigDao, before the toast confirms completion.
            CacheManager.getInstance().clearCache();
            ConfigDao.getInstance(this).saveConfig(6, "");
            ToastUtils.showToast(R.string.toast_clear_cache_complete);   
        }
    }

}
