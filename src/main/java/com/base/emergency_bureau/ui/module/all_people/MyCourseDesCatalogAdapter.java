/*
 * Renders a course catalog as three kinds of rows in one list: chapter headers that expand or
 * collapse, video lessons with a finished or unfinished badge, and chapter exam buttons. Each
 * item's type picks its layout through the constructor's mapping, and convert casts the item to
 * the bean for that kind. Taps on videos and exams are not handled here. They are forwarded to the
 * two callbacks the caller supplies, together with the row's current adapter position.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.CourseCatalogContentListBean;
import com.base.emergency_bureau.ui.bean.CourseCatalogHeaderListBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MyCourseDesCatalogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Context context;
    private MyCourseDetailsActivity mActivity;
    private IOnVedioItemClick onVedioItemClick;
    private IonTestItemClick onTestItemClick;


    public MyCourseDesCatalogAdapter(Context context, List<MultiItemEntity> datas, MyCourseDetailsActivity activity, IOnVedioItemClick vedioItemClick, IonTestItemClick itemClick) {
        super(datas);

        this.context = context;
        this.mActivity = activity;
        onVedioItemClick = vedioItemClick;
        onTestItemClick = itemClick;
        // The numbers 0, 1 and 2 registered here are the same ones convert switches on, so they
        // must match the types the data items report.
        addItemType(0, R.layout.item_course_catalog_header);
        addItemType(1, R.layout.item_course_catalog_content);
        addItemType(2, R.layout.item_course_catalog_exam);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // Case 0 casts to CourseCatalogHeaderListBean and cases 1 and 2 to
        // CourseCatalogContentListBean, so an item whose type disagrees with its class throws
        // ClassCastException.
        switch (helper.getItemViewType()) {
            case 0:
                CourseCatalogHeaderListBean headerListBean = (CourseCatalogHeaderListBean) item;
                helper.setText(R.id.catalogHeaderTv, headerListBean.getTitle() + "：" + headerListBean.getDescription());
                // The arrow points down while the header is expanded and up while it is collapsed.
                // It is set on every bind because row views are reused.
                if (headerListBean.isExpanded()) {
                    helper.setImageResource(R.id.expendIv, R.drawable.down_select_icon);
                } else {
                    helper.setImageResource(R.id.expendIv, R.drawable.up_select_icon);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, because expanding or
                        // collapsing a header above shifts the rows below it.
                        int adapterPosition = helper.getAdapterPosition();
                        if (headerListBean.isExpanded()) {
                            // collapse and expand are inherited from the base adapter and act on
                            // the header at that position.
                            collapse(adapterPosition);
                        } else {
                            expand(adapterPosition);
                        }

                    }
                });
                break;
            case 1:
                CourseCatalogContentListBean courseCatalogContentListBean = (CourseCatalogContentListBean) item;
                helper.setText(R.id.catalogTitleTv, courseCatalogContentListBean.getTitle() + "：" + courseCatalogContentListBean.getDescription());
                // Text, color and background are set in both branches, so a reused row never keeps
                // the other row's badge.
                helper.setVisible(R.id.courseLearnStatusTv, true);
                //判断视频是否看完
                if (courseCatalogContentListBean.getWatch().equals("0")) {
                    // Only the exact string "0" means unfinished, shown white on blue. Any other
                    // value is shown as finished.
                    helper.setText(R.id.courseLearnStatusTv, "未学完")
                            .setTextColor(R.id.courseLearnStatusTv, Color.WHITE)
                            .setBackgroundRes(R.id.courseLearnStatusTv, R.drawable.blue_roundrect_2dp_shape);
                } else {
                    helper.setText(R.id.courseLearnStatusTv, "已学完")
                            .setTextColor(R.id.courseLearnStatusTv, Color.parseColor("#434351"))
                            .setBackgroundRes(R.id.courseLearnStatusTv, R.drawable.gray_roundrect_2dp_shape);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the lesson's id, title, video and image paths, position, watch
                        // flag, class hour, chapter id and times, in the order IOnVedioItemClick
                        // declares.
                        onVedioItemClick.onClick(courseCatalogContentListBean.getId(), courseCatalogContentListBean.getTitle(), courseCatalogContentListBean.getVedioPath(), courseCatalogContentListBean.getImgPath(),
                                helper.getAdapterPosition(), courseCatalogContentListBean.getWatch(), courseCatalogContentListBean.getClassHour(), courseCatalogContentListBean.getCatpterId(), courseCatalogContentListBean.getTimes());

                    }
                });
                break;
            case 2:
                CourseCatalogContentListBean testListBean = (CourseCatalogContentListBean) item;
                Button testBtn = helper.getView(R.id.startCatpterExamBtn);
                // The exam button shows the item's description and always gets the unfinished
                // background, whatever the item holds.
                helper.setText(R.id.startCatpterExamBtn, testListBean.getDescription());
                helper.setBackgroundRes(R.id.startCatpterExamBtn, R.drawable.catalog_exam_unfinish_shape);

                testBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This row always reports isEnd as false, along with the chapter id, the
                        // current position, class hour, title and video id.
                        onTestItemClick.onTest(false, testListBean.getCatpterId(), helper.getAdapterPosition(), testListBean.getClassHour(), testListBean.getTitle(), testListBean.getVideoId());

                    }
                });
                break;
        }
    }

    /**
     * 点击视频目录回调
     */
    public interface IOnVedioItemClick {
        /**
         * length receives the item's times value, and adapterPosition is the row's position at the
         * moment of the tap.
         */
        void onClick(int id, String vedioName, String path, String imgPath, int adapterPosition, String watch, int classTime, int catpterId, long length);
    }

    /**
     * 点击章节测试
     */
    public interface IonTestItemClick {
        /**
         * This adapter always passes isEnd as false. catpterId and videoId come from the exam
         * row's bean.
         */
        void onTest(boolean isEnd, int catpterId, int adapterPosition, int classHour, String title, int videoId);
    }
}
