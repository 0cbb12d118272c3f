/*
 * Builds a currency-exchange screen. Once the view exists it requests the exchangeable currencies,
 * fills parallel source and target lists from the response, then requests the rate for the
 * selected pair and recomputes a preview in a cash table as the amount is typed. The selection is
 * held as two indexes: fromIndex picks a source section and toIndex picks a target within that
 * section, and every lookup goes through that pair. Changing either picker refreshes the labels
 * and re-requests the rate, which decides whether the exchange button is enabled. Tapping the
 * button requires a trade login, fills a confirmation dialog, and its confirm action submits the
 * exchange and pops the screen on success.
 */
package com.lorneza.trade.fragment.trade;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.lorneza.trade.R;
import com.lorneza.trade.LoginNavigator;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.callback.TradeCallback;
import com.lorneza.trade.core.api.ApiService;
import com.lorneza.trade.core.api.rx.OnDataLoader;
import com.lorneza.trade.core.api.rx.RxApiRequest;
import com.lorneza.trade.util.NumberUtils;
import com.lorneza.trade.util.ToastUtil;
import com.lorneza.trade.util.UrlBuilder;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.fragment.adapter.ExchangeCashAdapter;
import com.lorneza.trade.model.ib.IBExchangeInfo;
import com.lorneza.trade.model.ib.IBExchangeRate;
import com.lorneza.trade.view.CommonBigAlertDialog;
import com.lorneza.trade.view.CommonLoadingDialog;
import com.lorneza.trade.view.PromptView;
import com.lorneza.trade.view.pickerview.PickFactory;
import com.lorneza.trade.view.pickerview.PickerListener;
import com.lorneza.trade.view.pickerview.PickerViewManager;
import com.sina.ggt.skin.SkinManager;

import java.util.ArrayList;

import mobi.cangol.mobile.actionbar.ActionMenu;
import mobi.cangol.mobile.actionbar.ActionMenuItem;
import mobi.cangol.mobile.base.FragmentInfo;
import mobi.cangol.mobile.logging.Log;

/**
 * 换汇界面
 */
public class TradeExchangeFragment extends BaseTradeContentFragment {

    /**
     * One request object carries all three network calls (info, rate, submit), and onDestroy drops
     * every subscription through it.
     */
    private RxApiRequest ibApiRequest; // 用于Ib请求
    /**
     * Assigned in onStart of the info and submit requests and cleared by dismissLoading, so only
     * the most recently shown dialog is referenced.
     */
    private CommonLoadingDialog loadingDialog = null;

    private AccountManager tradeAccount;

    /**
     * Index into sections, sectionNames, optionLists and optionNames together. The source picker
     * resets toIndex to 0 whenever this changes, because each source has its own target list.
     */
    private int fromIndex = 0;
    /**
     * Index into optionLists.get(fromIndex) and optionNames.get(fromIndex), so it is only
     * meaningful relative to the current fromIndex.
     */
    private int toIndex = 0;

    /**
     * Entry i here, in sectionNames, in optionLists and in optionNames all come from the same
     * response section, and parseSections rebuilds all four at once to keep them aligned.
     */
    private ArrayList<Section> sections = new ArrayList<>(); // 当前币种的可换币种分区信息
    private ArrayList<ArrayList<Option>> optionLists = new ArrayList<>(); // 全部可换币种ID
    private ArrayList<String> sectionNames = new ArrayList<>(); // 当前币种的可换币种名称分区
    private ArrayList<ArrayList<String>> optionNames = new ArrayList<>(); // 全部可换币种名称

    /**
     * An empty string means no usable rate. loadExchangeRate clears it in onStart, so the previous
     * pair's rate is not used while a new one loads.
     */
    private String exchangeRate; // 当前可用汇率,会影响换汇按钮

    private RecyclerView recyclerView; // 现金流表格
    private TextView rateText; // 汇率
    private TextView fromText; // 兑换源币种
    private TextView toText; // 兑换目标币种
    private EditText moneyEdit; // 原币种金额
    private TextView typeText; // 目标币种名称
    private Button exchangeButton;
    private PromptView promptView; // 汇率请求的loading
    private TextView tipsText; // 换汇时间提示语

    private PickerViewManager fromPicker;
    private PickerViewManager toPicker;


