/*
 * Face-comparison dialog that shows the user's saved avatar on the left and an uploaded photo on
 * the right, then slides the two frames together and shows the result. Callers build it with
 * Builder, show it, pass the uploaded photo to setImagePath2 and call showResultAnimation with the
 * outcome. The one button acts on its current label: "上传图片" asks the caller for an upload, and
 * buttonText hands off through onCompareSuccessClick. Frame edges are read in
 * onWindowFocusChanged, so showResultAnimation needs the window to have had focus first, and the
 * third failure fires onCompareFailClick.
 */
package com.base.emergency_bureau.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.utils.GlideLoderUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 描述:人脸比对
 */
public class CompareFacesDialog extends Dialog {

    private TextView titleTextTv, resultTv;
    private Button show;
    private ImageView resultIv, userHeaderImage, userHeaderImage2;
    private RelativeLayout imageLayout1, imageLayout2;

    private Context mContext;
    private String imagePath1, imagePath2, titleTextStr, buttonText;
    private OnUploadImageClick onUploadImageClick;
    private OnCompareSuccessClick onCompareSuccessClick;
    private OnCompareFailClick onCompareFailClick;

    /**
     * Frame edges and widths are set when the window gains focus; currentNum counts failed
     * comparisons and is set to 0 only in the constructor.
     */
    private int StartLeftX, StartRightX, EndLeftX, EndRightX, imageWidth1, imageWidth2, currentNum;

