/*
 * Shows the stocks of one optional-stock group in a list where the user can check items, reorder
 * them by long-press drag, toggle a top flag, delete them, or open a group dialog for a single
 * checked stock. onCreateView binds the views, reads dataType, builds the adapter and wires the
 * touch helper. Stocks are queried through the presenter when the view is created, whenever the
 * fragment becomes visible, and on an OptionalPlaceholder event. refreshStocks swaps the adapter
 * data and recomputes the bottom bar. Adapter callbacks for drag, stick and selection come back
 * here and are forwarded to the presenter together with dataType.
 */
package com.soltetec.newstar.module.quote.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.silver.R;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.lorneza.data.Stock;
import com.google.common.base.Strings;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.quote.optional.group.OptionalSelectorGroupDialog;
import com.soltetec.newstar.module.quote.setting.adapter.ItemDragAdapter;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import app.optional.setting.OptionalSettingPresenter;

import app.dialog5.MessageDialog;

import java.util.List;

import app.optional.OptionalPlaceholder;
import app.optional.StockListRepository;

import app.util.EmptyStateKt;
import app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.flags.FlagHolder;

import app.optional2.OptionalStockGroupManager;

import app.user.UserHelper;

import app.router.AppServiceRouter;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Receives the adapter's selection and stick callbacks and handles taps on the select-all row and
 * the delete button.
 */
public class OptionalSettingFragment extends NBLazyFragment<OptionalSettingPresenter> implements ItemDragAdapter.OnSelectionChangedListener, View.OnClickListener, ItemDragAdapter.OnStickClickListener {

    @BindView(R.id.rv_optional_setting_fragment)
    public RecyclerView recyclerView;

    /**
     * Created in initView and attached to recyclerView, then handed to the adapter so it can start
     * drags.
     */
    public androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;
    public ItemDragAndSwipeCallback itemDragAndSwipeCallback;
    public ItemDragAdapter adapter;

    @BindView(R.id.tv_select_or_cancel)
    public TextView leftTextContainer;

    @BindView(R.id.ll_checkbox_container)
    public LinearLayout llCheckboxContainer;

    @BindView(R.id.check_box)
    public CheckBox checkBox;

    @BindView(R.id.tv_delete)
    public TextView rightTextContainer;

    @BindView(R.id.tvModifyGroup)
    public TextView modifyGroupText;

    @BindView(R.id.optional_setting_pc)
    public ProgressContent optionalSettingPc;

    public Unbinder unbinder;

    /**
     * Group key sent with every presenter call; if it is an overseas group, the delete message
     * changes.
     */
    public String dataType;

