/*
 * Stand-in for GSYVideoPlayer's PlayerFactory (com.shuyu.gsyvideoplayer.player): takes the decoder
 * the app chooses; the stand-in player plays the same way whatever it is, so it keeps nothing.
 */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    public static void setPlayManager(Class<? extends IPlayerManager> manager) {
    }
}
