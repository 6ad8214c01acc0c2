/*
 * Stand-in for GSYVideoPlayer's IPlayerManager (com.shuyu.gsyvideoplayer.player): the kind of decoder
 * a player uses. The stand-in player decodes nothing, so this only names the choice.
 */
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
