// Stand-in for the super-SDK host program, which is not part of this project.
package com.rennotia.supersdk.face;

import android.content.Context;

import com.rennotia.supersdk.callback.YLAuthCallBack;

/** Channel SDK initialisation. */
public interface IAuth {
    void auth(Context context, YLAuthCallBack callBack);
    boolean isAuthed();
}
