/*
 * Shows the confirmation page that follows a submitted account upgrade application. Flags read
 * from the arguments in onCreate choose the title and the tip text, and an action-bar item dials
 * the customer-service number taken from a string resource. Back and navigate-up both set
 * RESULT_OK before popping, and the submitting AccountUpgradeFragment treats that result for
 * request code 100 as its signal to pop itself too.
 */
package com.lorneza.trade.fragment.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.lorneza.trade.fragment.BaseTradeContentFragment;

import mobi.cangol.mobile.actionbar.ActionMenu;
import mobi.cangol.mobile.actionbar.ActionMenuItem;
import mobi.cangol.mobile.base.FragmentInfo;

public class AccountUpgradeFinishFragment extends BaseTradeContentFragment {
	private boolean hkAccount;
	private boolean hsgtAccount;
	private TextView commitTipsText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the arguments or the keys are missing, both flags stay false, which gives the
		// generic title and the generic tips.
		if(getArguments()!=null) {
			hkAccount=getArguments().getBoolean("isHK",false);
	    	hsgtAccount=getArguments().getBoolean("isHSGT",false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			
		return inflater.inflate(R.layout.fragment_upgrade_finish, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		View view = getView();
		findViews(view);
		initViews(savedInstanceState);
		initData(savedInstanceState);
	}

	@Override
	protected void findViews(View view) {
	   	commitTipsText = view.findViewById(R.id.text_apply_commit_tips);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// The title depends only on isHSGT and the tip only on isHK; for example, isHK true with
		// isHSGT false gives the generic upgrade title with the HK tips.
		if(hsgtAccount)
			setTitle(R.string.mine_upgrade_account_HSGT);
		else
			setTitle(R.string.mine_upgrade_account);
			
		if(hkAccount)
	    	commitTipsText.setText(getResources().getString(R.string.mine_upgrade_apply_commit_hk_tips));
	    else	
	    	commitTipsText.setText(getResources().getString(R.string.mine_upgrade_apply_commit_tips));
		
		
	}

	@Override
	public boolean onMenuActionCreated(ActionMenu menu) {
		// Id 1 is the id that onMenuActionSelected checks when it decides to dial.
		menu.addMenu(1, R.string.action_menu_service, R.mipmap.ic_open_acc_dial, 1);
		return true;
	}

	@Override
	public boolean onMenuActionSelected(ActionMenuItem item) {
		// After the dial starts, the item is still passed to super, and super's return value is
		// what the caller gets.
		if(item.getId() == 1) {
			callService();
		}
		return super.onMenuActionSelected(item);
	}

	private void callService() {
		// The phone string is trimmed and every newline is removed, so the tel: URI carries a
		// single-line number.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.contact_service_phone).trim().replaceAll("\n",""))));
	}


	@Override
	public boolean onSupportNavigateUp() {
		setResult(Activity.RESULT_OK);
		popBackStack();
		return true;
	}

	@Override
	public boolean onBackPressed() {
		// Returning true consumes the back press after RESULT_OK has been handed to the fragment
		// that opened this page.
		setResult(Activity.RESULT_OK);
		popBackStack();
		return true;
	}

	@Override
	protected FragmentInfo getNavigtionUpToFragment() {
		return null;
	}

}
