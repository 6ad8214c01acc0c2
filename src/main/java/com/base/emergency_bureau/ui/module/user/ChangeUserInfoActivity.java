/*
 * Screen for editing the logged-in user's profile: a two-level department, a two-level post, an
 * education level, a rank text and an avatar. On start, getEntDepartAll loads the top-level
 * departments and then always calls getEntPostAll, which fills the post list and then always calls
 * bindData, so the saved values from UserInfoSP are applied only after both spinner lists have had
 * their chance to load. Choosing a first-level item fetches its children into the matching
 * second-level spinner, whose index 0 is blank. A new avatar goes through compression (Luban),
 * cropping (UCrop) and upload, and the upload then triggers submit. submit joins each two-level
 * pair with a comma, posts it, and on status 0 writes the values back to UserInfoSP and closes the
 * screen.
 */
package com.base.emergency_bureau.ui.module.user;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.dialog.ChoosePicUpTypeDialog;
import com.base.emergency_bureau.ui.bean.EntDepartListBean;
import com.base.emergency_bureau.utils.BitmapUtils;
import com.base.emergency_bureau.utils.GlideLoderUtil;
import com.base.emergency_bureau.utils.HeaderImageUtil;
import com.base.emergency_bureau.utils.SharePreferenceUtil;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.http.body.MultipartBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 修改个人信息
 */
public class ChangeUserInfoActivity extends BaseActivity{
    @BindView(R.id.back)
    RelativeLayout back;

    /**
     * nameEt, entNameEt and idCardEt are filled in bindData and never read back, so submit does
     * not send them.
     */
    @BindView(R.id.nameEt)
    TextView nameEt;
    @BindView(R.id.entNameEt)
    TextView entNameEt;
    @BindView(R.id.idCardEt)
    TextView idCardEt;
    /**
     * The only free-text field that is saved; submit sends its text as "rank" and stores it with
     * UserInfoSP.setRank.
     */
    @BindView(R.id.et_zhicheng)
    EditText et_zhicheng;
    /**
     * Spinner positions 0 to 3 stand for educationType "1" to "4"; bindData and the selection
     * listener both rely on this offset of one.
     */
    @BindView(R.id.educationEt)
    NiceSpinner educationEt;
    /**
     * ed_bumen1 lists departList in order; ed_bumen2 lists a blank entry followed by
     * subDepartList, so its positions are one past the list indexes.
     */
    @BindView(R.id.ed_bumen1)
    NiceSpinner ed_bumen1;
    @BindView(R.id.ed_bumen2)
    NiceSpinner ed_bumen2;
    @BindView(R.id.postEt)
    NiceSpinner postEt;
    @BindView(R.id.postEt2)
    NiceSpinner postEt2;

    @BindView(R.id.userHeaderImage)
    ImageView userHeaderImage;

    @BindView(R.id.ly_touxiang)
    LinearLayout ly_touxiang;

    @BindView(R.id.changeInfoBtn)
    Button changeInfoBtn;

    /**
     * Built on the first avatar tap and reused for later taps.
     */
    private ChoosePicUpTypeDialog mimageDialog=null;

    /**
     * headerImageNewURL is the value that submit sends as imgPath. After an upload, headerImageURL
     * keeps the previous value. Both are null when no avatar path is saved.
     */
    private String headerImageURL=null;
    private String headerImageNewURL= null;

    /**
     * onActivityResult uses these codes to route results: 0 for the gallery pick and 1 for the
     * camera capture. Cropping comes back with UCrop.REQUEST_CROP.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    public static final int Grelly_REQUEST_CODE = 0; //相册
    private static final int STORAGE_PERMISSIONS = 4;

    /**
     * These hold the comma-joined pair that is saved and sent, for example "5,12". The fields
     * below hold its two halves, and the second half is "" when there is no sub-department.
     */
    private String departName;
    private String departId;

    private String departId1;
    private String departId2;
    private String departName1;
    private String departName2;

    /**
     * These follow the same comma-joined pair format as departId and departName, and the fields
     * below hold the halves.
     */
    private String post;
    private String postId;

    private String post1;
    private String postId1;
    private String post2;
    private String postId2;

    /**
     * departList and postList hold top-level departments and posts. subDepartList and subPostList hold the children of
     * the current top-level choice. Spinner positions are mapped back into these lists by index.
     */
    private List<EntDepartListBean.DataBean> departList=new ArrayList<>();
    private List<EntDepartListBean.DataBean> subDepartList=new ArrayList<>();
    private List<EntDepartListBean.DataBean> postList=new ArrayList<>();
    private List<EntDepartListBean.DataBean> subPostList=new ArrayList<>();

