/*
 * Adds a visible status toggle to the shared instrument row. The toggle is marked selected when
 * the instrument is in the user's custom selection, and it is registered as a child click target
 * so that the hosting fragment can handle taps on it.
 */
package com.soltetec.newstar.module.contact.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseViewHolder;

import app.contract.ContractCustomUtil;
import app.contract.model.ContractCodeData;

public class AddContractAdapter extends CommonListAdapter {

    public AddContractAdapter(Context context) {
        super(context, R.layout.item_instrument);
    }

    @Override
    public void convert(final BaseViewHolder helper, final ContractCodeData instrument) {
        super.convert(helper, instrument);
        final Context context = helper.getConvertView().getContext();

        TextView cb = (TextView) helper.getView(R.id.cb_instrument_status);
        cb.setVisibility(View.VISIBLE);
        final boolean selected = ContractCustomUtil.isContractSelected(context, instrument.getInstrumentID());
        cb.setSelected(selected);
        // Without this registration the fragment's onItemChildClick never fires for the toggle.
        helper.addOnClickListener(R.id.cb_instrument_status);
    }
}
