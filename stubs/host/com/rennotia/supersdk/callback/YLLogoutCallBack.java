// Stand-in for the super-SDK host program, which is not part of this project.
package com.rennotia.supersdk.callback;

/** Logout and account-switch events reported to the host. */
public interface YLLogoutCallBack {
    void onLogoutSuccess();
    void onSwitch();
}
