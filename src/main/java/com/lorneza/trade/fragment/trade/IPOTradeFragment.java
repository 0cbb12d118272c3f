/*
 * Lets the user subscribe to a new share issue, paying either in cash or with financing at a
 * margin ratio. Issue details come from fragment arguments, or from an ipoDetail request when an
 * ipo_id argument is present. Either path fills the fields, builds the quantity option lists from
 * qtyList, and requests available funds. The user picks a quantity row from a picker, or by a
 * quarter, third, half or full share of available HKD cash. refreshAmounts then recalculates the
 * financing amount, interest and total cost from the shared selectedIndex, selectedAmount and
 * cashStyle fields. Submitting shows a confirmation dialog built from those cached values, and its
 * confirm button sends the ipoAdd request.
 */
package com.lorneza.trade.fragment.trade;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.callback.TradeCallback;
import com.lorneza.trade.core.api.ApiService;
import com.lorneza.trade.core.api.rx.OnDataLoader;
import com.lorneza.trade.LoginNavigator;
import com.lorneza.trade.util.UrlBuilder;
import com.lorneza.trade.util.H5UrlBuilder;
import com.lorneza.trade.util.NumberUtils;
import com.lorneza.trade.util.ToastUtil;
import com.lorneza.trade.util.FeeCalculator;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.fragment.WebFragment;
import com.lorneza.trade.model.ipo.IpoInfo;
import com.lorneza.trade.view.CommonBigAlertDialog;
import com.lorneza.trade.view.CommonLoadingDialog;
import com.lorneza.trade.view.pickerview.PickFactory;
import com.lorneza.trade.view.pickerview.PickerListener;
import com.lorneza.trade.view.pickerview.PickerViewManager;
import com.sina.ggt.httpprovider.data.AvailFund;
import com.sina.ggt.skin.SkinManager;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import mobi.cangol.mobile.base.FragmentInfo;

/**
 * findViews, initViews and initData are base-class hooks. Here onActivityCreated calls them
 * directly, and the latter two may instead be reached through applyIpoDetail.
 */
public class IPOTradeFragment extends BaseTradeContentFragment {

    /**
     * Set in onCreate and read for the account type, login state, account id, session token and
     * trade server.
     */
    private AccountManager accountManager;

    private String ipoAccount;          //客户IPO账户号
    private String ipoName;             //新股打新名称
    private String exchangeCode;        //交易所名字
    private String productCode;         //股票代码
    private String interestDay;        //计息天数
    private String maxMarginRatio;      //融资比例
    private String issuePriceRange;    //发行价格
    private String interestRate;        //年利率
    private List<IpoInfo.QtyListBean> qtyList = new ArrayList<>();        //股票份额信息
    /**
     * Subscription fee per order, left at 0 when the argument or detail field is empty. It is
     * added to each row's cost in selectByFraction's financing branch and also passed to
     * FeeCalculator.
     */
    private double charge = 0.000;
    /**
     * When non-empty, onActivityCreated fetches the issue from the server instead of showing the
     * argument values directly.
     */
    private String ipoId;
    /**
     * Financing fee, 0 when absent. selectByFraction adds it only when cashStyle is false, and it
     * is also passed to FeeCalculator.
     */
    private double loanCharge = 0.000;

    private TextView accountText;
    private TextView shareNameText;
    private RelativeLayout qtyPickLayout;
    private TextView qtyText;
    private TextView moneyText;
    private AutofitTextView availableMoneyText;
    private AutofitTextView availableCashText;
    private Button submitButton;
    private TextView financingEnableText;
    private LinearLayout financingAbleLayout;
    private TextView cashStyleText;
    private TextView financingStyleText;
    private LinearLayout financingLayout;
    private TextView financingLeverText;
    private ImageView financingMoneyImage;
    private AutofitTextView financingMoneyValueText;
    private ImageView expectedInterestImage;
    private AutofitTextView expectedInterestValueText;
    private AutofitTextView takeOutHkDollarValueText;
    private TextView errorTipsText;
    private TextView oneFourthText;
    private TextView oneThirdText;
    private TextView halfText;
    private TextView fullTradeText;

    private String shareCode;           //股票代码.市场
    /**
     * -1 means no row has been chosen. Otherwise it indexes qtyList and the three parallel text
     * lists below.
     */
    private int selectedIndex = -1;             //认购份额的下标
    /**
     * Built in the same order as qtyList, so a picker position is also a qtyList index.
     */
    private ArrayList<String> pickItems = new ArrayList<>();      //认购份额选择器的条目
    private ArrayList<String> qtyTexts = new ArrayList<>();      //份额下拉框添加文本List<>
    private ArrayList<String> amountTexts = new ArrayList<>();      //金额下拉框添加文本List<>

