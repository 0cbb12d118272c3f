/*
 * Collects a consignee's name, phone, region and detailed address for an order and saves it
 * through ShipAddressPresenter. onViewCreated wires the listeners first and then asks the
 * presenter for the latest saved address and the region tree, which come back through
 * showLatestAddress and showRegions. showRegions flattens the tree into three parallel lists that
 * feed a three-level options picker; a successful pick fills the region text and the province,
 * city and area fields. The confirm button runs validateInput, shows ConfirmAddressDialog and only
 * then calls saveAddress. onSaveSuccess posts an event and closes the activity.
 */
package com.soltetec.newstar.module.integral.shippingaddress

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import integral.address.ConfirmAddressDialog
import integral.address.ShipAddressPresenter
import integral.address.ShipAddressView
import integral.address.StayDialog
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.databinding.FragmentShipAddressBinding
import com.sina.ggt.httpprovider.data.integral.ConsigneeInfo
import com.sina.ggt.httpprovider.data.integral.MyRegion
import com.sina.ggt.httpprovider.data.integral.RedeemedEvent
import com.sina.ggt.httpprovider.data.integral.RegionWrapper
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.DeviceOrientationUtils
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setInvisible
import app.ext.setVisible
import org.greenrobot.eventbus.EventBus
import app.util.ToastUtil

/** 积分商城→ 收货地址*/
class ShipAddressFragment: NBLazyFragment<ShipAddressPresenter>(), ShipAddressView{

    /**
     * province, city and area hold the parts of the chosen region apart from the text shown in
     * regionInput. They are written only by an accepted picker selection or by showLatestAddress
     * when all three parts are present, and the save button copies them into ConsigneeInfo.
     */
    private var city = ""
    private var area = ""
    private var province = ""
    /**
     * Read from the fragment arguments under "orderNo", empty when absent, and sent along with the
     * saved address.
     */
    private var orderNo = ""
    lateinit var binding: FragmentShipAddressBinding
    /**
     * regions, cityNames and areaNames are parallel: cityNames[a] lists the city names under
     * regions[a], and areaNames[a][c] lists the area names under that city. One index triple from
     * the picker therefore addresses all three.
     */
    private var regions = mutableListOf<MyRegion>()
    private var cityNames = ArrayList<ArrayList<String>>()
    private var areaNames = ArrayList<ArrayList<ArrayList<String>>>()
    /**
     * Rebuilt on every showRegionPicker call. onPickerCancel, onPickerSubmit and onOptionsSelected
     * use it, so they can only run after a picker has been shown.
     */
    private lateinit var pickerView:OptionsPickerView<Any>

    override fun createPresenter(): ShipAddressPresenter {
        return ShipAddressPresenter(this)
    }

    /**
     * Both requests answer through the ShipAddressView callbacks showLatestAddress and
     * showRegions.
     */
    private fun loadInitialData() {
        presenter.loadLatestAddress()
        presenter.loadRegions()
    }

