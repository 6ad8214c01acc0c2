/*
 * Stand-in for GSYVideoPlayer's player view (com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer),
 * which is not served in the API the app calls. It decodes nothing and draws no picture: a dark panel
 * with the back button, the title, a start/pause button, the progress bar and the full-screen button.
 * It keeps the player's states and calls the app's callbacks: on start it reads the length of the media
 * from the mvhd box of the MP4 that the URL serves (prepared), then plays: its position runs with the
 * clock (SystemClock.uptimeMillis) until pause, and when it reaches that length it completes
 * (auto-complete). It stays in its place (no full-screen window, no rotation of its own).
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Its controls never hide, it shows no loading sign or cover image, and taps on the picture do
 * nothing, where the library's player hides its controls after a pause and toggles them on a tap.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    /**
     * The library also has a buffering state, 3, which this stub lacks and never enters.
     */
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected VideoAllCallBack mVideoAllCallBack;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ImageView mStartButton;
    protected SeekBar mProgressBar;
    protected ImageView mFullscreenButton;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** the media's length in ms, known once prepared */
    private int duration;
    /** the position when the clock last started or the player last sought */
    private long basePosition;
    private long baseTime;
    /** bumped on every new set-up, so a late answer for older media is dropped */
    private int generation;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) {
                return;
            }
            long position = position();
            mProgressBar.setProgress(duration == 0 ? 0 : (int) (position * 100 / duration));
            if (position >= duration) {
                basePosition = duration;
                setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onAutoComplete(mUrl, mTitle, GSYBaseVideoPlayer.this);
                }
            } else {
                handler.postDelayed(this, Math.min(1000, duration - position));
            }
        }
    };

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#222222"));
        LinearLayout top = new LinearLayout(context);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(mBackButton);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        top.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        // Dragging this bar seeks nothing and the next tick overwrites it, whereas the library
        // seeks to where the drag ends.
        mProgressBar = new SeekBar(context);
        mProgressBar.setMax(100);
        bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        bottom.addView(mFullscreenButton);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Takes new media: stops what played and waits for the start button. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored, while the library uses it to cache the media as it plays.
        release();
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        return true;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /** Shows the state; subclasses hear every change here. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
    }

    private void clickStart() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
            }
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            if (mUrl == null || mUrl.isEmpty()) {
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
                }
                return;
            }
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
            }
            prepare();
        }
    }

    private void prepare() {
        final int current = ++generation;
        final String url = mUrl;
        basePosition = 0;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int length = readDuration(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (current != generation) {
                            return;
                        }
                        if (length <= 0) {
                            setStateAndUi(CURRENT_STATE_ERROR);
                            if (mVideoAllCallBack != null) {
                                mVideoAllCallBack.onPlayError(mUrl, mTitle, GSYBaseVideoPlayer.this);
                            }
                            return;
                        }
                        duration = length;
                        baseTime = SystemClock.uptimeMillis();
                        setStateAndUi(CURRENT_STATE_PLAYING);
                        if (mVideoAllCallBack != null) {
                            mVideoAllCallBack.onPrepared(mUrl, mTitle, GSYBaseVideoPlayer.this);
                        }
                        handler.removeCallbacks(ticker);
                        handler.post(ticker);
                    }
                });
            }
        }).start();
    }

    /** the media's length in ms from its MP4 movie header (mvhd), or 0 */
    static int readDuration(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // Only about the first megabyte is read, so media whose movie header lies later,
                // or which has none, ends in the error state, unlike the library, which decodes
                // the stream itself.
                for (int n; (n = in.read(buffer)) > 0 && bytes.size() < (1 << 20); ) {
                    bytes.write(buffer, 0, n);
                }
            }
            byte[] b = bytes.toByteArray();
            for (int i = 0; i + 36 <= b.length; i++) {
                if (b[i] == 'm' && b[i + 1] == 'v' && b[i + 2] == 'h' && b[i + 3] == 'd') {
                    boolean v1 = b[i + 4] == 1;
                    long timescale = number(b, i + (v1 ? 24 : 16), 4);
                    long length = number(b, i + (v1 ? 28 : 20), v1 ? 8 : 4);
                    return timescale == 0 ? 0 : (int) (length * 1000 / timescale);
                }
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

    private static long number(byte[] b, int at, int size) {
        long value = 0;
        for (int i = 0; i < size; i++) {
            value = (value << 8) | (b[at + i] & 0xff);
        }
        return value;
    }

    private long position() {
        if (mCurrentState != CURRENT_STATE_PLAYING) {
            return basePosition;
        }
        return Math.min(duration, basePosition + SystemClock.uptimeMillis() - baseTime);
    }

    public int getCurrentPositionWhenPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE ? (int) position() : 0;
    }

    public int getDuration() {
        return duration;
    }

    public void seekTo(long position) {
        basePosition = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        baseTime = SystemClock.uptimeMillis();
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            handler.removeCallbacks(ticker);
            handler.post(ticker);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            basePosition = position();
            handler.removeCallbacks(ticker);
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * The seek flag is ignored because a pause keeps the position; the library uses it to choose
     * whether to seek back on resume.
     */
    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            baseTime = SystemClock.uptimeMillis();
            setStateAndUi(CURRENT_STATE_PLAYING);
            handler.post(ticker);
        }
    }

    public void release() {
        generation++;
        handler.removeCallbacks(ticker);
        basePosition = 0;
        duration = 0;
        mProgressBar.setProgress(0);
        if (mCurrentState != CURRENT_STATE_NORMAL) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    /** the player that plays: this one, as the stand-in opens no full-screen copy */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    /**
     * Opens no window and hands back this player, where the library returns a new full-screen
     * player.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return this;
    }

    /**
     * Does nothing, while the library enters or leaves full screen as the device turns.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }
}
