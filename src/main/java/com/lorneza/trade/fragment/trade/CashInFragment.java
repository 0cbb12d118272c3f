/*
 * Runs a deposit form in two steps: the user picks how to deposit, then fills in an amount and
 * attaches an uploaded proof image before the request is sent. onCreate builds the request
 * helpers, and onActivityCreated calls findViews, initViews and initData in that order, because
 * the adapters made in initViews must exist before the loaders in initData deliver data. For one
 * broker value, only a list of items is shown, each opening a web page. For every other account,
 * bank and cash details are loaded, and two tabs lead to a standard form or to a quick form for a
 * subset account. The fields quickMode, imageId and the selected currency, mode and account are
 * shared by the tab handler, the validators and submitCashIn.
 */
package com.lorneza.trade.fragment.trade;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.core.api.ApiService;
import com.lorneza.trade.core.api.RxTask;
import com.lorneza.trade.core.api.rx.ApiRetrofit;
import com.lorneza.trade.core.api.rx.NBException;
import com.lorneza.trade.core.api.rx.NBTradeSubscriber;
import com.lorneza.trade.core.api.rx.OnDataLoader;
import com.lorneza.trade.core.api.rx.RxApiRequest;
import com.lorneza.trade.image.ImageLoader;
import com.lorneza.trade.LoginNavigator;
import com.lorneza.trade.util.FileHelper;
import com.lorneza.trade.util.NumberUtils;
import com.lorneza.trade.util.UrlBuilder;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.fragment.WebFragment;
import com.lorneza.trade.fragment.adapter.ActionAdapter;
import com.lorneza.trade.fragment.adapter.ActionListAdapter;
import com.lorneza.trade.fragment.adapter.CashInAdapter;
import com.lorneza.trade.fragment.adapter.CashInItemAdapter;
import com.lorneza.trade.model.Action;
import com.lorneza.trade.model.UploadResult;
import com.lorneza.trade.model.trade.CashInItem;
import com.lorneza.trade.model.trade.SubsetBankAccount;
import com.lorneza.trade.view.CashInSubAccountView;
import com.lorneza.trade.view.CommonBigAlertDialog;
import com.lorneza.trade.view.CommonLoadingDialog;
import com.lorneza.trade.view.CommonPopupWindow;
import com.lorneza.trade.view.DateTimePicker;
import com.lorneza.trade.view.Validator;
import com.lorneza.trade.view.recyclerview.BaseRecyclerAdapter;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.CashIn;
import com.sina.ggt.httpprovider.data.DataBean;
import com.sina.ggt.httpprovider.data.TradeResult;
import com.sina.ggt.skin.SkinManager;

import java.util.ArrayList;
import java.util.List;

import mobi.cangol.mobile.base.FragmentInfo;
import mobi.cangol.mobile.logging.Log;
import mobi.cangol.mobile.utils.FileUtils;
import mobi.cangol.mobile.utils.TimeUtils;

import org.jetbrains.annotations.NotNull;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Receives clicks from whichever list initViews sets up: onCashInItemClicked and onUrlClicked come
 * from the web-item list, and onItemClicked comes from the cash-in account list.
 */
public class CashInFragment extends BaseTradeContentFragment implements CashInItemAdapter.OnCashInItemClickListener, BaseRecyclerAdapter.OnItemClickListener {

    private AccountManager userManager;
    private RxApiRequest request;
    private RxTask task;
    /**
     * Always true here, so a picked or captured image is rotated and re-saved on a background task
     * before upload; when false, the raw file path would be uploaded directly.
     */
    private boolean useAsyncLoad = true;
    /**
     * Server id of the currently uploaded proof image. A null value means no proof is attached,
     * which keeps submit disabled and makes validateForm fail.
     */
    private String imageId;
    private String lastImageUrl;
    /**
     * Currencies from the cash info response, shown in the currency popup on the standard tab;
     * bindCashIn appends to this list rather than replacing it.
     */
    private List<Action> ccyActions = new ArrayList<>();
    /**
     * Currencies of the subset bank account, filled by loadSubsetBank and shown in the currency
     * popup on the quick tab.
     */
    private List<Action> subsetActions = new ArrayList<>();
    /**
     * Picked in the tab handler as the first currency of the list just loaded, changed by the
     * currency popup, and read by submit for its type.
     */
    private Action selectedCcy;
    /**
     * Deposit mode. bindCashIn preselects the first mode. In the popup, position 0 shows the bank
     * fields and the remit sample image, and any other position hides the bank fields and shows
     * the check sample.
     */
    private Action selectedAccountType;
    private ActionAdapter ccyAdapter;
    private ActionAdapter accountTypeAdapter;
    private CommonBigAlertDialog permissionDialog;

