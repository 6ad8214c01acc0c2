/*
 * Feeds a ViewPager with one exam page per question in dataItems, building each page from
 * item_order_practice_layout and picking judgement, single-choice or multiple-choice rendering
 * from the runtime class of the question bean. Answers and per-question scores are not kept here;
 * they are written into maps owned by FormalExamActivity and keyed by the 1-based question number,
 * so a page that is destroyed and rebuilt restores its selection from those maps. Each click
 * repaints the page, records the answer, stores either the full points for that question type or
 * 0, and then calls OnItemOptionClick so the activity can refresh. getItemPosition reads the
 * activity's current page to decide which pages are rebuilt after a data-set change.
 */
package com.base.emergency_bureau.ui.module.test;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.NewExamInfoBean;
import com.base.emergency_bureau.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试界面ViewPager适配器
 *
 */
public class FormalExamPagerAdapter extends PagerAdapter {
    /** 与主类即时交互 */
    FormalExamActivity mContext;
    /** 存储题列表 */
    List<NewExamInfoBean.BaseBean> dataItems;
    /** 提交按钮接口回调 */
    private OnSubClick onSubClick;
    /** 通知主类界面更新接口回调 */
    private OnItemOptionClick onItemOptionClick;
    /** 及格分数 */
    int passScore;
    /** 可视页面列表 */
    List<View> viewItems = new ArrayList<>();
    /** 视图管理对象 */
    View convertView;
    /** 新富文本变量 */
    private SpannableStringBuilder style;
    /** 最后的记录结果 */
    List<String> answerLastList = new ArrayList<>();
    /** 最后保存的结果 */
    String answerSaveStr;

    /**
     * 构造函数
     *
     * @param context        上下文对象
     * @param passScore      及格分数
     * @param dataItems      视图条目数据模型
     * @param onSubClick         提交按钮接口回调
     * @param onItemOptionClick  通知主类界面更新接口回调
     */
    public FormalExamPagerAdapter(FormalExamActivity context, int passScore, List<NewExamInfoBean.BaseBean> dataItems,
                                  OnSubClick onSubClick, OnItemOptionClick onItemOptionClick) {
        // The activity itself is kept rather than a plain Context, because page building reads and
        // writes its answer map, per-question score map, type score map and current page. The
        // question list is stored as the caller's reference, so getCount and instantiateItem see
        // whatever that list holds when they run.
        this.mContext = context;
        this.dataItems = dataItems;
        this.onSubClick = onSubClick;
        this.passScore = passScore;
        this.onItemOptionClick = onItemOptionClick;
    }

    /**
     * Reports zero pages while no question list has been given, so the pager shows an empty state
     * instead of failing on a null list.
     */
    @Override
    public int getCount() {
        if (dataItems == null) {
            return 0;
        }
        return dataItems.size();
    }

