/*
 * Lists warnings grouped by instrument and lets the user delete a group after confirming. The
 * fragment is the WarningView for a WarningPresenter built on LiveHallModel. The presenter calls
 * back into showWarnings, showContent, showError, showLoading and hideLoading. The fragment in
 * turn calls deleteWarnings on confirm and reloadWarnings after a successful delete.
 * all_warning_pc switches between the progress, content and error states.
 */
package com.soltetec.newstar.module.quote.detail.warning

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortevio.mvp.framework.model.LiveHallModel
import com.soltetec.newstar.R
import com.soltetec.newstar.provider.dialog.ConfirmDialog2
import app.dialog5.LoadingDialog
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.support.utils.ToastUtils
import com.sina.ggt.httpprovider.data.Warning
import kotlinx.android.synthetic.main.fragment_all_warning.*

class AllWarningFragment : NBLazyFragment<WarningPresenter>(), WarningView {

  // Built in setupRecyclerView; until then the adapter?.setWarningGroups call in showWarnings does
  // nothing.
  private var adapter: WarningAdapter? = null
  // Both dialogs are created on first use and reused afterwards.
  private var deleteDialog: ConfirmDialog2? = null
  private var loadingDialog: LoadingDialog? = null

  companion object Factory {
    fun newInstance() = AllWarningFragment()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_all_warning, container, false)
  }

  override fun createPresenter(): WarningPresenter = WarningPresenter(LiveHallModel(), this)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Shows the progress state until the presenter calls showContent or showError.
    all_warning_pc.showProgress()
    setupRecyclerView()
  }

  private fun setupRecyclerView() {
    adapter = WarningAdapter().apply {
      setOnItemClick { warning ->
        activity!!.startActivity(WarningActivity.createIntent(activity!!, warning))
      }
      setOnDeleteRequest { warningList ->
        showDeleteDialog(warningList)
      }
    }
    all_warning_rv.run {
      layoutManager = LinearLayoutManager(activity!!)
      adapter = this@AllWarningFragment.adapter
    }
  }

  private fun showDeleteDialog(warningList: List<Warning>) {
    if (deleteDialog == null) {
      deleteDialog = ConfirmDialog2(activity as Context)
      deleteDialog?.setTitle("确认删除吗")
      deleteDialog?.setMessage("")
      deleteDialog?.setCancelText(getString(R.string.cancel))
      deleteDialog?.setConfirmText(getString(R.string.confirm))
    }
    // The listener is replaced on every call, so confirming deletes the list from the latest
    // request even though the dialog itself is reused.
    deleteDialog?.setListener(object : ConfirmDialog2.ConfirmDialogListener {
      override fun onConfirm() {
        presenter.deleteWarnings(warningList)
      }

      override fun onCancel() {}
    })
    deleteDialog?.show()
  }

  override fun onDeleteSuccess() {
    hideLoading()
    ToastUtils.showToast("删除成功")
    // Reloads so the list drops the deleted warnings.
    presenter.reloadWarnings()
  }

  override fun showLoading() {
    if (loadingDialog == null) {
      loadingDialog = LoadingDialog(activity!!)
    }
    // Back and outside touches cannot dismiss it, so it stays until hideLoading runs.
    loadingDialog?.setCancelable(false)
    loadingDialog?.setCanceledOnTouchOutside(false)
    loadingDialog?.show()
  }

  override fun hideLoading() {
    loadingDialog?.dismiss()
  }


  override fun showWarnings(list: List<Warning>) {
    // mutableMapOf keeps insertion order, so the groups follow the first appearance of each key in
    // list.
    val groups = mutableMapOf<String, MutableList<Warning>>()
    list.forEach {
      // The key joins market and instrument: market sh with instrument 600000 gives sh600000, so
      // every warning for that instrument lands in one group.
      val key = "${it.market}${it.instrument}"
      groups.getOrPut(key) {
        mutableListOf()
      }.add(it)
    }
    adapter?.setWarningGroups(ArrayList(groups.values))
  }

  override fun showContent() {
    all_warning_pc.showContent()
  }

  override fun showError() {
    all_warning_pc.showError()
  }
}