    private CommonLoadingDialog loadingDialog = null;
    /**
     * Fractions rather than percentages: a maxMarginRatio of "90" becomes 0.9, and an interestRate
     * of "3.5" becomes 0.035.
     */
    private double marginRatio = 0;
    private double interestRatio = 0;
    private LinearLayout eipoConfirmLayout;
    /**
     * -1 means nothing is chosen, 0 means the zero-quantity row, and a positive value is the
     * chosen row's amount. These three cases select the three branches of refreshAmounts.
     */
    private double selectedAmount = -1;
    /**
     * Stays 0 until the fund request succeeds. It is the base for the fraction buttons and for the
     * insufficient-funds tip.
     */
    private double availableCashHkd = 0;
    private PickerViewManager pickerManager;

    /**
     * true pays in cash, false uses financing. setupViews switches it to false whenever financing
     * is offered.
     */
    private boolean cashStyle = true;
    /**
     * These three are cached by refreshAmounts for prepareConfirm, and they are only rewritten
     * when a positive amount is selected.
     */
    private double financingAmount;
    private double financingInterest;
    private double totalCost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed before any view work, because account type and login state are read from it
        // throughout.
        accountManager = AccountManager.getInstance(getActivity());
        if (getArguments() != null) {
            ipoAccount = getArguments().getString("mIPOAccount");  //客户IPO账号
            ipoName = getArguments().getString("mIPOName");        //新股打新名称
            exchangeCode = getArguments().getString("mIPOExchangeCode");  //交易所名字
            productCode = getArguments().getString("mIPOProductCode");     //新股代码
            interestDay = getArguments().getString("mInterestDay");   //新股融资天数
            maxMarginRatio = getArguments().getString("maxMarginRatio"); //最大融资比例
            issuePriceRange = getArguments().getString("mIssuePriceRange");  //发行价格
            interestRate = getArguments().getString("mInterestRate");  //年利率
            // This can be null if the argument is absent, so later users of qtyList check for null
            // first.
            qtyList = getArguments().getParcelableArrayList("mIpoQtyListInfo"); //股票数量信息
            // Parsing throws on non-numeric text, so only non-empty values are parsed and the
            // 0.000 default stays otherwise.
            if (!TextUtils.isEmpty(getArguments().getString("charge"))) {
                charge = Double.parseDouble(getArguments().getString("charge")); //打新费用
            }
            if (!TextUtils.isEmpty(getArguments().getString("loan_charge"))) {
                loanCharge = Double.parseDouble(getArguments().getString("loan_charge"));
            }
            // Both strings must be present before either ratio is derived. If one is missing, both
            // ratios stay 0, so financing amount and interest come out as zero.
            if (maxMarginRatio != null && interestRate != null) {
                marginRatio = Double.parseDouble(maxMarginRatio) / 100.00;
                interestRatio = Double.parseDouble(interestRate) / 100.00;
            }
            ipoId = getArguments().getString("ipo_id");
        }
        // Each call rebuilds the option lists from qtyList.
        if (qtyList != null && qtyList.size() != 0) {
            buildQtyOptions();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_ipo_trade, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View rootView = getView();
        // Runs on both paths, because setupViews and the fund callback write into these views.
        findViews(rootView);
        // Without an ipo id, the arguments already hold everything. With one, initViews and
        // initData are skipped here and applyIpoDetail later calls setupViews and loadData.
        if(TextUtils.isEmpty(ipoId)){
            initViews(savedInstanceState);
            initData(savedInstanceState);
        }else{
            loadIpoDetail(ipoId);
        }

    }

    @Override
    protected void findViews(View rootView) {
        accountText = (TextView) rootView.findViewById(R.id.text_trade_account);
        shareNameText = (TextView) rootView.findViewById(R.id.text_trade_share_name);
        qtyPickLayout = (RelativeLayout) rootView.findViewById(R.id.layout_trade_num_pick);
        qtyText = (TextView) rootView.findViewById(R.id.text_trade_num);
        moneyText = (TextView) rootView.findViewById(R.id.text_trade_money);
        availableMoneyText = (AutofitTextView) rootView.findViewById(R.id.tex_trade_avaliable_money);
        availableCashText = (AutofitTextView) rootView.findViewById(R.id.tex_trade_avaliable_cash);
        submitButton = (Button) rootView.findViewById(R.id.button_submit);
        financingEnableText = (TextView) rootView.findViewById(R.id.text_financing_enalbe);
        financingAbleLayout = (LinearLayout) rootView.findViewById(R.id.layout_financing_able);
        cashStyleText = (TextView) rootView.findViewById(R.id.text_trade_style_cash);
        financingStyleText = (TextView) rootView.findViewById(R.id.text_trade_style_financing);
        financingLayout = (LinearLayout) rootView.findViewById(R.id.layout_financing);
        financingLeverText = (TextView) rootView.findViewById(R.id.text_financing_money_lever);
        financingMoneyImage = (ImageView) rootView.findViewById(R.id.image_financing_money);
        financingMoneyValueText = (AutofitTextView) rootView.findViewById(R.id.text_financing_money_value);
        expectedInterestImage = (ImageView) rootView.findViewById(R.id.image_expected_interest);
        expectedInterestValueText = (AutofitTextView) rootView.findViewById(R.id.text_expected_interest_value);
        takeOutHkDollarValueText = (AutofitTextView) rootView.findViewById(R.id.text_take_out_hk_dollar_value);
        errorTipsText = (TextView) rootView.findViewById(R.id.text_error_tips);
        oneFourthText = (TextView) rootView.findViewById(R.id.text_trade_one_fourth);
        oneThirdText = (TextView) rootView.findViewById(R.id.text_trade_one_third);
        halfText = (TextView) rootView.findViewById(R.id.text_trade_half);
        fullTradeText = (TextView) rootView.findViewById(R.id.text_trade_full);
        eipoConfirmLayout = (LinearLayout) rootView.findViewById(R.id.layout_eipo_comfirm);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupViews();
    }

