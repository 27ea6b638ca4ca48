// Stand-in for the super-SDK host program, which is not part of this project.
package com.rennotia.supersdk.face;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/** Activity and application lifecycle events the host passes to a channel SDK. */
public interface IAppLife {
    void onCreate(Activity activity);
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onStop(Activity activity);
    void onRestart(Activity activity);
    void onStart(Activity activity);
    void onNewIntent(Activity activity, Intent intent);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void onDestroy(Activity activity);
    void onBackPressed();
    void appOnCreate(Application application);
    void appAttachBaseContext(Application application, Context context);
    void onConfigurationChanged(Application application, Configuration configuration);
}
