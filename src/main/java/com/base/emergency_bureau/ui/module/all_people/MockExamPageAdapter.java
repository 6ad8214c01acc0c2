/*
 * Supplies the pages of a ViewPager for a mock exam, building one inflated view per question bean
 * and choosing a true/false, single-choice or multiple-choice layout from the bean's runtime type.
 * Answers are not kept here. Each click writes the chosen letter, or comma-joined letters, into
 * the host activity's answer map and a per-question score into its score map, both keyed by the
 * 1-based question number, and then calls the OnItemOptionClick listener. Each new page reads the
 * same answer map back to restore its highlighting. Once the host's isExamFinish flag is set, new
 * pages show a result panel and the click handlers stop changing anything; getItemPosition lets
 * pages near the current one be rebuilt on notifyDataSetChanged.
 */
package com.base.emergency_bureau.ui.module.all_people;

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

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.ExamInfoBean;
import com.base.emergency_bureau.ui.module.test.MockExamActivity;
import com.base.emergency_bureau.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * All answer and score state lives in the host activity, not in this adapter. A page built before
 * the exam finishes keeps its old look until the pager rebuilds it, so after the flag changes the
 * host must call notifyDataSetChanged for the result panels to appear on pages already created.
 */
public class MockExamPageAdapter extends PagerAdapter {
    /**
     * Host activity, typed concretely because the adapter reads isExamFinish, getCurrentPage,
     * getMapAnswer, getMapScore and getMapEveryItemScore from it. It also serves as the Context
     * used to get the layout inflater.
     */
    MockExamActivity mContext;
    /**
     * Question beans in page order; list index equals pager position. Each entry is expected to be
     * one of the three DataBean subtypes tested in instantiateItem. The field may be null, which
     * getCount treats as zero pages.
     */
    List<ExamInfoBean.BaseBean> dataItems;
    private OnSubClick onSubClick;
    /**
     * Called after every accepted answer change, once both the answer map and the score map have
     * been written, so the host always reads updated values inside the callback.
     */
    private OnItemOptionClick onItemOptionClick;
    /**
     * Overwritten by every instantiateItem call, so it only holds the most recently inflated page.
     * The click listeners capture the per-page holder rather than this field, which keeps each
     * page wired to its own views.
     */
    View convertView;
    private SpannableStringBuilder style;
    /**
     * Pages currently attached to the pager: added in instantiateItem and removed in destroyItem,
     * so it mirrors the pager's live pages.
     */
    List<View> viewItems = new ArrayList<>();
    int passScore;
    /**
     * Comma-joined multiple-choice selection built by the option handlers, for example "A,C". It
     * is shared across all pages but fully rebuilt on each click before it is stored, so no value
     * carries over between questions.
     */
    String answerSaveStr;
    /**
     * Scratch list shared by every multiple-choice page. Each handler clears it and refills it
     * from the answer map before toggling, so letters left over from another question never leak
     * into the current one.
     */
    List<String> answerLastList = new ArrayList<>();

    /**
     * Stores the list reference as given rather than a copy, so later changes the caller makes to
     * it are seen by getCount and instantiateItem, though the pager only notices them after
     * notifyDataSetChanged.
     */
    public MockExamPageAdapter(MockExamActivity context, int passScore, List<ExamInfoBean.BaseBean> items, OnSubClick onSubClick, OnItemOptionClick onItemOptionClick) {
        mContext = context;
        dataItems = items;
        this.onSubClick = onSubClick;
        this.passScore = passScore;
        this.onItemOptionClick = onItemOptionClick;
    }

