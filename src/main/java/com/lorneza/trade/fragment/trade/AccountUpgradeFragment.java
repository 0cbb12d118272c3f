/*
 * Presents an account upgrade application, either a general upgrade or an HSGT upgrade, and
 * submits it to the server. onCreate takes the HK flag and both upgrade statuses from
 * AccountManager's cached account info, and it reads the HSGT flag from the arguments. initViews
 * then uses these values to choose texts, hide layouts and decide whether the continue button
 * submits or is hidden. A submission goes through upgradeRequest, shows a loading dialog while the
 * call is pending, writes status "2" back into the cached account info on success and opens
 * AccountUpgradeFinishFragment for request code 100. The protocol dialog links to agreement pages,
 * and its confirm button can tick the agreement box that enables the continue button.
 */
package com.lorneza.trade.fragment.trade;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.core.api.ApiService;
import com.lorneza.trade.core.api.rx.OnDataLoader;
import com.lorneza.trade.core.api.rx.RxApiRequest;
import com.lorneza.trade.util.H5UrlBuilder;
import com.lorneza.trade.util.UrlBuilder;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.fragment.WebFragment;
import com.lorneza.trade.view.CommonBigAlertDialog;
import com.lorneza.trade.view.CommonLoadingDialog;

import mobi.cangol.mobile.base.FragmentInfo;

public class AccountUpgradeFragment extends BaseTradeContentFragment {

    /**
     * This field is non-null only while a loading dialog is showing, and dismissLoading sets it
     * back to null.
     */
    private CommonLoadingDialog loadingDialog = null;// 加载框
    private AccountManager accountManager;
    private RxApiRequest upgradeRequest;

    /**
     * The switch in initViews gives these status values their meaning: "1" allows a submission and
     * "2" shows the submitted state, while any other value leaves the button without a submit
     * action.
     */
    private String upgradeStatus;// 合券升级状态
    private String upgradeStatusHsgt;// 港股通升级状态
    /**
     * hkAccount comes from the cached account info and hsgtAccount from the arguments, and both
     * default to false.
     */
    private boolean hkAccount = false;
    private boolean hsgtAccount = false;

    private TextView upgradeTitleText;
    private LinearLayout cashAccountLayout;
    private LinearLayout hsgtAccountLayout;
    private TextView cashBondTipText;
    private LinearLayout applyCommitLayout;
    private TextView applyCommitTipsText;

