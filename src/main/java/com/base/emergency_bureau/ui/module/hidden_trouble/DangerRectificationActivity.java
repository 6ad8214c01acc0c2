/*
 * Records how a hidden-danger record was rectified and sends it on for review. The record arrives
 * as the Serializable extra data and fills the description, first photo, standard text and
 * organisation label. The rectification photo passes through a chain: camera capture to a
 * temporary file, Luban compression, uCrop cropping, then a multipart upload. The URL returned by
 * the upload is kept in correctUrl and displayed. submit requires a chosen date, non-empty text
 * and that URL, posts them with status 2, and closes the screen on a reply status of 0.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.base.emergency_bureau.ui.bean.LurkingPerilCheckList;
import com.base.emergency_bureau.ui.module.web.PdfActivity;
import com.base.emergency_bureau.utils.HeaderImageUtil;
import com.base.emergency_bureau.utils.Utils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.http.body.MultipartBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 隐患整改：the record to rectify, with the rectification text, a photo and the date; submitted, the record
 * becomes status 2 (已整改待审核).
 */
public class DangerRectificationActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.ed_zhenggai)
    EditText ed_zhenggai;
    @BindView(R.id.iv_pic_change)
    ImageView iv_pic_change;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.tv_standard)
    TextView tv_standard;
    @BindView(R.id.ed_standard)
    EditText ed_standard;
    @BindView(R.id.tv_organization)
    TextView tv_organization;
    /**
     * Request code for the camera capture. The crop result returns under UCrop.REQUEST_CROP
     * instead, and onActivityResult uses the two codes to tell the results apart.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private LurkingPerilCheckList.DataBean.ListBean data;
    /**
     * Set on each tap of the photo view, before the camera starts. It is read back when the
     * capture result arrives.
     */
    private String mTempPhotoPath;
    /**
     * Stays null until an upload succeeds, and submit refuses to send while it is empty.
     */
    private String correctUrl; //整改照片地址

    @Override
    protected int getLayoutId() {
        return R.layout.activity_danger_rectification;
    }

    @Override
    protected void initView() {
        data = (LurkingPerilCheckList.DataBean.ListBean) getIntent().getSerializableExtra("data");
        back.setOnClickListener(v -> finish());
        tv_des.setText(data.getDescription());
        Glide.with(mcontext).load(data.getLurkingPerilUrl().split(",")[0]).override(240, 240).into(iv_pic);
        ed_standard.setText(data.getLurkingPerilStandard());
        tv_organization.setText(Utils.rtOrganizationSt(data.getOrganizationType()));
        ClickUtils.applySingleDebouncing(iv_pic_change, v -> {
            // The output path is stored in a field because the camera writes to it through
            // EXTRA_OUTPUT. onActivityResult needs the path later to start compression.
            mTempPhotoPath = HeaderImageUtil.getPhotoImageFilePath(mcontext);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The read-permission flag lets the camera app open the content URI that FileProvider
            // builds. The authority string must match the provider declared for this app.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(mcontext, "com.base.emergency_bureau.fileProvider", new File(mTempPhotoPath));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        });
        ClickUtils.applySingleDebouncing(bt_submit, v -> submit());
    }

    @OnClick(R.id.tv_time)
    public void showTimePick() {
        // The picked date is written into tv_time as yyyy-MM-dd. submit sends exactly this text as
        // correctFinishDate.
        new TimePickerBuilder(this, (date, v) -> tv_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(date))).build().show();
    }

    @OnClick(R.id.tv_standard)
    public void intentStandardPdf() {
        Intent intent = new Intent(mcontext, PdfActivity.class);
        // The PDF's URL is read from shared preferences, not from the record.
        intent.putExtra("url", UserInfoSP.getSetListingStandardUrl(mcontext));
        startActivity(intent);
    }

    /**
     * 提交整改
     */
    private void submit() {
        // The date check compares against the placeholder text 选择时间. It therefore depends on
        // tv_time starting with exactly that text in the layout.
        if ("选择时间".equals(tv_time.getText().toString())) {
            ToastUtils.showShort("请选择时间");
            return;
        }
        // The input is trimmed before the check, so text made only of whitespace counts as empty.
        if (StringUtils.isEmpty(ed_zhenggai.getText().toString().trim())) {
            ToastUtils.showShort("请填写整改情况");
            return;
        }
        if (StringUtils.isEmpty(correctUrl)) {
            ToastUtils.showShort("请上传整改照片");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", data.getId());
        map.put("correctContent", Utils.replaceBlank(ed_zhenggai.getText().toString().trim()));
        map.put("correctUrl", correctUrl);
        map.put("correctFinishDate", tv_time.getText().toString());
        // The acceptance screen later replaces this status 2 with 3 or 4.
        map.put("status", 2);
        XHttpUtils.getInstance().doHttpPost(new BaseRequestParams(Config.UpdateCheckLurkingPerilCheck, map), new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 0) {
                        finish();
                    }
                    // The server's msg is toasted whether or not the update succeeded.
                    ToastUtils.showShort(object.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 压缩并裁剪图片
     */
    private void luBanImage(String upFilePath) {
        // ignoreBy(300) leaves files of 300 KB or less uncompressed. In either case the file
        // passed to onSuccess goes on to the crop step.
        Luban.with(this).load(new File(upFilePath)).ignoreBy(300).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                UCrop.Options options = new UCrop.Options();
                options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
                options.setToolbarColor(Color.parseColor("#5C66FF"));
                options.setToolbarTitle("图片裁剪");
                options.setToolbarWidgetColor(Color.WHITE);
                options.setStatusBarColor(Color.parseColor("#5C66FF"));
                options.setFreeStyleCropEnabled(true);
                // The crop writes to a different path from the capture, and its result returns to
                // onActivityResult under UCrop.REQUEST_CROP. The 9:9 ratio is square, but
                // free-style cropping lets the user change it.
                UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(HeaderImageUtil.getCropImageFilePath(mcontext))))
                        .withOptions(options).withAspectRatio(9f, 9f).start(mcontext, UCrop.REQUEST_CROP);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("图片上传优化失败，请重新上传！");
            }
        }).launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A successful capture starts compression, and a successful crop starts the upload. A
        // cancelled capture or crop returns a result other than RESULT_OK and changes nothing.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            luBanImage(mTempPhotoPath);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            subImageDate(HeaderImageUtil.getRealFilePath(mcontext, UCrop.getOutput(intent)));
        } else if (resultCode == UCrop.RESULT_ERROR) {
            ToastUtils.showShort("图片裁剪失败");
        }
    }

    //上传整改照片
    private void subImageDate(String upFilePath) {
        // The request goes to the image-upload endpoint with an empty form map. Its body is then
        // set to a multipart body holding the single file under the field name file.
        BaseRequestParams params = new BaseRequestParams(Config.ImgUpload, new HashMap<>());
        params.setMultipart(true);
        params.setAsJsonContent(true);
        List<KeyValue> list = new ArrayList<>();
        list.add(new KeyValue("file", new File(upFilePath)));
        params.setRequestBody(new MultipartBody(list, "UTF-8"));
        // Both the success callback and the error callback close this dialog.
        showLoadingDialog("图片上传中...");
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 0) {
                        // The reply's data field is taken as the photo URL. Only after this is set
                        // does submit accept the form.
                        correctUrl = object.getString("data");
                        Glide.with(mcontext).load(correctUrl).override(240, 240).into(iv_pic_change);
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed is reported as a failed upload, and correctUrl
                    // keeps its previous value.
                    ToastUtils.showShort("图片上传失败！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dissLoadingDialog();
                ToastUtils.showShort("图片上传失败！");
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void onResumeAction() {

    }
}
