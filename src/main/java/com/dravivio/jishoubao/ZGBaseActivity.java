package com.dravivio.jishoubao;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the ZG pay screens: each registers with ZGActivityCollector while it lives. A layout id
 * from ResourceUtil.getLayoutId belongs to the SDK's resource APK, so setContentView(int) shows
 * the view ResourceUtil inflated for it.
 */
public class ZGBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZGActivityCollector.addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(ResourceUtil.takeLayout());
    }

    @Override
    protected void onDestroy() {
        ZGActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
