// Stand-in for the super-SDK host program, which is not part of this project.
package com.rennotia.supersdk.callback;

/** Called when the player confirms leaving the game. */
public interface YLExitCallBack {
    void onExit();
}
