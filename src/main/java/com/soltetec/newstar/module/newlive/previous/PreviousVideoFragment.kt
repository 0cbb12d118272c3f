/*
 * Fragment listing past broadcasts. It reads room id, period numbers, teacher flag, author and
 * company id from its arguments on first creation, or from saved state after recreation, and hands
 * them to PreviousVideoPresenter when the presenter is built. The presenter drives the screen back
 * through PreviousVideoView, switching ProgressContent between loading, content, error and empty.
 * It reaches the list and the pull-to-refresh layout through getRecyclerView and getRefreshLayout.
 * restoreState runs before super.onCreate, so the fields already hold their values when the base
 * class's creation work starts.
 */
package com.soltetec.newstar.module.newlive.previous

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.mvp.frameworks.LazyFragment
import com.nortevio.silver.R
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sina.ggt.httpprovider.data.RecommendAuthor
import kotlinx.android.synthetic.main.fragment_previous_video.*
import previousvideo.PreviousVideoPresenter
import previousvideo.PreviousVideoView

/**
 * 往期直播
 */
class PreviousVideoFragment : LazyFragment<PreviousVideoPresenter>(), PreviousVideoView {

    /**
     * These defaults survive only when neither the saved state nor the arguments hold the matching
     * key; restoreState overwrites them otherwise.
     */
    private var roomId: String = ""
    private var periodNo: String = ""
    private var teacherPeriodNo: String = ""
    private var formTeacher = false
    /**
     * Stays null when no bundle holds an author, and is then also left out of the saved state.
     */
    private var author: RecommendAuthor? = null
    private var companyId: Int = 0

    override fun getRefreshLayout(): SmartRefreshLayout {
        return refreshLayout
    }

    override fun createPresenter(): PreviousVideoPresenter {
        // activity!! throws if the fragment is not attached. The presenter receives the field
        // values current at this call, so reassigning a field later does not reach it.
        return PreviousVideoPresenter(this, activity!!,
                roomId, periodNo, formTeacher, author, companyId, teacherPeriodNo)
    }

    fun initViews() {
        refreshLayout.setRefreshHeader(RefreshLottieHeader(context, "PreviousVideoFragment"))
        // Paging is off, so pull-to-refresh and the retry button are the only ways to reload.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener { presenter.refresh() }
        progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {

            override fun onRetry() {
                presenter.refresh()
            }

            override fun onEmpty() {

            }
        })
    }


    override fun showContent() {
        progress_content.showContent()
    }

    override fun showLoading() {
        progress_content.showLoading()
    }

    override fun showError() {
        progress_content.showError()
    }

    override fun showEmpty() {
        // The empty text is set on every call, just before the empty view is shown.
        progress_content.setEmptyText("暂无往期直播哦")
        progress_content.showEmpty()
    }

    override fun getRecyclerView(): RecyclerView {
        return recycler_view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate so the fields are filled before the base class uses
        // them.
        restoreState(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_previous_video, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_RROM_ID, roomId)
        outState.putString(KEY_PERIOD_NO, periodNo)
        outState.putBoolean(KEY_FORM_TEACHER, formTeacher)
        // Author is written only when non-null; restoreState's containsKey check then leaves it
        // null.
        author?.let {
            outState.putParcelable(KEY_AUTHOR, it)
        }
        outState.putString(KEY_TEACHER_PERIOD_NO, teacherPeriodNo)
        outState.putInt(KEY_COMPANY_ID, companyId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // The elvis fallback keeps the String fields non-null even if a key is missing.
            roomId = savedInstanceState.getString(KEY_RROM_ID) ?: ""
            periodNo = savedInstanceState.getString(KEY_PERIOD_NO) ?: ""
            // getBoolean returns false when the key is absent.
            formTeacher = savedInstanceState.getBoolean(KEY_FORM_TEACHER)
            if (savedInstanceState.containsKey(KEY_AUTHOR)) {
                author = savedInstanceState.getParcelable(KEY_AUTHOR)
            }
            if (savedInstanceState.containsKey(KEY_COMPANY_ID)) {
                companyId = savedInstanceState.getInt(KEY_COMPANY_ID)
            }
            if (savedInstanceState.containsKey(KEY_TEACHER_PERIOD_NO)) {
                teacherPeriodNo = savedInstanceState.getString(KEY_TEACHER_PERIOD_NO) ?: ""
            }
        } else {
            // Without saved state the fragment needs arguments; arguments!! throws if it was
            // created without newInstance or a bundle.
            roomId = arguments!!.getString(KEY_RROM_ID) ?: ""
            periodNo = arguments!!.getString(KEY_PERIOD_NO) ?: ""
            if (arguments?.containsKey(KEY_FORM_TEACHER)!!){
                formTeacher = arguments?.getBoolean(KEY_FORM_TEACHER)!!
            }
            if (arguments?.containsKey(KEY_AUTHOR)!!) {
                author = arguments?.getParcelable(KEY_AUTHOR)
            }
            if (arguments?.containsKey(KEY_COMPANY_ID)!!) {
                companyId = arguments?.getInt(KEY_COMPANY_ID)!!
            }
            // newInstance never puts this key, so with its arguments teacherPeriodNo stays at its
            // default.
            if (arguments?.containsKey(KEY_TEACHER_PERIOD_NO)!!) {
                teacherPeriodNo = arguments?.getString(KEY_TEACHER_PERIOD_NO) ?: ""
            }
        }
    }

    companion object {

        private const val KEY_RROM_ID = "key_room_id"
        private const val KEY_PERIOD_NO = "key_period_no"
        private const val KEY_FORM_TEACHER = "key_form_teacher"
        private const val KEY_TEACHER_PERIOD_NO = "key_teacher_period_no"
        private const val KEY_AUTHOR = "key_auher"
        private const val KEY_COMPANY_ID = "key_company_id"

        /**
         * Builds the arguments bundle that restoreState reads on first creation; the teacher
         * period number is not included.
         */
        fun newInstance(roomId: String, formTeacher: Boolean, periodNo: String, auther: RecommendAuthor, companyId: Int): PreviousVideoFragment {
            val fragment = PreviousVideoFragment()

            val bundle = Bundle()
            bundle.putString(KEY_RROM_ID, roomId)
            bundle.putBoolean(KEY_FORM_TEACHER, formTeacher)
            bundle.putString(KEY_PERIOD_NO, periodNo)
            bundle.putParcelable(KEY_AUTHOR, auther)
            bundle.putInt(KEY_COMPANY_ID, companyId)

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
