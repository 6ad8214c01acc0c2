/*
 * Passes each player state change to an optional listener after the standard player has updated
 * its UI, and hands out the player's progress bar.
 */
package com.base.emergency_bureau.video.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 课程详情页头部播放器：播放状态变化时通知页面，并开放进度条
 */
public class HeaderGSYVideoPlayer extends StandardGSYVideoPlayer {
    private GetState getState;

    public HeaderGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGetState(GetState getState) {
        this.getState = getState;
    }

    @Override
    protected void setStateAndUi(int state) {
        // The parent runs first, so the listener sees the UI already in the new state; with no
        // listener set, the change is not reported.
        super.setStateAndUi(state);
        if (getState != null) {
            getState.getState(state);
        }
    }

    public SeekBar getVedioSeekBar() {
        // This is the live bar the player drives, not a copy, and a SeekBar change listener set on
        // it replaces any listener the player set.
        return mProgressBar;
    }

    /**
     * 播放状态回调
     */
    public interface GetState {
        void getState(int state);
    }
}