    private fun initViews() {

        arguments?.run {
            orderNo = getString("orderNo", "")
        }

        // 标题栏返回
        binding.titleBar.setLeftIconAction {
            // Leaving goes through StayDialog; the activity finishes only from the dialog's
            // callback.
            StayDialog(requireContext()) { requireActivity().finish() }.show()
        }

        // 姓名/电话 clear
        binding.nameClearIcon.setDebouncedClick {
            binding.nameInput.setText("")
            binding.nameInput.requestFocus()
        }
        binding.phoneClearIcon.setDebouncedClick {
            binding.phoneInput.setText("")
            binding.phoneInput.requestFocus()
        }
        // Returning false lets the touch continue to the EditText, so it still takes focus and
        // places the cursor. The listener only swaps which clear icon is visible, so at most one
        // field shows its icon.
        binding.nameInput.setOnTouchListener{ view, event ->
            if (!TextUtils.isEmpty(binding.nameInput.text)) {
                binding.nameClearIcon.setVisible()
            }
            binding.phoneClearIcon.setGone()
            false
        }

        binding.phoneInput.setOnTouchListener{ view, event ->
            if (!TextUtils.isEmpty(binding.phoneInput.text)) {
                binding.phoneClearIcon.setVisible()
            }
            binding.nameClearIcon.setGone()
            false
        }

        // 联系人
        binding.nameInput.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The clear icon shows only while this field has focus and text, so text set while the
            // field is unfocused, as from showLatestAddress, leaves it hidden.
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    if (length > 0) {
                        if(binding.nameInput.isFocused){
                            binding.nameClearIcon.setVisible()
                        }else{
                            binding.nameClearIcon.setGone()
                        }
                        binding.nameTip.setInvisible()

                        // Resets the 8dp bottom margin that validateInput gives the tip when it
                        // reports an empty name.
                        val params = binding.nameTip.layoutParams as RelativeLayout.LayoutParams
                        params.bottomMargin = 0
                        binding.nameTip.layoutParams = params
                    } else {
                        binding.nameClearIcon.setGone()
                    }

                    // The button is disabled only when all four fields are empty; the per-field
                    // rules are left to validateInput.
                    if (TextUtils.isEmpty(binding.phoneInput.text)
                        && TextUtils.isEmpty(binding.regionInput.text)
                        && TextUtils.isEmpty(binding.addressInput.text)
                        && length <= 0
                    ) {
                        binding.confirmButton.isEnabled = false
                    } else {
                        binding.confirmButton.isEnabled = true
                    }
                }
            }
        })

        // 手机号码
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Same rules as the name watcher, applied to the phone field and its tip.
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    if (length > 0) {
                        if(binding.phoneInput.isFocused){
                            binding.phoneClearIcon.setVisible()
                        }else{
                            binding.phoneClearIcon.setGone()
                        }

                        binding.phoneTip.setInvisible()

                        val params = binding.phoneTip.layoutParams as RelativeLayout.LayoutParams
                        params.bottomMargin = 0
                        binding.phoneTip.layoutParams = params
                    } else {
                        binding.phoneClearIcon.setGone()
                    }

                    if (TextUtils.isEmpty(binding.nameInput.text)
                        && TextUtils.isEmpty(binding.regionInput.text)
                        && TextUtils.isEmpty(binding.addressInput.text)
                        && length <= 0
                    ) {
                        binding.confirmButton.isEnabled = false
                    } else {
                        binding.confirmButton.isEnabled = true
                    }
                }
            }
        })

        // 详细地址联动
        binding.addressInput.setOnTouchListener{ view, event ->
            binding.nameClearIcon.setGone()
            binding.phoneClearIcon.setGone()
            false
        }

        binding.addressInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    // Enabled unless all four fields are empty, the same rule as the name and
                    // phone watchers written as one expression.
                    binding.confirmButton.isEnabled =
                        !(TextUtils.isEmpty(binding.nameInput.text)
                            && TextUtils.isEmpty(binding.regionInput.text)
                            && TextUtils.isEmpty(binding.phoneInput.text)
                            && length <= 0
                            )
                    if (length > 0) {
                        binding.detailTip.setInvisible()
                    }
                }
            }
        })

        // 地区联动
        binding.regionLayout.setOnClickListener {
            showRegionPicker()
        }

        binding.regionInput.setOnClickListener {
            showRegionPicker()
        }

        binding.regionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    // Here the button state follows the region text alone: a non-empty region
                    // enables it whatever the other fields hold.
                    binding.confirmButton.isEnabled = length > 0
                    if (length > 0) {
                        binding.regionTip.setInvisible()

                        val layoutParams = binding.regionTip.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.bottomMargin = 0
                        binding.regionTip.layoutParams = layoutParams
                    }
                }
            }
        })

        // 保存
        binding.confirmButton.setDebouncedClick {
            // Invalid input shows a tip from validateInput and stops here, so nothing is sent.
            if (validateInput()) {
                binding.phoneClearIcon.setGone()
                binding.nameClearIcon.setGone()

                binding.nameInput.clearFocus()
                binding.phoneInput.clearFocus()
                binding.addressInput.clearFocus()

                // The region parts come from the province, city and area fields, not from the
                // slash-joined regionInput text.
                val bean = ConsigneeInfo().apply {
                    consigneeName = binding.nameInput.text.toString()
                    consigneePhone = binding.phoneInput.text.toString()
                    consigneeAddr = binding.addressInput.text.toString()
                    consigneeProvince = province
                    consigneeCity = city
                    consigneeArea = area
                    orderNo = this@ShipAddressFragment.orderNo
                }

                // Saving happens only after the user confirms in ConfirmAddressDialog; the result
                // comes back through onSaveSuccess or onSaveError.
                ConfirmAddressDialog(requireContext(), bean) {
                    presenter.saveAddress(bean)
                }.show()
            }
        }

        // 隐藏键盘
        binding.rootContainer.setOnTouchListener { view, event ->
            DeviceOrientationUtils.hideKeyboard(requireActivity())
            // Returns false so touches on the root still reach its children after the keyboard is
            // hidden.
            false
        }
    }

    /**
     * The picker hands back wheel indices into regions, cityNames and areaNames. Example: on the
     * placeholder at index 0 that showRegions inserts, cityNames[0][0] is "" and areaNames[0][0]
     * is empty, so city and area are both "", the toast appears and the picker stays open.
     */
    private fun onOptionsSelected(option1: Int, option2: Int, option3: Int, view: View?) {
        val regionName = if(regions.isNotEmpty()){ regions[option1].pickerViewText } else ""
        val city =
            if (cityNames.size > 0 && cityNames[option1].size > 0) {
                cityNames[option1][option2]
            } else {
                ""
            }
        val area = if(cityNames.size > 0 && areaNames[option1].size > 0 && areaNames[option1][option2].size > 0){
                 areaNames[option1][option2][option3]
            }else{
                ""
            }

        // Joined with slashes, the same province/city/area shape that showLatestAddress writes.
        val address = "$regionName/$city/$area"
        // A selection is rejected only when both city and area are empty. The fields and the
        // region text change only on the accepted branch, which also closes the picker.
        if (TextUtils.isEmpty(city) && TextUtils.isEmpty(area)) {
            ToastUtil.showToast("请选择地区")
        } else {
            province = regionName
            this.city = city
            this.area = area

            binding.regionInput.setText(address)
            pickerView.dismiss()
        }
    }

    /**
     * 点击取消selected region
     */
    private fun onPickerCancel(view: View?) {
        pickerView.dismiss()
    }

    /**
     * 点击submit
     */
    private fun onPickerSubmit(view: View?) {
        // returnData passes the current wheel positions to the OnOptionsSelectListener given in
        // showRegionPicker, which calls onOptionsSelected. That method, not this one, decides
        // whether the picker closes.
        pickerView.returnData()
    }

    /**
     * 绑定选择器布局中的按钮
     */
    private fun bindPickerView(v: View) {
        //顶部cancel 按钮相应事件
        val btnCancel = v.findViewById<TextView>(com.hyphenate.im.R.id.btnCancel)
        // Both buttons come from the custom layout passed to setLayoutRes. Cancel closes the
        // picker directly, while submit goes through onPickerSubmit.
        btnCancel.setOnClickListener { cancelView: View ->
            onPickerCancel(
                cancelView
            )
        }

        //顶部submit 按钮相应事件
        val btnSubmit = v.findViewById<TextView>(com.hyphenate.im.R.id.btnSubmit)
        btnSubmit.setOnClickListener { submitView: View ->
            onPickerSubmit(
                submitView
            )
        }
    }

    /**
     * 校验输入内容
     */
    private fun validateInput(): Boolean {
        // Checks run in the order name, phone, region, address and stop at the first failure, so
        // each tap shows only one tip.
        val name = binding.nameInput.text?.run { toString().trim() } ?: ""
        if (TextUtils.isEmpty(name)) {
            binding.nameTip.setVisible()
            val layoutParams = binding.nameTip.layoutParams as RelativeLayout.LayoutParams
            // The 8dp margin opens space under the shown tip; the field's text watcher sets it
            // back to 0 once text is entered.
            layoutParams.bottomMargin = DensityUtils.dpToPx(8)
            binding.nameTip.layoutParams = layoutParams
            return false
        }

        val phone = binding.phoneInput.text?.run { toString().trim() } ?: ""
        if (TextUtils.isEmpty(phone)) {
            binding.phoneTip.setVisible()
            val layoutParams = binding.phoneTip.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = DensityUtils.dpToPx(8)
            binding.phoneTip.layoutParams = layoutParams
            return false
        } else if ((binding.phoneInput.text?.length ?: 0) != 11) {
            binding.phoneTip.setVisible()
            return false
        }

        val region = binding.regionInput.text?.run { toString().trim() }
        if (TextUtils.isEmpty(region)) {
            binding.regionTip.setVisible()
            val layoutParams = binding.regionTip.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = DensityUtils.dpToPx(8)
            binding.regionTip.layoutParams = layoutParams
            return false
        }

        val address = binding.addressInput.text?.run { toString().trim() } ?: ""
        if (TextUtils.isEmpty(address)) {
            // detailTip gets no margin change; the address watcher hides it again once text is
            // entered.
            binding.detailTip.setVisible()
            return false
        }

        return true
    }

    private fun showRegionPicker() {
        DeviceOrientationUtils.hideKeyboard(requireActivity())

        // A new picker is built on each call and given the three lists as they are at that moment.
        // If showRegions has not run yet, the lists are empty and any selection ends in the toast
        // in onOptionsSelected.
        pickerView = OptionsPickerBuilder(requireContext(), OnOptionsSelectListener { option1, option2, option3, v -> onOptionsSelected(option1, option2, option3, v) })
            .setContentTextSize(16)
            .setLineSpacingMultiplier(3f)
            .setDividerColor(ColorUtils.getColor(requireContext(), com.nortevio.silver.R.color.color_EEEEEE))
            .setLayoutRes(com.hyphenate.im.R.layout.pickerview_options) { v -> bindPickerView(v) }
            .build()

        pickerView.setPicker(regions, cityNames, areaNames)
        pickerView.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        binding = FragmentShipAddressBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set up before the data is requested, so text later filled in by
        // showLatestAddress passes through the watchers and updates the button and the tips.
        initViews()
        loadInitialData()
    }

    override fun showLatestAddress(consigneeInfo: ConsigneeInfo){
        binding.nameInput.setText(consigneeInfo.consigneeName)
        binding.phoneInput.setText(consigneeInfo.consigneePhone)
        // The region text and parts are filled only when province, city and area are all
        // non-empty; otherwise the region stays blank and must be picked.
        if(consigneeInfo.consigneeProvince.isNotEmpty() && consigneeInfo.consigneeCity.isNotEmpty() && consigneeInfo.consigneeArea.isNotEmpty()){
            binding.regionInput.setText("${consigneeInfo.consigneeProvince}/${consigneeInfo.consigneeCity}/${consigneeInfo.consigneeArea}")
            province = consigneeInfo.consigneeProvince
            this.city = consigneeInfo.consigneeCity
            this.area = consigneeInfo.consigneeArea
        }
        binding.addressInput.setText(consigneeInfo.consigneeAddr)
    }

    override fun showRegions(regionWrapper: RegionWrapper){
        // Copies the server list so the placeholder can be inserted at index 0 without changing
        // regionWrapper.areaList.
        val areaList = regionWrapper.areaList.toMutableList()
        val cityNothingList: MutableList<MyRegion> = java.util.ArrayList()
        // The placeholder region "请选择" holds one city with an empty name and no areas, so index 0
        // yields cityNames[0] = [""] and areaNames[0] = [[]], which onOptionsSelected rejects.
        val openRegion = MyRegion()
        openRegion.name = ""
        openRegion.childrenList = ArrayList()
        cityNothingList.add(openRegion)
        val regionWrapperEntity = MyRegion()
        regionWrapperEntity.name = "请选择"
        regionWrapperEntity.childrenList = cityNothingList
        areaList.add(0, regionWrapperEntity)
        regions = areaList
        val typePicker1Numbers: Int = areaList.size
        for (a in 0 until typePicker1Numbers) {
            val cityNamesR = ArrayList<String>()
            val areaNamesR = ArrayList<ArrayList<String>>()
            // The !! calls require every region and every city to carry a non-null childrenList,
            // and a null one throws. Null names become "".
            for (c in 0 until areaList[a].childrenList!!.size) {
                val cityName = areaList[a].childrenList!![c].name ?: ""
                cityNamesR.add(cityName)
                val cityAreaListR = ArrayList<String>()
                for (i in 0 until areaList[a].childrenList?.get(c)?.childrenList!!.size) {
                    val provinceNameR = areaList[a].childrenList?.get(c)?.childrenList?.get(i)?.name ?: ""
                    cityAreaListR.add(provinceNameR)
                }
                areaNamesR.add(cityAreaListR)
            }
            // Each region adds exactly one entry to cityNames and one to areaNames, keeping both
            // aligned with regions by index.
            cityNames.add(cityNamesR)
            areaNames.add(areaNamesR)
        }
    }

    override fun onSaveSuccess() {
        // RedeemedEvent is posted on the default EventBus before the activity finishes, so its
        // subscribers learn of the save.
        EventBus.getDefault().post(RedeemedEvent())

        requireActivity().finish()
    }

    override fun onSaveError() {

    }

}
