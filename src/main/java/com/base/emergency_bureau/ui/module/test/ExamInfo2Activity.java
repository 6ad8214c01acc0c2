/*
 * Shows the signed-in user's exam details and lets the user into the formal exam only after a face
 * comparison. Tapping start opens a comparison dialog. Its upload action has the camera write a
 * JPEG into a timestamped file, and the camera result is compressed with Luban. A background task
 * then posts that photo and a stored reference image, both as Base64, to a comparison endpoint.
 * Only a successful response with confidence above 60 fetches the question bank, which is copied
 * into four lists and passed with the exam settings to FormalExamActivity before this screen
 * finishes. The dialog, the captured file path and the exam id are fields set by earlier steps and
 * read by later ones, so face() has to run before any camera or task result arrives.
 */
package com.base.emergency_bureau.ui.module.test;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.dialog.CompareFacesDialog;
import com.base.emergency_bureau.dialog.LoadingVerticalDialog;
import com.base.emergency_bureau.ui.bean.FaceCompareBean;
import com.base.emergency_bureau.ui.bean.NewExamInfoBean;
import com.base.emergency_bureau.ui.bean.VerifyExamBean;
import com.base.emergency_bureau.utils.AESDecode;
import com.base.emergency_bureau.utils.BitmapUtils;
import com.base.emergency_bureau.utils.GlideLoderUtil;
import com.base.emergency_bureau.utils.HeaderImageUtil;
import com.base.emergency_bureau.utils.SharePreferenceUtil;
import com.base.emergency_bureau.utils.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ExamInfo2Activity extends BaseActivity {

    @BindView(R.id.userHeaderImage)
    ImageView userHeaderImage;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.examNumTv)
    TextView examNumTv;
    @BindView(R.id.titleTextTv)
    TextView titleTextTv;
    @BindView(R.id.userIndustryTv)
    TextView userIndustryTv;
    @BindView(R.id.userPostTv)
    TextView userPostTv;
    @BindView(R.id.examTimeTv)
    TextView examTimeTv;
    @BindView(R.id.passLineTv)
    TextView passLineTv;
    @BindView(R.id.examRuleTv)
    TextView examRuleTv;
    @BindView(R.id.changeCurrentUser)
    TextView changeCurrentUser;
    @BindView(R.id.startExamTv)
    Button startExamTv;
    private LoadingVerticalDialog loadingAnDialog;
    /**
     * Exam id from the launching intent; after a successful comparison it is sent as the
     * questionId when the questions are fetched.
     */
    private String id;
    private MyTask myTask;
    /**
     * Built by face(); subImageDate and MyTask.onPostExecute both call methods on it, so it must
     * exist before a camera or comparison result comes back.
     */
    private CompareFacesDialog compareDialog;
    /**
     * Exam settings passed by the caller as a serializable extra. initView fills the header only
     * when it is present, while getExamData reads its time, pass score and course name when
     * building the exam intent.
     */
    private VerifyExamBean.DataBean dataBean;

    /**
     * Buffers for the fetched question bank. They are cleared and refilled on each successful
     * fetch and then passed as Serializable extras, which works because they are ArrayList
     * instances.
     */
    private List<NewExamInfoBean.ResultBean.ParamListBean> paramLists = new ArrayList<>();
    private List<NewExamInfoBean.ResultBean.JudgeQuestionListBean> judgeQuestionLists = new ArrayList<>();
    private List<NewExamInfoBean.ResultBean.QuestionList1Bean> questionLists1 = new ArrayList<>();
    private List<NewExamInfoBean.ResultBean.QuestionList2Bean> questionLists2 = new ArrayList<>();

    private TimeCount time;
    private boolean dataState = false;
    /**
     * Directory for captured photos, set in initView. File names are appended straight onto it, so
     * it has to end with a path separator.
     */
    private String mTempPhotoPath;
    private String mTempPhotoPath1;
    private String mTempPhotoPat2;
    private static final int REQUEST_CODE = 1;
    /**
     * The only request code handled in onActivityResult.
     */
    private static final int CAMERA_REQUEST_CODE = 3;
    private Uri uri;
    /**
     * Full path of the file the camera writes into. It is set in the upload click and read back
     * when the camera result arrives.
     */
    private String finalImagePath;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        setCommonTitle("正式考试");
        changeCurrentUser.setVisibility(View.VISIBLE);
        // 15000 ms in total, ticking every 1000 ms.
        time = new TimeCount(15000, 1000);
        mTempPhotoPath = HeaderImageUtil.getFileStore(mcontext);
        // The return value is ignored; the answer comes back through onRequestPermissionsResult.
        checkForOpenOrGetPermision();

        id = getIntent().getStringExtra("id");
        GlideLoderUtil.loadUrlWithCircle(mcontext, UserInfoSP.getImgPath(mcontext),
                userHeaderImage, R.drawable.head_image);
        dataBean = (VerifyExamBean.DataBean) getIntent().getSerializableExtra("data");
        // The labels are filled only when the caller supplied exam settings; otherwise they keep
        // their layout text.
        if (dataBean != null) {
            userNameTv.setText(UserInfoSP.getRealName(mcontext));
            userIndustryTv.setText("所属行业：" + UserInfoSP.getIndustryName(mcontext));
            userPostTv.setText("所属职务：" + UserInfoSP.getPostName(mcontext));
            passLineTv.setText("及格线：" + dataBean.getPassScore() + "（分）");
            examTimeTv.setText("考试时间：" + dataBean.getTime() + "（分钟）");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_info2;
    }

    @Override
    protected void onResumeAction() {
    }

    @OnClick({R.id.startExamTv, R.id.changeCurrentUser})
    public void onViewClicked(View view) {
        // Both bound views route here through the binding; start opens the face comparison dialog.
        switch (view.getId()) {
            case R.id.startExamTv:
                face();
                break;
            case R.id.changeCurrentUser:
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only camera captures are handled, and a cancelled capture (result not OK) does nothing.
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Compresses the captured file. ignoreBy(100) leaves files of about
                            // 100 KB or less as they are, and the filter skips empty paths and
                            // GIFs. On success the compressed path goes to subImageDate, and the
                            // loading dialog shown in onStart stays up until MyTask finishes.
                            Luban.with(mcontext)
                                    .load(new File(finalImagePath))
                                    .ignoreBy(100)
                                    .filter(new CompressionPredicate() {
                                        @Override
                                        public boolean apply(String path) {
                                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                        }
                                    })
                                    .setCompressListener(new OnCompressListener() {
                                        @Override
                                        public void onStart() {
                                            showLoadingDialog("图片上传中...");
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            // A null file is treated like a compression error: the
                                            // dialog is closed and a failure toast is shown.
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
                                            dissLoadingDialog();
                                            ToastUtils.showShort("图片上传失败...");
                                        }
                                    }).launch();
                        }
                    });


                }
                break;

        }
    }

    /**
     * Posts the exam id and the caller's type extra to the formal exam endpoint, then checks the
     * parsed response in layers. A nonzero status, missing data, all three question lists
     * unusable, or an unusable param list each end with a toast, and the screen stays open.
     * Otherwise it copies the lists, opens FormalExamActivity and finishes this screen. For
     * example, a response with only questionList2 filled and a non-empty paramList passes, and the
     * other two lists go out empty.
     */
    private void getExamData(String questionId) {
        Map<String, Object> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("type", getIntent().getStringExtra("type"));
        BaseRequestParams params = new BaseRequestParams(Config.FormalExam, mcontext, map);
        showLoadingDialog("考题加载中...");
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                NewExamInfoBean bean = GsonUtils.fromJson(result, NewExamInfoBean.class);
                if (bean.getStatus() == 0) {
                    if (bean.getData() == null || "".equals(bean.getData())) {
                        ToastUtils.showShort("暂无相关题库，敬请期待！");
                    } else {
                        // At least one of the judge, type-1 or type-2 question lists must be
                        // usable to continue.
                        if (!Utils.isListCanUse(bean.getData().getJudgeQuestionList()) &&
                                !Utils.isListCanUse(bean.getData().getQuestionList1())
                                && !Utils.isListCanUse(bean.getData().getQuestionList2())) {
                            ToastUtils.showShort("暂无相关题库，敬请期待！");
                        } else {
                            if (!Utils.isListCanUse(bean.getData().getParamList())) {
                                ToastUtils.showShort("暂无相关题库，敬请期待！");

                            } else {
                                // Cleared first so that a repeated fetch does not append to an
                                // earlier bank.
                                paramLists.clear();
                                judgeQuestionLists.clear();
                                questionLists1.clear();
                                questionLists2.clear();
                                paramLists.addAll(bean.getData().getParamList());
                                if (Utils.isListCanUse(bean.getData().getJudgeQuestionList())) {
                                    judgeQuestionLists.addAll(bean.getData().getJudgeQuestionList());
                                }
                                if (Utils.isListCanUse(bean.getData().getQuestionList1())) {
                                    questionLists1.addAll(bean.getData().getQuestionList1());
                                }
                                if (Utils.isListCanUse(bean.getData().getQuestionList2())) {
                                    questionLists2.addAll(bean.getData().getQuestionList2());
                                }

                                Intent intent = new Intent(mcontext, FormalExamActivity.class);
                                intent.putExtra("paramLists", (Serializable) paramLists);
                                intent.putExtra("judgeQuestionLists", (Serializable) judgeQuestionLists);
                                intent.putExtra("questionLists1", (Serializable) questionLists1);
                                intent.putExtra("questionLists2", (Serializable) questionLists2);
                                // Exam settings come from dataBean, and the ids and types are
                                // forwarded unchanged from this screen's own launching intent.
                                intent.putExtra("examTime", dataBean.getTime());
                                intent.putExtra("passScore", dataBean.getPassScore());
                                intent.putExtra("name", dataBean.getTrainingCourseName());
                                intent.putExtra("id", getIntent().getStringExtra("id"));
                                intent.putExtra("courseId", getIntent().getStringExtra("courseId"));
                                intent.putExtra("postType", getIntent().getStringExtra("postType"));
                                intent.putExtra("examType", getIntent().getStringExtra("examType"));
                                intent.putExtra("entUserCourseKey", getIntent().getStringExtra("entUserCourseKey"));
                                startActivity(intent);
                                // Finishing removes this screen from the back stack, so leaving
                                // the exam does not return here.
                                finish();
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort("获取正式考试信息失败,请稍后重试！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
                ToastUtils.showShort("获取正式考试信息失败，请稍后再重试！");


            }
        });

    }

    /**
     * Disables the start button while counting and shows the whole seconds left; for example, 9400
     * ms left shows 9. When done it restores the label, clickability and the normal background.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            startExamTv.setText("开始考试");
            startExamTv.setClickable(true);
            startExamTv.setBackgroundResource(R.drawable.purple_gradient_background);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            startExamTv.setText("(" + millisUntilFinished / 1000 + ") s 重新点击");
            startExamTv.setClickable(false);
            startExamTv.setBackgroundResource(R.drawable.gray_shape_back);
        }

    }

    /**
     * Runs the comparison request off the main thread. execute must receive three params: the
     * endpoint, the captured photo as Base64, and the reference image as Base64.
     */
    private class MyTask extends AsyncTask<String, Integer, String> {


        protected void onPreExecute() {
            showLoadingDialog("人脸比对中...");
        }

        protected String doInBackground(String... params) {
            // The request body is built by string concatenation, with params[1] as the new photo
            // and params[2] as the stored reference.
            String json = "{\"type\": \"1\", \"content_1\":\"" + params[1] + "\", \"content_2\":\"" + params[2] + "\"}";
            Log.e("提交数据", json);
            try {
                // Any exception returns null, which onPostExecute reports as a comparison error.
                String data = AESDecode.sendPost(params[0], json, Config.Appkey, Config.AppScreat);
                Log.e("返回结果", data);
                return data;
            } catch (Exception e) {
                e.printStackTrace();
                dissLoadingDialog();
                return null;

            }

        }

        protected void onPostExecute(String data) {
            dissLoadingDialog();
            // Only errno 0 with confidence strictly above 60 counts as a match, so a score of
            // exactly 60 fails. A match animates success and fetches the questions, and a lower
            // score shows the failure animation. The other listed errno values each get their own
            // toast. Any other value, a parse failure or an empty result shows the generic error.
            if (Utils.isStrCanUse(data)) {
                try {
                    FaceCompareBean faceCompareBean = GsonUtils.fromJson(data, FaceCompareBean.class);
                    if (faceCompareBean.getErrno() == 0) {
                        if (faceCompareBean.getConfidence() > 60) {
                            compareDialog.showResultAnimation(0, "比对成功");
                            getExamData(id);

                        } else {
                            compareDialog.showResultAnimation(1, "经图片比对为同一个人的可信度不高！");
                        }

                    } else if (faceCompareBean.getErrno() == 1001 || faceCompareBean.getErrno() == 3000
                            || faceCompareBean.getErrno() == 3001) {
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

        /**
         * Closes the loading dialog if the task is cancelled before onPostExecute runs.
         */
        protected void onCancelled() {
            dissLoadingDialog();
        }

        protected void onProgressUpdate(Integer... progress) {

        }
    }

    /**
     * Puts the compressed photo in the dialog as the second image, then starts the comparison.
     */
    private void subImageDate(final String upFilePath) {
        compareDialog.setImagePath2(upFilePath);
        upAli(upFilePath);

    }

    /**
     * Returns true only when all three permissions are already granted; otherwise it requests all
     * three together.
     */
    private boolean checkForOpenOrGetPermision() {
        if ((ContextCompat.checkSelfPermission(mcontext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(mcontext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            return true;
        }
        // 这个是权限集合，一个数组
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        ActivityCompat.requestPermissions(this, permissions, STORAGE_PERMISSIONS);
        return false;
    }

    private static final int STORAGE_PERMISSIONS = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case STORAGE_PERMISSIONS:
                // An empty result array counts as not granted, so the toast is shown in that case
                // too.
                boolean allGranted = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    allGranted = allGranted && grantResult == PackageManager.PERMISSION_GRANTED;
                }
                if (!allGranted) {
                    ToastUtils.showShort("请开启应用拍照权限和存储权限");
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reads the captured photo as Base64 and the reference stored under the image_base64
     * preference. A new MyTask is created on each call because an AsyncTask instance can execute
     * only once.
     */
    private void upAli(String photoPath) {
        showLoadingDialog("人脸比对中...");
        String photoBase64 = BitmapUtils.imageToBase64(photoPath);
        String headerImageBase64 = SharePreferenceUtil.getSharedStringData(getApplicationContext(), "image_base64");
        myTask = new MyTask();
        myTask.execute(Config.FaceUrl, photoBase64, headerImageBase64);


    }

    /**
     * Builds and shows the comparison dialog, using the stored header image URL as the first
     * picture. Its upload action takes the photo, success only closes the dialog, and failure
     * closes it and ends this screen.
     */
    public void face() {
        compareDialog = CompareFacesDialog.Builder(mcontext)
                .setImagePath1(SharePreferenceUtil.getSharedStringData(mcontext, "headerImageUrl"))
                .setTitleTextStr("考前身份比对")
                .setButtonText("开始考试")
                .setOnUploadImageClick(new CompareFacesDialog.OnUploadImageClick() {
                    @Override
                    public void onClick() {

                        // mkdirs is called on the directory itself because the file name is
                        // appended to it below.
                        File file = new File(mTempPhotoPath);
                        if (!file.exists()) {
                            file.mkdirs();// 创建照片的存储目录
                        }
                        long dateTaken = System.currentTimeMillis();
                        // The name is the prefix, then the date, then the time as kk.mm.ss with no
                        // separator; for example, the time part reads 14.05.09 for 14:05:09,
                        // followed by .jpg.
                        final String filename = "考试认证图片" + DateFormat.format("yyyy-MM-dd", dateTaken)
                                + DateFormat.format("kk.mm.ss", dateTaken).toString() + ".jpg";
                        finalImagePath = mTempPhotoPath + filename;// 照片全路径
                        File file_path = new File(finalImagePath);
                        // The empty file is created before launching the camera. A creation
                        // failure is only logged, and the launch still goes ahead.
                        if (!file_path.exists()) {
                            try {
                                file_path.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Intent mediaIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mediaIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            uri = FileProvider.getUriForFile(mcontext, "com.base.emergency_bureau.fileProvider", new File(finalImagePath));
                            mediaIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            uri = Uri.fromFile(new File(finalImagePath));
                        }
                        mediaIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        mediaIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        // The result returns to onActivityResult under CAMERA_REQUEST_CODE, with
                        // mcontext as the launching activity.
                        mcontext.startActivityForResult(mediaIntent, CAMERA_REQUEST_CODE);
                    }
                })
                .setOnCompareSuccessClick(new CompareFacesDialog.OnCompareSuccessClick() {
                    @Override
                    public void success() {
                        if (compareDialog != null) {
                            compareDialog.dismiss();
                        }
                    }
                })
                .setOnCompareFailClick(new CompareFacesDialog.OnCompareFailClick() {
                    @Override
                    public void fail() {
                        if (compareDialog != null) {
                            compareDialog.dismiss();
                        }
                        finish();
                    }
                })
                .build()
                .shown();
    }

}
