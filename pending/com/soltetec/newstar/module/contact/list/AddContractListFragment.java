/*
 * Shows a market's instruments with add and remove toggles. It swaps in AddContractAdapter after
 * the base fragment's setup and handles taps on each row's toggle. A tap on an unselected toggle
 * adds the instrument to the custom selection, and a tap on a selected one removes it. The
 * callback then sets the toggle's selected state from the outcome and updates the optional-stock
 * list through OptionalStockApi.
 */
package com.soltetec.newstar.module.contact.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.contract.ContractCallback;
import app.contract.ContractCustomUtil;
import app.contract.model.ContractCodeData;
import app.contract2.OptionalStockApi;

public class AddContractListFragment extends CommonListFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @Override
    public void setupView(View rootView) {
        super.setupView(rootView);
        // This replaces the adapter that the base setupView attached, so the child-click listener
        // must be set on this new instance.
        adapter = new AddContractAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contract_list, container, false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
        final ContractCodeData contract = (ContractCodeData) adapter.getItem(position);
        if (view.getId() == R.id.cb_instrument_status) {
            // The toggle's selected state was set at bind time from the stored selection, so it
            // decides which action a tap takes.
            if (!view.isSelected()) {
                ContractCustomUtil.addContractWithCallback(getContext(), contract.getInstrumentID(), new ContractCallback() {
                    @Override
                    public void onResult(boolean success) {
                        view.setSelected(success);
                        OptionalStockApi.addOptionalStock(contract);
                    }
                });
            } else {
                ContractCustomUtil.deleteContractWithCallback(getContext(), contract.getInstrumentID(), new ContractCallback() {
                    @Override
                    public void onResult(boolean success) {
                        // Selected becomes the negation of success, so the toggle stays selected
                        // when deletion fails.
                        view.setSelected(!success);
                        OptionalStockApi.removeOptionalStock(contract);
                    }
                });
            }
        }
    }
}
