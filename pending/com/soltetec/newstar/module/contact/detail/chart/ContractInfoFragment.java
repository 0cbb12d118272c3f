/*
 * Shows the static data of one contract, whose instrument id comes from the fragment arguments or,
 * when there are none, from the saved state, and is written back on save. The info layout is
 * filled in lazily the first time the fragment becomes visible. At that point the fragment
 * registers on the default EventBus, wraps its root in a QuoteHeaderHolder and reads the contract
 * from ContractDao. Later TextHolder events whose text equals the instrument id repeat that read,
 * but only while the fragment is visible.
 */
package com.soltetec.newstar.module.contact.detail.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortevio.silver.R;
import com.nortevio.mvp.frameworks.LazyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import chart.detail.QuoteHeaderHolder;
import app.contract.ContractDao;
import app.contract.model.ContractCodeData;
import ui.text.TextHolder;

public class ContractInfoFragment extends LazyFragment {

	private static final String KEY_INSTRUMENT_ID = "key_instrument_id";

	public String instrumentId;
	public QuoteHeaderHolder infoView;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.fragment_contract_info, container, false);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// At least one of the two bundles must be non-null here, or getString has nothing to read
		// from.
		Bundle bundle = getArguments() != null ? getArguments() : savedInstanceState;
		instrumentId = bundle.getString(KEY_INSTRUMENT_ID);
	}

	@Override
	public void onFirstUserInvisible() {
		super.onFirstUserInvisible();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onFirstUserVisible() {
		super.onFirstUserVisible();
		EventBus.getDefault().register(this);
		ViewGroup root = (ViewGroup) getView();
		// The child-count check keeps the info layout from being inflated a second time into a
		// root that already holds it.
		if (root.getChildCount() == 0) {
			LayoutInflater.from(getActivity()).inflate(R.layout.in_contract_info, root, true);
		}
		infoView = new QuoteHeaderHolder(getActivity(), root);
		refreshInfo();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_INSTRUMENT_ID, instrumentId);
	}

	@Subscribe
	public void onTradeDateChanged(TextHolder holder) {
		// holder.text must be non-null. Events carrying any other id are dropped.
		if (!holder.text.equals(instrumentId)) return;
		if (isVisibleToUser()) {
			refreshInfo();
		}
	}

	public final void refreshInfo() {
		// This is null until onFirstUserVisible builds the holder, so earlier calls return without
		// work. An unknown instrument id also leaves the view as it was.
		if (infoView == null) return;
		ContractDao dao = ContractDao.getInstance();
		ContractCodeData contract = dao.getContractByInstrumentId(instrumentId);
		if (contract != null) {
			infoView.updateInfo(contract.getStaticData());
		}
	}
}
