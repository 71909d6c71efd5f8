/*
 * Subclasses supply a layout id and override only the init hooks and click handler they need.
 * context stays null until onCreateView runs, and the unbinder stored there is released in
 * onDestroyView.
 */
package com.miviza.basiclib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab fragments: inflates getLayoutId(), binds the views, then calls the init hooks
 * once the fragment's view sits in its activity.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Context context;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        // attachToRoot is false because the framework adds the returned view to container itself.
        // Passing true would attach the view a second time and fail.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hooks run in this fixed order after the views are bound, so each later hook can rely
        // on what the earlier ones set up.
        initView();
        initViews();
        initData();
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
    }
}
