/*
 * Pages through a chapter test, one question per page. instantiateItem inflates a page and labels
 * it with its 1-based number, question type and score. It then shows either the two judgement
 * buttons or up to five lettered options. choose records each tap into CourseExamActivity's static
 * answer and score maps, and show repaints the page from the answer map, so a page rebuilt after
 * scrolling away shows the earlier choice. Type 2 is judgement, type 1 is multiple choice, and any
 * other value is single choice.
 */
package com.base.emergency_bureau.ui.module.test;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.CourseExamListBean;
import com.base.emergency_bureau.ui.module.all_people.CourseExamActivity;
import com.base.emergency_bureau.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 章节测试ViewPager适配器：每页一道题，作答与得分记入CourseExamActivity.mapAnswer / mapEveryItemScore（题号从1起）
 */
public class CourseExamAdapter extends PagerAdapter {
    /**
     * The four arrays are parallel. Index i gives the option letter, its row, its icon and its
     * text view, for A through E.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E"};
    private static final int[] LAYOUTS = {R.id.optionBtnLayoutA, R.id.optionBtnLayoutB, R.id.optionBtnLayoutC, R.id.optionBtnLayoutD, R.id.optionBtnLayoutE};
    private static final int[] IMAGES = {R.id.optionBtnImageA, R.id.optionBtnImageB, R.id.optionBtnImageC, R.id.optionBtnImageD, R.id.optionBtnImageE};
    private static final int[] TEXTS = {R.id.optionBtnTextViewA, R.id.optionBtnTextViewB, R.id.optionBtnTextViewC, R.id.optionBtnTextViewD, R.id.optionBtnTextViewE};

    private CourseExamActivity mContext;
    private List<CourseExamListBean.ResultBean> dataItems;

    public CourseExamAdapter(CourseExamActivity context, List<CourseExamListBean.ResultBean> dataItems) {
        this.mContext = context;
        this.dataItems = dataItems;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager rather than throwing.
        return dataItems == null ? 0 : dataItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the inflated view itself, so comparing identity is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_practice_layout, container, false);
        final CourseExamListBean.ResultBean item = dataItems.get(position);
        // The map key is the position plus one, so the first page uses key 1.
        final int key = position + 1;
        final boolean judge = "2".equals(item.getType());
        String typeName = judge ? "判断题" : "1".equals(item.getType()) ? "多选题" : "单选题";
        ((TextView) view.findViewById(R.id.text_question)).setText(key + " / " + dataItems.size()
                + "（" + typeName + "，本题" + item.getScore() + "分）" + item.getContent());
        if (judge) {
            view.findViewById(R.id.judgeLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.optionBtnLayout).setVisibility(View.GONE);
            // judgeRightBtn records A and judgeRongBtn records B, so a judgement question's right
            // answer must be given in those letters.
            view.findViewById(R.id.judgeRightBtn).setOnClickListener(v -> choose(view, item, key, "A"));
            view.findViewById(R.id.judgeRongBtn).setOnClickListener(v -> choose(view, item, key, "B"));
        } else {
            String[] answers = {item.getAnswerA(), item.getAnswerB(), item.getAnswerC(), item.getAnswerD(), item.getAnswerE()};
            for (int i = 0; i < LETTERS.length; i++) {
                final String letter = LETTERS[i];
                // An option whose text fails Utils.isStrCanUse has its row hidden. For example, a
                // question with three options shows only rows A to C.
                boolean has = Utils.isStrCanUse(answers[i]);
                view.findViewById(LAYOUTS[i]).setVisibility(has ? View.VISIBLE : View.GONE);
                ((TextView) view.findViewById(TEXTS[i])).setText(has ? letter + "." + answers[i] : "");
                view.findViewById(LAYOUTS[i]).setOnClickListener(v -> choose(view, item, key, letter));
            }
        }
        // Painting from the map before the view is added restores any answer given before the page
        // was destroyed.
        show(view, item, key);
        container.addView(view);
        return view;
    }

    /**
     * 记录作答：单选、判断为所选项；多选为逗号分隔的已选项，再点一次取消。答对（多选不计顺序）得本题分值，否则0分
     */
    private void choose(View view, CourseExamListBean.ResultBean item, int key, String letter) {
        // For single-choice and judgement questions, a tap replaces the stored answer with the
        // tapped letter.
        String answer = letter;
        if ("1".equals(item.getType())) {
            List<String> chosen = new ArrayList<>();
            if (Utils.isStrCanUse(CourseExamActivity.mapAnswer.get(key))) {
                chosen.addAll(Arrays.asList(CourseExamActivity.mapAnswer.get(key).split(",")));
            }
            // remove returns true only when the letter was already chosen, so a second tap drops
            // it and any other tap appends it. For example, with A,C stored, a tap on C leaves A,
            // and a following tap on B gives A,B.
            if (!chosen.remove(letter)) {
                chosen.add(letter);
            }
            answer = TextUtils.join(",", chosen);
        }
        CourseExamActivity.mapAnswer.put(key, answer);
        // The question is re-scored on every tap, so the stored score follows the latest answer,
        // not the first one.
        boolean right = Utils.isSameArray(item.getRightAnswer().split(","), answer.split(","));
        CourseExamActivity.mapEveryItemScore.put(key, right ? item.getScore() : 0);
        show(view, item, key);
    }

    /**
     * 显示已选项
     */
    private void show(View view, CourseExamListBean.ResultBean item, int key) {
        String answer = CourseExamActivity.mapAnswer.get(key);
        // A missing or empty answer gives an empty list, so nothing is highlighted.
        List<String> chosen = Utils.isStrCanUse(answer) ? Arrays.asList(answer.split(",")) : new ArrayList<>();
        if ("2".equals(item.getType())) {
            Button right = view.findViewById(R.id.judgeRightBtn);
            Button wrong = view.findViewById(R.id.judgeRongBtn);
            // Both buttons are repainted on every call, so switching the judgement answer returns
            // the other button to gray.
            right.setBackgroundResource(chosen.contains("A") ? R.drawable.purple_gradient_background3 : R.drawable.exam_gray_background);
            right.setTextColor(chosen.contains("A") ? Color.WHITE : Color.parseColor("#555555"));
            wrong.setBackgroundResource(chosen.contains("B") ? R.drawable.purple_gradient_background3 : R.drawable.exam_gray_background);
            wrong.setTextColor(chosen.contains("B") ? Color.WHITE : Color.parseColor("#555555"));
            return;
        }
        boolean multiple = "1".equals(item.getType());
        for (int i = 0; i < LETTERS.length; i++) {
            // Multiple choice uses the mulit_ icon pair and single choice uses the item_ icon
            // pair. The text of each selected letter turns purple, and all the others turn gray.
            boolean selected = chosen.contains(LETTERS[i]);
            ((ImageView) view.findViewById(IMAGES[i])).setImageResource(multiple
                    ? (selected ? R.mipmap.mulit_select_icon : R.mipmap.mulit_unselect_icon)
                    : (selected ? R.mipmap.item_right_icon : R.mipmap.item_unselected_icon));
            ((TextView) view.findViewById(TEXTS[i])).setTextColor(Color.parseColor(selected ? "#7B79FF" : "#555555"));
        }
    }
}
