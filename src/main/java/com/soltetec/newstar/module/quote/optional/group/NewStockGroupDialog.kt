/*
 * Shows a centred input dialog that either creates a stock group or renames one through
 * OptionalGroupViewModel. The companion show method packs the name, id and count into the
 * arguments and keeps the callback in a field. onCreate reads the arguments back, and
 * onViewCreated fills the field and picks either the rename title or the remaining-count line. On
 * confirm, submitGroupName creates the group when the id is empty and renames it otherwise. On
 * success it dismisses the dialog and passes the returned GroupStockName to the callback.
 */
package com.soltetec.newstar.module.quote.optional.group

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.ext.setGone
import app.ext.ColorUtils
import app.util.DrawableFactory
import app.viewmodel.createViewModel
import com.soltetec.newstar.base.provider.framework.BaseCenterDialogFragment
import com.soltetec.newstar.databinding.FragmentNewStockGroupBuildLayoutBinding
import com.soltetec.newstar.module.quote.optional.manager.GroupStockName
import com.soltetec.newstar.module.quote.setting.fragment.group.OptionalGroupViewModel
import quote.group.AlphanumericLengthFilter

/**
 * 添加/修改分组名称弹窗
 */
class NewStockGroupDialog : BaseCenterDialogFragment() {
    private var groupName = ""
    private var groupId = ""
    private var groupCount = ""
    /**
     * This is set only by show and is not stored in the arguments, so a dialog built any other way
     * dismisses on success without calling back.
     */
    private var resultCallback: ((group: GroupStockName) -> Unit)? = null
    override fun getTheme(): Int {
        return com.nortevio.silver.R.style.InputDialog
    }

    /**
     * Built on first use from the host activity, so it must not be touched before the fragment is
     * attached.
     */
    private val viewModel by lazy { requireActivity().createViewModel(OptionalGroupViewModel::class.java) }

    private val binding by lazy { FragmentNewStockGroupBuildLayoutBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing or null values become empty strings. show passes null for groupId and groupCount
        // by default, so those read as empty, and an empty groupId later selects create mode.
        groupName = arguments?.getString(GROUP_NAME) ?: ""
        groupId = arguments?.getString(GROUP_ID) ?: ""
        groupCount = arguments?.getString(GROUP_COUNT) ?: ""
        viewModel?.bindLifecycle(requireActivity())
    }

    private fun setupRenameMode() {
        binding.apply {
            titleText.setText("修改分组名称")
            groupCountDesc.setGone()
        }
    }

    /**
     * Only fades the button to 0.3 when the text is empty. The button stays clickable, and
     * submitGroupName ignores empty text instead.
     */
    private fun updateConfirmButton(text: String) {
        val hasContent = text.isNotEmpty()
        binding.submitBtn.alpha = if (hasContent) 1.0f else 0.3f
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            submitBtn.background = DrawableFactory.createBrandDrawable(requireContext(), 22f)
            // Starts faded to match empty input; the preset-name branch below restores full
            // opacity.
            submitBtn.alpha = 0.3f
            submitBtn.setOnClickListener {
                submitGroupName(edittext.text.toString())
            }
            edittext.requestFocus()
            ColorUtils.showKeyboard(requireActivity(), edittext)
            cancelBtn.background = DrawableFactory.createStrokedDrawable(requireContext(), 22f)
            // A non-empty preset name selects the rename title and hides the count line.
            // submitGroupName separately chooses create or rename from groupId, so the two
            // decisions follow different arguments.
            if (!TextUtils.isEmpty(groupName)) {
                edittext.setText(groupName)
                edittext.setSelection(groupName.length)
                // Needed because the text watcher is attached further down and does not see this
                // setText.
                updateConfirmButton(groupName)
                setupRenameMode()
            }else{
                showRemainingCount()
            }
            cancelBtn.setOnClickListener {
                this@NewStockGroupDialog.dismiss()
            }
            editLayout.background = DrawableFactory.createRoundedDrawable(requireContext(), 4, com.hyphenate.im.R.color.divider_F5F5F5)

            edittext.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateConfirmButton(s.toString())
                }
            })
            // Installed after the preset name is placed, so only later edits pass through this
            // filter.
            edittext.filters = arrayOf<InputFilter>(AlphanumericLengthFilter(6))
        }
    }

    private fun showRemainingCount() {
        // Fetches the current count. On failure it falls back to the groupCount argument, and if
        // that is empty the line is left unchanged.
        viewModel?.getGroupCount(
            block = { count ->
                binding.groupCountDesc.text = "还可以创建${count}个分组"
            },
            failBlock = {
                if(!TextUtils.isEmpty(groupCount)){
                    binding.groupCountDesc.text = "还可以创建${groupCount}个分组"
                }
            },
        )
    }

    /**
     * Only success blocks are passed, so after a failed request the dialog stays open and the
     * callback is not called.
     */
    private fun submitGroupName(result: String) {
        // Guards the click path, because the confirm button is never disabled.
        if (TextUtils.isEmpty(result)) return
        viewModel?.apply {
            // Example: show(context, groupName = "Tech") with no id shows the rename title, yet
            // this branch calls requestNewGroup.
            if (TextUtils.isEmpty(groupId)) {
                // 新建分组
                requestNewGroup(
                    result,
                    successBlock = { groupStockName ->
                        dismiss()
                        resultCallback?.invoke(groupStockName)
                        setEditable(true)
                    },
                )
            } else {
                // 只修改分组名称
                updateGroupName(
                    id = groupId,
                    groupName = result,
                    block = { groupStockName ->
                        dismiss()
                        resultCallback?.invoke(groupStockName)
                    },
                )
            }
        }
    }

    companion object {
        /**
         * 显示添加/修改分组弹窗
         *
         * @param context 上下文
         * @param groupName 分组名称，默认为空
         * @param groupId 分组ID，为空则添加分组，否则为修改分组名称
         * @param groupCount 可创建的分组数量，获取失败时用于展示
         * @param listListener 分组创建或修改成功的回调
         */
        fun show(
            context: Context,
            groupName: String = "",
            groupId: String? = null,
            groupCount: String? = null,
            listListener: ((group: GroupStockName) -> Unit)? = null,
        ) {
            val dialogFragment =
                NewStockGroupDialog().also {
                    it.resultCallback = listListener
                    it.arguments = bundleOf(
                        GROUP_NAME to groupName,
                        GROUP_ID to groupId,
                        GROUP_COUNT to groupCount,
                    )
                }
            // The context must be a FragmentActivity, or this cast throws ClassCastException.
            dialogFragment.show((context as FragmentActivity).supportFragmentManager, "NewStockGroupDialog")
        }

        // 分组名称
        private const val GROUP_NAME = "groupName"

        // 分组ID
        private const val GROUP_ID = "groupId"

        // 分组数量
        private const val GROUP_COUNT = "group_count"
    }


    /**
     * Only delegates; the lazily built binding stays with this fragment instance.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
