// Stand-in for the super-SDK host program, which is not part of this project.
package com.rennotia.supersdk.face;

import android.app.Activity;

import com.rennotia.supersdk.callback.YLPayCallBack;
import com.rennotia.supersdk.model.params.PayParams;

/** Payment through a channel SDK. */
public interface IPay {
    void Pay(Activity activity, PayParams payParams, YLPayCallBack callBack);
}
