/*
 * Shows one training course: it fetches the course by the intent's id, fills a two-page pager with
 * a summary page and a chapter list, and plays the chapter chosen on the bus tag COURSE_VIDEO_PLY
 * in a GSY player set to the Exo2 engine. While the player reports the playing state, a one-second
 * Handler loop counts watch seconds. Once the randomly drawn face delay is passed, it pauses the
 * video and opens a face comparison dialog; the camera photo is compressed by Luban and sent, with
 * the stored head image, to a comparison service on an AsyncTask. Playback position is posted to
 * the server on back, pause and chapter switch. It is cached in SPUtils under a user-plus-chapter
 * key when that save fails or the network drops, so the next selection resumes from the larger of
 * the cached and server positions.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.dialog.CompareFacesDialog;
import com.base.emergency_bureau.dialog.LoadingHorizontalDialog;
import com.base.emergency_bureau.dialog.LoadingVerticalDialog;
import com.base.emergency_bureau.dialog.TipsPopup;
import com.base.emergency_bureau.ui.bean.CourseBean;
import com.base.emergency_bureau.ui.bean.FaceCompareBean;
import com.base.emergency_bureau.utils.AESDecode;
import com.base.emergency_bureau.utils.BitmapUtils;
import com.base.emergency_bureau.utils.BusVideoBean;
import com.base.emergency_bureau.utils.GlideLoderUtil;
import com.base.emergency_bureau.utils.HeaderImageUtil;
import com.base.emergency_bureau.utils.NoScrollViewPager;
import com.base.emergency_bureau.utils.SharePreferenceUtil;
import com.base.emergency_bureau.utils.StatusBarUtil;
import com.base.emergency_bureau.utils.Utils;
import com.base.emergency_bureau.video.videoplayer.HeaderGSYVideoPlayer;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Extends the Fragmentation SupportActivity so back presses arrive in onBackPressedSupport, and
 * listens for network changes so a dropped connection caches the playback position locally.
 */
