/*
 * Forwards the player's role details to DKPSDK, which reorders them and turns the level into text
 * for WLGame.
 */
package com.rennotia.bridgeweilong;

import android.content.Context;

import com.rennotia.supersdk.face.IGetInfo;

public class DKPGetInfo implements IGetInfo {
    @Override
    public void setUserGameRole(Context context, String userName, String serviceId, String serviceName, String rolename, String roleId, int roleLevel) {
        DKPSDK.getInstance().setUserGameRole(context, userName,  serviceId, serviceName, rolename, roleId, roleLevel);
    }
}
