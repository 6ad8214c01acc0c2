/*
 * Displays one block of text passed in when the fragment is created. newInstance stores the text
 * in the arguments Bundle. onCreateView inflates the layout and binds vdeioContentTv with
 * ButterKnife, then initView reads the text back under the same key and sets it. onDestroyView
 * releases the binding.
 */
package com.base.emergency_bureau.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.emergency_bureau.R;

public class VedioInfoFragment extends Fragment {
    private Unbinder unbinder;
    @BindView(R.id.vdeioContentTv)
    TextView vdeioContentTv;
    private String vedioContent;

    public static VedioInfoFragment newInstance(String vedioContent) {
        Bundle args = new Bundle();
        // The content goes in the arguments, which the system keeps when it recreates the fragment.
        args.putString("vedioContent", vedioContent);
        VedioInfoFragment fragment = new VedioInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, which is why the
     * text travels in the arguments rather than as a constructor parameter.
     */
    public VedioInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vedio_info_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);

        return view;

    }

    private void initView(View view) {
        // The key must match the one used in newInstance. A fragment built with the bare
        // constructor has no arguments, so getArguments returns null and this line throws.
        vedioContent = getArguments().getString("vedioContent");
        vdeioContentTv.setText(vedioContent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
