/*
 * Settings screen for the optional quotation list: three text entries open
 * OptionalStockSettingActivity with different index values, and two toggle texts persist their
 * selected state. initView reads each toggle's starting state from MMKV, defaulting to selected.
 * Each click flips the view's selected flag and then writes it back under the same key, so the
 * view and the store stay in step.
 */
package com.soltetec.newstar.module.quote.optional.setting

import android.content.Context
import app.ext.setDebouncedClick
import app.util.MmkvUtils
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.ActivityOptionalQuotationSettingBinding
import com.soltetec.newstar.module.quote.setting.OptionalStockSettingActivity
import org.jetbrains.anko.intentFor

class OptionalQuotationSettingActivity : BaseMVVMActivity<LifecycleViewModel, ActivityOptionalQuotationSettingBinding>(){

    override fun initView() {
        binding.titleBar.setLeftIconAction {
            finish()
        }
        binding.tvOptionalGroupingManagement.setDebouncedClick {
            jumpToStockSetting(2)
        }
        binding.tvOptionalStockEdit.setDebouncedClick {
            jumpToStockSetting(0)
        }
        binding.tvOptionalHeadSetting.setDebouncedClick {
            jumpToStockSetting(1)
        }
        // Both keys live in the optional_quotation_setting_file MMKV file, and a key that was
        // never saved yields true.
        binding.marketIndexToggleText.isSelected = loadSetting("optional_setting_market_index", true)
        binding.stareToggleText.isSelected = loadSetting("optional_setting_stare", true)
        binding.stareToggleText.setOnClickListener {
            // Flip first, then save, so the stored value is the state now shown.
            binding.stareToggleText.isSelected = !binding.stareToggleText.isSelected
            saveSetting("optional_setting_stare", binding.stareToggleText.isSelected)
        }
        binding.marketIndexToggleText.setOnClickListener {
            binding.marketIndexToggleText.isSelected = !binding.marketIndexToggleText.isSelected
            saveSetting("optional_setting_market_index", binding.marketIndexToggleText.isSelected)
        }
    }

    override fun initViewModel() {
    }

    override fun initData5() {
    }

    companion object {

        /**
         * Starts this screen from any context, putting source into the intent as an extra.
         */
        fun start(context: Context, source: String) {
            context.startActivity(context.intentFor<OptionalQuotationSettingActivity>("source" to source))
        }
    }

    private fun jumpToStockSetting(index: Int) {
        // The empty string and the index go straight to OptionalStockSettingActivity.createIntent.
        startActivity(OptionalStockSettingActivity.createIntent(this, "", index))
    }

    private fun saveSetting(id: String, value: Boolean) {
        MmkvUtils.putBoolean2("optional_quotation_setting_file", id, value)
    }

    /**
     * Returns defaultValue when the key has no stored value.
     */
    private fun loadSetting(id: String, defaultValue: Boolean): Boolean {
        return MmkvUtils.getBooleanOrDefault("optional_quotation_setting_file", id, defaultValue)
    }
}