    /**
     * List order sets the code that is sent: the item at index i is sent as educationType i+1.
     */
    private List<String> educationList= new LinkedList<>(
            Arrays.asList("初中及以下", "高中", "专科","本科及以上"));

    /**
     * Stays null until bindData finds a saved id or the user picks a level, and it is sent exactly
     * as it is.
     */
    private String educationType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_user_info;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {

        // Closes the screen without saving anything.
        back.setOnClickListener(view -> {
            finish();
        });

        // Starts the load chain that ends in bindData, so the form fields are filled in only after
        // network responses arrive.
        getEntDepartAll();

        ed_bumen1.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // The first-level spinner has no blank entry, so position maps straight into
                // departList.
                departId1 = departList.get(position).getId()+"";
                departName1 = departList.get(position).getName();
                // The previous sub-department may not belong to the new parent, so it is cleared
                // before the child list for that parent is requested.
                departId2="";
                departName2="";
                getEntDepartAll2(departList.get(position).getId());
            }
        });
        ed_bumen2.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                //第一项为空白项
                if(position==0){
                    departName2="";
                    departId2="";
                    return;
                }
                // The second-level list has an empty entry at index 0, so position 3 maps to subDepartList
                // index 2.
                departName2 = subDepartList.get(position-1).getName();
                departId2 = subDepartList.get(position-1).getId()+"";
            }
        });

        postEt.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Mirrors the department listener: the post is taken from postList by position,
                // the sub-post is cleared, and that post's children are fetched.
                postId1 = postList.get(position).getId()+"";
                post1 = postList.get(position).getName();
                post2="";
                postId2="";
                getEntPostAll2(postList.get(position).getId());
            }
        });
        postEt2.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                //第一项为空白项
                if(position==0){
                    postId2="";
                    post2="";
                    return;
                }
                // The blank entry at index 0 shifts positions by one, so this reads subPostList at
                // position-1.
                postId2 = subPostList.get(position-1).getId()+"";
                post2 = subPostList.get(position-1).getName();
            }
        });

        educationEt.attachDataSource(educationList);
        educationEt.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Example: position 0 gives "1" and position 3 gives "4", which matches the ids
                // that bindData maps back to indexes.
                educationType = (position+1)+"";
            }
        });

        // Debouncing ignores quick repeat taps, so the dialog is not opened twice; the dialog is
        // created lazily on first use.
        ClickUtils.applySingleDebouncing(ly_touxiang, view -> {
            if(mimageDialog==null){
                initSelectDialog();
            }
            mimageDialog.show();
        });

        // Sends the current field values as they are, through the same submit that an avatar
        // upload also calls.
        ClickUtils.applySingleDebouncing(changeInfoBtn, view -> {
            submit();
        });
    }

    private void bindData() {
        nameEt.setText(UserInfoSP.getLoginName(mcontext));
        entNameEt.setText(UserInfoSP.getEntName(mcontext));
        idCardEt.setText(UserInfoSP.getIdCard(mcontext));
        et_zhicheng.setText(UserInfoSP.getRank(mcontext));

        // Seeding educationType from the saved id lets a save without touching the spinner keep
        // the old level. An id outside "1" to "4" still seeds educationType but selects no spinner
        // item.
        if(!StringUtils.isEmpty(UserInfoSP.getEducationId(mcontext))){
            educationType = UserInfoSP.getEducationId(mcontext);
            if(UserInfoSP.getEducationId(mcontext).equals("1")){
                educationEt.setSelectedIndex(0);
            }else if(UserInfoSP.getEducationId(mcontext).equals("2")){
                educationEt.setSelectedIndex(1);
            }else if(UserInfoSP.getEducationId(mcontext).equals("3")){
                educationEt.setSelectedIndex(2);
            }else if(UserInfoSP.getEducationId(mcontext).equals("4")){
                educationEt.setSelectedIndex(3);
            }
        }

        // Both URLs are set to the saved path, so a save without a new upload sends the existing
        // avatar path again.
        if(!StringUtils.isEmpty(UserInfoSP.getImgPath(mcontext))){
            headerImageURL= UserInfoSP.getImgPath(mcontext);
            headerImageNewURL= UserInfoSP.getImgPath(mcontext);
            GlideLoderUtil.loadUrlWithCircle(mcontext, UserInfoSP.getImgPath(mcontext), userHeaderImage, R.mipmap.touxiang);
        }else{
            headerImageURL=null;
            headerImageNewURL= null;
        }

        // Note that bindData never fetches the second-level lists. ed_bumen2 and postEt2 only get
        // item lists after a first-level selection, and here they only show the saved name as
        // text.
        departId = UserInfoSP.getDepartId(mcontext);
        departName = UserInfoSP.getDepartName(mcontext);

        // String.split drops trailing empty strings. For example, "5,12" gives two ids, and "5,"
        // (saved when there was no sub-department) gives ["5"], so departId2 becomes "". A result
        // of any other length leaves the halves unchanged.
        String[] ids = departId.split(",");
        if(ids.length==1){
            departId1 = ids[0];
            departId2 ="";
        }else if(ids.length==2){
            departId1 = ids[0];
            departId2 = ids[1];
        }
        // Names are split separately from ids. A saved value such as "Office," yields one name, so
        // only ed_bumen1 gets text.
        String[] names = departName.split(",");
        if(names.length==1){
            departName1 = names[0];
            departName2="";
            ed_bumen1.setText(departName1);
        }else if(names.length==2){
            departName1 = names[0];
            departName2 = names[1];
            ed_bumen1.setText(departName1);
            ed_bumen2.setText(departName2);
        }


        // Posts are restored with the same comma-split rules used for departments above.
        postId = UserInfoSP.getPostId(mcontext);
        post = UserInfoSP.getPostName(mcontext);

        String[] pids = postId.split(",");
        if(pids.length==1){
            postId1 = pids[0];
            postId2 ="";
        }else if(pids.length==2){
            postId1 = pids[0];
            postId2 = pids[1];
        }
        String[] pnames = post.split(",");
        if(pnames.length==1){
            post1 = pnames[0];
            post2="";
            postEt.setText(post1);
        }else if(pnames.length==2){
            post1 = pnames[0];
            post2 = pnames[1];
            postEt.setText(post1);
            postEt2.setText(post2);
        }
    }

    @Override
    protected void onResumeAction() {

    }

    /**
     * 获取部门列表
     */
    private void getEntDepartAll() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // A parentId of 0 asks for the top-level departments.
        params.put("parentId",0);
        BaseRequestParams requestParams = new BaseRequestParams(Config.GetEntDepartAll, params);

        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
               // The post request is started before this response is parsed, so the post list and
               // bindData still run when the status is non-zero or parsing fails.
               getEntPostAll();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("status");
                    if (code == 0) {
                        EntDepartListBean mdata = GsonUtils.fromJson(result,EntDepartListBean.class);
                        // departList is replaced wholesale, and the ed_bumen1 listener reads
                        // positions straight from it.
                        departList=mdata.getData();

                        List<String> nTypeList=new ArrayList<>();
                        for(EntDepartListBean.DataBean bean:departList){
                            nTypeList.add(bean.getName());
                        }
                        ed_bumen1.attachDataSource(nTypeList);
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
                // The error path continues the chain too, so the form is still filled from saved
                // values when the department list fails.
                getEntPostAll();
            }
        });
    }

    /**
     * 获取部门列表
     */
    private void getEntDepartAll2(int id) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Requests the children of the department that was just chosen.
        params.put("parentId",id);
        BaseRequestParams requestParams = new BaseRequestParams(Config.GetEntDepartAll, params);

        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("status");
                    if (code == 0) {
                        EntDepartListBean mdata = GsonUtils.fromJson(result,EntDepartListBean.class);
                        // Replaces the previous children; the ed_bumen2 listener reads it at
                        // position-1.
                        subDepartList=mdata.getData();

                        List<String> nTypeList=new ArrayList<>();
                        // The blank entry lets the user choose no sub-department; it is the reason
                        // the listener subtracts one.
                        nTypeList.add("");
                        for(EntDepartListBean.DataBean bean:subDepartList){
                            nTypeList.add(bean.getName());
                        }
                        ed_bumen2.attachDataSource(nTypeList);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure, subDepartList and ed_bumen2 keep whatever they last held, while
                // departId2 has already been cleared by the first-level listener.
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 获取岗位列表
     */
    private void getEntPostAll() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // A parentId of 0 asks for the top-level posts.
        params.put("parentId",0);
        BaseRequestParams requestParams = new BaseRequestParams(Config.GetEntPostAll, params);

        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("status");
                    if (code == 0) {
                        EntDepartListBean mdata = GsonUtils.fromJson(result,EntDepartListBean.class);
                        // postList is replaced wholesale, and the postEt listener reads positions
                        // straight from it.
                        postList=mdata.getData();

                        List<String> nTypeList=new ArrayList<>();
                        for(EntDepartListBean.DataBean bean:postList){
                            nTypeList.add(bean.getName());
                        }
                        postEt.attachDataSource(nTypeList);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // bindData runs here on both success and error, which fills the form once per
                // initView.
                bindData();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                bindData();
            }
        });
    }

    /**
     * 获取岗位列表
     */
    private void getEntPostAll2(int id) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("parentId",id);
        BaseRequestParams requestParams = new BaseRequestParams(Config.GetEntPostAll, params);

        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("status");
                    if (code == 0) {
                        EntDepartListBean mdata = GsonUtils.fromJson(result,EntDepartListBean.class);
                        // Replaces the previous sub-posts; the postEt2 listener reads it at
                        // position-1.
                        subPostList=mdata.getData();

                        List<String> nTypeList=new ArrayList<>();
                        // The blank first entry means "no sub-post" and shifts every other
                        // position by one.
                        nTypeList.add("");
                        for(EntDepartListBean.DataBean bean:subPostList){
                            nTypeList.add(bean.getName());
                        }
                        postEt2.attachDataSource(nTypeList);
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
            }
        });
    }

    private void submit(){

        // The halves are joined even when the second is empty. For example, "5" and "" give "5,",
        // which bindData later splits back into a single id.
        departName=departName1+","+departName2;
        post = post1+","+post2;

        departId=departId1+","+departId2;
        postId = postId1+","+postId2;

        HashMap<String, Object> params = new HashMap<String, Object>();
        // The user id comes from UserInfoSP. imgPath may be null when no avatar was ever set.
        params.put("id",UserInfoSP.getId(mcontext));
        params.put("imgPath",headerImageNewURL);
        params.put("departId",departId);
        params.put("departName",departName);
        params.put("postId",postId);
        params.put("post",post);
        params.put("educationType",educationType);
        params.put("rank",et_zhicheng.getText().toString());
        BaseRequestParams requestParams = new BaseRequestParams(Config.UpdateEntUser,params);

        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // Closes the loading dialog that subImageDate opens when this submit follows an
                // avatar upload.
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code=jsonObject.getInt("status");
                    if(code==0){
                        //修改成功
                        UserInfoSP.setDepartId(mcontext,departId);
                        UserInfoSP.setDepartName(mcontext,departName);
                        UserInfoSP.setImgPath(mcontext,headerImageNewURL);
                        UserInfoSP.setPostId(mcontext,postId);
                        UserInfoSP.setPostName(mcontext,post);
                        UserInfoSP.setRank(mcontext,et_zhicheng.getText().toString());
                        UserInfoSP.setEducationId(mcontext,educationType);

                        // The screen closes only on status 0; any other status shows the server
                        // message and keeps the form open.
                        finish();
                    }else{
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
            }
        });
    }

    private void initSelectDialog() {
        // choseType 0 opens the gallery and 1 opens the camera; any other value does nothing.
        mimageDialog = new ChoosePicUpTypeDialog(mcontext, (choseType -> {
            if (choseType == 0) {
                //相册
                Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
                albumIntent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(albumIntent, Grelly_REQUEST_CODE);
            } else if (choseType == 1) {
                //拍照
                mTempPhotoPath = HeaderImageUtil.getPhotoImageFilePath(mcontext);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    //将拍摄的照片保存到指定URI
                    uri = FileProvider.getUriForFile(mcontext, "com.base.emergency_bureau.fileProvider",  new File(mTempPhotoPath));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                } else {
                    uri= Uri.fromFile(new File(mTempPhotoPath));
                }
                intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
                // EXTRA_OUTPUT makes the camera write the full image to mTempPhotoPath instead of
                // returning a thumbnail.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                mcontext.startActivityForResult(intent, CAMERA_REQUEST_CODE);

            }
        }));
    }

    private Uri uri;
    private String mTempPhotoPath;
    private String imageStorePath;

    private void luBanImage(String upFilePath) {
        // Compresses the chosen image before cropping. The filter rejects empty paths and .gif
        // files, and shows a message for a gif.
        Luban.with(this)
                .load(new File(upFilePath))
                .ignoreBy(300)
                .filter(path -> {
                    if(path.toLowerCase().endsWith(".gif")){
                        ToastUtils.showShort("请不要选择gif动图！");
                    }
                    return !(TextUtils.isEmpty(path) || (path.toLowerCase().endsWith(".gif")));
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Cropping starts only when compression produced a real file; otherwise
                        // the user is asked to pick the image again.
                        if (file.exists() && !file.isDirectory()) {
                            //裁剪
                            cropImagePath = HeaderImageUtil.getCropImageFilePath(mcontext);
                            File imgFile1 = new File(cropImagePath);
                            // 启动裁剪
                            UCrop uCrop = UCrop.of(Uri.fromFile(file), Uri.fromFile(imgFile1));

                            UCrop.Options option = new UCrop.Options();
                            // Allows scaling and rotating gestures on the crop screen.
                            option.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
                            //设置toolbar颜色和标题颜色
                            option.setToolbarColor(Color.parseColor("#5C66FF"));
                            option.setToolbarTitle("图片裁剪");
                            option.setToolbarWidgetColor(Color.WHITE);
                            option.setStatusBarColor(Color.parseColor("#5C66FF"));
                            //可不设置长宽比，用户自己拉伸
                            option.setFreeStyleCropEnabled(true);
                            uCrop.withOptions(option);
                            //定义比例
                            uCrop.withAspectRatio(9, 9);
                            // UCrop.REQUEST_CROP is the request code checked in onActivityResult to receive the
                            // cropped image.
                            uCrop.start(mcontext, UCrop.REQUEST_CROP);
                        } else {
                            ToastUtils.showShort("图片上传优化失败，请重新上传！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failure ends the avatar flow here, and nothing is uploaded.
                        ToastUtils.showShort("图片上传优化失败，请重新上传！");
                    }
                }).launch();
    }
    private String cropImagePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Grelly_REQUEST_CODE) {
            // The gallery result is used only when an Intent with a data URI comes back; any other
            // result is ignored.
            if (null != data && null != data.getData()) {
                Uri uri = data.getData();
                //图库选择
                String filePath=HeaderImageUtil.getRealFilePath(mcontext, uri);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //先优化图片
                        luBanImage(filePath);
                    }
                });

            }
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            //拍摄
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //先优化图片
                    luBanImage(mTempPhotoPath);
                }
            });

        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // UCrop.getOutput gives the destination URI passed to UCrop.of, which is the crop file
            // built in luBanImage.
            final Uri resultUri = UCrop.getOutput(data);

            String cropImagePath= HeaderImageUtil.getRealFilePath(mcontext,resultUri);
            //同步并上传图片
            subImageDate(cropImagePath);

        } else if (resultCode == UCrop.RESULT_ERROR) {
            //截取图片失败
            Throwable cropError = UCrop.getError(data);
            if(cropError!=null){
                if(!StringUtils.isEmpty(cropError.getMessage())){
                    ToastUtils.showShort(cropError.getMessage());
                }else{
                    ToastUtils.showShort("图片裁剪失败");
                }
            }else{
                ToastUtils.showShort("图片裁剪失败");
            }
        }
    }

    /**
     * 同步图片并上传
     */
    private void subImageDate(final String upFilePath) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        BaseRequestParams requestParams = new BaseRequestParams(Config.ImgUpload, params);

        requestParams.setMultipart(true);
        //设置就是Json格式
        requestParams.setAsJsonContent(true);
        List<KeyValue> list = new ArrayList<>();
        list.add(new KeyValue("file", new File(upFilePath)));
        requestParams.setRequestBody(new MultipartBody(list, "UTF-8"));
        showLoadingDialog("人脸图像上传中...");
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    int code=jsonObject.getInt("status");
                    if(code==0){
                        //图片上传成功
                        if(headerImageNewURL!=null){
                            headerImageURL = headerImageNewURL;
                        }
                        headerImageNewURL=jsonObject.getString("data");
                        SharePreferenceUtil.setSharedStringData(mcontext, "headerImageUrl", headerImageNewURL);
                        SharePreferenceUtil.setSharedStringData(mcontext, "image_base64", BitmapUtils.imageToBase64(upFilePath));
                        // Shows the local cropped file instead of the uploaded URL, so the new
                        // avatar appears without another download.
                        GlideLoderUtil.loadUrlWithCircle(mcontext,upFilePath,userHeaderImage,R.drawable.head_image);
                        submit();
                    }else{
                        // submit is not reached on this path, so the loading dialog has to be
                        // closed here.
                        dissLoadingDialog();
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    dissLoadingDialog();
                    ToastUtils.showShort("人脸图像上传失败！");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dissLoadingDialog();
                ToastUtils.showShort("人脸图像上传失败！");
                super.onError(ex, isOnCallback);
            }
        });

    }


}