public class MyCourseDetailsActivity extends SupportActivity implements NetworkUtils.OnNetworkStatusChangedListener {
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.back_my_details)
    ImageView back;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_course)
    ImageView iv_course;
    @BindView(R.id.rg_course_video)
    RadioGroup rg_course_video;
    /**
     * Holds the two pages added in bindData, summary first and chapter list second; the pager
     * adapter's fixed count of 2 depends on exactly these two entries.
     */
    private List<SupportFragment> list = new ArrayList<>();
    // 常规初始化
    private CourseBean.DataBean dataBean;
    /**
     * Chapter list page, assigned only in bindData; the save callbacks in saveProcessSchedule and
     * saveFinishCapter call into it to update a row after the server accepts a save.
     */
    private MyCourseVideoRightFragment myCourseVideoRightFragment;
    // 选中的视频
    private int mSelectedPosition = 0;
    /**
     * Id of the chapter now loaded, -1 until the first bus selection; the back, pause and key
     * handlers skip the server save while it is still -1.
     */
    private int mSelectedPlayId = -1;
    private int mLastPosition = -1;
    // 存储要上传的时长
    private int time = 0;
    /**
     * Seconds of playback counted for the current chapter only, reset to 0 by loadVedio; mCounter
     * compares the value Utils.minutes derives from it with faceTime. The time field above counts
     * the same ticks across all chapters and is never reset.
     */
    private int videoTime = 0;
    //脸部
    private int faceTime = 1;

    //视频
    private long video_time = 0;
    @BindView(R.id.detail_player)
    HeaderGSYVideoPlayer detailPlayer;
    /**
     * Recreated for each loaded chapter and released both before replacement and in onDestroy; it
     * is null until the first chapter loads, which is why the back and full-screen handlers check
     * it.
     */
    private OrientationUtils orientationUtils;
    /**
     * isPlay turns true once a video is prepared and gates releasing the player; isPause is set in
     * onPause and cleared in onResume only in portrait, and onConfigurationChanged ignores
     * rotations while it is true.
     */
    private boolean isPlay, isPause;
    private LoadingVerticalDialog mLoadingAnDialog; //纵向加载
    private LoadingHorizontalDialog mLoadingHorizontalDialog;
    // 同步时间进度
    private String mWatch;
    private int mClassHour;
    // 人脸比对校验是否成功
    private boolean isFace = true;
    // 定时器
    private Handler mHander = new Handler();

    /**
     * Runs on the main looper once per second while the player is in the playing state, and each
     * tick adds one to both counters. When Utils.minutes(videoTime) exceeds faceTime and this
     * chapter has not yet passed a comparison, it stops instead of reposting itself. Example: with
     * faceTime 3 the check fires on the first tick where Utils.minutes(videoTime) returns 4 or
     * more.
     */
    private Runnable mCounter = new Runnable() {

        @Override
        public void run() {
            time++;
            videoTime++;
            int minutes = Utils.minutes(videoTime);
            //脸部识别
            if (faceTime < minutes && isFace) {
                // Stops ticking first, then pauses the player and shows the dialog; the dialog's
                // success path resumes playback, and the playing state restarts the counter
                // through the state listener.
                stopTime();
                detailPlayer.getCurrentPlayer().onVideoPause();
                // 开始人脸识别
                face();
            } else {
                // 循环计时
                mHander.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Built by face() and kept while a check is pending; subImageDate writes the captured photo
     * into it, so it exists before any camera result arrives. A passed comparison sets it to null,
     * so the next check builds a fresh dialog.
     */
    private CompareFacesDialog compareDialog;
    /**
     * Folder for camera photos from HeaderImageUtil; finalImagePath below is the file inside it
     * that the last camera launch targeted and that onActivityResult compresses.
     */
    private String mTempPhotoPath;
    private String finalImagePath;
    /**
     * Request code for the permission request in checkForOpenOrGetPermision;
     * onRequestPermissionsResult matches on it.
     */
    private static final int STORAGE_PERMISSIONS = 0;   //存储权限
    private String question_id;
    private String anuEntUserCourseKey;
    private String videoType;

    /**
     * Reads the course id and the companion extras, then starts the course request; the page
     * content is filled only when that request succeeds. question_id and anuEntUserCourseKey go to
     * the chapter list and the save requests, and videoType goes to the completion report.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course_details);
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
        // 图片路径
        mTempPhotoPath = HeaderImageUtil.getFileStore(this);
        String id = getIntent().getStringExtra("id");
        question_id = getIntent().getStringExtra("question_id");
        anuEntUserCourseKey = getIntent().getStringExtra("anuEntUserCourseKey");
        videoType = getIntent().getStringExtra("videoType");
        // Starts the async course fetch. The face delay drawn just below is set once per screen:
        // Math.random() lies in [0,1), so times 10 plus 1 and truncated gives 1 to 10 (0.37 gives
        // 4.7 and so 4); loadVedio does not redraw it.
        bindDate(id);
        // 人脸识别延时
        faceTime = (int) (Math.random() * 10 + 1);

        // The player's own back button and the page back arrow follow the same rule: save the
        // current position only when a chapter has been selected, then close the page.
        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailPlayer != null && mSelectedPlayId != -1) {
                    saveProcessSchedule(detailPlayer.getCurrentPositionWhenPlaying());
                }
                finish();
            }
        });
        //视频播放状态
        detailPlayer.setGetState(state -> {
            // Tying the timer to the player state means paused, buffering or stopped time is not
            // counted as watched.
            if (state == HeaderGSYVideoPlayer.CURRENT_STATE_PLAYING) {
                startTime();
            } else {
                stopTime();
            }
        });

        //关闭页面

        back.setOnClickListener(v -> {
            if (detailPlayer != null && mSelectedPlayId != -1) {
                saveProcessSchedule(detailPlayer.getCurrentPositionWhenPlaying());
            }
            finish();
        });
    }

    /**
     * 结束弹框
     */
    private void showDialogs(int time) {
        // Shows the popup only for a nonzero minute count, and a zero count closes the page
        // directly. Confirming submits that count through addWatchTime, which closes the page on
        // success. Showing the popup restarts the watch timer.
        int minutes = Utils.minutes(time);
        if (minutes > 0) {
            TipsPopup popup = new TipsPopup(getApplicationContext(), "您本次观看时长为：" + minutes + "分钟，点击取消继续观看，点击确认提交观看时长。");
            popup.setPopupGravity(Gravity.CENTER);
            popup.showPopupWindow();
            popup.setClickLis(() -> {
                addWatchTime(minutes);
            });

            popup.setOnPopupWindowShowListener(() -> {
                startTime();
            });
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bus events, chapter selections included, reach this screen only between onStart and
        // onStop.
        BusUtils.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusUtils.unregister(this);
        // Removing the pending tick stops watch counting while the screen is not visible.
        mHander.removeCallbacks(mCounter);
    }

    /**
     * Handles a chapter picked in the chapter list. Playback is refused with a toast unless both a
     * base64 head image and a head image path are stored, because the periodic face check compares
     * against that stored image.
     */
    @BusUtils.Bus(tag = "COURSE_VIDEO_PLY")
    public void onVideoSelected(BusVideoBean video) {
        if (StringUtils.isEmpty(SharePreferenceUtil.getSharedStringData(getApplicationContext(), "image_base64")) || StringUtils.isEmpty(UserInfoSP.getImgPath(MyCourseDetailsActivity.this))) {
            ToastUtils.showShort("视频观看中会进行人脸识别，请先上传真实头像后进行观看。");
            return;
        }

        // 保存上一次视频播放进度
        video_time = detailPlayer.getCurrentPositionWhenPlaying();
        // Saves the outgoing chapter's position before the selection fields change. The 100
        // threshold skips saving when almost nothing was played, and -1 means no chapter was
        // loaded yet.
        if (video_time > 100 && mSelectedPlayId != -1) {
            saveProcessSchedule(video_time);
        }
        // Swaps the course cover and the page back arrow for the player view.
        iv_course.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        detailPlayer.setVisibility(View.VISIBLE);
        // 选中播放位置之前，播放位置改变
        mLastPosition = mSelectedPosition;
        // 最新选中要播放视频
        mSelectedPosition = video.getPosition();
        mSelectedPlayId = video.getCatpterId();
        // 观看状态
        mWatch = video.getWatch();
        mClassHour = video.getClassHour();
        // 判断当前视频 进度
        long savedPosition = SPUtils.getInstance().getInt(UserInfoSP.getId(getApplicationContext()) + mSelectedPlayId, -1);
        // The resume point is the larger of the locally cached position and the one the server
        // sent. A missing cache entry reads as -1, so then the server value wins. Example: cached
        // 90000 and server 60000 gives 90000.
        if (savedPosition > video.getTimes()) {
            video_time = savedPosition;
        } else {
            video_time = video.getTimes();
        }

        // Loading rebuilds the player for the new URL, seeks to video_time once prepared and
        // resets the per-chapter face counter.
        loadVedio(video.getTitle(), video.getUrl(), video.getImagePath());


        // Sets the app bar's offset back to 0, its fully expanded position, so the player is not
        // left scrolled out of view after a selection.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        final CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }

    }

    /**
     * Fills the header and the pager from the fetched course; it is called only from the course
     * response when data is present. The radio group is the only way to switch pages because
     * swiping is turned off.
     */
    public void bindData() {
        tv_title.setText(dataBean.getName());
        list.add(CourseVadeoLeftFragment.newInstance(dataBean.getName(), dataBean.getImgPath()));
        // 视频目录
        myCourseVideoRightFragment = MyCourseVideoRightFragment.newInstance(getIntent()
                .getStringExtra("id"), question_id, anuEntUserCourseKey, getIntent().getStringExtra("type"));
        list.add(myCourseVideoRightFragment);

        GlideLoderUtil.loadUrl(getApplicationContext(), dataBean.getImgPath(), iv_course, R.mipmap.banner_course);
        // The adapter keeps a reference to this same list, so both pages are added before it is
        // set.
        viewPager.setAdapter(new SelectPagerFragmentAdapter(getSupportFragmentManager(), list));

        // A limit of 2 keeps both pages built while the other one is showing.
        viewPager.setOffscreenPageLimit(2);
        // 禁止左右滑动
        viewPager.setNoScroll(true);
        rg_course_video.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1:
                        if (viewPager.getCurrentItem() != 0) {
                            viewPager.setCurrentItem(0);
                        }
                        break;
                    case R.id.rb_2:
                        if (viewPager.getCurrentItem() != 1) {
                            viewPager.setCurrentItem(1);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 网络变化监听
     */
    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {

    }

    /**
     * When the network drops, caches the current position under the same user-plus-chapter key
     * that onVideoSelected reads, instead of attempting a server save.
     */
    @Override
    public void onDisconnected() {
        // 添加到本地存储
        SPUtils.getInstance().put(UserInfoSP.getId(getApplicationContext()) + mSelectedPlayId, detailPlayer.getCurrentPositionWhenPlaying());
    }

    /**
     * 获取选中播放位置
     */
    public int getSelectedPosition() {
        // Row of the most recently selected chapter; it is 0 before any selection.
        return mSelectedPosition;
    }

    /**
     * 加载播放视频
     *
     * @param url
     * @param conver
     */
    private void loadVedio(final String title, String url, String conver) {

        // 设置使用exo框架
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        // Releases the previous chapter's player only if it had reached prepared, and drops the
        // old orientation listener before a new one is made.
        if (isPlay) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, detailPlayer);
        // Rotation stays off until the prepared callback turns it on.
        orientationUtils.setEnable(false);

        // A watch flag of "0" turns off touch gestures on the player in both normal and full
        // screen; any other value, null included, leaves them on.
        boolean touchEnabled = !"0".equals(mWatch);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Full screen follows the video's size, a full-screen lock is offered and the stream is
        // not cached while it plays; the lock listener below switches rotation off while locked.
        gsyVideoOption.setIsTouchWiget(touchEnabled)
                .setIsTouchWigetFull(touchEnabled)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setUrl(url)
                .setVideoTitle(title)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                        detailPlayer.seekTo(video_time);
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        })
                .build(detailPlayer);

        // Each newly loaded chapter restarts its own face count and needs a new comparison.
        videoTime = 0;
        isFace = true;
        // Of all these callbacks only prepare, completion and full-screen exit act. Prepare seeks
        // to video_time, which onVideoSelected has just set to the resume point.
        detailPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {
                // 此回调替换了上面构建时的回调：开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                isPlay = true;
                detailPlayer.seekTo(video_time);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // Reports completion only for chapters whose watch flag is not "1"; a null flag
                // also reports.
                if (!"1".equals(mWatch)) {
                    // 视频完成保存状态
                    saveFinishCapter(1);
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }
        });

        detailPlayer.getVedioSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Treats progress as a percent and maps it to a millisecond position. Multiplying
                // before dividing keeps precision: progress 40 of a 600000 ms video gives 40 *
                // 600000 / 100 = 240000, whereas 40 / 100 alone is 0 in integer math.
                detailPlayer.seekTo(seekBar.getProgress() * detailPlayer.getDuration() / 100);
            }
        });

        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(MyCourseDetailsActivity.this, true, true);
            }
        });
        // Presses the start button so the chapter begins playing without a tap; the resulting
        // playing state starts the watch timer.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                detailPlayer.getStartButton().performClick();
            }
        });
    }

    /**
     * 新增观看时长
     *
     * @param time
     */
    private void addWatchTime(int time) {
        // Posts the minute count for the user. On status 0 it sends the server's updated total on
        // the REF_TIME bus tag and closes the page; other statuses and parse errors leave the page
        // open with no message.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoSP.getId(getApplicationContext()));
        params.put("watchTime", time);
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.AddWatchTime, params);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        BusUtils.post("REF_TIME", jsonObject.getJSONObject("data").getString("watchTime"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Fetches the course behind a horizontal loading dialog that is hidden on both success and
     * error. Status 0 with a data object leads to bindData, a nonzero status shows the server's
     * msg, and a failed parse is only logged.
     */
    private void bindDate(String id) {

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        showLoadingHorizontalDialog();
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.GetTrainingCourse, params);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String data) {
                dissLoadingHorizontalDialog();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        CourseBean courseBean = GsonUtils.fromJson(data, CourseBean.class);
                        dataBean = courseBean.getData();
                        if (dataBean != null) {
                            bindData();
                        }
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingHorizontalDialog();
            }
        });
    }

    /**
     * 保存播放进度
     */
    private void saveProcessSchedule(long times) {
        // Row and chapter id are copied before the request because the reply arrives later, when
        // onVideoSelected may already have switched the fields to another chapter; the callbacks
        // update and cache the chapter that was actually saved.
        final int row = mSelectedPosition;
        final int playId = mSelectedPlayId;
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", getIntent().getStringExtra("id"));
        params.put("userId", UserInfoSP.getId(MyCourseDetailsActivity.this));
        // 视频id
        params.put("videoId", mSelectedPlayId);
        // The progress save always sends the number 2 as videoType, while saveFinishCapter sends
        // the string passed in the intent.
        params.put("videoType", 2);
        params.put("times", times);

        params.put("entUserCourseId", anuEntUserCourseKey);
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.UpdateStatus, params);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // 请求结果状态
                    int status = jsonObject.getInt("status");
                    // Success updates the stored time in that chapter's row. A nonzero status, an
                    // unparsable reply or a network error each cache the position locally under
                    // the user-plus-chapter key instead, truncated to int.
                    if (status == 0) {
                        // 修改目录内固定时长
                        myCourseVideoRightFragment.changeTime(times, row);
                    } else {
                        // 添加到本地存储
                        SPUtils.getInstance().put(UserInfoSP.getId(getApplicationContext()) + playId, (int) times);
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // 添加到本地存储
                    SPUtils.getInstance().put(UserInfoSP.getId(getApplicationContext()) + playId, (int) times);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // 添加到本地存储
                SPUtils.getInstance().put(UserInfoSP.getId(getApplicationContext()) + playId, (int) times);
            }
        });
    }

    /**
     * 保存视频完成
     *
     * @param isFinish 是否完成
     */
    private void saveFinishCapter(int isFinish) {
        // Sends the given status together with video_time, the resume point or the position last
        // recorded by onPause, to the same endpoint as the progress save. On status 0 the chapter
        // list marks the row selected when the reply arrives; failures are only logged.
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", getIntent().getStringExtra("id"));
        params.put("userId", UserInfoSP.getId(MyCourseDetailsActivity.this));
        params.put("videoId", mSelectedPlayId);
        params.put("videoType", videoType);
        params.put("status", isFinish);
        params.put("times", video_time);
        params.put("entUserCourseId", anuEntUserCourseKey);
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.UpdateStatus, params);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // 请求结果状态
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        // 更改视频状态
                        myCourseVideoRightFragment.upDataAdapter(mSelectedPosition);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }


    @Override
    public void onBackPressedSupport() {
        // Leaves landscape first; if the player was in its full-screen window, that back press
        // only exits full screen and the page stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressedSupport();

    }

    @Override
    protected void onPause() {
        // Pauses before reading the position so the saved value is where playback stopped;
        // video_time is updated too, so a later completion report carries it.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;

        if (detailPlayer != null && mSelectedPlayId != -1) {
            // 获取当前播放时长
            video_time = detailPlayer.getCurrentPositionWhenPlaying();
            // 手机熄屏保存进度
            saveProcessSchedule(detailPlayer.getCurrentPositionWhenPlaying());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only in portrait; in landscape isPause stays true, so rotations are not
        // forwarded to the player until a portrait resume.
        if (ScreenUtils.isPortrait()) {
            detailPlayer.getCurrentPlayer().onVideoResume(false);
            isPause = false;
        }

        // The network listener registered here is removed in onDestroy.
        NetworkUtils.registerNetworkStatusChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only a player that reached prepared is released.
        if (isPlay) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        NetworkUtils.unregisterNetworkStatusChangedListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Forwards rotation to the player only while a video is prepared and the screen is not
            // paused, letting the player enter or leave full screen.
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Each show first dismisses any vertical dialog already showing and then builds a new one, so
     * mLoadingAnDialog tracks only the latest; the three overloads differ only in text and
     * indicator style.
     */
    public void showLoadingDialog() {
        dissLoadingDialog();
        this.mLoadingAnDialog = LoadingVerticalDialog.Builder(this)
                .setLoadingText("加载中...")
                .build();
        if (this.mLoadingAnDialog != null && !this.mLoadingAnDialog.isShowing()) {
            this.mLoadingAnDialog.shown();
        }
    }

    public void showLoadingDialog(String tipMessageStr) {
        dissLoadingDialog();
        this.mLoadingAnDialog = LoadingVerticalDialog.Builder(this)
                .setLoadingText(tipMessageStr)
                .build();
        if (this.mLoadingAnDialog != null && !this.mLoadingAnDialog.isShowing()) {
            this.mLoadingAnDialog.shown();
        }
    }

    public void showLoadingDialog(String tipMessageStr, String loadingStyle) {
        dissLoadingDialog();
        this.mLoadingAnDialog = LoadingVerticalDialog.Builder(this)
                .setLoadingText(tipMessageStr)
                .setIndicatorName(loadingStyle)
                .build();
        if (this.mLoadingAnDialog != null && !this.mLoadingAnDialog.isShowing()) {
            this.mLoadingAnDialog.shown();
        }
    }


    //隐藏加载视图
    public void dissLoadingDialog() {
        // Does nothing when no dialog was built or it is already hidden.
        if (this.mLoadingAnDialog != null && this.mLoadingAnDialog.isShowing()) {
            this.mLoadingAnDialog.dismiss();
        }
    }

    /**
     * Same show pattern for the horizontal dialog, which the course request uses.
     */
    public void showLoadingHorizontalDialog() {
        dissLoadingHorizontalDialog();
        this.mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(this)
                .setLoadingText("加载中...")
                .build();
        if (this.mLoadingHorizontalDialog != null && !this.mLoadingHorizontalDialog.isShowing()) {
            this.mLoadingHorizontalDialog.shown();
        }
    }

    public void showLoadingHorizontalDialog(String tipMessageStr) {
        dissLoadingHorizontalDialog();
        this.mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(this)
                .setLoadingText(tipMessageStr)
                .build();
        if (this.mLoadingHorizontalDialog != null && !this.mLoadingHorizontalDialog.isShowing()) {
            this.mLoadingHorizontalDialog.shown();
        }
    }

    public void showLoadingHorizontalDialog(String tipMessageStr, String loadingStyle) {
        dissLoadingHorizontalDialog();
        this.mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(this)
                .setLoadingText(tipMessageStr)
                .setIndicatorName(loadingStyle)
                .build();
        if (this.mLoadingHorizontalDialog != null && !this.mLoadingHorizontalDialog.isShowing()) {
            this.mLoadingHorizontalDialog.shown();
        }
    }


    //隐藏加载视图
    public void dissLoadingHorizontalDialog() {
        if (this.mLoadingHorizontalDialog != null && this.mLoadingHorizontalDialog.isShowing()) {
            this.mLoadingHorizontalDialog.dismiss();
        }
    }

    /**
     * post runs the counter at once, and the counter then reposts itself every second; stopTime
     * removes any pending tick.
     */
    private void startTime() {
        mHander.post(mCounter);
    }

    private void stopTime() {
        mHander.removeCallbacks(mCounter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key saves progress the same way as the other back paths, then closes
        // the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (detailPlayer != null && mSelectedPlayId != -1) {
                saveProcessSchedule(detailPlayer.getCurrentPositionWhenPlaying());
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    // =============================================拍摄相关===================================================

    private Uri uri;//拍摄的图片路径
    /**
     * Request code for the camera intent launched from the face dialog; onActivityResult reacts
     * only to it with RESULT_OK.
     */
    private static final int CAMERA_REQUEST_CODE = 3;
    private static final int REQUEST_CODE = 1;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful photo, compresses the file the camera wrote to finalImagePath. Luban
        // leaves files under 100 KB uncompressed, and the filter keeps empty and GIF paths out of
        // compression. The result goes to subImageDate; a null file or a compression error hides
        // the loading dialog and shows a failure toast.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Luban.with(MyCourseDetailsActivity.this)
                            .load(new File(finalImagePath))
                            .ignoreBy(100)
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    if (TextUtils.isEmpty(path)) {
                                        return false;
                                    }
                                    return !path.toLowerCase().endsWith(".gif");//把后缀是.gif的文件剔除
                                }
                            })
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                    showLoadingDialog("图片上传中...");
                                    // 压缩开始前调用，可以在方法内启动 loading UI
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    if (file != null) {
                                        Log.e("压缩路径", file.getAbsolutePath());
                                        subImageDate(file.getAbsolutePath());
                                    } else {
                                        dissLoadingDialog();
                                        ToastUtils.showShort("图片上传失败...");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    dissLoadingDialog();
                                    ToastUtils.showShort("图片上传失败...");
                                }
                            }).launch();
                }
            });
        }
    }

    /**
     * 压缩后的图片交给比对弹框并进行人脸比对
     *
     * @param path
     */
    private void subImageDate(final String path) {
        // Shows the captured photo as the second image of the open comparison dialog, then starts
        // the comparison; face() sets compareDialog before the camera is opened.
        compareDialog.setImagePath2(path);
        upAli(path);
    }


    /**
     * 进行拍摄权限的申请
     */
    private boolean checkForOpenOrGetPermision() {
        // Returns true only when read storage, write storage and camera are all granted; otherwise
        // it asks for all three and returns false, and the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, STORAGE_PERMISSIONS);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_PERMISSIONS:
                // Only the first grant result, the one for read storage, decides whether the toast
                // appears.
                boolean isCarmer = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!isCarmer) {
                    ToastUtils.showShort("请开启应用拍照权限和存储权限");
                }
                break;

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    // =============================================人脸识别相关===================================================


    //异步上传请求
    private class MyTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            //在后台执行之前调用
            showLoadingDialog("人脸比对中...");
        }

        @Override
        protected String doInBackground(String... params) {
            //在后台执行的方法，接收参数，返回结果

            final String body = "{\"type\": \"1\", \"content_1\":\"" + params[1] + "\", \"content_2\":\"" + params[2] + "\"}";
            Log.e("提交数据", body);
            try {
                String result = AESDecode.sendPost(params[0], body, Config.Appkey, Config.AppScreat);
                Log.e("返回结果", result);
                return result;

            } catch (Exception e) {
                e.printStackTrace();
                dissLoadingDialog();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String faceCompareResult) {
            //返回结果时调用的方法
            dissLoadingDialog();
            LogUtils.e("人脸比对结果：" + faceCompareResult);
            // An unusable reply, an unparsable one and every nonzero errno end in a toast and
            // leave the dialog open for another try. Only errno 0 with confidence above 60 passes:
            // 61 passes, while 60 shows the low-confidence message.
            if (Utils.isStrCanUse(faceCompareResult)) {
                try {
                    FaceCompareBean faceCompareBean = GsonUtils.fromJson(faceCompareResult, FaceCompareBean.class);
                    if (faceCompareBean.getErrno() == 0) {
                        //有数据
                        if (faceCompareBean.getConfidence() > 60) {
                            compareDialog.showResultAnimation(0, "比对成功");
                            // Clearing isFace stops mCounter from raising another check for this
                            // chapter until loadVedio sets it again.
                            isFace = false;
                        } else {
                            compareDialog.showResultAnimation(1, "经图片比对为同一个人的可信度不高！");
                        }
                    } else if (faceCompareBean.getErrno() == 1001 || faceCompareBean.getErrno() == 3000 || faceCompareBean.getErrno() == 3001) {
                        ToastUtils.showShort("人脸比对服务不可用，请联系管理员！");
                    } else if (faceCompareBean.getErrno() == 1031) {
                        ToastUtils.showShort("无效的图片地址");
                    } else if (faceCompareBean.getErrno() == 1002) {
                        ToastUtils.showShort("图片下载失败");
                    } else {
                        ToastUtils.showShort("人脸比对异常");
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("人脸比对异常");
                }

            } else {
                ToastUtils.showShort("人脸比对异常");
            }
        }

        @Override
        protected void onCancelled() {
            //当前任务被取消，会调用的方法
            dissLoadingDialog();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            //在publishProgress方法被调用后，UI线程执行的方法
        }
    }

    /**
     * Holds the last comparison task; each upAli call replaces it with a new one.
     */
    private MyTask myTask;

    /**
     * 新增上传图片人脸比对
     *
     * @param imagePath
     */
    private void upAli(String imagePath) {

        // 获取本地图片数据
        showLoadingDialog("人脸比对中...");
        // Converts the compressed photo to base64 and pairs it with the head image stored under
        // image_base64, the same entry onVideoSelected requires before playback.
        String imgBase64 = BitmapUtils.imageToBase64(imagePath);

        // 取手机内库头像
        String headStr = SharePreferenceUtil.getSharedStringData(getApplicationContext(), "image_base64");

        // 开始请求
        myTask = new MyTask();
        myTask.execute(Config.FaceUrl, imgBase64, headStr);
    }


    /**
     * Opens the comparison dialog, building it on first use with the stored head image URL as the
     * first picture; if one already exists it is only shown again. The dialog cannot be cancelled,
     * so the viewer either passes, which resumes the video and drops the dialog, or fails, which
     * closes the page.
     */
    public void face() {
        if (compareDialog == null) {
            compareDialog = CompareFacesDialog.Builder(this)
                    .setImagePath1(SharePreferenceUtil.getSharedStringData(this, "headerImageUrl"))
                    .setTitleTextStr("视频观看本人认证")
                    .setButtonText("继续观看")
                    .setOnUploadImageClick(new CompareFacesDialog.OnUploadImageClick() {
                        @Override
                        public void onClick() {
                            // The photo name joins a fixed prefix, the date and a kk.mm.ss clock
                            // time, so captures at different seconds get separate files in the
                            // photo folder; the file is created before the camera writes into it.
                            File file = new File(mTempPhotoPath);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            long currentTime = System.currentTimeMillis();
                            String timestamp = "人脸比对" + DateFormat.format("yyyy-MM-dd", currentTime) + DateFormat.format("kk.mm.ss", currentTime).toString();
                            timestamp += ".jpg";
                            finalImagePath = mTempPhotoPath + timestamp;
                            File mTempPhotoFile = new File(finalImagePath);
                            if (!mTempPhotoFile.exists()) {
                                try {
                                    mTempPhotoFile.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // 根据版本号的不同拍照处理方式也不同
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                uri = FileProvider.getUriForFile(MyCourseDetailsActivity.this, "com.base.emergency_bureau.fileProvider", new File(finalImagePath));
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } else {
                                uri = Uri.fromFile(new File(finalImagePath));
                            }
                            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                            // EXTRA_OUTPUT makes the camera write the full photo into that file,
                            // which onActivityResult then reads through finalImagePath.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intent, CAMERA_REQUEST_CODE);
                        }

                    }).setOnCompareSuccessClick(new CompareFacesDialog.OnCompareSuccessClick() {
                        @Override
                        public void success() {
                            if (compareDialog != null) {
                                compareDialog.dismiss();
                            }
                            // Resuming puts the player back in the playing state, which restarts
                            // the watch counter.
                            detailPlayer.getCurrentPlayer().onVideoResume(false);
                            compareDialog = null;
                        }
                    }).setOnCompareFailClick(new CompareFacesDialog.OnCompareFailClick() {
                        @Override
                        public void fail() {
                            if (compareDialog != null) {
                                compareDialog.dismiss();
                            }
                            finish();
                        }
                    }).build()
            ;
            compareDialog.setCancelable(false);
            compareDialog.shown();
        } else {
            if (!compareDialog.isShowing()) {
                compareDialog.shown();
            }
        }
    }

    /**
     * Serves the pages from the shared list and returns the same fragment instances each time
     * instead of creating new ones. getCount is fixed at 2, matching the two pages bindData adds.
     */
    class SelectPagerFragmentAdapter extends FragmentPagerAdapter {
        private List<SupportFragment> list;

        public SelectPagerFragmentAdapter(FragmentManager fm, List<SupportFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
