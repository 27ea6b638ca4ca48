// Stand-in for the super-SDK host program, which is not part of this project.
package com.rennotia.supersdk.face;

import android.content.Context;

/** Role information the host reports to a channel SDK. */
public interface IGetInfo {
    void setUserGameRole(Context context, String userName, String serviceId, String serviceName, String rolename, String roleId, int roleLevel);
}