    /**
     * Created in onCreate but attached to the RecyclerView only in bindCashList, after the info
     * response arrives.
     */
    private ExchangeCashAdapter cashAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tradeAccount = AccountManager.getInstance(getActivity());
        ibApiRequest = new RxApiRequest();
        cashAdapter = new ExchangeCashAdapter(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_exchange, container,
                false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // findViews must run before initViews, which attaches listeners to the found views.
        // initData runs last, so requests start only once the listeners exist.
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }


    @Override
    protected void findViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        rateText = (TextView) view.findViewById(R.id.text_exchange_rate);
        fromText = (TextView) view.findViewById(R.id.text_exchange_from);
        toText = (TextView) view.findViewById(R.id.text_exchange_to);
        moneyEdit = (EditText) view.findViewById(R.id.edit_exchange_money);
        typeText = (TextView) view.findViewById(R.id.text_exchange_type);
        exchangeButton = (Button) view.findViewById(R.id.button_exchange);
        promptView = (PromptView) view.findViewById(R.id.promptView);
        tipsText = (TextView) view.findViewById(R.id.text_tips);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.exchange_title);
        View titleView = getCustomActionBar().findViewById(R.id.actionbar_main_title);
        if (titleView instanceof TextView) {
            ((TextView) titleView).getPaint().setFakeBoldText(true);
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(SkinManager.getInstance().getDrawable(R.drawable.ggt_trade_common_list_divider_left));
        recyclerView.addItemDecoration(itemDecoration);
        fromText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Until parseSections has filled the names after the info response,
                        // tapping the source label does nothing.
                        if (sectionNames.size() != 0) {
                            showPicker(sectionNames, "ExchangeFrom", fromIndex);
                        }
                    }
                });

        toText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Skips opening the target picker when there are no target names for the
                        // current source.
                        if (optionNames == null
                                || optionNames.size() == 0 ||
                                optionNames.get(fromIndex).size() == 0 ||
                                optionNames.size() <= fromIndex) {
                            return;
                        }
                        showPicker(optionNames.get(fromIndex), "ExchangeTo",
                                toIndex);
                    }
                });

        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit recomputes the preview, including clearing the field, which disables
                // the exchange button.
                refreshPreview();
            }
        });

        exchangeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a trade session the confirmation appears directly. Otherwise the
                        // trade password prompt runs first, and its callback shows the
                        // confirmation only if isEnable() still holds when it completes.
                        if (tradeAccount.isTradeLogin()) {
                            showConfirmDialog();
                        } else {
                            setTradePassword(tradeAccount.getLoginAccount(), new TradeCallback() {
                                @Override
                                public void onComplete() {
                                    if (isEnable()) {
                                        showConfirmDialog();
                                    }
                                }
                            });
                        }
                    }
                });

        // These fixed times stay in place until showExchangeInfo replaces them using the
        // response's summer-time flag.
        tipsText.setText(
                getContext().getString(R.string.exchange_tips_content, "5:00", "5:00"));

    }

    /**
     * Always passes false for forgotTradePassword, so this path never asks for the
     * forgotten-password flow.
     */
    private void setTradePassword(String phone, TradeCallback tradeCallback) {
        promptLogin(phone, false, tradeCallback);
    }

    /**
     * 预览
     */
    private void refreshPreview() {
        // Returns before the info response has filled the lists. The button is enabled only when
        // the amount is non-zero and a rate is present. For example, amount "100" with
        // exchangeRate "7.1" calls setExchange(section, option, 100.0, 7.1), while an empty
        // amount, one parsing to 0, or an empty rate passes 0, 0 and disables the button.
        if (sections.size() == 0 || optionLists.size() == 0) {
            return;
        }
        Section section = sections.get(fromIndex);
        Option option = optionLists.get(fromIndex).get(toIndex);
        if (TextUtils.isEmpty(moneyEdit.getText()) || NumberUtils.parseDouble(moneyEdit.getText().toString()) == 0) {
            exchangeButton.setEnabled(false);
            cashAdapter.setExchange(section, option, 0, 0);
            return;
        }
        if (!TextUtils.isEmpty(exchangeRate)) {
            exchangeButton.setEnabled(true);
            double amount = NumberUtils.parseDouble(moneyEdit.getText().toString());
            double rate = NumberUtils.parseDouble(exchangeRate);
            cashAdapter.setExchange(section, option, amount, rate);
        } else {
            exchangeButton.setEnabled(false);
            cashAdapter.setExchange(section, option, 0, 0);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadExchangeInfo();
    }

    /**
     * 加载换汇支持币种列表
     */
    private void loadExchangeInfo() {
        // Nothing is requested unless isEnable() holds, and each callback below checks it again
        // before touching views or dialogs.
        if (!isEnable()) {
            return;
        }
        ibApiRequest.subscriber(ibApiRequest.api(UrlBuilder.getBaseUrl(
                2), ApiService.class).getExchangeInfo(
                tradeAccount.getToken()), true, new OnDataLoader<IBExchangeInfo>() {
            @Override
            public void onSuccess(IBExchangeInfo data) {
                onExchangeInfo(data);
            }

            @Override
            public void onStart() {
                // Logs before the isEnable() check, so the log line appears even when no loading
                // dialog is shown.
                Log.d("getExchangeInfo onStart");
                if (!isEnable()) {
                    return;
                }
                loadingDialog = CommonLoadingDialog.show(
                        getActivity(), getResources().getString(R.string.common_loading));
            }

            // Called by onSuccess. It dismisses the loading dialog opened in onStart before
            // rendering the data.
            public void onExchangeInfo(IBExchangeInfo data) {
                if (!isEnable()) {
                    return;
                }
                dismissLoading();
                showExchangeInfo(data);
            }

            @Override
            public void onFailure(String code, String message) {
                Log.d(TAG, "getExchangeInfo onFailure code:" + code + "," + message);
                if (!isEnable()) {
                    return;
                }
                dismissLoading();
                showToast(message);
            }
        });
    }


    /**
     * 显示换汇支持币种列表
     */
    private void showExchangeInfo(IBExchangeInfo data) {
        // A summer-time flag of 1 fills both placeholders with "5:00"; any other value fills both
        // with "6:00".
        tipsText.setText(
                getString(R.string.exchange_tips_content, data.getIs_summer_time() == 1 ? "5:00" : "6:00", data.getIs_summer_time() == 1 ? "5:00" : "6:00"));
        // The cash table is bound before the section check, so it is filled even when
        // parseSections then pops the screen.
        bindCashList(data);
        // Must succeed before loadExchangeRate and refreshSelection, because both read the lists
        // at fromIndex and toIndex.
        if (!parseSections(data)) {
            return;
        }
        loadExchangeRate();
        refreshSelection();
    }

    /**
     * 绑定现金流表格
     */
    private void bindCashList(IBExchangeInfo data) {
        cashAdapter.clear();
        cashAdapter.addAll(data.getCash());
        cashAdapter.setBaseCurrency(data.getBase_ccy());
        recyclerView.setAdapter(cashAdapter);
    }

    /**
     * 更新换汇币种
     *
     * @return 是否有可换币种
     */
    private boolean parseSections(IBExchangeInfo data) {
        // With no sections the screen shows an error toast, pops itself, and returns false so the
        // caller stops.
        if (data.getSections().size() == 0) {
            ToastUtil.showErrorToast(getContext(), getResources().getString(R.string.exchange_error_toast));
            popBackStack();
            return false;
        }
        // All four lists are cleared and refilled together, so index i refers to the same section
        // in each.
        sectionNames.clear();
        sections.clear();
        optionNames.clear();
        optionLists.clear();
        for (IBExchangeInfo.SectionsBean sectionsBean :
                data.getSections()) {
            sectionNames.add(sectionsBean.getName());
            Section section = new Section();
            section.setCurrency(sectionsBean.getCurrency());
            section.setName(sectionsBean.getName());
            sections.add(section);
            ArrayList<Option> optionList = new ArrayList<>();
            ArrayList<String> optionNamesList = new ArrayList<>();
            for (IBExchangeInfo.SectionsBean.OptionsBean optionsBean :
                    sectionsBean.getOptions()) {
                // Target names and Option objects are appended in the same order, so position j
                // means the same target in optionNames and optionLists.
                optionNamesList.add(optionsBean.getCcy_name());
                Option option = new Option();
                option.setCcy(optionsBean.getCcy());
                option.setCcyName(optionsBean.getCcy_name());
                optionList.add(option);
            }
            optionNames.add(optionNamesList);
            optionLists.add(optionList);

        }
        return true;
    }

    private void refreshSelection() {
        // The caller must have filled the lists with indexes in range. The target name goes to
        // both the target label and the amount-type label.
        fromText.setText(sectionNames.get(fromIndex));
        toText.setText(optionNames.get(fromIndex).get(toIndex));
        typeText.setText(optionNames.get(fromIndex).get(toIndex));
    }

    /**
     * 查询汇率
     */
    private void loadExchangeRate() {
        if (!isEnable()) {
            return;
        }
        // The source currency and target ccy are read at fromIndex and toIndex when the request is
        // built, so a picker change must call this again to get the new pair's rate.
        ibApiRequest.subscriber(ibApiRequest.api(UrlBuilder.getBaseUrl(
                2), ApiService.class).getExchangeRate(
                tradeAccount.getToken(), sections.get(fromIndex).getCurrency(), optionLists.get(fromIndex).get(toIndex).getCcy()), true, new OnDataLoader<IBExchangeRate>() {
            @Override
            public void onSuccess(IBExchangeRate data) {
                onExchangeRate(data);
            }

            @Override
            public void onStart() {
                if (!isEnable()) {
                    return;
                }
                // While loading, the rate text is hidden, the stored rate is cleared and the
                // button is disabled, so no exchange can start on a stale rate.
                Log.d("getExchangeRate onStart");
                promptView.showLoading();
                rateText.setVisibility(View.GONE);
                exchangeRate = "";
                exchangeButton.setEnabled(false);
            }

            public void onExchangeRate(IBExchangeRate data) {
                if (!isEnable()) {
                    return;
                }
                promptView.showContent();
                // showRate stores the new rate first, so the following refreshPreview can enable
                // the button if an amount is present.
                showRate(data.getRate());
                refreshPreview();
            }

            @Override
            public void onFailure(String code, String message) {
                Log.d(TAG, "getExchangeRate onFailure code:" + code + "," + message);
                if (!isEnable()) {
                    return;
                }
                showToast(message);
                promptView.showContent();
                // Clearing the rate before refreshPreview keeps the button disabled after a failed
                // rate request.
                exchangeRate = "";
                showRate(exchangeRate);
                refreshPreview();
            }
        });
    }

    /**
     * Stores a non-empty rate or clears it, and shows or hides the rate text to match. The text is
     * formatted either way, with the rate glued in front of the target name: rate "7.1" and target
     * name "HKD" give "7.1HKD" as the second format argument.
     */
    private void showRate(String data) {
        if (!TextUtils.isEmpty(data)) {
            rateText.setVisibility(View.VISIBLE);
            exchangeRate = data;
        } else {
            rateText.setVisibility(View.GONE);
            exchangeRate = "";
        }
        String sectionName = sections.get(fromIndex).getName();
        String sectionOptionName = exchangeRate + optionLists.get(fromIndex).get(toIndex).getCcyName();
        rateText.setText(String.format(getContext().getString(R.string.exchange_rate), sectionName,
                sectionOptionName));
    }

    /**
     * 选择from或to的选择器
     *
     * @param data 选择器数据
     * @param tag  区分使用，是from还是to
     */
    private void showPicker(ArrayList<String> data, String tag, final int index) {
        // Each tap builds a new picker manager. The field keeps only the latest one so
        // onSupportNavigateUp can dismiss it.
        switch (tag) {
            case "ExchangeFrom":
                fromPicker = new PickFactory().getPickViewManager();
                fromPicker.setCurrentPosition(index);
                fromPicker.fillData(getContext(), data, new PickerListener.OnPickerListener() {
                    @Override
                    public void OnSelectPickerView(int option1, int option2, int option3) {
                        // Choosing the current source does nothing. A new source resets toIndex to
                        // 0 because its target list differs: from 0/to 2, picking source 1 gives
                        // from 1/to 0, then the labels refresh and the rate reloads.
                        if (option1 == fromIndex) {
                            return;
                        }
                        fromIndex = option1;
                        toIndex = 0;
                        refreshSelection();
                        loadExchangeRate();
                    }
                });

                applyPickerTheme(fromPicker);

                break;
            case "ExchangeTo":
                toPicker = new PickFactory().getPickViewManager();
                toPicker.setCurrentPosition(index);
                toPicker.fillData(getContext(), data, new PickerListener.OnPickerListener() {
                    @Override
                    public void OnSelectPickerView(int option1, int option2, int option3) {
                        // Choosing the current target does nothing, and an index past the end of
                        // the list captured when the picker opened is ignored.
                        if (option1 == toIndex) {
                            return;
                        }
                        if (option1 >= data.size()) {
                            return;
                        }
                        toText.setText(data.get(option1));
                        toIndex = option1;
                        refreshSelection();
                        loadExchangeRate();
                    }
                });
                applyPickerTheme(toPicker);
                break;
            default:
                return;
        }

    }

    /**
     * 应用换汇化picker主题
     *
     * @param pickerViewManager picker
     */
    private void applyPickerTheme(PickerViewManager pickerViewManager) {
        // Returns if there is no picker view. Each sub-view below is styled only when it is found
        // with the expected type, so a missing id is simply skipped.
        if (pickerViewManager == null || pickerViewManager.getPickView() == null) {
            return;
        }
        OptionsPickerView pickerView = pickerViewManager.getPickView();

        View topBarView = pickerView.findViewById(R.id.rv_topbar);
        if (topBarView instanceof RelativeLayout) {
            topBarView.setBackgroundColor(getThemeColor(R.color.ggt_trade_common_layout_header_bg));
        }
        View btnCancelView = pickerView.findViewById(R.id.btnCancel);
        if (btnCancelView instanceof Button) {
            ((Button) btnCancelView).setTextColor(getThemeColor(R.color.ggt_trade_currency_exchange_select));
        }
        View btnSubmitView = pickerView.findViewById(R.id.btnSubmit);
        if (btnSubmitView instanceof Button) {
            ((Button) btnSubmitView).setTextColor(getThemeColor(R.color.ggt_trade_currency_exchange_select));
        }
        View optionspickerView = pickerView.findViewById(R.id.optionspicker);
        if (optionspickerView instanceof LinearLayout) {
            optionspickerView.setBackgroundColor(getThemeColor(R.color.ggt_trade_common_layout_bg));
        }
        // Only the first wheel, options1, gets the themed divider and text colours.
        View options1View = pickerView.findViewById(R.id.options1);
        if (options1View instanceof WheelView) {
            WheelView options1 = (WheelView) options1View;
            options1.setDividerColor(getThemeColor(R.color.ggt_trade_common_layout_line));
            options1.setTextColorCenter(getThemeColor(R.color.ggt_trade_account_risk_safety_color));
            options1.setTextColorOut(getThemeColor(R.color.ggt_trade_account_risk_tip));
        }

    }

    /**
     * 弹出确认窗口
     */
    private void showConfirmDialog() {
        // Fills the dialog from the adapter's computed amounts, formatted to 2 decimals. The rate
        // line has no space after the 1: source name "USD", rate "7.1" and target name "HKD"
        // produce "1USD=7.1 HKD".
        CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        dialog.setContentView(R.layout.layout_exchange_dialog);
        TextView toText = (TextView) dialog.findViewById(R.id.text_money_to);
        TextView fromText = (TextView) dialog.findViewById(R.id.text_money_from);
        TextView rateText = (TextView) dialog.findViewById(R.id.text_rate);
        TextView tipsText = (TextView) dialog.findViewById(R.id.text_error_tips);
        toText.setText(NumberUtils.format(cashAdapter.getToAmount(), 2) + " " + optionNames.get(fromIndex).get(toIndex));
        fromText.setText(NumberUtils.format(cashAdapter.getFromAmount(), 2) + " " + sectionNames.get(fromIndex));
        rateText.setText(
                "1" +
                        sections.get(fromIndex).getName() +
                        "=" +
                        exchangeRate + " " +
                        optionLists.get(fromIndex).get(toIndex).getCcyName()
        );
        // A negative balance after the exchange selects the shortfall message, showing the
        // shortfall in the source currency. Otherwise the plain message is used; both pass the
        // base currency twice.
        if (cashAdapter.getBalanceAfterExchange() < 0) {
            String sectionName = sectionNames.get(fromIndex);
            String absMoney = NumberUtils.format(cashAdapter.getShortfallAmount(), 2) + " " + sectionName;
            tipsText.setText(
                    getString(R.string.exchange_dialog_comfirm_tips2, absMoney,
                            cashAdapter.getBaseCurrency(), cashAdapter.getBaseCurrency()));
        } else {
            tipsText.setText(
                    getString(R.string.exchange_dialog_comfirm_tips1,
                            cashAdapter.getBaseCurrency(), cashAdapter.getBaseCurrency()));
        }
        // The cancel listener does nothing itself; what the button press does to the dialog is
        // left to CommonBigAlertDialog.
        dialog.setLeftButtonInfo(getString(R.string.common_dialog_cancel), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.setRightButtonInfo(getString(R.string.exchange_dialog_button_confirm), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
                submitExchange();
            }
        });

    }

    /**
     * 提交换汇操作
     */
    private void submitExchange() {
        if (!isEnable()) {
            return;
        }
        // Sends the token, account id, source currency, target ccy and the typed amount parsed
        // again at submit time, not the value the preview used.
        ibApiRequest.subscriber(ibApiRequest.api(UrlBuilder.getBaseUrl(
                2), ApiService.class).IBExchange(
                tradeAccount.getToken(), tradeAccount.getAccountId(), sections.get(fromIndex).getCurrency(), optionLists.get(fromIndex).get(toIndex).getCcy(), NumberUtils.parseDouble(moneyEdit.getText().toString()
                )), true, new OnDataLoader<IBExchangeRate>() {
            @Override
            public void onSuccess(IBExchangeRate data) {
                onSubmitResult(data);
            }

            @Override
            public void onStart() {
                if (!isEnable()) {
                    return;
                }
                Log.d("submitExchange onStart");
                loadingDialog = CommonLoadingDialog.show(
                        getActivity(), getResources().getString(R.string.common_submitting));
            }

            public void onSubmitResult(IBExchangeRate data) {
                if (!isEnable()) {
                    return;
                }
                dismissLoading();
                // The success text comes from getParserResult() rather than from the returned
                // data, and the screen then pops back.
                ToastUtil.showSuccessToast(getContext(), getParserResult().getMessage());
                popBackStack();
            }

            @Override
            public void onFailure(String code, String message) {
                Log.d(TAG, "submitExchange onFailure code:" + code + "," + message);
                if (!isEnable()) {
                    return;
                }
                dismissLoading();
                showToast(message);
            }
        });
    }

    @Override
    public boolean onMenuActionCreated(ActionMenu actionMenu) {
        // Id 1 registered here is the one matched in onMenuActionSelected.
        actionMenu.addMenu(1, R.string.exchange_record, -1, 1);
        return true;
    }

    @Override
    public boolean onMenuActionSelected(ActionMenuItem item) {
        switch (item.getId()) {
            case 1:
                // Without a login the login screen starts (only if the activity exists); otherwise
                // the exchange record screen replaces this one. Either way the call continues to
                // super.
                if (!tradeAccount.isLogin()) {
                    if (getActivity() != null)
                        LoginNavigator.startLogin((Context) getActivity());
                } else {
                    replaceFragment(ExchangeRecordFragment.class, "ExchangeRecordFragment", null);
                }
                break;
        }
        return super.onMenuActionSelected(item);
    }

    /**
     * Nulls the field after dismissing, so a second call does nothing.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // Drops all subscriptions on the shared request object before the loading dialog is
        // dismissed and the fragment is destroyed.
        if (ibApiRequest != null) {
            ibApiRequest.unAllSubscription();
        }
        getCustomActionBar().clearActionTabs();
        dismissLoading();
        super.onDestroy();
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Dismisses whichever picker is showing before the default up navigation. A picker that is
        // no longer showing keeps its reference.
        if (fromPicker != null && fromPicker.getPickView() != null) {
            if (fromPicker.getPickView().isShowing()) {
                fromPicker.getPickView().dismiss();
                fromPicker = null;
            }
        }
        if (toPicker != null && toPicker.getPickView() != null) {
            if (toPicker.getPickView().isShowing()) {
                toPicker.getPickView().dismiss();
                toPicker = null;
            }
        }
        return super.onSupportNavigateUp();
    }

    @Override
    public void promptLogin(String phone, boolean forgotTradePassword, TradeCallback callback) {
        // An empty account shows a toast and returns without ever invoking the callback, so the
        // pending confirmation is not shown.
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.trade_login_account_empty);
            return;
        }
        showLoginDialog(phone, false, forgotTradePassword, callback);
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    /**
     * Holds one source section: the currency code sent to the rate and submit APIs and the name
     * shown in labels and the dialog.
     */
    public static class Section {
        private String currency;
        private String name;

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * Holds one target choice: the ccy code sent to the rate and submit APIs and the ccyName shown
     * in the rate text and dialog.
     */
    public static class Option {
        private String ccy;
        private String ccyName;

        public String getCcy() {
            return ccy;
        }

        public void setCcy(String ccy) {
            this.ccy = ccy;
        }

        public String getCcyName() {
            return ccyName;
        }

        public void setCcyName(String ccyName) {
            this.ccyName = ccyName;
        }
    }
}
