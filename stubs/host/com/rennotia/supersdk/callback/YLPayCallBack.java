// Stand-in for the super-SDK host program, which is not part of this project.
package com.rennotia.supersdk.callback;

/** Result of a host pay call. */
public interface YLPayCallBack {
    void onPaySuccess();
    void onPayFailed();
    void onPayCancel();
    void onPayChecking();
}
