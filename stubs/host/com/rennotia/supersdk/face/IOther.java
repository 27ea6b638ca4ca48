// Stand-in for the super-SDK host program, which is not part of this project.
package com.rennotia.supersdk.face;

import android.content.Context;

import com.rennotia.supersdk.callback.YLExitCallBack;

/** Exit and read-only information of a channel SDK. */
public interface IOther {
    void exit(Context context, YLExitCallBack callBack);
    String getSDKVersion();
    String getFixSDKVersion();
    String getGameId();
    String getUserName();
    String getToken();
}
