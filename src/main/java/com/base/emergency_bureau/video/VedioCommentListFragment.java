/*
 * Shows a vertical list of comment rows. onCreateView inflates the layout, binds views with
 * ButterKnife and then calls initView. initView rebuilds dataList with seven empty VideoModel
 * entries, then attaches a LinearLayoutManager and a new adapter over that same list.
 * onDestroyView releases the bindings, and a later onCreateView binds again and rebuilds the data.
 */
package com.base.emergency_bureau.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.emergency_bureau.R;

import java.util.ArrayList;
import java.util.List;

public class VedioCommentListFragment extends Fragment {

    @BindView(R.id.list_item_recycler)
    RecyclerView listItemRecycler;
    private VedioCommentListAdapter vedioCommentListAdapter;
    Unbinder unbinder;

    public static VedioCommentListFragment newInstance() {
        Bundle args = new Bundle();
        VedioCommentListFragment fragment = new VedioCommentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vedio_comment_list_fragment, container, false);
        // Binding must come before initView, because listItemRecycler stays null until then.
        unbinder = ButterKnife.bind(this, view);
        initView(view);

        return view;

    }

    private void initView(View view) {
        // The data is filled before the adapter is created, so the first layout already sees seven
        // rows.
        resolveData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        listItemRecycler.setLayoutManager(layoutManager);
        vedioCommentListAdapter = new VedioCommentListAdapter(getContext(), dataList);
        listItemRecycler.setAdapter(vedioCommentListAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view reference when the view goes away, since the fragment itself can outlive
        // it; unbinding twice throws.
        unbinder.unbind();
    }

    List<VideoModel> dataList = new ArrayList<>();

    private void resolveData() {
        // Clearing first keeps the list at seven rows when the view is recreated, instead of
        // growing by seven each time.
        dataList.clear();
        for (int i = 0; i < 7; i++) {
            VideoModel model = new VideoModel();
            dataList.add(model);
        }


    }
}
