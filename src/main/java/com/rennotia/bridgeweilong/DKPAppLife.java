/*
 * Connects the host framework's activity and application lifecycle hooks to the WLGame SDK. Only
 * resume and pause do activity work: the SDK floating window is shown when an activity resumes and
 * closed when it pauses, so it is visible only while that activity is in the foreground.
 * Application create, base-context attach and configuration changes pass straight to WLGame with
 * their arguments unchanged. The other hooks are intentionally empty.
 */
package com.rennotia.bridgeweilong;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.lanteza.game.main.WLGame;
import com.rennotia.supersdk.face.IAppLife;

public class DKPAppLife implements IAppLife {
    @Override
    public void onCreate(Activity mActivity) {
        
    }

    @Override
    public void onResume(Activity mActivity) {
        // Called on every resume, so the floating window comes back after each pause.
        DKPSDK.getInstance().showFloatView(mActivity);
    }

    @Override
    public void onPause(Activity mActivity) {
        // Closing on pause keeps the floating window tied to the foreground activity and pairs
        // with the show call in onResume.
        DKPSDK.getInstance().closeFloatView(mActivity);
    }

    @Override
    public void onStop(Activity mActivity) {
        
    }

    @Override
    public void onRestart(Activity mActivity) {
        
    }

    @Override
    public void onStart(Activity mActivity) {
        
    }

    @Override
    public void onNewIntent(Activity mActivity, Intent intent) {
        
    }

    @Override
    public void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {
        
    }

    @Override
    public void onDestroy(Activity mActivity) {
        
    }

    @Override
    public void onBackPressed() {
        
    }

    @Override
    public void appOnCreate(Application mApplication) {
        // Application-level events need no activity, so they go to WLGame's static entry points
        // directly.
        WLGame.appOnCreate(mApplication);
    }

    @Override
    public void appAttachBaseContext(Application mApplication, Context mContext) {
        WLGame.appAttachBaseContext(mApplication,mContext);
    }

    @Override
    public void onConfigurationChanged(Application mApplication, Configuration mConfiguration) {
        WLGame.onConfigurationChanged(mApplication,mConfiguration);
    }
    
}
