/*
 * Shows a program's notice: its text, a list of links and a picture. The program id comes from the
 * fragment arguments under programIdKey and is sent as a string to BigLiveRepository.getNotice
 * once the view exists. A successful result with data goes to bindNotice, which fills the link
 * adapter, the text view and the picture; any other result goes to onNoticeEmpty. Tapping a link
 * opens the item's value as a route, and tapping the picture opens the link that bindNotice stored
 * in the image view's tag.
 */
package com.soltetec.newstar.ralteza.notice

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.mvvm.BaseFragment
import com.soltetec.newstar.ralteza.R
import com.soltetec.newstar.ralteza.data.NoticeBean
import com.soltetec.newstar.ralteza.data.NoticeLinkItem
import com.sina.ggt.httpprovider.data.Result
import app.referer.RefererGlideUrlFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import app.base.arch.ResultObserver
import app.ralteza.repository.BigLiveRepository
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider
import app.router.AppServiceRouter
import app.util.DensityUtils
import app.ext.NumberUtils

class NoticeFragment : BaseFragment() {
    /**
     * This is null until loadProgramId runs, or when there are no arguments; if arguments exist
     * but lack the key, Bundle.getInt returns 0.
     */
    private var programId: Int? = null

    private val adapter: NoticeAdapter by lazy { NoticeAdapter() }

    /**
     * This handles the link text clicks registered in NoticeAdapter and passes the clicked item's
     * value to the app router as a route.
     */
    private val onItemChildClick =
        BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as NoticeLinkItem
            AppServiceRouter.getAppService().openRoute(context, item.value, "", "")
        }

    fun onLinkClick(view: View) {
        // Only bindNotice sets the tag, so a tap before any notice has arrived does nothing.
        view.tag?.let {
            AppServiceRouter.getAppService().openLink(requireContext(), it as String)
        }
    }

    override fun initView() {
        val rvList = view?.findViewById<RecyclerView>(R.id.rv_list)
        val ivInfo = view?.findViewById<ImageView>(R.id.iv_info)
        rvList?.layoutManager = LinearLayoutManager(requireContext())
        rvList?.adapter = adapter
        adapter.onItemChildClickListener = onItemChildClick

        ivInfo?.setOnClickListener {
            onLinkClick(it)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_notice

    override fun initData() {
        loadProgramId()
        // The view must already exist because of the view!! below; the subscription is tied to
        // that view's scope, so it is disposed when the view detaches.
        BigLiveRepository().getNotice(NumberUtils.toInt(programId).toString())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    ViewScopeProvider.from(
                        view!!
                    )
                )
            )
            .subscribe(object : ResultObserver<Result<NoticeBean>>() {
                override fun onNext(result: Result<NoticeBean>) {
                    if (result.isNewSuccess) {
                        result.data?.let {
                            bindNotice(it)
                            // This returns from onNext itself, so onNoticeEmpty runs only for a
                            // failed result or for a successful one with null data.
                            return
                        }
                    }
                    onNoticeEmpty()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    private fun bindNotice(bean: NoticeBean) {
        // A null or empty links list keeps whatever the adapter already shows instead of clearing
        // it.
        if (!bean.links.isNullOrEmpty()) {
            adapter.setNewData(bean.links)
        }

        view?.findViewById<TextView>(R.id.tv_content)?.text = bean.noticeText

        view?.findViewById<ImageView>(R.id.iv_info)?.let { iv ->
            val wrapper = jp.wasabeef.glide.transformations.RoundedCornersTransformation(DensityUtils.dp2px(8), 0)
            // The corners are rounded with an 8dp radius converted to pixels and no margin, and
            // the URL is wrapped by RefererGlideUrlFactory.
            Glide.with(requireActivity())
                .load(RefererGlideUrlFactory.createRefererUrl(bean.noticePictureLink))
                .transform(wrapper)
                .into(object : com.bumptech.glide.request.target.CustomViewTarget<ImageView, Drawable>(iv) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {}

                    // Scales the image view height to keep the picture's aspect ratio at full width
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: com.bumptech.glide.request.transition.Transition<in Drawable>?
                    ) {
                        iv.setImageDrawable(resource)
                        iv.layoutParams = iv.layoutParams.apply {
                            width = iv.measuredWidth
                            // Multiplying before dividing keeps integer precision; for example, a
                            // width of 1080 and a 600x300 picture give 1080*300/600 = 540.
                            height = width * resource.intrinsicHeight / resource.intrinsicWidth
                        }
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                        iv.setImageDrawable(placeholder)
                    }
                })
            // The tag is set right after the load starts, so a picture tap opens this link whether
            // or not the load succeeds.
            iv.tag = bean.noticePictureLink
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadProgramId()
    }

    private fun onNoticeEmpty() {

    }

    private fun loadProgramId() {
        programId = arguments?.getInt(programIdKey)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The writer and the reader both use this mutable key; changing it between newInstance and
         * loadProgramId makes the read miss and return 0.
         */
        var programIdKey = "program_id"
        fun newInstance(programId: Int?): NoticeFragment {
            return NoticeFragment().apply {
                arguments = Bundle().apply {
                    putInt(programIdKey, NumberUtils.toInt(programId))
                }
            }
        }
    }
}