    /**
     * Each page's key object is the inflated View returned by instantiateItem, so a view belongs
     * to a key only when they are the same instance.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page from the pager and drops it from viewItems, so that list holds only
        // the views the pager still has.
        container.removeView((View) object);
        viewItems.remove(object);
    }

    /**
     * The pager calls this for each live page after notifyDataSetChanged. POSITION_NONE makes it
     * destroy and re-instantiate that page from the current maps, and POSITION_UNCHANGED keeps the
     * existing view as it is.
     */
    @Override
    public int getItemPosition(Object object) {
        View v = (View) object;
        // The tag read below is the position stored in instantiateItem. A page is rebuilt when its
        // tag lies within two of the activity's current page. Example: with a current page of 5,
        // pages tagged 3 through 7 return POSITION_NONE and are rebuilt, while pages tagged 2 or 8
        // keep their old views.
        int index = mContext.getCurrentPage();
        //当前页附近的页面需要重新创建
        if (index >= (Integer) v.getTag() - 2 && index <= (Integer) v.getTag() + 2) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    /**
     * Every call inflates a fresh view and nothing is recycled, so everything the page shows must
     * be restored from the activity's answer map each time. The listeners set up here close over
     * this page's holder and question number.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //根据条目position的题型，来设置条目布局
        final ViewHolder holder = new ViewHolder();
        // Inflation uses a null parent; the view is attached to the container only at the end of
        // this method.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is a field that each call overwrites. The click listeners below work through
        // the final holder and never through this field, so each page keeps acting on its own
        // widgets.
        convertView = inflater.inflate(R.layout.item_order_practice_layout, null);
        // getItemPosition reads this position tag back, unboxed as an Integer, to decide whether
        // the page is near the current page.
        convertView.setTag(position);
        // Holder fields are filled once per page and captured by the anonymous listeners, which is
        // why holder is declared final.
        holder.textQquestion = convertView.findViewById(R.id.text_question);
        holder.textQuestionTitle = convertView.findViewById(R.id.text_question_title);
        holder.optionBtnLayout = convertView.findViewById(R.id.optionBtnLayout);
        holder.layoutA = convertView.findViewById(R.id.optionBtnLayoutA);
        holder.layoutB = convertView.findViewById(R.id.optionBtnLayoutB);
        holder.layoutC = convertView.findViewById(R.id.optionBtnLayoutC);
        holder.layoutD = convertView.findViewById(R.id.optionBtnLayoutD);
        holder.layoutE = convertView.findViewById(R.id.optionBtnLayoutE);
        holder.ivA = convertView.findViewById(R.id.optionBtnImageA);
        holder.ivB = convertView.findViewById(R.id.optionBtnImageB);
        holder.ivC = convertView.findViewById(R.id.optionBtnImageC);
        holder.ivD = convertView.findViewById(R.id.optionBtnImageD);
        holder.ivE = convertView.findViewById(R.id.optionBtnImageE);
        holder.tvA = convertView.findViewById(R.id.optionBtnTextViewA);
        holder.tvB = convertView.findViewById(R.id.optionBtnTextViewB);
        holder.tvC = convertView.findViewById(R.id.optionBtnTextViewC);
        holder.tvD = convertView.findViewById(R.id.optionBtnTextViewD);
        holder.tvE = convertView.findViewById(R.id.optionBtnTextViewE);
        holder.judgeLayout = convertView.findViewById(R.id.judgeLayout);
        holder.judgeRightBtn = convertView.findViewById(R.id.judgeRightBtn);
        holder.judgeRongBtn = convertView.findViewById(R.id.judgeRongBtn);
        holder.subButton = convertView.findViewById(R.id.subButton);
        holder.resultLayout = convertView.findViewById(R.id.resultLayout);
        holder.currentResult = convertView.findViewById(R.id.currentResult);
        holder.rightResult = convertView.findViewById(R.id.rightResult);
        holder.resultStateImage = convertView.findViewById(R.id.resultStateImage);
        holder.resultStateTv = convertView.findViewById(R.id.resultStateTv);
        // Question numbers shown to the user and used as keys in the answer and score maps are
        // 1-based, so the page at position 0 is stored under key 1.
        final int positionadd = position + 1;
        // Example: position 4 in a list of 20 questions gives "5 / 20", and a suffix naming the
        // type and its points is appended below before the question content.
        String title = positionadd + " / " + dataItems.size();
        //恢复默认
        holder.subButton.setVisibility(View.GONE);
        // The submit button and the result area are hidden on every page this adapter builds,
        // whatever the question type.
        holder.resultLayout.setVisibility(View.GONE);
        // The question type is chosen by the bean's class. An object that is none of the three
        // bean types matches no branch, so its page is added with no question text and no option
        // handlers.
        if (dataItems.get(position) instanceof NewExamInfoBean.ResultBean.JudgeQuestionListBean) {
            //判断题
            holder.judgeLayout.setVisibility(View.VISIBLE);
            // Judgement pages swap the five-row option list for the two-button layout.
            holder.optionBtnLayout.setVisibility(View.GONE);
            final NewExamInfoBean.ResultBean.JudgeQuestionListBean dateTrueItem = (NewExamInfoBean.ResultBean.JudgeQuestionListBean) dataItems.get(position);
            // Judgement questions take their points from the score map under key "2"; single
            // choice uses "0" and multiple choice "1".
            title += "（判断题，本题" + mContext.getMapScore().get("2") + "分）";
            holder.textQquestion.setText(title + dateTrueItem.getContent());
            // Restores an earlier choice. A stored "A" highlights judgeRightBtn and greys
            // judgeRongBtn, "B" does the reverse, and any other stored value leaves the layout's
            // default look.
            if (mContext.getMapAnswer().containsKey(positionadd)) {
                if (mContext.getMapAnswer().get(positionadd).equals("A")) {
                    holder.judgeRightBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                    holder.judgeRightBtn.setTextColor(Color.WHITE);
                    holder.judgeRongBtn.setBackgroundResource(R.drawable.exam_gray_background);
                    holder.judgeRongBtn.setTextColor(Color.parseColor("#555555"));
                } else if (mContext.getMapAnswer().get(positionadd).equals("B")) {
                    holder.judgeRongBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                    holder.judgeRongBtn.setTextColor(Color.WHITE);
                    holder.judgeRightBtn.setBackgroundResource(R.drawable.exam_gray_background);
                    holder.judgeRightBtn.setTextColor(Color.parseColor("#555555"));
                }
            }
            // Clicking stores "A" for this question. The score is recomputed on every click, so
            // switching between the two buttons overwrites both the answer and the score instead
            // of adding to them.
            holder.judgeRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.judgeRightBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                    holder.judgeRightBtn.setTextColor(Color.WHITE);
                    holder.judgeRongBtn.setBackgroundResource(R.drawable.exam_gray_background);
                    holder.judgeRongBtn.setTextColor(Color.parseColor("#555555"));
                    mContext.getMapAnswer().put(positionadd, "A");
                    //顺便添加分数
                    if ("A".equals(dateTrueItem.getRightAnswer())) {
                        // Full points only when the bean's right answer equals "A" exactly;
                        // otherwise 0 is stored. Either way an answered question always has an
                        // entry in the score map.
                        mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("2"));
                    } else {
                        mContext.getMapEveryItemScore().put(positionadd, 0);
                    }
                    // The activity is notified only after both maps are updated, so anything it
                    // recalculates sees the new answer and score.
                    onItemOptionClick.onClick();
                }
            });
            // Mirror of the handler above for the other button: it highlights this button, records
            // "B" and scores against the same right answer.
            holder.judgeRongBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.judgeRongBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                    holder.judgeRongBtn.setTextColor(Color.WHITE);
                    holder.judgeRightBtn.setBackgroundResource(R.drawable.exam_gray_background);
                    holder.judgeRightBtn.setTextColor(Color.parseColor("#555555"));
                    mContext.getMapAnswer().put(positionadd, "B");
                    //顺便添加分数
                    if ("B".equals(dateTrueItem.getRightAnswer())) {
                        // Same rule as the other button: full judgement points for a match on "B",
                        // otherwise 0.
                        mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("2"));
                    } else {
                        mContext.getMapEveryItemScore().put(positionadd, 0);
                    }
                    onItemOptionClick.onClick();
                }
            });
        } else if (dataItems.get(position) instanceof NewExamInfoBean.ResultBean.QuestionList1Bean) {
            //单选题
            final NewExamInfoBean.ResultBean.QuestionList1Bean dateTrueItem = (NewExamInfoBean.ResultBean.QuestionList1Bean) dataItems.get(position);
            // Single-choice questions read their points from key "0" of the score map.
            title += "（ 单选题，本题" + mContext.getMapScore().get("0") + "分 ）";
            holder.textQquestion.setText(title + dateTrueItem.getContent());
            // Option rows are filled with a letter prefix and the option text. C, D and E are also
            // set to GONE when their text is null or empty. Example: a question whose answerD and
            // answerE are empty shows rows A, B and C.
            if (dateTrueItem.getAnswerA() != null && !dateTrueItem.getAnswerA().equals("")) {
                holder.layoutA.setVisibility(View.VISIBLE);
                holder.tvA.setText("A." + dateTrueItem.getAnswerA());
            }
            if (dateTrueItem.getAnswerB() != null && !dateTrueItem.getAnswerB().equals("")) {
                holder.layoutB.setVisibility(View.VISIBLE);
                holder.tvB.setText("B." + dateTrueItem.getAnswerB());
            }
            if (dateTrueItem.getAnswerC() != null && !dateTrueItem.getAnswerC().equals("")) {
                holder.layoutC.setVisibility(View.VISIBLE);
                holder.tvC.setText("C." + dateTrueItem.getAnswerC());
            } else {
                holder.layoutC.setVisibility(View.GONE);
            }
            if (dateTrueItem.getAnswerD() != null && !dateTrueItem.getAnswerD().equals("")) {
                holder.layoutD.setVisibility(View.VISIBLE);
                holder.tvD.setText("D." + dateTrueItem.getAnswerD());
            } else {
                holder.layoutD.setVisibility(View.GONE);
            }
            if (dateTrueItem.getAnswerE() != null && !dateTrueItem.getAnswerE().equals("")) {
                holder.layoutE.setVisibility(View.VISIBLE);
                holder.tvE.setText("E." + dateTrueItem.getAnswerE());
            } else {
                holder.layoutE.setVisibility(View.GONE);
            }
            // Restores a saved single choice by matching the stored letter exactly. The matching
            // row gets the selected icon and colour and the other four rows are reset, so at most
            // one row looks selected.
            if (mContext.getMapAnswer().containsKey(positionadd)) {
                if (mContext.getMapAnswer().get(positionadd).equals("A")) {
                    holder.ivA.setImageResource(R.mipmap.item_right_icon);
                    holder.tvA.setTextColor(Color.parseColor("#7B79FF"));
                    holder.ivB.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvB.setTextColor(Color.parseColor("#555555"));
                    holder.ivC.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvC.setTextColor(Color.parseColor("#555555"));
                    holder.ivD.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvD.setTextColor(Color.parseColor("#555555"));
                    holder.ivE.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvE.setTextColor(Color.parseColor("#555555"));
                } else if (mContext.getMapAnswer().get(positionadd).equals("B")) {
                    holder.ivA.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvA.setTextColor(Color.parseColor("#555555"));
                    holder.ivB.setImageResource(R.mipmap.item_right_icon);
                    holder.tvB.setTextColor(Color.parseColor("#7B79FF"));
                    holder.ivC.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvC.setTextColor(Color.parseColor("#555555"));
                    holder.ivD.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvD.setTextColor(Color.parseColor("#555555"));
                    holder.ivE.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvE.setTextColor(Color.parseColor("#555555"));
                } else if (mContext.getMapAnswer().get(positionadd).equals("C")) {
                    holder.ivA.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvA.setTextColor(Color.parseColor("#555555"));
                    holder.ivB.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvB.setTextColor(Color.parseColor("#555555"));
                    holder.ivC.setImageResource(R.mipmap.item_right_icon);
                    holder.tvC.setTextColor(Color.parseColor("#7B79FF"));
                    holder.ivD.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvD.setTextColor(Color.parseColor("#555555"));
                    holder.ivE.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvE.setTextColor(Color.parseColor("#555555"));
                } else if (mContext.getMapAnswer().get(positionadd).equals("D")) {
                    holder.ivA.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvA.setTextColor(Color.parseColor("#555555"));
                    holder.ivB.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvB.setTextColor(Color.parseColor("#555555"));
                    holder.ivC.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvC.setTextColor(Color.parseColor("#555555"));
                    holder.ivD.setImageResource(R.mipmap.item_right_icon);
                    holder.tvD.setTextColor(Color.parseColor("#7B79FF"));
                    holder.ivE.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvE.setTextColor(Color.parseColor("#555555"));
                } else if (mContext.getMapAnswer().get(positionadd).equals("E")) {
                    holder.ivA.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvA.setTextColor(Color.parseColor("#555555"));
                    holder.ivB.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvB.setTextColor(Color.parseColor("#555555"));
                    holder.ivC.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvC.setTextColor(Color.parseColor("#555555"));
                    holder.ivD.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvD.setTextColor(Color.parseColor("#555555"));
                    holder.ivE.setImageResource(R.mipmap.item_right_icon);
                    holder.tvE.setTextColor(Color.parseColor("#7B79FF"));
                }
            }
            // Each row handler repaints all five rows so only the clicked one looks selected,
            // writes its letter as this question's answer and scores it by exact string equality
            // with getRightAnswer.
            holder.layoutA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.ivA.setImageResource(R.mipmap.item_right_icon);
                    holder.tvA.setTextColor(Color.parseColor("#7B79FF"));
                    holder.ivB.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvB.setTextColor(Color.parseColor("#555555"));
                    holder.ivC.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvC.setTextColor(Color.parseColor("#555555"));
                    holder.ivD.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvD.setTextColor(Color.parseColor("#555555"));
                    holder.ivE.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvE.setTextColor(Color.parseColor("#555555"));
                    mContext.getMapAnswer().put(positionadd, "A");
                    //顺便添加分数
                    if ("A".equals(dateTrueItem.getRightAnswer())) {
                        // A correct pick stores the full single-choice points from key "0". A
                        // wrong pick stores 0, which replaces any earlier correct score for this
                        // question.
                        mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("0"));
                    } else {
                        mContext.getMapEveryItemScore().put(positionadd, 0);
                    }
                    // Fired after the answer and score are written, as in every handler of this
                    // page.
                    onItemOptionClick.onClick();
                }
            });
            // Same as the handler for row A, but selecting row B and recording "B".
            holder.layoutB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.ivA.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvA.setTextColor(Color.parseColor("#555555"));
                    holder.ivB.setImageResource(R.mipmap.item_right_icon);
                    holder.tvB.setTextColor(Color.parseColor("#7B79FF"));
                    holder.ivC.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvC.setTextColor(Color.parseColor("#555555"));
                    holder.ivD.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvD.setTextColor(Color.parseColor("#555555"));
                    holder.ivE.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvE.setTextColor(Color.parseColor("#555555"));
                    mContext.getMapAnswer().put(positionadd, "B");
                    //顺便添加分数
                    if ("B".equals(dateTrueItem.getRightAnswer())) {
                        mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("0"));
                    } else {
                        mContext.getMapEveryItemScore().put(positionadd, 0);
                    }
                    onItemOptionClick.onClick();
                }
            });
            // Same as the handler for row A, but selecting row C and recording "C".
            holder.layoutC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.ivA.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvA.setTextColor(Color.parseColor("#555555"));
                    holder.ivB.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvB.setTextColor(Color.parseColor("#555555"));
                    holder.ivC.setImageResource(R.mipmap.item_right_icon);
                    holder.tvC.setTextColor(Color.parseColor("#7B79FF"));
                    holder.ivD.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvD.setTextColor(Color.parseColor("#555555"));
                    holder.ivE.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvE.setTextColor(Color.parseColor("#555555"));
                    mContext.getMapAnswer().put(positionadd, "C");
                    //顺便添加分数
                    if ("C".equals(dateTrueItem.getRightAnswer())) {
                        mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("0"));
                    } else {
                        mContext.getMapEveryItemScore().put(positionadd, 0);
                    }
                    onItemOptionClick.onClick();
                }
            });
            // Same as the handler for row A, but selecting row D and recording "D".
            holder.layoutD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.ivA.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvA.setTextColor(Color.parseColor("#555555"));
                    holder.ivB.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvB.setTextColor(Color.parseColor("#555555"));
                    holder.ivC.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvC.setTextColor(Color.parseColor("#555555"));
                    holder.ivD.setImageResource(R.mipmap.item_right_icon);
                    holder.tvD.setTextColor(Color.parseColor("#7B79FF"));
                    holder.ivE.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvE.setTextColor(Color.parseColor("#555555"));
                    mContext.getMapAnswer().put(positionadd, "D");
                    //顺便添加分数
                    if ("D".equals(dateTrueItem.getRightAnswer())) {
                        mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("0"));
                    } else {
                        mContext.getMapEveryItemScore().put(positionadd, 0);
                    }
                    onItemOptionClick.onClick();
                }
            });
            // Same as the handler for row A, but selecting row E and recording "E".
            holder.layoutE.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.ivA.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvA.setTextColor(Color.parseColor("#555555"));
                    holder.ivB.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvB.setTextColor(Color.parseColor("#555555"));
                    holder.ivC.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvC.setTextColor(Color.parseColor("#555555"));
                    holder.ivD.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvD.setTextColor(Color.parseColor("#555555"));
                    holder.ivE.setImageResource(R.mipmap.item_right_icon);
                    holder.tvE.setTextColor(Color.parseColor("#7B79FF"));
                    mContext.getMapAnswer().put(positionadd, "E");
                    //顺便添加分数
                    if ("E".equals(dateTrueItem.getRightAnswer())) {
                        mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("0"));
                    } else {
                        mContext.getMapEveryItemScore().put(positionadd, 0);
                    }
                    onItemOptionClick.onClick();
                }
            });
        } else if (dataItems.get(position) instanceof NewExamInfoBean.ResultBean.QuestionList2Bean) {
            //多选题
            holder.ivA.setImageResource(R.mipmap.mulit_unselect_icon);
            // Together with the line above, every row starts with the multi-select unselected icon
            // before any saved letters are painted over it.
            holder.ivB.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivC.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivD.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivE.setImageResource(R.mipmap.mulit_unselect_icon);
            final NewExamInfoBean.ResultBean.QuestionList2Bean dateTrueItem = (NewExamInfoBean.ResultBean.QuestionList2Bean) dataItems.get(position);
            // Row visibility follows the same rules as single choice: text is filled when present,
            // and rows C, D and E are hidden when empty.
            if (dateTrueItem.getAnswerA() != null && !dateTrueItem.getAnswerA().equals("")) {
                holder.layoutA.setVisibility(View.VISIBLE);
                holder.tvA.setText("A." + dateTrueItem.getAnswerA());
            }
            if (dateTrueItem.getAnswerB() != null && !dateTrueItem.getAnswerB().equals("")) {
                holder.layoutB.setVisibility(View.VISIBLE);
                holder.tvB.setText("B." + dateTrueItem.getAnswerB());
            }
            if (dateTrueItem.getAnswerC() != null && !dateTrueItem.getAnswerC().equals("")) {
                holder.layoutC.setVisibility(View.VISIBLE);
                holder.tvC.setText("C." + dateTrueItem.getAnswerC());
            } else {
                holder.layoutC.setVisibility(View.GONE);
            }
            if (dateTrueItem.getAnswerD() != null && !dateTrueItem.getAnswerD().equals("")) {
                holder.layoutD.setVisibility(View.VISIBLE);
                holder.tvD.setText("D." + dateTrueItem.getAnswerD());
            } else {
                holder.layoutD.setVisibility(View.GONE);
            }
            if (dateTrueItem.getAnswerE() != null && !dateTrueItem.getAnswerE().equals("")) {
                holder.layoutE.setVisibility(View.VISIBLE);
                holder.tvE.setText("E." + dateTrueItem.getAnswerE());
            } else {
                holder.layoutE.setVisibility(View.GONE);
            }
            // Multiple-choice questions read their points from key "1" of the score map.
            title += "（ 多选题，本题" + mContext.getMapScore().get("1") + "分 ）";
            holder.textQquestion.setText(title + dateTrueItem.getContent());
            // The stored answer for a multiple-choice question is a comma-joined list of letters
            // such as "A,C". Each letter found anywhere in the string by contains turns its row
            // selected, so the order of the letters does not affect the restored look.
            if (mContext.getMapAnswer().containsKey(positionadd) && Utils.isStrCanUse(mContext.getMapAnswer().get(positionadd))) {
                if (mContext.getMapAnswer().get(positionadd).contains("A")) {
                    holder.ivA.setImageResource(R.mipmap.mulit_select_icon);
                    holder.tvA.setTextColor(Color.parseColor("#7B79FF"));
                }
                if (mContext.getMapAnswer().get(positionadd).contains("B")) {
                    holder.ivB.setImageResource(R.mipmap.mulit_select_icon);
                    holder.tvB.setTextColor(Color.parseColor("#7B79FF"));
                }
                if (mContext.getMapAnswer().get(positionadd).contains("C")) {
                    holder.ivC.setImageResource(R.mipmap.mulit_select_icon);
                    holder.tvC.setTextColor(Color.parseColor("#7B79FF"));
                }
                if (mContext.getMapAnswer().get(positionadd).contains("D")) {
                    holder.ivD.setImageResource(R.mipmap.mulit_select_icon);
                    holder.tvD.setTextColor(Color.parseColor("#7B79FF"));
                }
                if (mContext.getMapAnswer().get(positionadd).contains("E")) {
                    holder.ivE.setImageResource(R.mipmap.mulit_select_icon);
                    holder.tvE.setTextColor(Color.parseColor("#7B79FF"));
                }
            }
            // Toggle handler. It rebuilds the current selection from the stored string, removes
            // the letter if it is already there or appends it if not, saves the joined result and
            // rescores the whole question.
            holder.layoutA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // answerLastList and answerSaveStr are fields shared by every page. They are
                    // cleared and rebuilt from this question's stored answer at the start of each
                    // click, so no selection leaks from one question to another.
                    answerLastList.clear();
                    if (mContext.getMapAnswer().containsKey(positionadd)
                            && mContext.getMapAnswer().get(positionadd) != null
                            && !mContext.getMapAnswer().get(positionadd).equals("")) {
                        // Splitting "A,C" gives [A, C]. A missing, null or empty stored entry
                        // skips this step and leaves the list empty.
                        String[] oldAnswerArr = mContext.getMapAnswer().get(positionadd).split(",");
                        for (int i = 0; i < oldAnswerArr.length; i++) {
                            answerLastList.add(oldAnswerArr[i]);
                        }
                    }
                    // With letters already chosen, the first "A" is removed and its row unselected
                    // if present; otherwise "A" is appended and selected. New letters always go to
                    // the end. Example: stored "C,B", then a click on A gives [C, B, A], and a
                    // second click on A gives [C, B].
                    if (answerLastList.size() > 0) {
                        if (answerLastList.indexOf("A") != -1) {
                            for (int i = 0; i < answerLastList.size(); i++) {
                                if (answerLastList.get(i).equals("A")) {
                                    answerLastList.remove(i);
                                    break;
                                }
                            }
                            holder.ivA.setImageResource(R.mipmap.mulit_unselect_icon);
                            holder.tvA.setTextColor(Color.parseColor("#555555"));
                        } else {
                            holder.ivA.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvA.setTextColor(Color.parseColor("#7B79FF"));
                            answerLastList.add("A");
                        }
                    } else {
                        // An empty selection can only grow, so the letter is selected and added.
                        holder.ivA.setImageResource(R.mipmap.mulit_select_icon);
                        holder.tvA.setTextColor(Color.parseColor("#7B79FF"));
                        answerLastList.add("A");
                    }
                    // Joins with commas and no trailing comma: [C, B, A] becomes "C,B,A". When the
                    // last letter is removed the saved answer is the empty string, under which no
                    // row is painted as selected on rebuild, since contains finds no letter.
                    if (answerLastList.size() > 0) {
                        answerSaveStr = "";
                        for (int i = 0; i < answerLastList.size(); i++) {
                            if (i == answerLastList.size() - 1) {
                                answerSaveStr += answerLastList.get(i);
                            } else {
                                answerSaveStr += answerLastList.get(i) + ",";
                            }
                        }
                    } else {
                        answerSaveStr = "";
                    }
                    // The answer is written back before scoring, so the map always holds the
                    // latest toggle state even when the score is 0.
                    mContext.getMapAnswer().put(positionadd, answerSaveStr);
                    // Both the right answer and the saved selection are split on commas and
                    // compared with Utils.isSameArray. The score is the full points from key "1"
                    // only when that check passes; otherwise 0 is stored.
                    if (Utils.isSameArray(dateTrueItem.getRightAnswer().split(","), answerSaveStr.split(","))) {
                        mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("1"));
                    } else {
                        mContext.getMapEveryItemScore().put(positionadd, 0);
                    }
                    // Fired after every toggle, including one that leaves the selection empty.
                    onItemOptionClick.onClick();
                }
            });
            // Same toggle as the handler for row A, but for letter B and row B.
            holder.layoutB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answerLastList.clear();
                    if (mContext.getMapAnswer().containsKey(positionadd)
                            && mContext.getMapAnswer().get(positionadd) != null
                            && !mContext.getMapAnswer().get(positionadd).equals("")) {
                        String[] oldAnswerArr = mContext.getMapAnswer().get(positionadd).split(",");
                        for (int i = 0; i < oldAnswerArr.length; i++) {
                            answerLastList.add(oldAnswerArr[i]);
                        }
                    }
                    if (answerLastList.size() > 0) {
                        if (answerLastList.indexOf("B") != -1) {
                            for (int i = 0; i < answerLastList.size(); i++) {
                                if (answerLastList.get(i).equals("B")) {
                                    answerLastList.remove(i);
                                    break;
                                }
                            }
                            holder.ivB.setImageResource(R.mipmap.mulit_unselect_icon);
                            holder.tvB.setTextColor(Color.parseColor("#555555"));
                        } else {
                            holder.ivB.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvB.setTextColor(Color.parseColor("#7B79FF"));
                            answerLastList.add("B");
                        }
                    } else {
                        holder.ivB.setImageResource(R.mipmap.mulit_select_icon);
                        holder.tvB.setTextColor(Color.parseColor("#7B79FF"));
                        answerLastList.add("B");
                    }
                    if (answerLastList.size() > 0) {
                        answerSaveStr = "";
                        for (int i = 0; i < answerLastList.size(); i++) {
                            if (i == answerLastList.size() - 1) {
                                answerSaveStr += answerLastList.get(i);
                            } else {
                                answerSaveStr += answerLastList.get(i) + ",";
                            }
                        }
                    } else {
                        answerSaveStr = "";
                    }
                    mContext.getMapAnswer().put(positionadd, answerSaveStr);
                    if (Utils.isSameArray(dateTrueItem.getRightAnswer().split(","), answerSaveStr.split(","))) {
                        mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("1"));
                    } else {
                        mContext.getMapEveryItemScore().put(positionadd, 0);
                    }
                    onItemOptionClick.onClick();
                }
            });
            // Same toggle as the handler for row A, but for letter C and row C.
            holder.layoutC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answerLastList.clear();
                    if (mContext.getMapAnswer().containsKey(positionadd)
                            && mContext.getMapAnswer().get(positionadd) != null
                            && !mContext.getMapAnswer().get(positionadd).equals("")) {
                        String[] oldAnswerArr = mContext.getMapAnswer().get(positionadd).split(",");
                        for (int i = 0; i < oldAnswerArr.length; i++) {
                            answerLastList.add(oldAnswerArr[i]);
                        }
                    }
                    if (answerLastList.size() > 0) {
                        if (answerLastList.indexOf("C") != -1) {
                            for (int i = 0; i < answerLastList.size(); i++) {
                                if (answerLastList.get(i).equals("C")) {
                                    answerLastList.remove(i);
                                    break;
                                }
                            }
                            holder.ivC.setImageResource(R.mipmap.mulit_unselect_icon);
                            holder.tvC.setTextColor(Color.parseColor("#555555"));
                        } else {
                            holder.ivC.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvC.setTextColor(Color.parseColor("#7B79FF"));
                            answerLastList.add("C");
                        }
                    } else {
                        holder.ivC.setImageResource(R.mipmap.mulit_select_icon);
                        holder.tvC.setTextColor(Color.parseColor("#7B79FF"));
                        answerLastList.add("C");
                    }
                    if (answerLastList.size() > 0) {
                        answerSaveStr = "";
                        for (int i = 0; i < answerLastList.size(); i++) {
                            if (i == answerLastList.size() - 1) {
                                answerSaveStr += answerLastList.get(i);
                            } else {
                                answerSaveStr += answerLastList.get(i) + ",";
                            }
                        }
                    } else {
                        answerSaveStr = "";
                    }
                    mContext.getMapAnswer().put(positionadd, answerSaveStr);
                    if (Utils.isSameArray(dateTrueItem.getRightAnswer().split(","), answerSaveStr.split(","))) {
                        mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("1"));
                    } else {
                        mContext.getMapEveryItemScore().put(positionadd, 0);
                    }
                    onItemOptionClick.onClick();
                }
            });
            // Same toggle as the handler for row A, but for letter D and row D.
            holder.layoutD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answerLastList.clear();
                    if (mContext.getMapAnswer().containsKey(positionadd)
                            && mContext.getMapAnswer().get(positionadd) != null
                            && !mContext.getMapAnswer().get(positionadd).equals("")) {
                        String[] oldAnswerArr = mContext.getMapAnswer().get(positionadd).split(",");
                        for (int i = 0; i < oldAnswerArr.length; i++) {
                            answerLastList.add(oldAnswerArr[i]);
                        }
                    }
                    if (answerLastList.size() > 0) {
                        if (answerLastList.indexOf("D") != -1) {
                            for (int i = 0; i < answerLastList.size(); i++) {
                                if (answerLastList.get(i).equals("D")) {
                                    answerLastList.remove(i);
                                    break;
                                }
                            }
                            holder.ivD.setImageResource(R.mipmap.mulit_unselect_icon);
                            holder.tvD.setTextColor(Color.parseColor("#555555"));
                        } else {
                            holder.ivD.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvD.setTextColor(Color.parseColor("#7B79FF"));
                            answerLastList.add("D");
                        }
                    } else {
                        holder.ivD.setImageResource(R.mipmap.mulit_select_icon);
                        holder.tvD.setTextColor(Color.parseColor("#7B79FF"));
                        answerLastList.add("D");
                    }
                    if (answerLastList.size() > 0) {
                        answerSaveStr = "";
                        for (int i = 0; i < answerLastList.size(); i++) {
                            if (i == answerLastList.size() - 1) {
                                answerSaveStr += answerLastList.get(i);
                            } else {
                                answerSaveStr += answerLastList.get(i) + ",";
                            }
                        }
                    } else {
                        answerSaveStr = "";
                    }
                    mContext.getMapAnswer().put(positionadd, answerSaveStr);
                    if (Utils.isSameArray(dateTrueItem.getRightAnswer().split(","), answerSaveStr.split(","))) {
                        mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("1"));
                    } else {
                        mContext.getMapEveryItemScore().put(positionadd, 0);
                    }
                    onItemOptionClick.onClick();
                }
            });
            // Same toggle as the handler for row A, but for letter E and row E.
            holder.layoutE.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answerLastList.clear();
                    if (mContext.getMapAnswer().containsKey(positionadd)
                            && mContext.getMapAnswer().get(positionadd) != null
                            && !mContext.getMapAnswer().get(positionadd).equals("")) {
                        String[] oldAnswerArr = mContext.getMapAnswer().get(positionadd).split(",");
                        for (int i = 0; i < oldAnswerArr.length; i++) {
                            answerLastList.add(oldAnswerArr[i]);
                        }
                    }
                    if (answerLastList.size() > 0) {
                        if (answerLastList.indexOf("E") != -1) {
                            for (int i = 0; i < answerLastList.size(); i++) {
                                if (answerLastList.get(i).equals("E")) {
                                    answerLastList.remove(i);
                                    break;
                                }
                            }
                            holder.ivE.setImageResource(R.mipmap.mulit_unselect_icon);
                            holder.tvE.setTextColor(Color.parseColor("#555555"));
                        } else {
                            holder.ivE.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvE.setTextColor(Color.parseColor("#7B79FF"));
                            answerLastList.add("E");
                        }
                    } else {
                        holder.ivE.setImageResource(R.mipmap.mulit_select_icon);
                        holder.tvE.setTextColor(Color.parseColor("#7B79FF"));
                        answerLastList.add("E");
                    }
                    if (answerLastList.size() > 0) {
                        answerSaveStr = "";
                        for (int i = 0; i < answerLastList.size(); i++) {
                            if (i == answerLastList.size() - 1) {
                                answerSaveStr += answerLastList.get(i);
                            } else {
                                answerSaveStr += answerLastList.get(i) + ",";
                            }
                        }
                    } else {
                        answerSaveStr = "";
                    }
                    mContext.getMapAnswer().put(positionadd, answerSaveStr);
                    if (Utils.isSameArray(dateTrueItem.getRightAnswer().split(","), answerSaveStr.split(","))) {
                        mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("1"));
                    } else {
                        mContext.getMapEveryItemScore().put(positionadd, 0);
                    }
                    onItemOptionClick.onClick();
                }
            });
        }
        // The view stays in viewItems until destroyItem removes it. Returning the view itself is
        // what lets isViewFromObject match it as the page key.
        viewItems.add(convertView);
        // The pager expects instantiateItem to add the page to the container itself; this adapter
        // does it here.
        container.addView(convertView);
        return convertView;
    }

    /**
     * 条目视图持有类
     */
    public class ViewHolder {
        /**
         * 题目和选项的条目布局
         **/
        TextView textQquestion, textQuestionTitle;
        /**
         * 选项布局
         **/
        LinearLayout optionBtnLayout, judgeLayout, resultLayout;
        /**
         * One row per option letter. Click listeners are attached to the whole row, not to its
         * icon or label.
         */
        LinearLayout layoutA, layoutB, layoutC, layoutD, layoutE;
        /**
         * Option icons swap between the selected and unselected images to show the current choice.
         */
        ImageView ivA, ivB, ivC, ivD, ivE, resultStateImage;
        /**
         * Option labels carry the letter prefix plus the option text and switch between the
         * selected and unselected colours.
         */
        TextView tvA, tvB, tvC, tvD, tvE, currentResult, rightResult, resultStateTv;
        /**
         * judgeRightBtn records "A" and judgeRongBtn records "B"; subButton is hidden on every
         * page built here.
         */
        Button judgeRightBtn, judgeRongBtn, subButton;
    }

    /**
     * 提交按钮点击回调
     */
    public interface OnSubClick {
        /**
         * Callback for the submit button; the adapter receives it through the constructor and
         * stores it in onSubClick.
         */
        void onItemSubClick();
    }

    /**
     * 通知主类界面更新接口回调
     */
    public interface OnItemOptionClick {
        /**
         * Fired after every option, button or toggle click, once the activity's answer and score
         * maps for that question have been updated.
         */
        void onClick();
    }
}