    private LinearLayout protocolLayout;
    private TextView protocolText;
    private CheckBox agreeCheckBox;
    private Button continueButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountManager = AccountManager.getInstance(getActivity());
        upgradeRequest = new RxApiRequest();
        // If the manager or its account info is missing, both statuses stay null, and initViews
        // then skips the status switch entirely.
        if(null!=accountManager && null!=accountManager.getAccountInfo()){
            hkAccount = accountManager.getAccountInfo().isHKAccount();
            upgradeStatus = accountManager.getAccountInfo().getUpgrade_status();
            upgradeStatusHsgt = accountManager.getAccountInfo().getUpgrade_status_hsgt();
        }
        // The argument key here is "HSGT", which differs from the "isHSGT" key this fragment
        // passes on to the finish page.
        if(getArguments()!=null)
            hsgtAccount=getArguments().getBoolean("HSGT",false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_account_upgrade, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();
        findViews(view);
        // findViews has to run first because initViews dereferences every view field.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        upgradeTitleText = view.findViewById(R.id.text_upgrade_title);
        cashAccountLayout = view.findViewById(R.id.layout_upgrade_cash_account);
        hsgtAccountLayout = view.findViewById(R.id.layout_upgrade_hsgt_account);
        protocolLayout = view.findViewById(R.id.layout_protocol);
        protocolText = view.findViewById(R.id.text_protocol);
        agreeCheckBox = view.findViewById(R.id.checkbox_user_agree);
        cashBondTipText = view.findViewById(R.id.text_mine_upgrade_personal_cash_bond_account_tip2);
        applyCommitLayout = view.findViewById(R.id.layout_apply_commit);
        applyCommitTipsText=view.findViewById(R.id.text_apply_commit_tips);
        continueButton = view.findViewById(R.id.btn_continue);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if(hsgtAccount)
            setTitle(R.string.mine_upgrade_account_HSGT);
        else
            setTitle(R.string.mine_upgrade_account);

        //同意协议CheckBox监听
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    continueButton.setEnabled(true);
                }else{
                    continueButton.setEnabled(false);
                }
            }
        });

        //根据是否港股账户显示不同布局
        if(hkAccount){
            // For HK accounts, the HSGT flag decides which of the two account layouts stays
            // visible; for example, hkAccount true with hsgtAccount false hides hsgtAccountLayout
            // and shows the HK title.
            if(hsgtAccount){
                upgradeTitleText.setText(getResources().getString(R.string.mine_upgrade_title_hsgt));
                cashAccountLayout.setVisibility(View.GONE);
            }else{
                upgradeTitleText.setText(getResources().getString(R.string.mine_upgrade_title_hk));
                hsgtAccountLayout.setVisibility(View.GONE);
            }
            applyCommitTipsText.setText(getResources().getString(R.string.mine_upgrade_apply_commit_hk_tips));
            protocolLayout.setVisibility(View.GONE);
            continueButton.setEnabled(true);
            cashBondTipText.setText(getResources().getString(R.string.mine_upgrade_personal_cash_bond_account_tip2_hk));
        }else{
            upgradeTitleText.setText(getResources().getString(R.string.mine_upgrade_title));
            applyCommitTipsText.setText(getResources().getString(R.string.mine_upgrade_apply_commit_tips));
            cashBondTipText.setText(getResources().getString(R.string.mine_upgrade_personal_cash_bond_account_tip2_globle));
        }

        //提交按钮显示，跳转，状态
        String status = hsgtAccount?upgradeStatusHsgt:upgradeStatus;
        if(!TextUtils.isEmpty(status)){
            switch (status) {
                case "1":// 可提交申请
                    // For HK accounts the button is relabelled as a submit button, and for other
                    // accounts the protocol row is revealed so the agreement has to be ticked
                    // first.
                    if(hkAccount)
                        continueButton.setText(getResources().getString(R.string.IPO_trade_submit));
                    else
                        protocolLayout.setVisibility(View.VISIBLE);
                    continueButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The same hsgtAccount flag that chose the status also chooses which
                            // API call to make.
                            if (hsgtAccount) {
                                submitHsgtUpgrade();
                            } else {
                                submitUpgrade();
                            }
                        }
                    });
                    break;
                case "2":// 已提交申请
                    // Only the submitted tips are shown here; INVISIBLE hides the button but keeps
                    // its space in the layout.
                    applyCommitLayout.setVisibility(View.VISIBLE);
                    continueButton.setEnabled(true);
                    continueButton.setVisibility(View.INVISIBLE);
                    break;
                // With any other status the button gets no click listener, so tapping it does
                // nothing.
                default:
                    break;
            }
        }

        //协议按钮点击跳转
        protocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //协议弹框
                showProtocolDialog();
            }
        });
    }

    /**
     * 提交升级合券账户申请
     */
    private void submitUpgrade() {
        // The request carries the cached login token, and the loading dialog is only shown while
        // the fragment is enabled.
        upgradeRequest.subscriber(upgradeRequest.api(UrlBuilder.getApiBaseUrl(), ApiService.class).accountUpgrade(accountManager.getToken()), null, true, new OnDataLoader<Object>() {
            @Override
            public void onStart() {
                if (isEnable()) {
                    loadingDialog = CommonLoadingDialog.show(getContext());
                }
            }

            @Override
            public void onSuccess(Object obj) {
                if (isEnable()) {
                    dismissLoading();
                    //缓存账户信息状态为“2”
                    if(accountManager.getAccountInfo() != null){
                        accountManager.getAccountInfo().setUpgrade_status("2");
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHK",hkAccount);
                    // Request code 100 matches the check in onFragmentResult; only isHK is passed,
                    // so the finish page shows the generic title.
                    replaceFragmentForResult(AccountUpgradeFinishFragment.class,"AccountUpgradeFinishFragment",bundle,100);

                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (isEnable()) {
                    dismissLoading();
                    // The server's message is shown as a toast, and the page stays open so the
                    // user can submit again.
                    showToast(message);
                }
            }
        });
    }

    /**
     * 提交升级港股通账户申请
     */
    private void submitHsgtUpgrade() {
        // This follows the same flow as submitUpgrade but calls the HSGT endpoint, updates the
        // HSGT status and also passes isHSGT so the finish page shows the HSGT title.
        upgradeRequest.subscriber(upgradeRequest.api(UrlBuilder.getApiBaseUrl(), ApiService.class).accountHSGTUpgrade(accountManager.getToken()), null, true, new OnDataLoader<Object>() {
            @Override
            public void onStart() {
                if (isEnable()) {
                    loadingDialog = CommonLoadingDialog.show(getContext());
                }
            }

            @Override
            public void onSuccess(Object obj) {
                if (isEnable()) {
                    dismissLoading();
                    //缓存账户状态“2”
                    if(accountManager.getAccountInfo() != null){
                        accountManager.getAccountInfo().setUpgrade_status_hsgt("2");
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHK",hkAccount);
                    bundle.putBoolean("isHSGT",hsgtAccount);
                    replaceFragmentForResult(AccountUpgradeFinishFragment.class,"AccountUpgradeFinishFragment",bundle,100);

                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (isEnable()) {
                    dismissLoading();
                    showToast(message);
                }
            }
        });
    }

    /**
     * 回调升级成功
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Both conditions must hold, so results for any other request code are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            popBackStack();
        }
    }

    /**
     * 点击协议条目查看，弹出协议选择框
     */
    private void showProtocolDialog() {
        // Nothing is shown when the fragment is not enabled.
        if(!isEnable()) {
            return;
        }
        final CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        dialog.setContentView(R.layout.layout_open_account_protocol_dialog);
        // The cash-account agreement item is hidden, and each of the four remaining items opens a
        // WebFragment and then closes the dialog.
        dialog.findViewById(R.id.layout_protocol_cash_account).setVisibility(View.GONE);
        dialog.findViewById(R.id.layout_protocol_authority).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                // Each agreement URL is built by H5UrlBuilder from the login token and the shared
                // URL parameter.
                args.putString("web_url", H5UrlBuilder.getAuthorityProtocolUrl(accountManager.getToken(),
                        H5UrlBuilder.getUrlParam()));
                args.putString("web_title",getResources().getString(R.string.account_risk_form_cssq_title));
                replaceFragment(WebFragment.class, "WebFragment", args);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.layout_protocol_authority2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString("web_url", H5UrlBuilder.getAuthority2ProtocolUrl(accountManager.getToken(),
                        H5UrlBuilder.getUrlParam()));
                args.putString("web_title",getResources().getString(R.string.account_risk_form_cstq_title));
                replaceFragment(WebFragment.class, "WebFragment", args);
                dialog.dismiss();

            }
        });
        dialog.findViewById(R.id.layout_protocol_bond).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString("web_url", H5UrlBuilder.getBondProtocolUrl(accountManager.getToken(),
                        H5UrlBuilder.getUrlParam()));
                args.putString("web_title",getResources().getString(R.string.account_risk_form_khsqh_title));
                replaceFragment(WebFragment.class, "WebFragment", args);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.layout_protocol_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString("web_url", H5UrlBuilder.getOtherProtocolUrl(accountManager.getToken(),
                        H5UrlBuilder.getUrlParam()));
                args.putString("web_title",getResources().getString(R.string.account_risk_form_hsbcxy_title));
                replaceFragment(WebFragment.class, "WebFragment", args);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.button_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming ticks the agreement box, and its listener then enables the continue
                // button; a box that is already ticked is left as it is.
                if (!agreeCheckBox.isChecked()) {
                    agreeCheckBox.setChecked(true);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * 关闭进度条
     */
    private void dismissLoading() {
        // The null check, followed by resetting the field, makes repeated calls do nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view is torn down, and pending upgrade calls are then
        // unsubscribed so their callbacks stop arriving.
        dismissLoading();
        if(upgradeRequest!=null)
            upgradeRequest.unAllSubscription();
        super.onDestroyView();
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

}