    /**
     * Created only on the non-broker path in initViews; the web-item path never sets it.
     */
    private RecyclerView listView;
    private CashInAdapter cashInAdapter;
    /**
     * Created only on the broker path in initViews, where it shows the items loaded by
     * loadCashInList.
     */
    private RecyclerView recyclerView;
    private CashInItemAdapter cashInItemAdapter;
    /**
     * Account value sent as the last argument of the cash-in request. It is copied from the tapped
     * tab's tag, and onItemClicked overwrites it.
     */
    private String selectedAccountId;

    /**
     * Tapping a tab or the tips submit button advances one child; back and up step back one child
     * while the first child is not shown.
     */
    private ViewFlipper flipper;
    private TextView tvItem1, tvItem2;

    private TextView textDesc;
    private CashInSubAccountView llSubAccount;
    /**
     * True after the second tab is chosen. In that mode the time field is not required, the bank
     * fields are hidden, and "1" is sent as the last request argument.
     */
    private boolean quickMode;
    private View containerView;
    private View container;
    private TextView textAmount;
    private Button tipsSubmitButton;
    private EditText editSender;
    private TextView textCcy;
    private TextView textWay;
    private EditText editBankName;
    private EditText editBankAccount;
    private EditText editAmount;
    private EditText editTime;
    private ImageView imageTime;
    private ImageView imageVoucher;
    private ImageView imageVoucherDelete;
    private ImageView imageDemo;
    private TextView textVoucherLoading;
    private TextView textRemark;
    private TextView textAddRemark;
    private EditText editRemark;
    private Button submitButton;
    private View bankLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The request and task helpers are created here so that every later loader can register on
        // them; onDestroyView unsubscribes both helpers together.
        super.onCreate(savedInstanceState);
        request = new RxApiRequest();
        task = new RxTask();
        userManager = AccountManager.from(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_cash_in, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Views must be looked up before initViews wires listeners to them, and the adapters made
        // in initViews must exist before initData's loaders deliver data.
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        // Binds every widget once. Later methods assume these fields are non-null, so layout ids
        // changed here must stay in step with the layout file.
        flipper = (ViewFlipper) view.findViewById(R.id.flipper_cash_in);
        tvItem1 = (TextView) view.findViewById(R.id.tv_item_1);
        tvItem2 = (TextView) view.findViewById(R.id.tv_item_2);
        textDesc = (TextView) view.findViewById(R.id.text_descirbe);
        llSubAccount = (CashInSubAccountView) view.findViewById(R.id.ll_sub_account);

        containerView = view.findViewById(R.id.container_view);
        container = view.findViewById(R.id.container);
        textAmount = (TextView) view.findViewById(R.id.text_amount);

        tipsSubmitButton = (Button) view.findViewById(R.id.button_trade_cash_in_tips_submit);
        editSender = (EditText) view.findViewById(R.id.edit_trade_cash_in_sender);
        textCcy = (TextView) view.findViewById(R.id.text_trade_cash_in_ccy);
        textWay = (TextView) view.findViewById(R.id.text_trade_cash_in_way);
        bankLayout = view.findViewById(R.id.layout_trade_cash_in_bank);
        editBankName = (EditText) view.findViewById(R.id.edit_trade_cash_in_bank_name);
        editBankAccount = (EditText) view.findViewById(R.id.edit_trade_cash_in_bank_account);
        editAmount = (EditText) view.findViewById(R.id.edit_trade_cash_in_amount);
        editTime = (EditText) view.findViewById(R.id.edit_trade_cash_in_time);
        imageTime = (ImageView) view.findViewById(R.id.image_trade_cash_in_time);
        imageVoucher = (ImageView) view.findViewById(R.id.image_trade_cash_in_voucher);
        imageVoucherDelete = (ImageView) view.findViewById(R.id.image_trade_cash_in_voucher_delete);
        imageDemo = (ImageView) view.findViewById(R.id.image_trade_cash_in_demo);
        textVoucherLoading = (TextView) view.findViewById(R.id.text_trade_cash_in_voucher_loading);
        textRemark = (TextView) view.findViewById(R.id.text_trade_cash_in_remark);
        textAddRemark = (TextView) view.findViewById(R.id.text_trade_cash_in_add_remark);
        editRemark = (EditText) view.findViewById(R.id.edit_trade_cash_in_remark);
        submitButton = (Button) view.findViewById(R.id.button_trade_cash_in_submit);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Wires all listeners and chooses which deposit list to show. It also creates ccyAdapter
        // and accountTypeAdapter, which bindCashIn and the tab handler rely on.
        setTitle(R.string.trade_menu_cash_in);

        // Shared by both tabs. tv_item_1 switches to the standard form with bank fields and the
        // cash-in currencies; any other id switches to the quick form with the subset currencies
        // and shows the sub-account view.
        View.OnClickListener tabClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_item_1) {
                    llSubAccount.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    containerView.setVisibility(View.VISIBLE);
                    container.setVisibility(View.VISIBLE);
                    quickMode = false;
                    bankLayout.setVisibility(View.VISIBLE);
                    textAmount.setText(R.string.trade_cash_in_amount);
                    textDesc.setText(R.string.trade_cash_in_desc);
                    ccyAdapter.clearAddAll(ccyActions);

                } else {
                    llSubAccount.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    containerView.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                    quickMode = true;
                    bankLayout.setVisibility(View.GONE);
                    textAmount.setText(R.string.trade_cash_in_amount_1);
                    textDesc.setText(R.string.trade_cash_in_desc_1);
                    ccyAdapter.clearAddAll(subsetActions);
                }
                // Preselects the first currency so that submit always has a currency type once the
                // list is non-empty. With an empty list, the earlier selection stays.
                if (ccyAdapter.getCount() > 0) {
                    selectedCcy = ccyAdapter.getItem(0);
                    textCcy.setText(selectedCcy.getName());
                }
                // The tag comes from the loaders: the account from loadCashInfo or onItemClicked
                // for tab 1, and the bank name from loadSubsetBank for tab 2. It is null if that
                // data has not arrived.
                selectedAccountId = (String) v.getTag();
                flipper.showNext();
                // These alternate title and button texts are put back to the defaults by
                // onBackPressed and onSupportNavigateUp when the user leaves this page.
                setTitle(R.string.trade_menu_cash_in_hk);
                tipsSubmitButton.setText(R.string.trade_cash_in_tips_submit_hk);
            }
        };
        tvItem1.setOnClickListener(tabClick);
        tvItem2.setOnClickListener(tabClick);
        tipsSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flipper.showNext();
            }
        });
        // The adapter is built before any click can reach it, and its contents are swapped by the
        // tab handler each time a tab is chosen.
        ccyAdapter = new ActionAdapter(getContext());
        textCcy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup only opens when there are currencies to choose from. Selected mode is
                // switched on so that the current choice is marked in the popup.
                if (ccyAdapter.getCount() > 0) {
                    ccyAdapter.setSelectedMode(true);
                    ccyAdapter.setSelectedItem(selectedCcy);
                    // The drop-down is sized to the width of the anchor text and shown directly
                    // below it.
                    CommonPopupWindow.buildUpTrianglePopupWindow(getContext(), textCcy.getWidth(), ccyAdapter, new CommonPopupWindow.OnActionListener() {
                        @Override
                        public void onClick(int position) {
                            Action action = ccyAdapter.getItem(position);
                            selectedCcy = ccyAdapter.getItem(position);
                            ccyAdapter.setSelectedItem(selectedCcy);
                            textCcy.setText(action.getName());
                        }
                    }).showAsDropDown(textCcy);
                }
            }
        });

        // Filled by bindCashIn from the modes returned in the cash info response.
        accountTypeAdapter = new ActionAdapter(getContext());
        textWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountTypeAdapter.getCount() > 0) {
                    accountTypeAdapter.setSelectedMode(true);
                    accountTypeAdapter.setSelectedItem(selectedAccountType);

                    CommonPopupWindow.buildUpTrianglePopupWindow(getContext(), textWay.getWidth(), accountTypeAdapter, new CommonPopupWindow.OnActionListener() {
                        @Override
                        public void onClick(int position) {
                            Action action = accountTypeAdapter.getItem(position);
                            selectedAccountType = accountTypeAdapter.getItem(position);
                            accountTypeAdapter.setSelectedItem(selectedAccountType);
                            textWay.setText(action.getName());
                            // Mode position 0 is the one that needs the bank name and account
                            // fields, so they are hidden for every other mode.
                            bankLayout.setVisibility(0 == position ? View.VISIBLE : View.GONE);
                            imageDemo.setImageResource(0 == position ? R.mipmap.ic_voucher_remit : R.mipmap.ic_voucher_check);
                        }
                    }).showAsDropDown(textWay);
                }
            }
        });

        imageTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks a date first and then a time. The date replaces the field text, and the
                // time is appended after it.
                DateTimePicker.setDate(getContext(), true, TimeUtils.getCurrentDate(), new DateTimePicker.OnDateSetListener() {
                    @Override
                    public void OnDateSet(String time) {
                        editTime.setText(time);
                        // Characters 11 to 15 of the current time string are used as the initial
                        // hours and minutes of the time picker.
                        DateTimePicker.setTime(getContext(), TimeUtils.getCurrentTime().substring(11, 16), new DateTimePicker.OnTimeSetListener() {
                            @Override
                            public void OnTimeSet(String time) {
                                // The picked time gets zero seconds appended after a space, so the
                                // field ends up as the date, a space, the time and ":00".
                                editTime.append(" " + time + ":00");
                            }
                        });
                    }
                });
            }
        });

        imageDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is shown until a deposit mode has been loaded and selected.
                if (selectedAccountType == null) return;
                Log.d("getType=" + selectedAccountType.getType());
                String image = "mipmap://" + ("0".equals(selectedAccountType.getType()) ? R.mipmap.ic_voucher_remit_big : R.mipmap.ic_voucher_check_big);
                openImagePreview(image);
            }
        });

        findViewById(R.id.button_trade_cash_voucher_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUploadOptions();
            }
        });

        // initData repeats this same broker test, so the loader it starts always fills the list
        // that is created here.
        if (userManager.getAccount() != null && "FDInternational".equals(userManager.getAccount().getBroker())){
            findViewById(R.id.layout_cash_in_type).setVisibility(View.GONE);
            recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
            cashInItemAdapter = new CashInItemAdapter(getActivity());
            recyclerView.setAdapter(cashInItemAdapter);
            cashInItemAdapter.setOnCashInItemClickListener(this);
        }else{
            findViewById(R.id.layout_cash_in_type).setVisibility(View.VISIBLE);
            listView = (RecyclerView)findViewById(R.id.listView);
            listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
            cashInAdapter = new CashInAdapter(getActivity());
            listView.setAdapter(cashInAdapter);
            cashInAdapter.setOnItemClickListener(this);
        }

        imageVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A preview is only possible after a successful upload, which records
                // lastImageUrl.
                if (!TextUtils.isEmpty(lastImageUrl))
                    openImagePreview(lastImageUrl);
            }
        });
        imageVoucherDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the server copy, clears the id and disables submit. The image views are
                // hidden even if no id was set, for example after a failed upload.
                if (imageId != null) {
                    deleteImage(imageId);
                    imageId = null;
                    updateSubmitEnabled();
                }
                imageVoucherDelete.setVisibility(View.GONE);
                imageVoucher.setVisibility(View.GONE);
            }
        });

        textAddRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textAddRemark.setVisibility(View.GONE);
                textRemark.setVisibility(View.VISIBLE);
                editRemark.setVisibility(View.VISIBLE);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // validateForm repeats the checks of updateSubmitEnabled but shows a toast for the
                // first one that fails, so a tap only submits a complete form.
                if (validateForm()) {
                    String amount = editAmount.getText().toString();
                    String ccyType = selectedCcy.getType();
                    // The mode type is sent as null when no mode list has been loaded.
                    String accountType = selectedAccountType == null ? null : selectedAccountType.getType();
                    String bankName = editBankName.getText().toString();
                    String bankAccount = editBankAccount.getText().toString();
                    String time = editTime.getText().toString();
                    String remark = editRemark.getText().toString();
                    hideSoftInput(editAmount);
                    // selectedAccountId is sent as the account argument, and quickMode is read
                    // inside submitCashIn.
                    submitCashIn(ccyType, amount, accountType, bankName, bankAccount, time, imageId, remark, selectedAccountId);
                }
            }
        });

        editTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The time field is required in standard mode, so every edit to it re-evaluates
                // the submit button.
                updateSubmitEnabled();
            }
        });

        editAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // at most two decimal places, a leading "." becomes "0." and no leading zeros
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        editAmount.setText(s);
                        editAmount.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editAmount.setText(s);
                    editAmount.setSelection(2);
                }

                // A leading zero not followed by a dot is cut back to "0". For example, "05"
                // becomes "0" and "0.5" is kept. The early return skips any further handling of
                // the old text.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editAmount.setText(s.subSequence(0, 1));
                        editAmount.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs after every change, including the rewrites above, so the button state
                // always matches the final text.
                updateSubmitEnabled();
            }
        });
    }

    /**
     * Uses the same checks in the same order as validateForm, but only enables or disables submit.
     * An empty amount or one that parses to zero, such as "0.00", disables it. Quick mode then
     * needs only imageId, and standard mode also needs a time.
     */
    private void updateSubmitEnabled() {
        double amount = NumberUtils.toDouble(editAmount.getText());
        if (!Validator.validateNotEmpty(editAmount) || amount == 0) {
            submitButton.setEnabled(false);
        } else if (quickMode) {
            if (imageId == null) {
                submitButton.setEnabled(false);
            } else {
                submitButton.setEnabled(true);
            }
            return;
        } else if (!Validator.validateNotEmpty(editTime)) {
            submitButton.setEnabled(false);
        } else if (imageId == null) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (userManager.getAccount() != null && "FDInternational".equals(userManager.getAccount().getBroker())){
            loadCashInList();
        }else{
            loadSubsetBank();
            loadCashInfo();
        }
    }

    /**
     * Offers two sources. Position 0 asks for the camera permission and then opens the camera;
     * position 1 asks for the storage permission and then opens the gallery.
     */
    private void showUploadOptions() {

        ActionListAdapter adapter = new ActionListAdapter(getContext());
        List<Action> items = new ArrayList<>();
        items.add(new Action("camera", getString(R.string.trade_cash_in_camera)));
        items.add(new Action("photos", getString(R.string.trade_cash_in_photos)));
        adapter.addAll(items);

        final CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        dialog.setTitle(null);
        dialog.setListViewInfo(adapter, new CommonBigAlertDialog.OnDialogItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (position == 0) {
                    requestPermission(Manifest.permission.CAMERA);
                } else {
                    requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
        dialog.show();
        // Set after show so the dialog can be dismissed by back or by an outside touch.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Opens the source at once when the permission is already granted and returns true. Otherwise
     * it asks with request code 1, and onRequestPermissionsResult continues the flow.
     */
    private boolean requestPermission(String permission) {
        if (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
            if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                openGallery();
            } else if (permission.equals(Manifest.permission.CAMERA)) {
                openCamera();
            }
            return true;
        } else {
            this.requestPermissions(new String[]{permission}, 1);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the result arrays are empty when the request was interrupted
        if (1 == requestCode && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    openGallery();
                } else if (permissions[0].equals(Manifest.permission.CAMERA)) {
                    openCamera();
                }
            } else {
                // A refusal shows a dialog that can open this app's system settings page, where
                // the permission can be granted by hand.
                showPermissionDialog();
            }
        }
    }

    private void showPermissionDialog() {
        // The dialog is built once and reused on each later refusal.
        if (permissionDialog == null) {
            permissionDialog = CommonBigAlertDialog.creatDialog(getContext());
            permissionDialog.setTitle(R.string.dialog_tips_title);
            permissionDialog.setMessage(R.string.app_grand_not);
            permissionDialog.setRightButtonInfo(getString(R.string.grand_app), new CommonBigAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        permissionDialog.show();
    }

    private void openCamera() {

        try {
            // The camera writes the full-size photo to temp_camera.jpg through a content Uri. The
            // authority must match a FileProvider entry for the package name plus ".fileprovider".
            // onActivityResult reads the same file back.
            Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", FileHelper.getFile(getActivity(), "temp_camera.jpg"));
            Log.d("uri=" + uri);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Request code 1 tells onActivityResult that the result is from the camera.
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            Log.e(TAG, "getFromCamera", e);
        }
    }

    private void openGallery() {
        if (getActivity() != null) {
            // Request code 2 marks a gallery pick, whose result carries the chosen file path in
            // the "file_result" extra.
            LoginNavigator.pickImage(this, 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onActivityResult " + data);
        // Result codes other than OK leave the form unchanged for both the camera and the gallery.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                final String cameraPath = FileHelper.getFile(getActivity(), "temp_camera.jpg").getAbsolutePath();
                if (useAsyncLoad) {
                    // call runs off the main thread and result runs back with its return value.
                    // The url argument is ignored, because each loader uses the path it captured.
                    task.async(new RxTask.TaskLoader() {
                        @Override
                        public Object call(String url) {
                            return compressImage(url);
                        }

                        @Override
                        public void result(Object result) {
                            onImageReady((String) result);
                        }

                        public String compressImage(String url) {
                            // Decodes with a limit of 5 * 1024 * 1024 = 5,242,880 and rotates by
                            // the angle read from the file, so the uploaded image is upright.
                            Bitmap image = FileHelper.decodeBitmap(cameraPath, 5 * 1024 * 1024);
                            int bitmapDegree = FileHelper.getRotationDegree(cameraPath);
                            if (bitmapDegree != 0) {
                                image = FileHelper.rotateBitmap(image, bitmapDegree);
                            }
                            // The temporary camera file is removed once it is decoded; only the
                            // re-saved copy is uploaded.
                            FileUtils.deleteFile(cameraPath);
                            String path = FileHelper.saveBitmap(getActivity(), image);
                            image.recycle();
                            return path;
                        }

                        public void onImageReady(String path) {
                            // The fragment may have gone away while compressing, so the upload
                            // only starts if it is still usable.
                            if (isEnable()) {
                                Log.d("IMAGE_FROM_CAMERA " + path);
                                uploadImage(path);
                            }
                        }
                    });
                } else {

                    uploadImage(cameraPath);
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                String photoPath = data.getStringExtra("file_result");
                if (useAsyncLoad) {
                    photoPath = photoPath.replace("file://", "");
                    final String path = photoPath;
                    task.async(new RxTask.TaskLoader() {
                        @Override
                        public Object call(String url) {
                            return compressImage(url);
                        }

                        @Override
                        public void result(Object result) {
                            onImageReady((String) result);
                        }

                        public String compressImage(String url) {
                            String photoPath = path;
                            Bitmap image = FileHelper.decodeBitmap(photoPath, 5 * 1024 * 1024);
                            int bitmapDegree = FileHelper.getRotationDegree(photoPath);
                            if (bitmapDegree != 0) {
                                image = FileHelper.rotateBitmap(image, bitmapDegree);
                            }
                            // The bitmap is recycled right after saving, because only the saved
                            // path is used from here on.
                            String files = FileHelper.saveBitmap(getActivity(), image);
                            image.recycle();
                            return files;
                        }

                        public void onImageReady(String files) {
                            if (isEnable()) {
                                Log.d("IMAGE_FROM_PHOTOS " + files);
                                uploadImage(files);
                            }

                        }
                    });
                } else {
                    uploadImage(photoPath);
                }
            }
        }

    }

    private void openImagePreview(String url) {
        if (getActivity() != null)
            LoginNavigator.previewImage(getActivity(), url);
    }

    /**
     * Checks in order: a non-empty, non-zero amount, then quick mode needing only a proof image,
     * then standard mode needing a time and a proof image. The first failure shows its toast and
     * returns false.
     */
    private boolean validateForm() {

        double amount = NumberUtils.toDouble(editAmount.getText());
        if (!Validator.validateNotEmpty(editAmount) || amount == 0) {
            showToast(R.string.trade_cash_in_amount_not_right);
            return false;
        } else if (quickMode) {
            if (imageId == null) {
                showToast(R.string.trade_cash_in_voucher_notnull);
                return false;
            }
            return true;
        } else if (!Validator.validateNotEmpty(editTime)) {
            showToast(R.string.trade_cash_in_time_notnull);
            return false;
        } else if (imageId == null) {
            showToast(R.string.trade_cash_in_voucher_notnull);
            return false;
        } else {
            return true;
        }

    }

    /**
     * The dialog ignores outside touches, so confirming is the only way out, and confirming closes
     * the whole host activity.
     */
    private void showSuccessDialog() {
        final CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.layout_content_cash);
        dialog.setRightButtonInfo(getString(R.string.common_dialog_confirm), SkinManager.getInstance().getColor(R.color.ggt_trade_dialog_action_color), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        dialog.show();
    }

    private void bindCashIn(CashIn cashIn) {

        // Turns the currencies and modes of one cash info entry into actions. The modes go into
        // the popup adapter with the first one preselected, and the sender field is filled with
        // the username and locked.
        if (cashIn != null) {
            for (int i = 0; i < cashIn.getCcy_type().size(); i++) {
                ccyActions.add(new Action(cashIn.getCcy_type().get(i).getId(), cashIn.getCcy_type().get(i).getName()));
            }
            List<Action> types = new ArrayList<>();
            for (int i = 0; i < cashIn.getMode().size(); i++) {
                types.add(new Action(cashIn.getMode().get(i).getId(), cashIn.getMode().get(i).getName()));
            }
            accountTypeAdapter.addAll(types);
            if (accountTypeAdapter.getCount() > 0) {
                selectedAccountType = accountTypeAdapter.getItem(0);
                textWay.setText(selectedAccountType.getName());
                // A tag on tab 2 means a subset account was already found, and in that case the
                // bank fields are not forced visible here.
                if (tvItem2.getTag() == null) {
                    bankLayout.setVisibility(View.VISIBLE);
                }
            }
            editSender.setText(cashIn.getUsername());
            editSender.setEnabled(false);
        }
    }

    private void loadSubsetBank() {
        String url = UrlBuilder.getBankUrl();
        ApiService service = request.api(url, ApiService.class);
        // Only an account type of "2" unhides tab 2. Its currencies are collected for the quick
        // form, and the bank name is stored as the tab's tag. A failure is only logged, so tab 2
        // keeps its layout visibility.
        request.subscriber(service.getSubsetBank(userManager.getToken()), new OnDataLoader<SubsetBankAccount>(){
            @Override
            public void onSuccess(SubsetBankAccount data) {
                Log.d("getSubsetAccount", "data: " + data);
                if (!isEnable()) return;
                if (TextUtils.equals("2", data.getBank_account_type())) {
                    tvItem2.setVisibility(View.VISIBLE);
                    llSubAccount.setData(data);

                    for (SubsetBankAccount.Action action : data.getCcy_type_list()) {
                        subsetActions.add(new Action(action.getId(), action.getName()));
                    }

                    tvItem2.setTag(data.getBank_name());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                Log.d("getSubsetAccount_error", "message: "+ message);
            }

            @Override
            public void onStart() {
            }
        });
    }

    private void loadCashInfo() {
        // The request runs on the io scheduler, and results are handled on the main thread because
        // they update views.
        HttpApiFactory.getTradeInfoApi()
                .cashInfo(userManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBTradeSubscriber<DataBean<CashIn>>() {
                    @Override
                    public void onSuccess(TradeResult<DataBean<CashIn>> cashInTradeResult) {
                        if (!isEnable()) return;
                        // Success needs status 0 and a non-empty list. The first entry is
                        // preselected, every entry is shown in the list, the first entry's data
                        // fills the form, and its account becomes tab 1's tag. Otherwise the
                        // server's info text is shown as a toast.
                        if (isEnable() && cashInTradeResult.status == 0 && cashInTradeResult != null
                                && !cashInTradeResult.data.list.isEmpty()) {
                            CashIn cashIn = cashInTradeResult.data.list.get(0);
                            cashIn.setSelected(true);
                            cashInAdapter.addAll(cashInTradeResult.data.list);
                            cashInAdapter.notifyDataSetChanged();
                            bindCashIn(cashIn);
                            tvItem1.setTag(cashIn.getAccount());
                        } else {
                            Toast.makeText(getContext(), cashInTradeResult.info, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(NBException exception) {
                        if (!isEnable()) return;
                        if (!TextUtils.isEmpty(exception.errorResult.message)) {
                            showToast(exception.errorResult.message);
                        }
                    }

                    @Override
                    protected void onTokenExpired() {
                        // After a successful token refresh the whole load is requested again.
                        // Cancelled, failed or aborted refreshes leave the form without cash info.
                        userManager.refreshToken(new AccountManager.TradeAccountListener() {
                            @Override
                            public void onTokenRefreshed(Object o) {
                                loadCashInfo();
                            }

                            @Override
                            public void onTokenRefreshCancelled() {

                            }

                            @Override
                            public void onTokenRefreshFailed() {
                            }

                            @Override
                            public void onTokenRefreshAborted() {

                            }
                        });
                    }

                    @Override
                    protected void onNeedLogin() {
                        // Clears the stored login and opens the login screen.
                        AccountManager.getInstance().clearLogin();
                        LoginNavigator.toLogin(getActivity());
                    }
                });
    }


    private void loadCashInList() {
        String url = UrlBuilder.getTradeUrl();
        ApiService service = request.api(url, ApiService.class);
        // The loaded items are appended to the web-item adapter, which exists only on the broker
        // path, hence the null check. A failure shows the server message.
        request.subscriber(service.cashInList("mobile"), "list", true, new OnDataLoader<List<CashInItem>>() {
            @Override
            public void onSuccess(List<CashInItem> data) {
                if (!isEnable()) return;
                if (cashInItemAdapter != null)
                    cashInItemAdapter.addAll(data);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String code, String message) {
                if (!isEnable()) return;
                showToast(message);
            }
        });
    }

    /**
     * Any voucher already uploaded is deleted on the server before the new upload starts, so at
     * most one uploaded image is kept per form. imageId is cleared when the previous voucher is
     * deleted and set again once this upload succeeds.
     */
    private void uploadImage(String path) {
        Log.d("image=" + path);
        final String filePath = path.replace("file://", "");
        if (imageId != null) {
            deleteImage(imageId);
            imageId = null;
            updateSubmitEnabled();
        }
        request.subscriber(request.api(UrlBuilder.getTradeUrl(), ApiService.class).fileUpload(ApiRetrofit.fromString(userManager.getToken()), ApiRetrofit.fromImage("file", filePath)), true, new OnDataLoader<UploadResult>() {

            @Override
            public void onStart() {
                Log.d("fileUpload onStart");
                if (!isEnable()) return;
                // The local image is shown with a loading label as soon as the upload starts,
                // before any server reply.
                ImageLoader.getInstance().display("file://" + filePath, imageVoucher);
                imageVoucher.setVisibility(View.VISIBLE);
                textVoucherLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(UploadResult result) {
                Log.d("fileUpload onSuccess " + result);
                if (!isEnable()) return;
                // Only now does a proof count: the id enables submit, and the delete icon and
                // preview address become active.
                imageId = result.getImage_id();
                textVoucherLoading.setVisibility(View.GONE);
                imageVoucherDelete.setVisibility(View.VISIBLE);
                lastImageUrl = "file://" + filePath;
                updateSubmitEnabled();
            }

            @Override
            public void onFailure(String code, String message) {
                Log.d(TAG, "fileUpload onFailure code:" + code + "," + message);
                if (!isEnable()) return;
                // On failure everything is hidden and the preview address is cleared. imageId is
                // still null from the step above, so submit stays disabled.
                imageVoucherDelete.setVisibility(View.GONE);
                imageVoucher.setVisibility(View.GONE);
                textVoucherLoading.setVisibility(View.GONE);
                lastImageUrl = "";
                showToast(message);
            }
        });
    }

    /**
     * Starts the delete without waiting for it: callers clear imageId right away, and a failure
     * only shows a toast, with no retry.
     */
    private void deleteImage(String imageId) {
        Log.d("image=" + imageId);
        String url = UrlBuilder.getTradeUrl();
        ApiService service = request.api(url, ApiService.class);
        request.subscriber(service.fileDelete(userManager.getToken(), imageId), true, new OnDataLoader<String>() {

            @Override
            public void onStart() {
                Log.d("fileUpload onStart");
            }

            @Override
            public void onSuccess(String result) {
                Log.d("fileUpload onSuccess " + result);
                if (!isEnable()) return;

            }

            @Override
            public void onFailure(String code, String message) {
                Log.d(TAG, "fileUpload onFailure code:" + code + "," + message);
                if (!isEnable()) return;
                showToast(message);
            }
        });
    }

    /**
     * Sends every form value with the token and account id. Quick mode is sent as "1" and standard
     * mode as "0".
     */
    private void submitCashIn(String ccyType, String amount, String accountType, String bankName, String bankAccount, String time, String imageId, String remark, String account) {
        String url = UrlBuilder.getTradeUrl();
        ApiService service = request.api(url, ApiService.class);
        request.subscriber(service.cashIn(userManager.getToken(),
                userManager.getAccountId(),
                ccyType,
                amount,
                accountType,
                bankName,
                bankAccount,
                time,
                imageId,
                remark,
                account,
                quickMode ? "1" : "0"), true, new OnDataLoader<String>() {
            // A loading dialog is created in onStart and dismissed in onSuccess or onFailure, so
            // it stays open for the whole request.
            CommonLoadingDialog loadingDialog;

            @Override
            public void onStart() {
                Log.d("doCashOut onStart");
                if (!isEnable()) return;
                loadingDialog = CommonLoadingDialog.show(getContext());
            }

            @Override
            public void onSuccess(String id) {
                Log.d("doCashOut onSuccess ");
                if (!isEnable()) return;
                loadingDialog.dismiss();
                // Success shows the confirmation dialog, and its button closes the activity.
                showSuccessDialog();
            }

            @Override
            public void onFailure(String code, String message) {
                Log.d(TAG, "doCashOut onFailure code:" + code + "," + message);
                if (!isEnable()) return;
                loadingDialog.dismiss();
                showToast(message);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes every request and background task before the views go away, so no callback
        // updates views that no longer exist.
        request.unAllSubscription();
        task.unAllSubscription();
        super.onDestroyView();
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    @Override
    public boolean isSingleton() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // While a later page is shown, back steps one page back and restores the default title and
        // button text. It returns true so the fragment itself is not closed.
        if (flipper.getDisplayedChild() != 0) {
            flipper.showPrevious();
            setTitle(R.string.trade_menu_cash_in);
            tipsSubmitButton.setText(R.string.trade_cash_in_tips_submit);
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Handles the up button the same way as onBackPressed, so both leave the form page
        // identically.
        if (flipper.getDisplayedChild() != 0) {
            flipper.showPrevious();
            setTitle(R.string.trade_menu_cash_in);
            tipsSubmitButton.setText(R.string.trade_cash_in_tips_submit);
            return true;
        }
        return super.onSupportNavigateUp();
    }

    @Override
    public void onUrlClicked(int pos, @NotNull String url) {
        Log.d("CashItem","url: "+url);
        Bundle bundle = new Bundle();
        bundle.putString("web_title", getResources().getString(R.string.trade_cash_in_quick));
        bundle.putString("web_url", url);
        replaceFragment(WebFragment.class, "WebFragment", bundle);
    }

    @Override
    public void onCashInItemClicked(int pos, @NotNull CashInItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("web_title", getResources().getString(R.string.trade_cash_in_quick));
        bundle.putString("web_url", item.getUrl());
        replaceFragment(WebFragment.class, "WebFragment", bundle);
    }

    @Override
    public void onItemClicked(View view, int pos) {
        int i = 0;
        for (CashIn cashIn : cashInAdapter.getItems()) {
            if (i == pos){
                tvItem1.setTag(cashIn.getAccount());
                selectedAccountId = cashIn.getAccount();
                cashIn.setSelected(true);
            }else{
                cashIn.setSelected(false);
            }
            i++;
        }
        cashInAdapter.notifyDataSetChanged();
    }
}