    @Override
    public int getCount() {
        // A null list means no pages rather than an exception, so the pager can be set up before
        // the questions arrive.
        if (dataItems == null) {
            return 0;
        }

        return dataItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough here.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager passes back the key returned by instantiateItem, which is the view, so the
        // cast always holds for pages this adapter created.
        container.removeView((View) object);
        // Keeps viewItems in step with the pager so it never holds detached views.
        viewItems.remove(object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The cast relies on instantiateItem having set every page tag to its Integer position
        // before returning.
        View view = (View) object;
        int index = mContext.getCurrentPage();

        // Views whose tag lies within two of the host's current page return POSITION_NONE, so
        // notifyDataSetChanged destroys and re-inflates them and they pick up the latest answers
        // and finish state. With current page 5, tags 3 through 7 are rebuilt; tag 8 reports
        // POSITION_UNCHANGED and keeps its existing view.
        if (index >= ((int) view.getTag() - 2) && index <= ((int) view.getTag() + 2)) {
            return PagerAdapter.POSITION_NONE;
        }

        return PagerAdapter.POSITION_UNCHANGED;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // A new holder per page; the anonymous listeners below capture this holder and bean, so
        // each page's handlers only repaint their own page's views.
        final ViewHolder holder = new ViewHolder();
        // A fresh view is inflated for every page; no view recycling takes place, so every
        // visibility and color set below starts from the layout's defaults.
        convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_order_practice_layout, null);

        // The position tag is what getItemPosition later reads to decide whether this page is near
        // the current one.
        convertView.setTag(position);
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

        // Answers and scores are keyed by the 1-based question number, while pager positions and
        // view tags are 0-based: position 0 maps to key 1.
        final int positionadd = position + 1;
        String pageNumber = position + 1 + "";
        // Header prefix shown before the question text, for example "3 / 20" for position 2 in a
        // list of 20.
        String title = pageNumber + " / " + dataItems.size();
        // The submit button is hidden on every page type.
        holder.subButton.setVisibility(View.GONE);

        // The result panel only appears for pages built after the exam has finished; the branches
        // below fill it in.
        if (mContext.isExamFinish) {
            holder.resultLayout.setVisibility(View.VISIBLE);
        } else {
            holder.resultLayout.setVisibility(View.GONE);
        }

        //判断题
        if (dataItems.get(position) instanceof ExamInfoBean.DataBean.TrueOrFalseListBean) {
            // True/false page: shows the two judge buttons and hides the lettered option rows.
            holder.judgeLayout.setVisibility(View.VISIBLE);
            holder.optionBtnLayout.setVisibility(View.GONE);
            // Declared final so the click listeners below can read its right answer.
            final ExamInfoBean.DataBean.TrueOrFalseListBean bean = (ExamInfoBean.DataBean.TrueOrFalseListBean) dataItems.get(position);
            // Score key "2" holds the points for true/false questions; the same key is used when a
            // correct click stores the earned score.
            title = title + "（判断题，本题" + mContext.getMapScore().get("2") + "分）";
            holder.textQquestion.setText(title + bean.getContent());

            // Restores an earlier choice when the page is rebuilt: "A" highlights the right-judge
            // button and "B" the wrong-judge one. Any other stored value leaves both buttons at
            // their layout defaults.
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

            // Review mode fills the result panel with the right answer and the user's answer as
            // letter plus label text.
            if (mContext.isExamFinish) {

                // Any right answer other than "A" is displayed as the B label, so the display
                // assumes only "A" or "B" occur; a non-null right answer is required here.
                if (bean.getRightAnswer().equals("A")) {
                    holder.rightResult.setText("A、正确");
                } else {
                    holder.rightResult.setText("B、错误");
                }
               // An absent key means the question was never answered. A stored value other than
               // "A" is displayed as the B label.
               if (mContext.getMapAnswer().containsKey(positionadd)) {
                   if ("A".equals(mContext.getMapAnswer().get(positionadd))) {
                       holder.currentResult.setText("A、正确");
                   } else {
                       holder.currentResult.setText("B、错误");
                   }
                   // Correct when the stored letter equals the right answer exactly; the panel
                   // background, icon, state text and answer color switch together between the
                   // correct and wrong styles.
                   if (bean.getRightAnswer().equals(mContext.getMapAnswer().get(positionadd))) {
                       holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                       holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                       holder.resultStateTv.setText("答对了！");
                       holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                       holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                   } else {
                       holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                       holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                       holder.resultStateTv.setText("答错了！");
                       holder.resultStateTv.setTextColor(Color.RED);
                       holder.currentResult.setTextColor(Color.RED);
                   }
               } else {
                   // Unanswered style; spaces keep the user-answer line occupied instead of
                   // collapsing it.
                   holder.resultLayout.setBackgroundResource(R.drawable.undo_answer_background);
                   holder.resultStateImage.setImageResource(R.drawable.item_undo_icon);
                   holder.resultStateTv.setText("未答！");
                   holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                   holder.currentResult.setText("   ");
               }
            }

            // Selecting the right-judge button; the guard makes the handler a no-op once the exam
            // has finished.
            holder.judgeRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mContext.isExamFinish) {
                        holder.judgeRightBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                        holder.judgeRightBtn.setTextColor(Color.WHITE);
                        holder.judgeRongBtn.setBackgroundResource(R.drawable.exam_gray_background);
                        holder.judgeRongBtn.setTextColor(Color.parseColor("#555555"));
                        // The answer is written before the score so the map already holds the new
                        // choice when the listener fires. Choosing again overwrites the previous
                        // answer and score for this key.
                        mContext.getMapAnswer().put(positionadd, "A");
                        // The literal comes first, so a null right answer simply scores 0 rather
                        // than throwing.
                        if (("A").equals(bean.getRightAnswer())) {
                            // Correct picks earn the full value under key "2"; a wrong pick stores
                            // 0 instead of removing the entry, so the key stays present.
                            mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("2"));
                        } else {
                            mContext.getMapEveryItemScore().put(positionadd, 0);
                        }

                        // Notifies the host only after both maps are updated.
                        onItemOptionClick.onClick();
                    }
                }
            });

            // Mirror of the right-judge handler: stores "B" and scores against the same key "2".
            holder.judgeRongBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mContext.isExamFinish) {
                        holder.judgeRongBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                        holder.judgeRongBtn.setTextColor(Color.WHITE);
                        holder.judgeRightBtn.setBackgroundResource(R.drawable.exam_gray_background);
                        holder.judgeRightBtn.setTextColor(Color.parseColor("#555555"));
                        mContext.getMapAnswer().put(positionadd, "B");
                        if (("B").equals(bean.getRightAnswer())) {
                            mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("2"));
                        } else {
                            mContext.getMapEveryItemScore().put(positionadd, 0);
                        }

                        onItemOptionClick.onClick();
                    }
                }
            });


        }

        //单选题
        else if (dataItems.get(position)instanceof ExamInfoBean.DataBean.ChoiceListBean) {
            // Single-choice page. The option rows container is left at its layout default here,
            // while the judge layout is not touched.
            final ExamInfoBean.DataBean.ChoiceListBean bean = (ExamInfoBean.DataBean.ChoiceListBean) dataItems.get(position);
            // Score key "0" holds the points for single-choice questions.
            title = title + "（ 单选题，本题" + mContext.getMapScore().get("0") + "分 ）";
            holder.textQquestion.setText(title + bean.getContent());

            // Rows A and B are only made visible when their text is present; they are never hidden
            // in this branch, so an empty option keeps the layout's default visibility.
            if (bean.getAnswerA() != null && !bean.getAnswerA().equals("")) {
                holder.layoutA.setVisibility(View.VISIBLE);
                holder.tvA.setText("A." + bean.getAnswerA());
            }
            if (bean.getAnswerB() != null && !bean.getAnswerB().equals("")) {
                holder.layoutB.setVisibility(View.VISIBLE);
                holder.tvB.setText("B." + bean.getAnswerB());
            }
            // Rows C and D are hidden explicitly when their text is null or empty, so questions
            // with two options show only A and B.
            if (bean.getAnswerC() != null && !bean.getAnswerC().equals("")) {
                holder.layoutC.setVisibility(View.VISIBLE);
                holder.tvC.setText("C." + bean.getAnswerC());
            } else {
                holder.layoutC.setVisibility(View.GONE);
            }
            if (bean.getAnswerD() != null && !bean.getAnswerD().equals("")) {
                holder.layoutD.setVisibility(View.VISIBLE);
                holder.tvD.setText("D." + bean.getAnswerD());
            } else {
                holder.layoutD.setVisibility(View.GONE);
            }

            // Restores an earlier choice: the stored letter's icon becomes the selected icon and
            // its text takes the highlight color "#7B79FF", while the other four rows take the
            // unselected icon and color "#555555".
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

            // Review mode for single choice shows the raw letters, for example right answer "C"
            // and user answer "B".
            if (mContext.isExamFinish) {
                holder.rightResult.setText(bean.getRightAnswer());

                if (mContext.getMapAnswer().containsKey(positionadd)) {
                    holder.currentResult.setText(mContext.getMapAnswer().get(positionadd));
                    // Exact string match decides correct or wrong; a null right answer is not
                    // expected here.
                    if (bean.getRightAnswer().equals(mContext.getMapAnswer().get(positionadd))) {
                        holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                        holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                        holder.resultStateTv.setText("答对了！");
                        holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                        holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                    } else {
                        holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                        holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                        holder.resultStateTv.setText("答错了！");
                        holder.resultStateTv.setTextColor(Color.RED);
                        holder.currentResult.setTextColor(Color.RED);
                    }

                } else {
                    holder.resultLayout.setBackgroundResource(R.drawable.undo_answer_background);
                    holder.resultStateImage.setImageResource(R.drawable.item_undo_icon);
                    holder.resultStateTv.setText("未答！");
                    holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                    holder.currentResult.setText("   ");
                }
            }


            // Selecting option A repaints all five rows so exactly one appears selected, then
            // stores "A" and its score. A click after the exam has finished does nothing.
            holder.layoutA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mContext.isExamFinish) {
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
                        // Overwrites any previous letter for this question, so only the latest
                        // pick counts.
                        mContext.getMapAnswer().put(positionadd, "A");
                        // Correct picks store the key "0" value; wrong picks store 0.
                        if (("A").equals(bean.getRightAnswer())) {
                            mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("0"));
                        } else {
                            mContext.getMapEveryItemScore().put(positionadd, 0);
                        }
                        // The host is told after both maps are updated.
                        onItemOptionClick.onClick();
                    }
                }
            });

            // Same as the A handler with B highlighted and "B" stored and scored.
            holder.layoutB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mContext.isExamFinish) {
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
                        if (("B").equals(bean.getRightAnswer())) {
                            mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("0"));
                        } else {
                            mContext.getMapEveryItemScore().put(positionadd, 0);
                        }

                        onItemOptionClick.onClick();
                    }
                }
            });

            // Same as the A handler with C highlighted and "C" stored and scored.
            holder.layoutC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mContext.isExamFinish) {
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
                        if (("C").equals(bean.getRightAnswer())) {
                            mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("0"));
                        } else {
                            mContext.getMapEveryItemScore().put(positionadd, 0);
                        }

                        onItemOptionClick.onClick();
                    }
                }
            });

            // Same as the A handler with D highlighted and "D" stored and scored.
            holder.layoutD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mContext.isExamFinish) {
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
                        if (("D").equals(bean.getRightAnswer())) {
                            mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("0"));
                        } else {
                            mContext.getMapEveryItemScore().put(positionadd, 0);
                        }

                        onItemOptionClick.onClick();
                    }
                }
            });

            // Same as the A handler with E highlighted and "E" stored and scored; row E's
            // visibility and text are not set in this branch.
            holder.layoutE.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mContext.isExamFinish) {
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
                        if (("E").equals(bean.getRightAnswer())) {
                            mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("0"));
                        } else {
                            mContext.getMapEveryItemScore().put(positionadd, 0);
                        }

                        onItemOptionClick.onClick();
                    }
                }
            });
        }

        //多选题
        else if (dataItems.get(position) instanceof ExamInfoBean.DataBean.MultipleListBean) {
            // Multiple-choice pages use checkbox-style icons, so every row starts with the
            // unselected multi icon before the restore step marks the chosen ones.
            holder.ivA.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivB.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivC.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivD.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivE.setImageResource(R.mipmap.mulit_unselect_icon);

            // Declared final so the toggle handlers below can compare against its right answer.
            final ExamInfoBean.DataBean.MultipleListBean bean= (ExamInfoBean.DataBean.MultipleListBean)dataItems.get(position);

            // Same visibility rules as single choice: A and B are only shown when they have text,
            // and C and D are hidden when they are empty.
            if (bean.getAnswerA() != null && !bean.getAnswerA().equals("")) {
                holder.layoutA.setVisibility(View.VISIBLE);
                holder.tvA.setText("A." + bean.getAnswerA());
            }
            if (bean.getAnswerB() != null && !bean.getAnswerB().equals("")) {
                holder.layoutB.setVisibility(View.VISIBLE);
                holder.tvB.setText("B." + bean.getAnswerB());
            }
            if (bean.getAnswerC() != null && !bean.getAnswerC().equals("")) {
                holder.layoutC.setVisibility(View.VISIBLE);
                holder.tvC.setText("C." + bean.getAnswerC());
            } else {
                holder.layoutC.setVisibility(View.GONE);
            }
            if (bean.getAnswerD() != null && !bean.getAnswerD().equals("")) {
                holder.layoutD.setVisibility(View.VISIBLE);
                holder.tvD.setText("D." + bean.getAnswerD());
            } else {
                holder.layoutD.setVisibility(View.GONE);
            }

            // Score key "1" holds the points for multiple-choice questions; the whole value is
            // earned only when the selection matches fully.
            title = title + "（ 多选题，本题"+mContext.getMapScore().get("1")+"分 ）";

            holder.textQquestion.setText(title + bean.getContent());

            // Restores selection by substring test on the stored comma-joined value, so "A,C"
            // marks rows A and C. An empty stored string, which remains after every letter is
            // deselected, is screened out by the Utils.isStrCanUse check before any row is marked.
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

            // Review mode for multiple choice. Both answers are displayed through getOrderAnswer,
            // so the click order the user chose does not show.
            if (mContext.isExamFinish) {
                // The right answer is reordered for display too, for example "D,B" shows as "BD".
                holder.rightResult.setText(getOrderAnswer(bean.getRightAnswer()));

                if (mContext.getMapAnswer().containsKey(positionadd) && Utils.isStrCanUse(mContext.getMapAnswer().get(positionadd))) {
                    // The stored answer is formatted the same way, for example "C,A" is shown as
                    // "AC".
                    holder.currentResult.setText(getOrderAnswer(mContext.getMapAnswer().get(positionadd)));
                    // Correctness comes from Utils.isSameArray on the two comma-split arrays, so
                    // the stored value must keep the comma-joined format the handlers below
                    // produce.
                    if (Utils.isSameArray(bean.getRightAnswer().split(","), mContext.getMapAnswer().get(positionadd).split(","))) {
                        holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                        holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                        holder.resultStateTv.setText("答对了！");
                        holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                        holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                    } else {
                        holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                        holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                        holder.resultStateTv.setText("答错了！");
                        holder.resultStateTv.setTextColor(Color.RED);
                        holder.currentResult.setTextColor(Color.RED);
                    }

                } else {
                    // Reached both when the key is absent and when every option was deselected,
                    // since both leave nothing usable for isStrCanUse.
                    holder.resultLayout.setBackgroundResource(R.drawable.undo_answer_background);
                    holder.resultStateImage.setImageResource(R.drawable.item_undo_icon);
                    holder.resultStateTv.setText("未答！");
                    holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                    holder.currentResult.setText("   ");
                }
            }


            // Toggles option A inside a comma-joined selection. Example: stored "A,C"; clicking A
            // gives the list [A, C], removes A and stores "C". Clicking B on "A,C" instead appends
            // B and stores "A,C,B", so letters keep click order rather than alphabetical order.
            holder.layoutA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mContext.isExamFinish) {
                        // The list is shared by every page, so it must be emptied before being
                        // refilled for this question.
                        answerLastList.clear();
                        // Rebuilds the current selection from the map; an absent, null or empty
                        // value leaves the list empty.
                        if (mContext.getMapAnswer().containsKey(positionadd)) {
                            if (mContext.getMapAnswer().get(positionadd) != null && !mContext.getMapAnswer().get(positionadd).equals("")) {
                                String[] tempStr = mContext.getMapAnswer().get(positionadd).split(",");
                                for (int i = 0; i < tempStr.length; i++) {
                                    answerLastList.add(tempStr[i]);
                                }
                            }
                        }

                        // A letter already present is removed, only its first occurrence, and its
                        // row is greyed; an absent letter is appended and its row highlighted. An
                        // empty list always takes the append path.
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
                            holder.ivA.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvA.setTextColor(Color.parseColor("#7B79FF"));
                            answerLastList.add("A");
                        }

                        // Joins the list with commas and no trailing comma: [C, B] becomes "C,B".
                        // An empty list yields "".
                        if (answerLastList.size() > 0) {
                            answerSaveStr = "";
                            for (int i = 0; i < answerLastList.size(); i++) {
                                if (i == answerLastList.size() - 1) {
                                    answerSaveStr = answerSaveStr + answerLastList.get(i);
                                } else {
                                    answerSaveStr = answerSaveStr + answerLastList.get(i) + ",";
                                }
                            }
                        } else {
                            answerSaveStr = "";
                        }

                        // An empty string is stored rather than removing the key, so containsKey
                        // stays true; the restore and review steps skip it through the isStrCanUse
                        // check.
                        mContext.getMapAnswer().put(positionadd, answerSaveStr);
                        // The score is recomputed on every toggle, so it is the key "1" value only
                        // while the current selection matches the right answer as judged by
                        // Utils.isSameArray, and 0 otherwise.
                        if (Utils.isSameArray(bean.getRightAnswer().split(","), answerSaveStr.split(","))) {
                            mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("1"));
                        } else {
                            mContext.getMapEveryItemScore().put(positionadd, 0);
                        }
                        // The host is told after both maps are updated, once per toggle.
                        onItemOptionClick.onClick();
                    }

                }
            });

            // Same toggle as the A handler, applied to option B and its row.
            holder.layoutB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mContext.isExamFinish) {
                        answerLastList.clear();
                        if (mContext.getMapAnswer().containsKey(positionadd)) {
                            if (mContext.getMapAnswer().get(positionadd) != null && !mContext.getMapAnswer().get(positionadd).equals("")) {
                                String[] tempStr = mContext.getMapAnswer().get(positionadd).split(",");
                                for (int i = 0; i < tempStr.length; i++) {
                                    answerLastList.add(tempStr[i]);
                                }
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
                                    answerSaveStr = answerSaveStr + answerLastList.get(i);
                                } else {
                                    answerSaveStr = answerSaveStr + answerLastList.get(i) + ",";
                                }
                            }
                        } else {
                            answerSaveStr = "";
                        }
                        mContext.getMapAnswer().put(positionadd, answerSaveStr);
                        if (Utils.isSameArray(bean.getRightAnswer().split(","), answerSaveStr.split(","))) {
                            mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("1"));
                        } else {
                            mContext.getMapEveryItemScore().put(positionadd, 0);
                        }

                        onItemOptionClick.onClick();
                    }

                }
            });

            // Same toggle as the A handler, applied to option C and its row.
            holder.layoutC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mContext.isExamFinish) {
                        answerLastList.clear();
                        if (mContext.getMapAnswer().containsKey(positionadd)) {
                            if (mContext.getMapAnswer().get(positionadd) != null && !mContext.getMapAnswer().get(positionadd).equals("")) {
                                String[] tempStr = mContext.getMapAnswer().get(positionadd).split(",");
                                for (int i = 0; i < tempStr.length; i++) {
                                    answerLastList.add(tempStr[i]);
                                }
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
                                    answerSaveStr = answerSaveStr + answerLastList.get(i);
                                } else {
                                    answerSaveStr = answerSaveStr + answerLastList.get(i) + ",";
                                }
                            }
                        } else {
                            answerSaveStr = "";
                        }
                        mContext.getMapAnswer().put(positionadd, answerSaveStr);
                        if (Utils.isSameArray(bean.getRightAnswer().split(","), answerSaveStr.split(","))) {
                            mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("1"));
                        } else {
                            mContext.getMapEveryItemScore().put(positionadd, 0);
                        }

                        onItemOptionClick.onClick();
                    }

                }
            });

            // Same toggle as the A handler, applied to option D and its row.
            holder.layoutD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mContext.isExamFinish) {
                        answerLastList.clear();
                        if (mContext.getMapAnswer().containsKey(positionadd)) {
                            if (mContext.getMapAnswer().get(positionadd) != null && !mContext.getMapAnswer().get(positionadd).equals("")) {
                                String[] tempStr = mContext.getMapAnswer().get(positionadd).split(",");
                                for (int i = 0; i < tempStr.length; i++) {
                                    answerLastList.add(tempStr[i]);
                                }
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
                                    answerSaveStr = answerSaveStr + answerLastList.get(i);
                                } else {
                                    answerSaveStr = answerSaveStr + answerLastList.get(i) + ",";
                                }
                            }
                        } else {
                            answerSaveStr = "";
                        }
                        mContext.getMapAnswer().put(positionadd, answerSaveStr);
                        if (Utils.isSameArray(bean.getRightAnswer().split(","), answerSaveStr.split(","))) {
                            mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("1"));
                        } else {
                            mContext.getMapEveryItemScore().put(positionadd, 0);
                        }

                        onItemOptionClick.onClick();
                    }

                }
            });

            // Same toggle as the A handler, applied to option E and its row.
            holder.layoutE.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mContext.isExamFinish) {
                        answerLastList.clear();
                        if (mContext.getMapAnswer().containsKey(positionadd)) {
                            if (mContext.getMapAnswer().get(positionadd) != null && !mContext.getMapAnswer().get(positionadd).equals("")) {
                                String[] tempStr = mContext.getMapAnswer().get(positionadd).split(",");
                                for (int i = 0; i < tempStr.length; i++) {
                                    answerLastList.add(tempStr[i]);
                                }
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
                                    answerSaveStr = answerSaveStr + answerLastList.get(i);
                                } else {
                                    answerSaveStr = answerSaveStr + answerLastList.get(i) + ",";
                                }
                            }
                        } else {
                            answerSaveStr = "";
                        }
                        mContext.getMapAnswer().put(positionadd, answerSaveStr);
                        if (Utils.isSameArray(bean.getRightAnswer().split(","), answerSaveStr.split(","))) {
                            mContext.getMapEveryItemScore().put(positionadd, mContext.getMapScore().get("1"));
                        } else {
                            mContext.getMapEveryItemScore().put(positionadd, 0);
                        }

                        onItemOptionClick.onClick();
                    }

                }
            });

        }


        // Tracked so destroyItem can remove it again; the pager uses the returned view as this
        // page's key.
        viewItems.add(convertView);
        // The pager requires the page to be attached to the container before the key is returned.
        container.addView(convertView);

        // Returning the view itself is what lets isViewFromObject compare by identity.
        return convertView;
    }

    /**
     * Implemented by the host to react after any answer change; no arguments are passed, so the
     * host reads the answer and score maps it owns.
     */
    public interface OnItemOptionClick {
        void onClick();
    }

    /**
     * Builds a display string from the letters A to E in fixed order, dropping commas. Example:
     * "C,A" returns "AC", and a value with none of these letters returns "". Because it only tests
     * containment, a letter appearing twice is shown once. A null argument is not expected.
     */
    private String getOrderAnswer(String resultStr) {
        String orderStr = "";
        if (resultStr.contains("A")) {
            orderStr = orderStr + "A";
        }
        if (resultStr.contains("B")) {
            orderStr = orderStr + "B";
        }
        if (resultStr.contains("C")) {
            orderStr = orderStr + "C";
        }
        if (resultStr.contains("D")) {
            orderStr = orderStr + "D";
        }
        if (resultStr.contains("E")) {
            orderStr = orderStr + "E";
        }
        return orderStr;
    }

    /**
     * Callback type accepted by the constructor and kept in onSubClick.
     */
    public interface OnSubClick {
        void onItemSubClick();
    }

    /**
     * Caches one page's view lookups so each listener reaches its own widgets without further
     * findViewById calls. Rows A to E each use a layout, an icon and a text view that are updated
     * together.
     */
    public class ViewHolder {
        TextView textQquestion;
        TextView textQuestionTitle;
        LinearLayout optionBtnLayout;
        LinearLayout layoutA;
        LinearLayout layoutB;
        LinearLayout layoutC;
        LinearLayout layoutD;
        LinearLayout layoutE;
        ImageView ivA;
        ImageView ivB;
        ImageView ivC;
        ImageView ivD;
        ImageView ivE;
        TextView tvA;
        TextView tvB;
        TextView tvC;
        TextView tvD;
        TextView tvE;
        Button subButton;
        LinearLayout resultLayout;
        ImageView resultStateImage;
        TextView resultStateTv;
        TextView rightResult;
        TextView currentResult;

        LinearLayout judgeLayout;
        Button judgeRightBtn;
        Button judgeRongBtn;
    }
}
