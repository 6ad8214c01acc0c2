/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer). The stand-in player never
 * leaves its place for a full-screen window, so there is never one to come back from.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {

    /** true when it closed a full-screen window: never, in the stand-in */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
