/*
 * Shows one training archive record passed in the launching Intent under the "data" extra.
 * initView reads the record and fills the views with the enterprise name, user name, time,
 * subject, total score, certificate image and a list of training details. If the extra is absent,
 * the views keep their layout defaults and only the back button is wired.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.ui.bean.ArchivesBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ArchivesDetailsActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_ent_name)
    TextView tv_ent_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_kemu)
    TextView tv_kemu;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.iv_zhengshu)
    ImageView iv_zhengshu;// 证书
    ArchivesBean.DataBean.ListBean bean;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_archives_details;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        // The cast needs the sender to have stored a ListBean. Any other Serializable type under
        // "data" throws ClassCastException here.
        bean = (ArchivesBean.DataBean.ListBean) getIntent().getSerializableExtra("data");
        if(bean != null){
            tv_ent_name.setText(bean.getEntName());
            tv_name.setText(bean.getUserName());
            tv_time.setText(bean.getCreateTime());
            // The score is shown with the "分" unit appended, so a score of 85 reads "85分".
            tv_score.setText(bean.getSumScore()+"分");
            tv_kemu.setText(bean.getName());

            // The template drawable is shown until the certificate loads. DiskCacheStrategy.ALL
            // keeps both the source and the resized image on disk.
            Glide.with(this).load(bean.getPath()).placeholder(R.drawable.zhengshumoban).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_zhengshu);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            // The rows come from the record's training-detail list, stacked vertically by the
            // linear layout manager above.
            ArchivesContentAdapter adapter = new ArchivesContentAdapter(R.layout.item_archives_content,bean.getTrainDetail());
            recyclerView.setAdapter(adapter);
        }
        // This is set outside the null check so the screen can still be closed when no record was
        // passed.
        back.setOnClickListener(v -> finish());
    }

    @Override
    protected void onResumeAction() {

    }
}
