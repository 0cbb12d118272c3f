/*
 * A container fragment that inflates fragment_message and, once the activity is created, turns
 * msg_container into its child-fragment stack and places TradeMessageListFragment in it, passing
 * "trade" and no arguments; the other base hooks are left empty.
 */
package com.lorneza.trade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorneza.trade.R;

import mobi.cangol.mobile.base.BaseFragment;
import mobi.cangol.mobile.base.FragmentInfo;

public class MessgeParentFragment extends BaseFragment {


    @Override
    protected void findViews(View view) {
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container,false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs in onActivityCreated, after onCreateView has inflated the layout, so msg_container
        // exists; the stack must be set up before the child fragment is placed in it.
        initFragmentStack(R.id.msg_container);
        replaceChildFragment(TradeMessageListFragment.class,"trade",null);
    }
}
