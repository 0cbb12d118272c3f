/*
 * Shows the stocks recognized from pictures as a checkable list and imports the checked ones into
 * the watchlist. The view model's stocks fill the adapter, the count line and the import button.
 * Row clicks and the select-all toggle recount the selection, which drives both the select-all
 * icon and the import button. Importing turns checked rows into Stock objects. A logged-in user
 * then picks a group, while a guest's stocks are added directly. The retry button opens a crop
 * screen whose output goes back to the view model.
 */
package com.soltetec.newstar.module.select.imports.recognition

import recognition.RecognitionQuoteAdapter
import com.yalantis.ucrop.model.CutInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.ColorUtils
import app.ext.setDebouncedClick
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import app.router.AppServiceRouter
import app.user.UserHelper
import app.util.ToastUtil
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.databinding.FragmentRecognitionQuoteBinding
import com.soltetec.newstar.module.quote.optional.group.OptionalSelectorGroupDialog
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.sina.ggt.httpprovider.data.imports.StockRecognitionBean

/**
 * 识别成功F
 */
class RecognitionQuoteFragment : BaseMVVMFragment<RecognitionQuoteViewModel, FragmentRecognitionQuoteBinding>() {

    companion object {
        fun newInstance(): RecognitionQuoteFragment {
            return RecognitionQuoteFragment()
        }
    }

    private val adapter = RecognitionQuoteAdapter { index -> onItemClick(index) }

    private val cropResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        val intent = result.data
        if (intent != null) {
            // The list comes from the uCrop output extra. A cancelled crop with no data, or an
            // empty list, leaves the view model untouched.
            val outputList = intent.getParcelableArrayListExtra<CutInfo>("com.yalantis.ucrop.OutputUriList").orEmpty()
            if (outputList.isNotEmpty()) {
                viewModel.setCutCrop(outputList)
            }
        }
    }

    override fun initView() {
        setupRecyclerView()
        bindListeners()
    }

    override fun initViewModel() {
        bindViewModel {
            // Each emission replaces the adapter rows and sets the import count to the whole list
            // size, not to a count of selected rows.
            stocks.observe(this@RecognitionQuoteFragment) {
                adapter.setItems(it)
                binding.countText.text = "识别出 ${it.size} 只股票，若识别有误，点击重新"
                updateImportButton(it.size)
            }
        }
    }

    fun isLazyLoad(): Boolean = true

    // The results, the crops and the retries live in the activity's view model: the activity submits the pictures
    // and adds this page when its stocks arrive, so the page reads and writes that same model.
    override fun usesActivityViewModel(): Boolean = true

    fun bindListeners() {
        // The toggle starts selected. Each click flips it and applies the new value to every row,
        // the icon and the count. With 5 rows, the count goes to 0 and then back to 5.
        binding.selectAllText.isSelected = true
        binding.selectAllText.setOnClickListener {
            val willSelectAll = !binding.selectAllText.isSelected
            binding.selectAllText.isSelected = willSelectAll
            selectAllItems(willSelectAll)
            updateSelectAllState(willSelectAll)
            val selectedCount = if (willSelectAll) adapter.itemCount else 0
            updateImportButton(selectedCount)
        }
        binding.importText.setDebouncedClick { importSelectedStocks() }
        binding.recognitionText.setDebouncedClick { launchImagePicker() }
    }

    fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
    }

    fun onItemClick(position: Int) {
        refreshItem(position)
        // Recounts after the row is redrawn. With 4 of 4 selected the toggle shows selected. With
        // 3 of 4 it clears, and the button reads 3.
        val selectedCount = adapter.getData().count { it.isSelected }
        updateSelectAllState(selectedCount == adapter.itemCount)
        updateImportButton(selectedCount)
    }

    fun selectAllItems(selected: Boolean) {
        for (i in 0 until adapter.getData().size) {
            adapter.getData()[i].isSelected = selected
            adapter.notifyItemChanged(i)
        }
    }

    fun refreshItem(position: Int) {
        // The "selected" payload lets the adapter's partial bind update just this row.
        adapter.notifyItemChanged(position, "selected")
    }

    fun importSelectedStocks() {
        // One timestamp taken before mapping gives every imported stock the same createTime.
        // Nothing happens when no row is selected.
        val time = System.currentTimeMillis()
        val selected = adapter.getData().filter { it.isSelected }
        if (selected.isEmpty()) return
        val stocks = selected.map { s ->
            Stock().apply {
                name = s.Name
                market = s.Market
                symbol = s.Symbol
                exchange = s.Exchange
                createTime = time
            }
        }
        // A logged-in user first picks a watchlist group in the dialog, whose callback opens the
        // main child tab with -1 and syncs groups. A guest's stocks are added locally, then the
        // main screen opens and a success toast shows.
        if (UserHelper.getInstance().isLogin) {
            showGroupSelector(stocks)
        } else {
            OptionalManager.addStocks(stocks)
            AppServiceRouter.getAppService().openMain(requireActivity())
            ToastUtil.showToast(getString(R.string.imports_success))
        }
    }

    fun updateImportButton(count: Int) {
        binding.importText.text = "导入($count)"
        // The button is marked active in brand colour only for a positive count and turns grey at
        // zero. A click at zero still reaches importSelectedStocks, which returns early.
        binding.importText.isSelected = count > 0
        binding.importText.setTextColor(ColorUtils.getColor(requireContext(), if (count > 0) R.color.common_brand else R.color.color_BBBBBB))
    }

    fun updateSelectAllState(selectAll: Boolean) {
        binding.selectAllText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ColorUtils.getDrawable(requireContext(), if (selectAll) R.mipmap.ic_imports_selected else R.mipmap.ic_imports_unselected),
            null,
            null,
            null
        )
        // Keeps the toggle's flag in line with the icon, so the next click flips from the state
        // that is shown.
        binding.selectAllText.isSelected = selectAll
    }

    fun showGroupSelector(stocks: List<Stock>) {
        OptionalSelectorGroupDialog.show(requireContext(), true, stocks) {
            AppServiceRouter.getAppService().openMainChildTab(requireActivity(), -1)
            OptionalManager.syncGroups(false)
        }
    }

    fun launchImagePicker() {
        // The view model builds the crop intent. Its result comes back through cropResultLauncher.
        cropResultLauncher.launch(viewModel.buildCropIntent(requireContext()))
    }
}
