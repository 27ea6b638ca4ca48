// Stand-in for the super-SDK host program, which is not part of this project.
package com.rennotia.supersdk.callback;

/** Result of the host's auth (init) call. */
public interface YLAuthCallBack {
    void onAuthSuccess();
    void onAuthFailed();
}