    protected void setupViews() {
        setTitle(R.string.IPO_trade_title);
        // A null or "0" ratio hides the financing options and leaves cashStyle at true. Any other
        // value shows them and makes financing the default mode.
        if (maxMarginRatio == null || "0".equals(maxMarginRatio)) {
            //融资不可用
            financingEnableText.setVisibility(View.VISIBLE);
            financingAbleLayout.setVisibility(View.GONE);
        } else {
            financingEnableText.setVisibility(View.GONE);
            financingAbleLayout.setVisibility(View.VISIBLE);
            cashStyle = false;
        }
        // updatePaymentStyle ends in refreshAmounts, so the option lists and ratios must already
        // be set when this runs. When reached from applyIpoDetail, bindClickListeners re-runs and
        // replaces the earlier listeners.
        updateErrorTips();
        updatePaymentStyle();
        updateAccountInfo();
        bindClickListeners();
    }

    private void updateErrorTips() {
        // Only HK accounts get the tappable deposit and login links. Other accounts see the same
        // text with no spans.
        if (accountManager.getAccount() != null && accountManager.getAccount().isHKAccount()) {
            errorTipsText.setText(buildErrorTipsSpan());
        } else {
            errorTipsText.setText(getString(R.string.IPO_trade_hk_dollar_insufficient));
        }
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        errorTipsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString buildErrorTipsSpan() {
        String errorStr = getResources().getString(R.string.IPO_trade_hk_dollar_insufficient);
        SpannableString span = new SpannableString(errorStr);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("web_url", UrlBuilder.getH5Url("app/module/hkDepositCurrencyBank.html"));
                replaceFragment(WebFragment.class, "WebFragment", bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super skips ClickableSpan's default link colour and underline, so
                // the colour comes from the ForegroundColorSpan set below.
                ds.setUnderlineText(false);
            }
        };
        // 9–13 and 14–18 are character offsets into the resource text: the first range opens the
        // HK deposit page and the second starts login. If the string's wording changes, these
        // offsets must change with it, or the links land on the wrong characters.
        span.setSpan(underlineSpan, 9, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(clickableSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.ggt_trade_common_text_link)), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        UnderlineSpan loginUnderlineSpan = new UnderlineSpan();
        ClickableSpan loginClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (getActivity() != null) {
                    LoginNavigator.startLogin(getActivity());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        span.setSpan(loginUnderlineSpan, 14, 18, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(loginClickableSpan, 14, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.ggt_trade_common_text_link)), 14, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadData();
    }

    private void loadData() {
        loadAvailableFund();
    }


    /**
     * 填充结购认购份额的下拉框添加文本的list
     */
    private void buildQtyOptions() {
        // Cleared first, because this runs from both onCreate and applyIpoDetail, and appending
        // twice would shift picker positions away from qtyList indexes.
        qtyTexts.clear();
        amountTexts.clear();
        pickItems.clear();
        for (IpoInfo.QtyListBean qtyListBean : qtyList) {
            // exchangeCode must be non-null here. "HKEX" rows are labelled in HK dollars, and
            // every other exchange in US dollars.
            if (exchangeCode.equals("HKEX")) {
                // A "0" quantity gets fixed zero text instead of going through NumberUtils. Every
                // row adds one entry to each of the three lists, keeping them index-aligned.
                if (qtyListBean.getQty().equals("0")) {
                    qtyTexts.add("0股");
                    amountTexts.add("（0.00港元）");
                    pickItems.add("0股" + "（0.00港元）");
                } else {
                    qtyTexts.add(NumberUtils.formatNumber(qtyListBean.getQty(), 0) + "股");
                    amountTexts.add("（" + NumberUtils.formatNumber(qtyListBean.getAmount(), 2) + "港元）");
                    pickItems.add(NumberUtils.formatNumber(qtyListBean.getQty(), 0) + "股" + "（" + NumberUtils.formatNumber(qtyListBean.getAmount(), 2) + "港元）");
                }
            } else {
                if (qtyListBean.getQty().equals("0")) {
                    qtyTexts.add("0股");
                    amountTexts.add("（0.00美元）");
                    pickItems.add("0股" + "（0.00美元）");
                } else {
                    qtyTexts.add(NumberUtils.formatNumber(qtyListBean.getQty(), 0) + "股");
                    amountTexts.add("（" + NumberUtils.formatNumber(qtyListBean.getAmount(), 2) + "美元）");
                    pickItems.add(NumberUtils.formatNumber(qtyListBean.getQty(), 0) + "股" + "（" + NumberUtils.formatNumber(qtyListBean.getAmount(), 2) + "美元）");
                }
            }
        }
    }

    private void updatePaymentStyle() {
        if (cashStyle) {
            cashStyleText.setSelected(true);
            financingStyleText.setSelected(false);
            financingLayout.setVisibility(View.GONE);
            // The extra confirmation layout is shown only for financing.
            eipoConfirmLayout.setVisibility(View.GONE);
        } else {
            cashStyleText.setSelected(false);
            financingStyleText.setSelected(true);
            financingLayout.setVisibility(View.VISIBLE);
            eipoConfirmLayout.setVisibility(View.VISIBLE);
        }
        // The fraction highlight is cleared because a row's cost differs between cash and
        // financing. selectedIndex is kept, and the amounts are recomputed for the new mode.
        updateFractionSelection(0);
        refreshAmounts();
    }

    private void bindClickListeners() {
        qtyPickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickItems != null) {
                    showQtyPicker(pickItems);
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users go straight to confirmation. Otherwise the trade-password dialog
                // runs first, and confirmation follows only if the fragment is still enabled when
                // it completes.
                if (accountManager.isLoggedIn()) {
                    prepareConfirm();
                } else {
                    setTradePassword(accountManager.getLoginAccount(), new TradeCallback() {
                        @Override
                        public void onComplete() {
                            if (isEnable()) {
                                prepareConfirm();
                            }
                        }
                    });
                }
            }
        });
        cashStyleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cashStyle = true;
                updatePaymentStyle();
            }
        });
        financingStyleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cashStyle = false;
                updatePaymentStyle();
            }
        });
        financingMoneyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
                dialog.setMessage(R.string.IPO_trade_financing_dialog_message);
                dialog.setCancelable(false);
                dialog.show();
                dialog.setRightButtonInfo(getString(R.string.user_submit), new CommonBigAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        });
        expectedInterestImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
                dialog.setMessage(R.string.IPO_trade_interest_dialog_message);
                dialog.setCancelable(false);
                dialog.show();
                dialog.setRightButtonInfo(getString(R.string.user_submit), new CommonBigAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        });
        findViewById(R.id.text_IPO_trade_tips2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("web_url", H5UrlBuilder.getIpoTipsUrl(H5UrlBuilder.getBaseUrl()));
                replaceFragment(WebFragment.class, "WebFragment", bundle);
            }
        });
        oneFourthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share button highlights itself and then picks the row that fits that share
                // of cash. Here 4 means a quarter, 3 a third, 2 a half and 1 the whole amount.
                updateFractionSelection(4);
                selectByFraction(4);
            }
        });
        oneThirdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateFractionSelection(3);
                selectByFraction(3);
            }
        });
        halfText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateFractionSelection(2);
                selectByFraction(2);
            }
        });
        fullTradeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateFractionSelection(1);
                selectByFraction(1);
            }
        });
    }

    /**
     * Sets selectedIndex to the highest-indexed row whose cost fits availableCashHkd divided by
     * fraction. In financing mode, a row's cost is amount × (1 − marginRatio) + loanCharge +
     * charge.
     */
    private void selectByFraction(int fraction) {
        if (qtyList == null || qtyList.size() == 0) {
            updateFractionSelection(0);
            return;
        }
        // For example, 10000 HKD with fraction 4 gives 2500. Take rows of 0, 2000 and 4000. In
        // cash mode, row 1 (2000) is the last that fits. In financing with marginRatio 0.9,
        // loanCharge 50 and charge 100, row 2 costs 4000 × 0.1 + 150 = 550, so it fits.
        double moneyFraction = availableCashHkd / fraction;
        double currentPrice = cashStyle ? Double.parseDouble(qtyList.get(0).getAmount()) : Double.parseDouble(qtyList.get(0).getAmount()) * (1.0 - marginRatio) + loanCharge + charge;
        // If even row 0 does not fit, row 0 is chosen and the highlight is cleared. Otherwise the
        // loop below reaches row 0 at worst, so it always makes a selection.
        if (moneyFraction < currentPrice) {
            updateFractionSelection(0);
            selectedIndex = 0;
            selectedAmount = Double.parseDouble(qtyList.get(selectedIndex).getAmount());
            refreshAmounts();
            return;
        }
        for (int i = qtyList.size() - 1; i >= 0; i--) {
            currentPrice = Double.parseDouble(qtyList.get(i).getAmount());
            if (!cashStyle) {
                currentPrice = currentPrice * (1.0 - marginRatio) + loanCharge + charge;
            }
            if (moneyFraction >= currentPrice) {
                selectedIndex = i;
                selectedAmount = Double.parseDouble(qtyList.get(selectedIndex).getAmount());
                refreshAmounts();
                return;
            }
        }
    }

    /**
     * Exactly one button is highlighted for 4, 3, 2 or 1, and 0 clears them all.
     */
    private void updateFractionSelection(int fraction) {
        oneFourthText.setSelected(fraction == 4);
        oneThirdText.setSelected(fraction == 3);
        halfText.setSelected(fraction == 2);
        fullTradeText.setSelected(fraction == 1);
    }

    private void updateAccountInfo() {
        // With no quantity rows, the account label and share name are left unset.
        if (qtyList == null || qtyList.size() == 0) {
            return;
        }
        if (accountManager.getAccount() != null && accountManager.getAccount().isHKAccount()) {
            accountText.setText(getResources().getString(R.string.trade_account_hk));
        } else {
            accountText.setText(getResources().getString(R.string.trade_account_global));
        }
        shareNameText.setText(buildShareNameSpan(ipoName));
    }

    private Spannable buildShareNameSpan(String shareName) {
        StringBuilder sb = new StringBuilder();
        // HKEX codes get a ".HK" suffix, while others get "." plus the exchange code, for example
        // "1234.HK". The result is kept in shareCode for the confirmation dialog title.
        if (exchangeCode.equals("HKEX")) {
            sb.append(productCode).append(".HK");
        } else {
            sb.append(productCode).append(".").append(exchangeCode);
        }
        shareCode = sb.toString();
        String shareNameMessage = shareName + "  " + shareCode;
        Spannable spannable = new SpannableString(shareNameMessage);
        // The name is drawn at 15dp and the two spaces and code at 12dp. shareName must be
        // non-null, because its length is read.
        spannable.setSpan(new AbsoluteSizeSpan(15, true), 0, shareName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(12, true), shareName.length(), shareNameMessage.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return spannable;
    }

    private void loadIpoDetail(final String ipoId){
        apiRequest.subscriber(apiRequest.api(UrlBuilder.getBaseUrl(), ApiService.class).ipoDetail(ipoId), true, new OnDataLoader<IpoInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(IpoInfo info) {
                // Callbacks can arrive after the fragment is gone, so view updates run only while
                // isEnable() holds.
                if (isEnable()) {
                    applyIpoDetail(info);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (isEnable()) {
                    showToast(errorMsg);
                }
            }
        });
    }

    private void applyIpoDetail(IpoInfo ipo) {
        this.ipoName = ipo.getName();
        this.exchangeCode = ipo.getExchange_code();
        this.productCode = ipo.getProduct_code();
        this.interestDay = ipo.getInterest_day();
        this.maxMarginRatio = ipo.getMax_margin_ratio();
        this.issuePriceRange = ipo.getIssue_price_range();
        this.interestRate = ipo.getInterest_rate();
        this.qtyList = ipo.getQty_list();

        // A zero-quantity row is inserted at index 0, so the picker and the fraction logic have a
        // "0股" option. This is why showQtyPicker starts at position 1. The returned qty_list must
        // be non-null for the add to work.
        IpoInfo.QtyListBean qtyListBean = new IpoInfo.QtyListBean();
        qtyListBean.setAmount("0.00");
        qtyListBean.setQty("0");
        qtyListBean.setId("0");
        qtyList.add(0,qtyListBean);

        if (!TextUtils.isEmpty(ipo.getCharge())){
            this.charge = Double.parseDouble(ipo.getCharge()); //打新费用
        }
        if (!TextUtils.isEmpty(ipo.getLoan_charge())){
            loanCharge = Double.parseDouble(ipo.getLoan_charge());
        }
        // Options and ratios are rebuilt before setupViews, because its refreshAmounts reads
        // qtyTexts, amountTexts and marginRatio.
        if (qtyList != null && qtyList.size() != 0) {
            buildQtyOptions();
        }
        if (maxMarginRatio != null && interestRate != null) {
            marginRatio = Double.parseDouble(maxMarginRatio) / 100.00;
            interestRatio = Double.parseDouble(interestRate) / 100.00;
        }
        // This completes the setup that onActivityCreated deferred for the ipo-id path, and then
        // requests funds.
        setupViews();
        loadData();
    }

    private void loadAvailableFund() {
        // The request is scoped to this product and exchange, and authenticated with the account
        // id and session token from accountManager.
        apiRequest.subscriber(apiRequest.api(UrlBuilder.getTradeBaseUrl(accountManager.getTradeServer()), ApiService.class)
                .portfolioSymbol(accountManager.getAccountId(), accountManager.getSessionToken(), productCode, exchangeCode), true, new OnDataLoader<AvailFund>() {
                    @Override
                    public void onStart() {
                        if (isEnable()) {
                            loadingDialog = CommonLoadingDialog.show(getActivity(), getResources().getString(R.string.common_loading));
                        }
                    }

                    @Override
                    public void onSuccess(AvailFund fund) {
                        if (isEnable()) {
                            dismissLoading();
                            if (fund.getAvail_cash_hkd() != null) {
                                // Only avail_cash_hkd feeds the calculations. total_avail_cash,
                                // below, is only displayed.
                                availableCashHkd = Double.parseDouble(fund.getAvail_cash_hkd());
                                availableMoneyText.setText(formatMoney(exchangeCode, availableCashHkd, 2));
                            }
                            if (fund.getTotal_avail_cash() != null) {
                                availableCashText.setText(formatMoney(exchangeCode, Double.parseDouble(fund.getTotal_avail_cash()), 2));
                            }
                            // Re-run so the insufficient-funds tip compares against the newly
                            // loaded cash.
                            refreshAmounts();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        if (isEnable()) {
                            dismissLoading();
                            showToast(errorMsg);
                        }
                    }
                });
    }

    private void setTradePassword(String account, TradeCallback tradeCallback) {
        // Passes reset as false to promptLogin.
        promptLogin(account, false, tradeCallback);
    }

    @Override
    public void promptLogin(String account, boolean reset, TradeCallback tradeCallback) {
        // With an empty account, a toast is shown instead of the login dialog, and the callback
        // never fires.
        if (!TextUtils.isEmpty(account)) {
            showLoginDialog(account, false, reset, tradeCallback);
        } else {
            showToast(R.string.trade_login_account_empty);
        }
    }

    private void submitOrder() {
        // Sends the selected row's quantity, which must parse as an int. The ratio sent is 0.00
        // for cash, or the raw maxMarginRatio percentage (not the /100 fraction) for financing.
        apiRequest.subscriber(apiRequest.api(UrlBuilder.getBaseUrl(), ApiService.class).ipoAdd(accountManager.getAccountId(), accountManager.getSessionToken(), exchangeCode,
                productCode, Integer.parseInt(qtyList.get(selectedIndex).getQty()), cashStyle ? 0.00 :  Double.parseDouble(maxMarginRatio)),
                true, new OnDataLoader<String>() {
                    @Override
                    public void onStart() {
                        if (isEnable()) {
                            loadingDialog = CommonLoadingDialog.show(getActivity(), getResources().getString(R.string.common_submitting));
                        }
                    }

                    @Override
                    public void onSuccess(String jo) {
                        if (isEnable()) {
                            dismissLoading();
                            ToastUtil.show(getContext(), getString(R.string.IPO_trade_submit_success));
                            Bundle bundle = new Bundle();
                            bundle.putString("curTab", "IpoOrderDetailFragment");
                            // On success, the order tab fragment replaces this one, with curTab
                            // asking for the order detail tab.
                            replaceFragment(IPOOrderTabFragment.class, "IPOTabFragment", bundle);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        if (isEnable()) {
                            dismissLoading();
                            CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
                            // Code 1501 gets a cancel button, plus a cash-in button to the HK
                            // deposit page for HK accounts. Code 1502's confirm button pops the
                            // back stack. Any other code shows the server message with one button.
                            switch (errorCode) {
                                case "1501":
                                    dialog.setMessage(errorMsg);
                                    dialog.setLeftButtonInfo(getString(R.string.trade_cancel_dialog_cancel), new CommonBigAlertDialog.OnButtonClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });
                                    //港币帐户
                                    if (accountManager.getAccount().isHKAccount()) {
                                        dialog.setRightButtonInfo(getString(R.string.trade_menu_cash_in), new CommonBigAlertDialog.OnButtonClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("web_url", (UrlBuilder.getH5Url("app/module/hkDepositCurrencyBank.html")));
                                                replaceFragment(WebFragment.class, "WebFragment", bundle);
                                            }
                                        });
                                    }
                                    break;
                                case "1502":
                                    dialog.setMessage(errorMsg);
                                    dialog.setRightButtonInfo(getString(R.string.user_submit), new CommonBigAlertDialog.OnButtonClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            popBackStack();
                                        }
                                    });
                                    break;
                                default:
                                    dialog.setMessage(errorMsg);
                                    dialog.setLeftButtonInfo(getString(R.string.user_submit), new CommonBigAlertDialog.OnButtonClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });

                            }
                            dialog.show();
                        }
                    }
                });

    }

    private void showQtyPicker(ArrayList<String> pickItems) {
        if (qtyList == null) {
            return;
        }
        pickerManager = new PickFactory().getPickViewManager();
        // With nothing selected, the picker opens at position 1, which after applyIpoDetail is the
        // first row after the inserted zero row.
        if (selectedIndex == -1) {
            pickerManager.setCurrentPosition(1);
        } else {
            pickerManager.setCurrentPosition(selectedIndex);
        }
        pickerManager.fillData(getContext(), pickItems, new PickerListener.OnPickerListener() {
            @Override
            public void OnSelectPickerView(int currentPosition, int first_curIndex, int second_curIndex) {
                // The picker position is used directly as the qtyList index. The fraction
                // highlight is cleared, because this choice was not made by share of cash.
                selectedIndex = currentPosition;
                updateFractionSelection(0);
                selectedAmount = Double.parseDouble(qtyList.get(selectedIndex).getAmount());
                refreshAmounts();
            }
        });
    }

    private void refreshAmounts() {
        // Can run from network callbacks after the fragment is no longer enabled, so it returns
        // early then.
        if (!isEnable()) {
            return;
        }

        // The quantity and amount labels change only once a row is chosen, and otherwise keep
        // their layout defaults.
        if (selectedIndex != -1) {
            submitButton.setEnabled(true);
            qtyText.setText(qtyTexts.get(selectedIndex));
            moneyText.setVisibility(View.VISIBLE);
            moneyText.setText(amountTexts.get(selectedIndex));
        }
        if (cashStyle) {//现金支付
            // Negative means nothing is chosen and zero means the zero row. Both disable submit
            // and show placeholder text instead of computing a cost.
            if (selectedAmount < 0) {
                takeOutHkDollarValueText.setText(getString(R.string.IPO_trade_money_value_default));
                submitButton.setEnabled(false);
                errorTipsText.setVisibility(View.GONE);
            } else if (selectedAmount == 0) {
                takeOutHkDollarValueText.setText(getString(R.string.IPO_trade_money_value_zero));
                submitButton.setEnabled(false);
                errorTipsText.setVisibility(View.GONE);
            } else {
                // Submit stays enabled even when totalCost exceeds availableCashHkd. In that case
                // only the error tip becomes visible.
                totalCost = FeeCalculator.calcTotalCost(selectedAmount, charge, marginRatio, loanCharge, cashStyle);
                takeOutHkDollarValueText.setText(formatMoney(exchangeCode, totalCost, 2));
                submitButton.setEnabled(true);
                if (totalCost > availableCashHkd) {
                    errorTipsText.setVisibility(View.VISIBLE);
                } else {
                    errorTipsText.setVisibility(View.GONE);
                }
            }
        } else {//融资支付
            // The lever label shows the raw percentage string, not marginRatio.
            financingLeverText.setText(String.format(getString(R.string.IPO_trade_financing_money_lever), maxMarginRatio));
            if (selectedAmount < 0) {
                financingMoneyValueText.setText(getString(R.string.IPO_trade_money_value_default));
                expectedInterestValueText.setText(getString(R.string.IPO_trade_money_value_default));
                takeOutHkDollarValueText.setText(getString(R.string.IPO_trade_money_value_default));
                errorTipsText.setVisibility(View.GONE);
                submitButton.setEnabled(false);
            } else if (selectedAmount == 0) {
                financingMoneyValueText.setText(getString(R.string.IPO_trade_money_value_zero));
                expectedInterestValueText.setText(getString(R.string.IPO_trade_money_value_zero));
                takeOutHkDollarValueText.setText(getString(R.string.IPO_trade_money_value_zero));
                errorTipsText.setVisibility(View.GONE);
                submitButton.setEnabled(false);
            } else {
                // financingAmount, financingInterest and totalCost all come from FeeCalculator,
                // with interestDay required to parse as a number. Their results are cached for the
                // confirmation dialog.
                financingAmount = FeeCalculator.calcFinancingAmount(selectedAmount, marginRatio);
                financingMoneyValueText.setText(formatMoney(exchangeCode, financingAmount, 2));
                financingInterest = FeeCalculator.calcInterest(financingAmount, interestRatio, Double.parseDouble(interestDay));
                expectedInterestValueText.setText(formatMoney(exchangeCode, financingInterest, 2));
                totalCost = FeeCalculator.calcTotalCost(selectedAmount, charge, marginRatio, loanCharge, cashStyle);
                takeOutHkDollarValueText.setText(formatMoney(exchangeCode, totalCost, 2));
                submitButton.setEnabled(true);

                if (totalCost > availableCashHkd) {
                    errorTipsText.setVisibility(View.VISIBLE);
                } else {
                    errorTipsText.setVisibility(View.GONE);
                }
            }
        }
    }

    private String formatMoney(String exchangeCode, double money, int precision) {
        // HKEX amounts use the HK money format string, and every other exchange uses the US one.
        if (exchangeCode.equals("HKEX")) {
            return String.format(getResources().getString(R.string.IPO_list_issue_price_HK_money),
                    NumberUtils.formatAmount(money, precision));
        } else {
            return String.format(getResources().getString(R.string.IPO_list_issue_price_US_money),
                    NumberUtils.formatAmount(money, precision));
        }
    }

    /**
     * Requires selectedIndex ≠ −1, because it indexes qtyTexts and amountTexts. refreshAmounts
     * disables submit when selectedAmount is −1.
     */
    private void prepareConfirm() {
        String styleText = cashStyle ? getString(R.string.IPO_trade_style_cash) : getString(R.string.IPO_trade_style_financing);
        // issuePriceRange must parse as a single number, and it is shown with three decimals.
        String contentText = formatMoney(exchangeCode, Double.parseDouble(issuePriceRange), 3);

        String powerText = qtyTexts.get(selectedIndex) + amountTexts.get(selectedIndex);
        String totalMoney = formatMoney(exchangeCode, totalCost, 2);
        // In cash mode these may still hold values from an earlier financing calculation, but the
        // dialog hides them when isCashPay is true.
        String financingMoney = formatMoney(exchangeCode, financingAmount, 2);
        String financingInt = formatMoney(exchangeCode, financingInterest, 2);
        showConfirmDialog(ipoName, shareCode, styleText, contentText, powerText, totalMoney, financingMoney, financingInt, cashStyle);
        trackFractionLabel();
    }

    private void trackFractionLabel() {
        if (oneFourthText.isSelected()) {
            String fraction = getString(R.string.IPO_trade_money_one_fourth);
        } else if (oneThirdText.isSelected()) {
            String fraction = getString(R.string.IPO_trade_money_one_third);
        } else if (halfText.isSelected()) {
            String fraction = getString(R.string.IPO_trade_money_half);
        } else if (fullTradeText.isSelected()) {
            String fraction = getString(R.string.IPO_trade_money_full);
        }
    }

    /**
     * 调用公用Dialog
     *
     * @param nowShareNum     股票简称
     * @param nowShareId      股票代码
     * @param TradeStyle      交易方式  现金或则融资
     * @param sharePrice      发行价
     * @param sharesOrderText 认购份额
     * @param cashPower       现时购买力
     * @param financeAmount   融资金额
     * @param financeInt      融资利息
     * @param isCashPay       是否为现金支付
     */
    private void showConfirmDialog(String nowShareNum, String nowShareId, String TradeStyle, String sharePrice, String sharesOrderText, String cashPower, String financeAmount, String financeInt, boolean isCashPay) {
        CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        String displayShareName = nowShareNum;
        // Names over 15 characters become the first 15 plus "...". Names containing CJK characters
        // are then cut further to 8 plus "...". A 20-character Chinese name therefore becomes 15 +
        // "...", then 8 + "...", ending at 11 characters.
        if (nowShareNum.length() > 15) {
            displayShareName = nowShareNum.substring(0, 15) + "...";
        }
        if (isChineseText(displayShareName) && displayShareName.length() > 8) {  //如果股票名称是中文，超过8个字符省略
            displayShareName = displayShareName.substring(0, 8) + "...";
        }
        dialog.setSpecialStyleTitle(displayShareName, nowShareId);
        dialog.setContentView(R.layout.layout_content_ipo);
        TextView tradeStyle = (TextView) dialog.findViewById(R.id.text_dialog_ipo_style);
        TextView sharePriceT = (TextView) dialog.findViewById(R.id.text_dialog_ipo_price);
        AutofitTextView shareQty = (AutofitTextView) dialog.findViewById(R.id.text_dialog_ipo_num);
        TextView cashAbility = (TextView) dialog.findViewById(R.id.text_dialog_ipo_puichasing_power);
        LinearLayout financingLay = (LinearLayout) dialog.findViewById(R.id.layout_dialog_ipo_finaning);
        TextView financingMoney = (TextView) dialog.findViewById(R.id.text_dialog_ipo_financing_money);
        TextView financingInterest = (TextView) dialog.findViewById(R.id.text_dialog_ipo_financing_interest);
        tradeStyle.setText(TradeStyle);
        sharePriceT.setText(sharePrice);
        shareQty.setText(sharesOrderText);
        cashAbility.setText(cashPower);
        if (!isCashPay) {
            financingLay.setVisibility(View.VISIBLE);
            financingMoney.setText(financeAmount);
            financingInterest.setText(financeInt);
        } else {
            financingLay.setVisibility(View.GONE);
        }
        dialog.setLeftButtonInfo(getString(R.string.trade_cancel_dialog_cancel), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        dialog.setRightButtonInfo(getString(R.string.IPO_trade_confirm_dialog_confirm), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View view) {
                // Only this button sends the order, and it uses the selectedIndex and cashStyle
                // current at the moment of tapping.
                submitOrder();
            }
        });
        dialog.show();
    }

    /**
     * 判断是否包含汉字
     */
    public boolean isChineseText(String str) {
        if (str == null) {
            return false;
        }
        char[] ch = str.toCharArray();
        for (char aCh : ch) {
            char c = aCh;
            // Returns true at the first character in the CJK Unified Ideographs range
            // U+4E00–U+9FA5. Null, empty and non-matching strings give false.
            if ((c >= 0x4E00) && (c <= 0x9FA5)) {
                return true;
            }
        }
        return false;
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Set to null so that repeated calls, from a callback and from onDestroy, do nothing
            // the second time.
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        if (apiRequest != null) {
            // Cancels pending requests so their callbacks do not run after destruction.
            apiRequest.unAllSubscription();
        }
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Dismisses an open quantity picker before navigating up, and drops the manager so a later
        // showQtyPicker creates a new one.
        if (pickerManager != null && pickerManager.getPickView() != null && pickerManager.getPickView().isShowing()) {
            pickerManager.getPickView().dismiss();
            pickerManager = null;
        }

        return super.onSupportNavigateUp();
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }


}
