/*
 * Registers one hazard check record: the user picks a two-level hazard category loaded from the
 * server, a check method, a level, a check unit and a date, attaches up to three photos and posts
 * the form. initView wires the spinners and click handlers and starts the category request;
 * getParentType loads the first level and chains into getParentType2, which sets the default
 * typeId and typeName. A photo goes camera or gallery → onActivityResult → luBanImage (compress,
 * then UCrop) → onActivityResult → subImageDate. The uploaded URL is appended to
 * listLurkingPerilUrl, which drives the three preview slots, delPic and submit. typeId, typeName,
 * sort, lurkingPerilLevel and organizationType are shared state, set by spinner callbacks and read
 * only when submit builds the request.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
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
import com.base.emergency_bureau.dialog.ChoosePicUpTypeDialog;
import com.base.emergency_bureau.ui.bean.DangerTypeListBean;
import com.base.emergency_bureau.ui.module.web.PdfActivity;
import com.base.emergency_bureau.utils.HeaderImageUtil;
import com.base.emergency_bureau.utils.Utils;
import com.base.emergency_bureau.view.DeleteImageView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.http.body.MultipartBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 隐患排查登记界面
 */

public class DangerRegistrationActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.nsp_type1)
    NiceSpinner nsp_type1;
    @BindView(R.id.nsp_type2)
    NiceSpinner nsp_type2;
    @BindView(R.id.nsp_way)
    NiceSpinner nsp_way;
    @BindView(R.id.nsp_level)
    NiceSpinner nsp_level;
    @BindView(R.id.nsp_organization)
    NiceSpinner nsp_organization;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.iv_pic_1)
    DeleteImageView ivPic1;
    @BindView(R.id.iv_pic_2)
    DeleteImageView ivPic2;
    @BindView(R.id.iv_pic_3)
    DeleteImageView ivPic3;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ed_describe)
    EditText ed_describe;
    @BindView(R.id.ed_standard)
    EditText ed_standard;
    @BindView(R.id.tv_standard)
    TextView tv_standard;
    /**
     * Request code for a gallery pick: onActivityResult resolves the returned data URI to a file
     * path and sends it to compression. No code here starts an activity with this code.
     */
    public static final int Grelly_REQUEST_CODE = 0;
    /**
     * Request code for the camera intent started from the photo button. Its result is only acted
     * on with RESULT_OK.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int STORAGE_PERMISSIONS = 4;
    private ChoosePicUpTypeDialog mimageDialog = null;
    /**
     * Set on every photo-button press to a fresh file path. The camera writes there, and
     * onActivityResult compresses whatever file this field names at that moment.
     */
    private String mTempPhotoPath;
    private Uri uri;
    /**
     * Destination file for UCrop's output, renewed per crop. onActivityResult reads the cropped
     * path back through UCrop.getOutput rather than from this field.
     */
    private String cropImagePath;
    /**
     * parentTypeList and childTypeList back nsp_type1 and nsp_type2. A spinner position indexes straight into them,
     * so the names attached to each spinner must stay in the same order.
     */
    private List<DangerTypeListBean.DataBean> parentTypeList = new ArrayList<>();
    /**
     * Replaced, not filled in place, each time a second-level list arrives. This keeps it aligned
     * with what nsp_type2 currently shows.
     */
    private List<DangerTypeListBean.DataBean> childTypeList = new ArrayList<>();
    /**
     * sort is sent as the spinner position, so the order here defines the value: 0 for the first
     * entry, 1 for the second.
     */
    private List<String> wayList = new LinkedList<>(Arrays.asList("自查自纠", "政法下发隐患"));
    /**
     * lurkingPerilLevel is the spinner position: 0 for the first entry, 1 for the second.
     */
    private List<String> levelList = new LinkedList<>(Arrays.asList("一般", "重大"));
    /**
     * organizationType is position + 1, so these map to 1, 2 and 3 in list order.
     */
    private List<String> organizationList = new LinkedList<>(Arrays.asList("公司级", "车间级", "班组级"));
    /**
     * The default 0 matches the spinner's first entry. Users whose level spinner is disabled
     * always submit this value.
     */
    private int lurkingPerilLevel = 0; //隐患级别
    /**
     * -1 means no second-level category is set yet; submit refuses to send while it holds -1.
     */
    private int typeId = -1;//隐患类别
    private int sort = 0; //排查方式
    /**
     * The default 1 matches the first entry under the position + 1 mapping.
     */
    private int organizationType = 1; //排查对象
    /**
     * Holds the most recent upload's URL after each upload. submit then overwrites it with the
     * comma-joined list of all URLs.
     */
    private String lurkingPerilUrl; //隐患图片地址
    private String typeName;
    private String imageStorePath;
    /**
     * Inner image views of the three DeleteImageView slots, cached in initView so Glide can load
     * into them directly.
     */
    private ImageView im1;
    private ImageView im2;
    private ImageView im3;

    @Override
    protected void initWindow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_danger_registration;
    }


    @Override
    protected void initView() {
        // Slot n displays listLurkingPerilUrl element n, which lets each delete listener pass a
        // fixed index to delPic.
        im1 = ivPic1.getImg();
        im2 = ivPic2.getImg();
        im3 = ivPic3.getImg();
        ivPic1.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the slot first does not stick when photos remain, because delPic redraws
                // every slot from the list. Example: with three photos, deleting slot 1 removes
                // index 0; the list size becomes 2, so slots 1 and 2 are shown again with the
                // former second and third photos.
                ivPic1.setVisibility(View.GONE);
                delPic(0);
            }
        });
        ivPic2.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivPic2.setVisibility(View.GONE);
                delPic(1);
            }
        });
        ivPic3.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order is reversed here, but the outcome matches: delPic hides slot 3 when
                // the list drops below three, and this line hides it again.
                delPic(2);
                ivPic3.setVisibility(View.GONE);
            }
        });
        // Shows the logged-in user's name; submit sends the same stored name as checkUser.
        tv_name.setText(UserInfoSP.getRealName(mcontext));
        back.setOnClickListener(v -> finish());
        // The role is compared as text after string concatenation. For any role other than "1",
        // the level spinner is locked, so lurkingPerilLevel keeps its default of 0.
        if (!"1".equals("" + UserInfoSP.getRole(mcontext))) {
            nsp_level.setEnabled(false);
        }
        // The request is asynchronous. typeId stays -1 until a child list arrives, so submit is
        // rejected before then.
        getParentType(); //获取一级隐患类别
        nsp_type1.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Clearing the children and resetting typeId makes submit refuse until the new
                // child list returns and sets its default.
                childTypeList.clear();
                typeId = -1;
                // typeName holds the first-level name only until a second-level entry is set:
                // the default child when the children load, or a pick in nsp_type2.
                typeName = parentTypeList.get(position).getName();
                getParentType2(parentTypeList.get(position).getId()); //获取第二级类别
            }
        });
        nsp_type2.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // The position can index childTypeList directly because nsp_type2 was attached
                // from names built from this same list, in the same order.
                typeId = childTypeList.get(position).getId();
                typeName = childTypeList.get(position).getName();
            }
        });
        nsp_way.attachDataSource(wayList);
        nsp_way.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                sort = position;
            }
        });
        nsp_level.attachDataSource(levelList);
        nsp_level.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                lurkingPerilLevel = position;
            }
        });
        nsp_organization.attachDataSource(organizationList);
        nsp_organization.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Turns the 0-based position into 1-based: the third entry is sent as 3.
                organizationType = position + 1;
            }
        });
        // Debounced so a quick double tap does not launch the camera twice.
        ClickUtils.applySingleDebouncing(iv_pic, v -> {
            // Three slots show the photos, and only shown photos can be deleted: no fourth.
            if (listLurkingPerilUrl.size() >= 3) {
                ToastUtils.showShort("最多上传3张隐患实拍");
                return;
            }
            // A new temp path for each capture, so an earlier photo file is not reused for this
            // result.
            mTempPhotoPath = HeaderImageUtil.getPhotoImageFilePath(mcontext);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(mcontext, "com.base.emergency_bureau.fileProvider", new File(mTempPhotoPath));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(new File(mTempPhotoPath));
            }
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            // With EXTRA_OUTPUT set, the camera writes the image to this URI. That is why the
            // camera branch of onActivityResult reads mTempPhotoPath rather than the result
            // intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        });
        // Debounced so that repeated taps do not post the same record twice.
        ClickUtils.applySingleDebouncing(bt_submit, v -> {
            submit();
        });
    }

    /**
     * 删除隐患图片
     */
    private void delPic(int position) {
        // The request carries only the removed URL. It is read before the removal on the next line
        // shifts the indices.
        Map<String, Object> map = new HashMap<>();
        map.put("imgPath", listLurkingPerilUrl.get(position));
        // The local list and slots change at once, before the server answers. A failed delete on
        // the server only shows a toast and does not restore the photo.
        listLurkingPerilUrl.remove(position);

        // This slot layout matches the one in subImageDate: sizes 1 to 3 show that many slots in
        // list order, and an empty list hides all three.
        if (listLurkingPerilUrl.size() == 1) {
            ivPic1.setVisibility(View.VISIBLE);
            ivPic2.setVisibility(View.GONE);
            ivPic3.setVisibility(View.GONE);
            // override(340, 340) limits the decoded bitmap size for the small previews.
            Glide.with(mcontext).load(listLurkingPerilUrl.get(0)).override(340, 340).into(im1);
        } else if (listLurkingPerilUrl.size() == 2) {
            ivPic1.setVisibility(View.VISIBLE);
            ivPic2.setVisibility(View.VISIBLE);
            ivPic3.setVisibility(View.GONE);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(0)).override(340, 340).into(im1);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(1)).override(340, 340).into(im2);
        } else if (listLurkingPerilUrl.size() == 3) {
            ivPic1.setVisibility(View.VISIBLE);
            ivPic2.setVisibility(View.VISIBLE);
            ivPic3.setVisibility(View.VISIBLE);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(0)).override(340, 340).into(im1);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(1)).override(340, 340).into(im2);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(2)).override(340, 340).into(im3);

        } else {
            ivPic1.setVisibility(View.GONE);
            ivPic2.setVisibility(View.GONE);
            ivPic3.setVisibility(View.GONE);
        }
        BaseRequestParams params = new BaseRequestParams(Config.DelPic, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.getInt("status");
                    if (status == 0) {
                        ToastUtils.showShort("已删除");
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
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

    @OnClick({R.id.tv_time})
    public void showTimePick() {
        // The picked date is written to the label as year-month-day with zero padding. submit
        // sends that label text unchanged as checkDate.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                tv_time.setText(format.format(date));
            }
        }).build().show();
    }

    @OnClick({R.id.tv_standard})
    public void intentStandardPdf() {
        // Opens the PDF screen on the standard document URL stored in user preferences.
        Intent intent = new Intent(mcontext, PdfActivity.class);
        intent.putExtra("url", UserInfoSP.getSetListingStandardUrl(mcontext));
        startActivity(intent);
    }

    /**
     * 获取一级隐患类别
     */
    private void getParentType() {
        Map<String, Object> map = new HashMap<>();
        // parentId 0 asks for the top-level categories. getParentType2 calls the same endpoint
        // with a real parent id to get the children.
        map.put("parentId", 0);
        BaseRequestParams params = new BaseRequestParams(Config.LurkingPerilTypeByParentId, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.getInt("status");
                    if (status == 0) {
                        // parentTypeList is replaced with the server list before the spinner is rebuilt.
                        // Only a non-empty list loads the children of the first entry and sets
                        // typeName. On an empty list typeId stays -1.
                        parentTypeList = GsonUtils.fromJson(result, DangerTypeListBean.class).getData();
                        List<String> strings = new ArrayList<>();
                        for (DangerTypeListBean.DataBean bean : parentTypeList) {
                            strings.add(bean.getName());
                        }
                        nsp_type1.attachDataSource(strings);
                        if (parentTypeList.size() != 0) {
                            getParentType2(parentTypeList.get(0).getId());
                            typeName = parentTypeList.get(0).getName();
                        }
                    } else {
                        // A non-zero status leaves the lists and spinners as they were and only
                        // shows the server message.
                        ToastUtils.showShort(object.getString("msg"));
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
     * Loads the second-level categories under parentId. It is called at start with the first
     * top-level entry and again on each nsp_type1 pick.
     */
    private void getParentType2(int parentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", parentId);
        BaseRequestParams params = new BaseRequestParams(Config.LurkingPerilTypeByParentId, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.getInt("status");
                    if (status == 0) {
                        // The whole list is swapped for the server's list before the spinner is
                        // rebuilt, so positions from nsp_type2 index this new list.
                        childTypeList = GsonUtils.fromJson(result, DangerTypeListBean.class).getData();
                        List<String> strings = new ArrayList<>();
                        for (DangerTypeListBean.DataBean bean : childTypeList) {
                            strings.add(bean.getName());
                        }
                        nsp_type2.attachDataSource(strings);
                        // The first child is taken as the default, id and name, matching what the
                        // rebuilt spinner shows.
                        if (childTypeList.size() != 0) {
                            typeId = childTypeList.get(0).getId();
                            typeName = childTypeList.get(0).getName();
                        }
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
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
     * 提交隐患登记
     */
    private void submit() {
        // Checks run in order, and the first failure shows a toast and returns without sending
        // anything. The time check compares the label with a fixed text; showTimePick is the only
        // shown code that changes the label.
        if ("选择时间".equals(tv_time.getText().toString())) {
            ToastUtils.showShort("请选择时间");
            return;
        }
        if (typeId == -1) {
            ToastUtils.showShort("请选择隐患类别");
            return;
        }
        if (lurkingPerilLevel == -1) {
            ToastUtils.showShort("请选择隐患级别");
            return;
        }
        // Each URL is followed by a comma. Two photos a and b give "a,b,", and no photos give "",
        // which the next check rejects.
        lurkingPerilUrl = "";
        for (String path : listLurkingPerilUrl) {
            lurkingPerilUrl = lurkingPerilUrl + path + ",";
        }
        if (StringUtils.isEmpty(lurkingPerilUrl)) {
            ToastUtils.showShort("请上传隐患实拍");
            return;
        }
        // The standard field is required while the description may be empty; both are trimmed
        // before sending.
        if (StringUtils.isEmpty(ed_standard.getText().toString().trim())) {
            ToastUtils.showShort("请上传排查标准");
            return;
        }


        Map<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("typeName", typeName);
        map.put("lurkingPerilLevel", lurkingPerilLevel);
        map.put("description", Utils.replaceBlank(ed_describe.getText().toString().trim()));
        map.put("checkDate", tv_time.getText().toString());
        // The checker, company and responsible-person fields all come from stored user
        // preferences, not from form input.
        map.put("checkUserId", UserInfoSP.getId(mcontext));
        map.put("checkUser", UserInfoSP.getRealName(mcontext));
        map.put("entId", UserInfoSP.getEntId(mcontext));
        map.put("entName", UserInfoSP.getEntName(mcontext));
        map.put("lurkingPerilUrl", lurkingPerilUrl);
        map.put("sort", sort);
        map.put("organizationType", organizationType);
        map.put("managerId", UserInfoSP.getManagerId(mcontext));//负责人id
        map.put("manager", UserInfoSP.getManager(mcontext)); //负责人
        // Every new record is posted with status 0.
        map.put("status", 0);
        map.put("lurkingPerilStandard", Utils.replaceBlank(ed_standard.getText().toString().trim()));


        BaseRequestParams params = new BaseRequestParams(Config.AddLurkingPerilCheck, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.getInt("status");
                    // On success the screen closes. The server message is shown whether or not the
                    // status is 0.
                    if (status == 0) {
                        finish();
                    }
                    ToastUtils.showShort(object.getString("msg"));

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
     * 压缩并裁剪图片
     */
    private void luBanImage(String upFilePath) {
        // The first stage of the photo pipeline: compress, then hand the result to UCrop, whose
        // result onActivityResult sends to subImageDate.
        Luban.with(this)
                .load(new File(upFilePath)) // 需要压缩的图片
                .ignoreBy(300)  //忽略多少kb以下的文件
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        //过滤 .gif 结尾的
                        if (path.toLowerCase().endsWith(".gif")) {
                            ToastUtils.showShort("请不要选择gif动图！");
                        }
                        // The predicate returns false for an empty path or a path ending in .gif,
                        // case-insensitive; for a gif it also shows a toast first.
                        return !TextUtils.isEmpty(path) && !(path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (file.exists() && !file.isDirectory()) {
                            // A new crop file path for each crop. The result path is later taken
                            // from UCrop.getOutput.
                            cropImagePath = HeaderImageUtil.getCropImageFilePath(mcontext);
                            File cropfile = new File(cropImagePath);
                            UCrop uCrop = UCrop.of(Uri.fromFile(file), Uri.fromFile(cropfile));
                            UCrop.Options options = new UCrop.Options();
                            options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
                            options.setToolbarColor(Color.parseColor("#5C66FF"));
                            options.setToolbarTitle("图片裁剪");
                            options.setToolbarWidgetColor(Color.WHITE);
                            options.setStatusBarColor(Color.parseColor("#5C66FF"));
                            // Free-style cropping is enabled, so the 9:9 ratio set below is only
                            // the starting square frame and the user can change it.
                            options.setFreeStyleCropEnabled(true);
                            uCrop.withOptions(options);
                            uCrop.withAspectRatio(9f, 9f);
                            // Started with UCrop.REQUEST_CROP so the crop branch of
                            // onActivityResult picks up the result and uploads it.
                            uCrop.start(mcontext, UCrop.REQUEST_CROP);
                        } else {
                            ToastUtils.showShort("图片上传优化失败，请重新上传！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        ToastUtils.showShort("图片上传优化失败，请重新上传！");
                    }
                }).launch();    //启动压缩
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are dispatched by request code: a gallery or camera result goes to compression,
        // a crop result goes to upload, and a crop error shows a toast.
        if (requestCode == Grelly_REQUEST_CODE) {
            // This branch does not check resultCode. A result with no data URI does nothing.
            if (data != null && data.getData() != null) {
                Uri resultUri = data.getData();
                final String filePath = HeaderImageUtil.getRealFilePath(mcontext, resultUri);  //获取文件真实地址
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        luBanImage(filePath);
                    }
                });
            }
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    luBanImage(mTempPhotoPath);
                }
            });
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri resultUri = UCrop.getOutput(data);
            String filePath = HeaderImageUtil.getRealFilePath(mcontext, resultUri);  //获取文件真实地址
            subImageDate(filePath);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                if (!StringUtils.isEmpty(cropError.getMessage())) {
                    ToastUtils.showShort(cropError.getMessage());
                } else {
                    ToastUtils.showShort("图片裁剪失败");
                }
            } else {
                ToastUtils.showShort("图片裁剪失败");
            }
        }
    }

    //上传图片
    List<String> listLurkingPerilUrl = new ArrayList<>();

    /**
     * Uploads one cropped image as multipart field "file". On status 0, the URL returned in "data"
     * is appended and the slots are redrawn.
     */
    private void subImageDate(final String upFilePath) {
        HashMap<String, Object> map = new HashMap<>();
        BaseRequestParams params = new BaseRequestParams(Config.ImgUpload, map);
        //以multipart/form-data形式传参，强制的
        params.setMultipart(true);
        params.setAsJsonContent(true);
        List<KeyValue> list = new ArrayList<>();
        list.add(new KeyValue("file", new File(upFilePath)));
        // An explicit multipart body holding just the file; the params map itself is empty.
        params.setRequestBody(new MultipartBody(list, "UTF-8"));
        // The loading dialog is dismissed in each outcome below: success, a JSON parse error and a
        // network error.
        showLoadingDialog("图片上传中...");
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.getInt("status");
                    if (status == 0) {
                        // The field holds the new URL only briefly; submit rebuilds it from the
                        // whole list.
                        lurkingPerilUrl = object.getString("data");
                        listLurkingPerilUrl.add(lurkingPerilUrl);
                        // Redraws the slots from the list after the append, the same way as
                        // delPic. Example: a second upload shows slots 1 and 2 with elements 0 and
                        // 1.
                        if (listLurkingPerilUrl.size() == 1) {
                            ivPic1.setVisibility(View.VISIBLE);
                            ivPic2.setVisibility(View.GONE);
                            ivPic3.setVisibility(View.GONE);
                            Glide.with(mcontext).load(listLurkingPerilUrl.get(0)).override(340, 340).into(im1);
                        } else if (listLurkingPerilUrl.size() == 2) {
                            ivPic1.setVisibility(View.VISIBLE);
                            ivPic2.setVisibility(View.VISIBLE);
                            ivPic3.setVisibility(View.GONE);
                            Glide.with(mcontext).load(listLurkingPerilUrl.get(0)).override(340, 340).into(im1);
                            Glide.with(mcontext).load(listLurkingPerilUrl.get(1)).override(340, 340).into(im2);

                        } else if (listLurkingPerilUrl.size() == 3) {
                            ivPic1.setVisibility(View.VISIBLE);
                            ivPic2.setVisibility(View.VISIBLE);
                            ivPic3.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).load(listLurkingPerilUrl.get(0)).override(340, 340).into(im1);
                            Glide.with(mcontext).load(listLurkingPerilUrl.get(1)).override(340, 340).into(im2);
                            Glide.with(mcontext).load(listLurkingPerilUrl.get(2)).override(340, 340).into(im3);
                        } else {
                            ivPic1.setVisibility(View.GONE);
                            ivPic2.setVisibility(View.GONE);
                            ivPic3.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-zero status adds nothing to the list and shows the server message.
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    dissLoadingDialog();
                    ToastUtils.showShort("图片上传失败！");
                    e.printStackTrace();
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
    protected void onResumeAction() {

    }
}
