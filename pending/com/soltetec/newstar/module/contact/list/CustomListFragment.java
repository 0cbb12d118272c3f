/*
 * Lists the user's custom instrument selection instead of a market's contracts. Logged-in users
 * get the stored selection, which onLoginRequired refreshes from the server at view creation and
 * on a login event. Logged-out users have the selection reset to the defaults before it is read.
 * Each loaded list switches the progress view between empty and content.
 */
package com.soltetec.newstar.module.contact.list;

import android.os.Bundle;

import com.soltetec.newstar.module.NBApplication;

import app.contract.ContractCallback;
import app.contract.ContractCustomUtil;
import app.contract.model.ContractCodeData;
import app.contract2.OptionalStockApi;
import app.user.UserHelper;

import common.BooleanHolder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CustomListFragment extends CommonListFragment {

    public static CommonListFragment newInstance(String marketId) {
        CustomListFragment fragment = new CustomListFragment();
        Bundle args = new Bundle();
        args.putString("bundle_market_id", marketId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public List<ContractCodeData> loadInstruments() {
        if (UserHelper.getInstance().isLogin()) {
            return ContractCustomUtil.getSelectedContractInfos(NBApplication.getInstance());
        }
        // Clearing first means a logged-out list holds only what addDefaultContracts adds,
        // whatever was stored before.
        ContractCustomUtil.clearSelectedContracts();
        ContractCustomUtil.addDefaultContracts(getContext());
        List<ContractCodeData> list =
                ContractCustomUtil.getSelectedContractInfos(NBApplication.getInstance());
        return list;
    }

    @Override
    public void onLoginRequired() {
        OptionalStockApi.fetchOptionalList(new ContractCallback() {
            @Override
            public void onResult(boolean success) {
                // Only a successful fetch reloads; on failure the list keeps what was last loaded.
                if (success) {
                    updateAdapterData();
                }
            }
        });
    }

    @Override
    public void onContractsLoaded(List<ContractCodeData> list) {
        if (list == null || list.size() == 0) {
            progressContent.showEmpty();
        } else {
            progressContent.showContent();
        }
    }

    @Subscribe
    public void onLoginStatus(BooleanHolder b) {
        // A holder with enabled false is ignored.
        if (b.enabled) {
            onLoginRequired();
        }
    }


    @Override
    public void onErrorClick() {
        super.onErrorClick();
    }

}
