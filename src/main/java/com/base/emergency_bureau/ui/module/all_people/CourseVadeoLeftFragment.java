/*
 * Shows a course description and an image from the fragment's arguments. newInstance stores them
 * under "des" and "img", and initView reads them back, so the fragment must be created through
 * newInstance; otherwise getArguments returns null.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseMainChildFragment;
import com.bumptech.glide.Glide;

public class CourseVadeoLeftFragment extends BaseMainChildFragment {

    @BindView(R.id.iv_course)
    ImageView iv_course;
    @BindView(R.id.tv_des)
    TextView tv_des;

    public static CourseVadeoLeftFragment newInstance(String des, String imgUrl) {
        Bundle bundle = new Bundle();
        CourseVadeoLeftFragment fragment = new CourseVadeoLeftFragment();
        bundle.putString("des",des);
        bundle.putString("img",imgUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_vadeo_left;
    }

    @Override
    protected void initView() {
        tv_des.setText(getArguments().getString("des"));
        // The image is loaded from the "img" URL with Glide into iv_course.
        Glide.with(getContext()).load(getArguments().getString("img")).into(iv_course);
    }

    @Override
    protected void onResumeAction() {
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning false leaves the back press unhandled here, so it goes on to the host.
        return false;
    }
}