    /**
     * Private, so every dialog comes from Builder.build, which passes each value as set, null
     * included.
     */
    private CompareFacesDialog(Context context, String imagePath1, String imagePath2, String titleText, String buttonText, OnUploadImageClick onUploadImageClick, OnCompareSuccessClick onCompareSuccessClick, OnCompareFailClick onCompareFailClick) {
        super(context, R.style.MyUsualDialog);
        currentNum = 0;
        mContext = context;
        this.imagePath1 = imagePath1;
        this.imagePath2 = imagePath2;
        this.titleTextStr = titleText;
        this.buttonText = buttonText;
        this.onUploadImageClick = onUploadImageClick;
        this.onCompareSuccessClick = onCompareSuccessClick;
        this.onCompareFailClick = onCompareFailClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_compare_layout);
        // Must run after setContentView so that findViewById finds the layout's views.
        initView();
    }

    public static Builder Builder(Context mContext) {
        return new Builder(mContext);
    }

    /**
     * Binds the views, sets the title, wires the button and loads the saved avatar into the left
     * circle, with head_image as the fallback.
     */
    private void initView() {
        titleTextTv = findViewById(R.id.titleTextTv);
        imageLayout1 = findViewById(R.id.imageLayout1);
        imageLayout2 = findViewById(R.id.imageLayout2);
        userHeaderImage = findViewById(R.id.userHeaderImage);
        userHeaderImage2 = findViewById(R.id.userHeaderImage2);
        resultIv = findViewById(R.id.resultIv);
        resultTv = findViewById(R.id.resultTv);
        show = findViewById(R.id.show);
        //标题文字赋值
        titleTextTv.setText(titleTextStr);
        // Only the first click in each 2-second window gets through, so a quick double tap cannot
        // fire a callback twice. The handler compares the label text, which showResultAnimation
        // switches. If buttonText is null, or the label matches neither string, a click does
        // nothing.
        RxView.clicks(show)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (show.getText().toString().equals("上传图片")) {
                            if (onUploadImageClick != null) {
                                onUploadImageClick.onClick();
                            }
                        } else if (show.getText().toString().equals(buttonText)) {
                            if (onCompareSuccessClick != null) {
                                onCompareSuccessClick.success();
                            }
                        }
                    }
                });
        //加载用户头像
        GlideLoderUtil.loadUrlWithCircle(mContext, UserInfoSP.getImgPath(mContext), userHeaderImage, R.drawable.head_image);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The views have been laid out by the time the window gains focus, so these edges are
        // real; read earlier, getLeft and getRight would still be 0. They are read again each time
        // focus returns.
        if (hasFocus) {
            StartLeftX = imageLayout1.getLeft();
            StartRightX = imageLayout1.getRight();
            EndLeftX = imageLayout2.getLeft();
            EndRightX = imageLayout2.getRight();
            imageWidth1 = StartRightX - StartLeftX;
            imageWidth2 = EndRightX - EndLeftX;
        }
    }

    /**
     * Shows the uploaded photo cropped to a circle, with head_image if loading fails. The memory
     * cache is skipped so that a path used again is reloaded instead of showing a cached bitmap.
     */
    public void setImagePath2(String imagePath2) {
        this.imagePath2 = imagePath2;
        //圆形图片
        Glide.with(mContext).load(imagePath2)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .skipMemoryCache(true)
                .error(R.drawable.head_image)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(userHeaderImage2);
    }

    /**
     * type 0 means success and any other value means failure. Each frame slides to the middle of
     * the gap and a sixth of its own width past it, so the two overlap. Example: 120-px frames
     * with StartRightX 160 and EndLeftX 240 give marginLeft 80 and distance1 = 40 + 20 = 60.
     * distance2 is also 60, so the frames move 60 px toward each other.
     */
    public void showResultAnimation(int type, String msgText) {
        int leftWidth = imageWidth1 / 6;
        int marginLeft = EndLeftX - StartRightX;
        int distance1 = marginLeft / 2 + leftWidth;
        int distance2 = marginLeft / 2 + imageWidth2 / 6;
        //渐显动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);
        //左侧框移动动画
        TranslateAnimation leftAnimation = new TranslateAnimation(0, distance1, 0, 0);
        leftAnimation.setDuration(500);
        // fillAfter keeps the frames drawn at their moved positions after the slide; their layout
        // positions stay the same.
        leftAnimation.setFillAfter(true);
        leftAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The button is off while the frames move, so no upload or success click can land
                // mid-animation.
                show.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                show.setEnabled(true);
                if (type == 0) {
                    resultIv.setVisibility(View.VISIBLE);
                    resultIv.setImageResource(R.drawable.compare_right_icon);
                    show.setText(buttonText);
                    resultTv.setText("比对成功");
                    resultTv.setTextColor(Color.GREEN);
                    ToastUtils.showShort(msgText);
                } else {
                    resultIv.setVisibility(View.VISIBLE);
                    resultIv.setImageResource(R.drawable.compare_error_icon);
                    // Setting the label back to 上传图片 makes the next click ask for a new upload
                    // instead of reporting success.
                    show.setText("上传图片");
                    currentNum += 1;
                    resultTv.setText("比对失败（" + currentNum + "/ " + 3 + "）");
                    resultTv.setTextColor(Color.RED);
                    // Only the third failure calls onCompareFailClick, with no null check, so the
                    // builder must set it; later failures only keep counting and toast msgText.
                    if (currentNum == 3) {
                        onCompareFailClick.fail();
                        ToastUtils.showShort("系统未检测到您的人脸信息，请联系系统管理员！");
                    } else {
                        ToastUtils.showShort(msgText);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //右侧框移动动画
        TranslateAnimation rightAnimation = new TranslateAnimation(0, -distance2, 0, 0);
        rightAnimation.setDuration(500);
        rightAnimation.setFillAfter(true);
        rightAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //执行动画
        imageLayout1.startAnimation(leftAnimation);
        imageLayout2.startAnimation(rightAnimation);
        resultIv.startAnimation(alphaAnimation);
    }

    /**
     * Returns the dialog so the caller can keep it and later call setImagePath2 and
     * showResultAnimation.
     */
    public CompareFacesDialog shown() {
        show();
        return this;
    }

    /**
     * Every field starts as null, and build passes each value on as it stands.
     */
    public static class Builder {
        private Context mContext;
        private String imagePath1, imagePath2, titleTextStr, buttonText;
        private OnUploadImageClick onUploadImageClick;
        private OnCompareSuccessClick onCompareSuccessClick;
        private OnCompareFailClick onCompareFailClick;

        private Builder(Context context) {
            this.mContext = context;
        }

        public Builder setImagePath1(String imagePath1) {
            this.imagePath1 = imagePath1;
            return this;
        }

        public Builder setImagePath2(String imagePath2) {
            this.imagePath2 = imagePath2;
            return this;
        }

        public Builder setTitleTextStr(String titleTextStr) {
            this.titleTextStr = titleTextStr;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setOnUploadImageClick(OnUploadImageClick onUploadImageClick) {
            this.onUploadImageClick = onUploadImageClick;
            return this;
        }

        public Builder setOnCompareSuccessClick(OnCompareSuccessClick onCompareSuccessClick) {
            this.onCompareSuccessClick = onCompareSuccessClick;
            return this;
        }

        public Builder setOnCompareFailClick(OnCompareFailClick onCompareFailClick) {
            this.onCompareFailClick = onCompareFailClick;
            return this;
        }

        public CompareFacesDialog build() {
            return new CompareFacesDialog(mContext, imagePath1, imagePath2, titleTextStr, buttonText, onUploadImageClick, onCompareSuccessClick, onCompareFailClick);
        }
    }

    public interface OnUploadImageClick {
        void onClick();
    }

    public interface OnCompareSuccessClick {
        void success();
    }

    public interface OnCompareFailClick {
        void fail();
    }
}
