/*
 * Shows a queued dialog offering an AI stock-diagnosis permission card in one of three layouts
 * chosen by type: open (2), activate after expiry (3), or any other value, which also shows a
 * "later" button. Tapping the right button claims the card from the server, then reloads the
 * user's permissions, saves them, runs callback and dismisses. Any failed step shows a
 * type-specific failure toast and dismisses instead. The "later" choice is stored in MMKV and read
 * back in enqueue to stop type 1 from being queued again.
 */
package app.dialog7

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.arch.ResultObserver
import ext.dp
import app.ext.setDebouncedClick
import ext.gone
import ext.visible
import app.user.UserHelper
import app.user.permission.UserPermissionManager
import app.util.MmkvUtils
import app.util.ToastUtil.showToast
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.DialogPermissionCardBinding
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.user.UserPermissionBean
import com.sina.ggt.httpprovider.permissioncard.PermissionCardBean
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import dialogqueue.QueuedDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider

/**
 * callback runs only when both the claim request and the permission reload succeed; it is never
 * called on failure or on "later".
 */
class PermissionCardDialog(context: Activity, var type: Int, var permissionCard: PermissionCardBean?, var callback: (() -> Unit)?) : QueuedDialog(context) {

    /**
     * Horizontal margins for tvRight: the wide value is used by types 2 and 3, and the narrow one
     * by the variant that also shows tvLeft.
     */
    private val wideMargin = 32.dp
    private val narrowMargin = 16.dp

    override fun enqueue() {
        // Type 1 is not shown again once the user chose "later"
        if (type == 1) {
            // Same file and key that the tvLeft click writes, so a single "later" tap blocks every
            // later type 1 enqueue, even after a restart.
            val hide = MmkvUtils.getBoolean2("mmkv_permission_card", "mmkv_permission_card_hide")
            if (hide) return
        }
        // Logged at enqueue time rather than when the dialog appears; status is "2" for type 3 and
        // "1" for all other types.
        SensorsBaseEvent.onEvent("click_no_permission_popup", "status", if (type == TYPE_ACTIVATE) "2" else "1")
        super.enqueue()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogPermissionCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Clears the default window background so that only the inflated layout is drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (type == TYPE_OPEN) {
            binding.imageTop.setImageResource(R.mipmap.ic_permission_card)
            binding.titleText.setText("恭喜你获得AI诊股权限")
            binding.tvSubTitle.gone()
            binding.tvLeft.gone()
            binding.space.visible()
            binding.tvRight.setText("马上领取并体验")
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        } else if (type == TYPE_ACTIVATE) {
            binding.imageTop.setImageResource(R.mipmap.ic_permission_card_expired)
            binding.titleText.setText("AI诊股权限已过期")
            binding.tvSubTitle.gone()
            binding.tvLeft.gone()
            binding.space.visible()
            binding.tvRight.setText("立即激活")
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        } else {
            binding.imageTop.setImageResource(R.mipmap.ic_permission_card_limit)
            binding.titleText.setText("AI诊股")
            binding.tvSubTitle.visible()
            binding.tvSubTitle.setText("全方位诊断个股表现")
            binding.space.gone()
            binding.tvLeft.visible()
            binding.tvLeft.setText("以后再说")
            binding.tvRight.setText("立即体验")
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            binding.tvLeft.setDebouncedClick {
                // The right button never sets this flag, so only an explicit "later" suppresses
                // future type 1 dialogs.
                MmkvUtils.putBoolean2("mmkv_permission_card", "mmkv_permission_card_hide", true)
                dismiss()
            }
        }
        // Shared by all variants; the clicked view becomes the lifetime scope for both chained
        // requests.
        binding.tvRight.setDebouncedClick {
            requestPermissionCard(it)
        }
        // Example: type 3 gets 32dp on each side of tvRight, while type 1 gets 16dp.
        val buttonWidth = (if (type == TYPE_OPEN || type == TYPE_ACTIVATE) wideMargin else narrowMargin)
        val rightParams = binding.tvRight.layoutParams as ConstraintLayout.LayoutParams
        rightParams.leftMargin = buttonWidth
        rightParams.rightMargin = buttonWidth
        binding.tvRight.layoutParams = rightParams
    }

    private fun requestPermissionCard(view: View) {
        // cardCode and id are passed as they are, so a null permissionCard sends nulls for both.
        HttpApiFactory.getNewStockApiV2().fetchActivityPermissionCard(permissionCard?.cardCode, permissionCard?.id)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
                .subscribe(object : ResultObserver<Result<Boolean>>() {
                    override fun onNext(t: Result<Boolean>) {
                        // A successful claim chains into fetchUserPermission, and the dialog stays
                        // open until that second request finishes.
                        if (t.isNewSuccess) {
                            fetchUserPermission(view)
                        } else {
                            showFailureToast()
                            dismiss()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        showFailureToast()
                        dismiss()
                    }
                })
    }

    private fun showFailureToast() {
        // Type 1 and any other value get no toast; they only get the dismiss that the callers
        // perform.
        if (type == TYPE_OPEN) {
            showToast("开通失败")
        } else if (type == TYPE_ACTIVATE) {
            showToast("激活失败")
        }
    }

    private fun fetchUserPermission(view: View) {
        HttpApiFactory.getNewStockApiV2().fetchUserPermission(UserHelper.instance.token)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
                .subscribe(object : ResultObserver<Result<List<UserPermissionBean>>>() {
                    override fun onNext(t: Result<List<UserPermissionBean>>) {
                        if (t.isNewSuccess) {
                            // Saved before callback runs, so the callback already sees the updated
                            // permissions in UserPermissionManager.
                            UserPermissionManager.getInstance().savePermissions(t.data)
                            if (type == TYPE_OPEN) {
                                showToast("开通成功")
                            } else if (type == TYPE_ACTIVATE) {
                                showToast("激活成功")
                            }
                            callback?.invoke()
                            dismiss()
                        } else {
                            showFailureToast()
                            dismiss()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        showFailureToast()
                        dismiss()
                    }
                })
    }

    companion object {
        /**
         * Any other value selects the limit layout that the else branches handle.
         */
        const val TYPE_OPEN = 2
        const val TYPE_ACTIVATE = 3
    }

}
