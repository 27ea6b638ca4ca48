/*
 * Implements IAuth by delegating to the shared DKPSDK instance: auth starts WLGame initialisation,
 * and isAuthed reports WLGame's initialised flag.
 */
package com.rennotia.bridgeweilong;

import android.content.Context;

import com.rennotia.supersdk.callback.YLAuthCallBack;
import com.rennotia.supersdk.face.IAuth;

public class DKPAuth implements IAuth {
    @Override
    public void auth(Context context, YLAuthCallBack kpauthCallBack) {
        DKPSDK.getInstance().auth(context,kpauthCallBack);
    }

    @Override
    public boolean isAuthed() {
        return DKPSDK.getInstance().isAuthed();
    }
}