    /**
     * The argument key must match the one read back by initDataType.
     */
    public static OptionalSettingFragment newInstance(@NonNull String dataType) {
        OptionalSettingFragment fragment = new OptionalSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("optional_stock_data_type", dataType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the argument only while dataType is null or empty, so a value already set is kept; it
     * relies on the arguments Bundle that newInstance sets.
     */
    public final void initDataType() {
        if (Strings.isNullOrEmpty(dataType)) {
            dataType = getArguments().getString("optional_stock_data_type");
        }
    }

    /**
     * The modify-group action is fully opaque only for zero or one checked stock (for example, 2
     * checked gives 0.3), which matches showOptionalGroupDialog ignoring taps when more than one
     * is checked.
     */
    public final void updateModifyGroupAlpha(int checkSize) {
        modifyGroupText.setAlpha(checkSize <= 1 ? 1.0f : 0.3f);
    }

    /**
     * Select-all counts as on only when every item is checked and the list is not empty: 3 of 3
     * gives true, 0 of 0 gives false. Delete is enabled, and a FlagHolder(true) event posted, only
     * when at least one stock is checked.
     */
    public final void updateSelectState() {
        boolean isSelectAll = adapter.getCheckedStocks().size() == adapter.getItemCount() && adapter.getCheckedStocks().size() != 0;
        String selectAll = isSelectAll ? getResources().getString(com.nortevio.silver.R.string.text_optional_stock_setting_select_all) :
                getResources().getString(com.nortevio.silver.R.string.text_optional_stock_setting_select_all);
        checkBox.setChecked(isSelectAll);
        leftTextContainer.setText(selectAll);

        if (adapter.getCheckedStocks().size() == 0) {
            rightTextContainer.setClickable(false);
            rightTextContainer.setEnabled(false);
            EventBus.getDefault().post(new FlagHolder(false));
        } else {
            rightTextContainer.setClickable(true);
            rightTextContainer.setEnabled(true);
            EventBus.getDefault().post(new FlagHolder(true));
        }

        updateModifyGroupAlpha(adapter.getCheckedStocks().size());
    }

    @Override
    public void onSelectionChanged() {
        updateSelectState();
    }

    @Override
    public void onStickClick(Stock stock, int position) {
        // Forwards the stock, its adapter position, the whole current list and the group key to
        // the presenter.
        presenter.toggleTop(getViewLifecycleOwner(), stock, position, adapter.getData(), dataType);
    }

    /**
     * Remembers where a drag began so that, on release, moveStock can compare the start and end
     * positions; the drag look is set on start and cleared on end.
     */
    public OnItemDragListener onItemDragListener = new OnItemDragListener() {
        public int startPosition = 0;

        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            adapter.updateDragState((ItemDragAdapter.OptionalStockSettingViewHolder) viewHolder, true);
            startPosition = pos;
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            adapter.updateDragState((ItemDragAdapter.OptionalStockSettingViewHolder) viewHolder, false);
            moveStock(startPosition, pos);
        }
    };

    /**
     * Adjusts the dropped stock's top flag from its neighbour, then sends that stock with the full
     * list to the presenter. It does nothing when the positions match or the end is negative.
     * Example with 5 items dropped at 2: if item 3 is top, item 2 becomes top.
     */
    public final void moveStock(int startPos, int endPos) {
        if (adapter == null || startPos == endPos || endPos < 0) {
            return;
        }
        List<Stock> listDatas = adapter.getData();

        // Every slot except the last lands here, and the item below decides whether the dropped
        // stock becomes top; a true flag is never cleared in this branch.
        if (endPos < listDatas.size() - 1) {
            if (listDatas.get(endPos + 1).isTop) {
                listDatas.get(endPos).isTop = true;
                adapter.notifyItemChanged(endPos);
            }
            presenter.updateStockRemote(getViewLifecycleOwner(), listDatas.get(endPos), adapter.getData(), dataType);
        } else if (endPos > 0 && endPos < listDatas.size()) {
            if (!listDatas.get(endPos - 1).isTop) {
                listDatas.get(endPos).isTop = false;
                adapter.notifyItemChanged(endPos);
            }
            presenter.updateStockRemote(getViewLifecycleOwner(), listDatas.get(endPos), adapter.getData(), dataType);
        }
    }

    /**
     * Needs adapter already created, as onCreateView does just before this call; the callback
     * wraps the adapter, and the touch helper built from it is given to the adapter for long-press
     * drags.
     */
    public final void initView() {
        itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        itemTouchHelper = new androidx.recyclerview.widget.ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        adapter.enableDragItem(itemTouchHelper);
        adapter.setOnItemDragListener(onItemDragListener);
        adapter.setSelectionListener(this);
        adapter.setToggleDragOnLongPress(true);
        adapter.setStickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        llCheckboxContainer.setOnClickListener(this);
        rightTextContainer.setOnClickListener(this);
        // Sets the bar state before any data arrives, so delete starts disabled.
        updateSelectState();
        EmptyStateKt.setEmptyState(optionalSettingPc, com.hyphenate.im.R.mipmap.no_data, "你尚未添加自选股");

        bindModifyGroupClick();
    }

    public final void bindModifyGroupClick() {

        modifyGroupText.setOnClickListener(view -> {
            showOptionalGroupDialog();
        });
    }

    /**
     * Checks in order: more than one checked stock does nothing, a logged-out user is sent to the
     * login page, and zero checked shows a hint. Exactly one checked stock opens the dialog.
     */
    public final void showOptionalGroupDialog() {
        int selectedCount = adapter.getCheckedStocks().size();
        if (selectedCount > 1) {
            return;
        }

        if (!UserHelper.getInstance().isLogin()) {
            AppServiceRouter.getAppService().openLoginPage(requireActivity(), "");
            return;
        }

        if (selectedCount == 0) {
            ToastUtil.showToast(getString(com.nortevio.silver.R.string.stock_selector_one_tip));
        } else {
            // Run by the dialog afterwards: reloads this group's stocks and clears all checks.
            Function0<Unit> function = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    presenter.queryOptionalStocks(dataType);
                    adapter.selectAll(false);
                    return null;
                }
            };
            OptionalSelectorGroupDialog.show(
                    requireContext(),
                    false,
                    adapter.getCheckedStocks(),
                    function);
        }
    }

    @Override
    public void onClick(View v) {
        // Checks all unless every item is already checked, in which case it unchecks all: 2 of 5
        // checks all, 5 of 5 unchecks. An empty list (0 of 0) calls selectAll(false).
        if (v.getId() == com.nortevio.silver.R.id.ll_checkbox_container) {
            boolean checkAll = adapter.getCheckedStocks().size() != adapter.getItemCount();
            adapter.selectAll(checkAll);
            updateSelectState();
        } else if (v.getId() == com.nortevio.silver.R.id.tv_delete) {
            showDeleteDialog();
        }
    }

    /**
     * Overseas groups get the default message, and other groups get a message with dataType
     * formatted in; deletion runs only from the right button, which then dismisses the dialog.
     */
    public final void showDeleteDialog() {
        MessageDialog messageDialog = new MessageDialog(requireContext());
        messageDialog.setTitleText(getString(com.nortevio.silver.R.string.stock_setting_delete_title));

        String deleteContentString = "";
        if (OptionalStockGroupManager.isOverseasGroup(dataType)) {
            deleteContentString = getString(com.nortevio.silver.R.string.stock_setting_delete_default_content);
        } else {
            deleteContentString = String.format(getString(com.nortevio.silver.R.string.stock_setting_delete_custom_content), dataType);
        }
        messageDialog.setContentText(deleteContentString);

        messageDialog.setRightListener(v -> {
            deleteSelectedStocks();
            messageDialog.dismiss();
        }).show();


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: views are bound before dataType is read and the adapter is created, and
        // initView runs last because it uses both. The EventBus registration here pairs with the
        // unregister in onDestroyView.
        View view = inflater.inflate(com.nortevio.silver.R.layout.fragment_optional_setting, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        initDataType();
        adapter = new ItemDragAdapter();
        initView();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Each OptionalPlaceholder event re-queries this group on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReloadDataFromSharepSharedPreferenceEvent(OptionalPlaceholder optionalPlaceholder) {
        presenter.queryOptionalStocks(dataType);
    }

    /**
     * Together with onViewCreated, this reloads the list each time the fragment is shown again.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        loadOptionalData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadOptionalData();
    }

    public final void loadOptionalData() {
        presenter.queryOptionalStocks(dataType);
    }

    /**
     * Passes this fragment to the presenter along with a new repository.
     */
    @NonNull
    @Override
    public OptionalSettingPresenter createPresenter() {
        return new OptionalSettingPresenter(
                getActivity(),
                new StockListRepository(),
                this);
    }

    /**
     * Logs two analytics click events, then asks the presenter to delete the checked stocks from
     * this group.
     */
    public void deleteSelectedStocks() {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("delete_stock")
                .withParam("source", "股票管理")
                .withParam("source", "stock_details")
                .track();
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_optianl_management_delete")
                .track();
        adapter.getCheckedStocks();
        presenter.deleteStocks(getViewLifecycleOwner(), adapter.getCheckedStocks(), dataType);
    }

    /**
     * Replaces the list and recomputes the bar, then shows the empty state for null or empty
     * input.
     */
    public void refreshStocks(List<Stock> stocks) {
        adapter.setNewData(stocks);
        updateSelectState();
        if (stocks != null && stocks.size() != 0) {
            optionalSettingPc.showContent();
        } else {
            optionalSettingPc.showEmpty();
        }
    }
}
