/*
 * Shows a live room's introduction text and its teachers inside a lazily loaded fragment. After
 * the view exists, the room is read from the arguments, the static views are set up, and the
 * teacher list is requested off the main thread. When exactly one teacher comes back, a second
 * request fetches that teacher's details into a single header card. Otherwise the teachers go into
 * a horizontal list. Both requests are kept as subscriptions so they can be cancelled when the
 * view is destroyed.
 */
package com.soltetec.newstar.module.newlive.video

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.mvp.frameworks.LazyFragment
import app.presenter.FragmentPresenter
import com.soltetec.newstar.R
import com.nortevio.silver.ImageLoader
import com.soltetec.newstar.module.newlive.event.TeacherSelectedEvent
import com.soltetec.newstar.provider.framework.ProviderSubscriber as RequestSubscriber
import com.soltetec.newstar.support.widget.HeaderRefreshView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.LiveRoomTeacher
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.live.PublisherData
import com.sina.ggt.httpprovider.live.LiveApiFactory
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 直播间介绍与讲师信息
 */
class IntroductionFragment : LazyFragment<FragmentPresenter<*, *>>() {

    companion object

    /**
     * Room parsed from the "liveroomdata" argument; it stays null if the argument is missing, and
     * every later use reads it through safe calls.
     */
    private var liveRoom: NewLiveRoom? = null

    private var teachersSubscription: Subscription? = null
    private var publisherSubscription: Subscription? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run before loadTeachers, because loadTeachers feeds the lateinit adapter
        // that initViews creates; swapping them would throw on the first multi-teacher result.
        liveRoom = arguments?.getParcelable<NewLiveRoom>("liveroomdata")
        initViews()
        loadTeachers()
    }

    override fun onUserVisible() {
        super.onUserVisible()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
    }

    fun initViews() {
        // The refresh layout is used only as a container: both pull-to-refresh and load-more are
        // switched off below.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(HeaderRefreshView(context))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).isEnableLoadMore = false
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).isEnableRefresh = false
        adapter = IntroductionAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_teachers).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_teachers).adapter = adapter

        requireView().findViewById<TextView>(R.id.tv_live_intro)?.let {
            it.text = liveRoom?.introduction
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing room or introduction hides the
        // text and shows the empty-state layout on the next line instead.
        requireView().findViewById<TextView>(R.id.tv_live_intro)?.visibility = if (android.text.TextUtils.isEmpty(liveRoom?.introduction)) View.GONE else View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rl_empty_introduction)?.visibility = if (android.text.TextUtils.isEmpty(liveRoom?.introduction)) View.VISIBLE else View.GONE
    }

    fun loadTeachers() {
        // A missing roomId is sent as an empty string rather than skipping the request.
        teachersSubscription = HttpApiFactory.getNewLiveApi().queryRoomTeachers(liveRoom?.roomId?:"", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RequestSubscriber<Result<List<LiveRoomTeacher>>>() {
                    override fun onNext(t: Result<List<LiveRoomTeacher>>) {
                        // When data holds at least one teacher, the first teacher is
                        // announced as selected in both branches, before the layout is chosen.
                        t.data.firstOrNull()?.let { EventBus.getDefault().post(TeacherSelectedEvent(it.teacherNo)) }

                        // Only a size of exactly 1 gets the detailed header; zero teachers also
                        // falls to the list branch, which then shows an empty list.
                        if (t.data.size == 1) {
                            requireView().findViewById<RelativeLayout>(R.id.rl_intro_header).visibility = View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.rv_teachers).visibility = View.GONE

                            // Detail is fetched by the same teacherNo that was just posted in the
                            // selection event.
                            publisherSubscription = LiveApiFactory.getNewStockApi().getPublisherDetail(t.data[0].teacherNo)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : RequestSubscriber<Result<PublisherData>>(){
                                        override fun onNext(t: Result<PublisherData>) {
                                            bindTeacher(t.data)
                                        }
                                    })
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id.rl_intro_header).visibility = View.GONE
                            requireView().findViewById<RecyclerView>(R.id.rv_teachers).visibility = View.VISIBLE
                            // addData appends, so each call adds to any teachers already in the
                            // adapter.
                            adapter.addData(t.data)
                        }
                    }
                })
    }

    /**
     * Fills the single-teacher header from the detail response. Each attribute-backed field is
     * hidden when its value is null or empty, so a teacher with no attribute block shows only
     * avatar, name and introduction.
     */
    fun bindTeacher(teacher: PublisherData) {
        // The avatar load is skipped when the fragment is detached, but the text fields below
        // still call requireView().
        context?.let {
            ImageLoader.with(it).load(teacher.logo)
                    .placeholder(R.mipmap.ic_default_circle_avatar)
                    .error(R.mipmap.ic_default_circle_avatar)
                    .into(requireView().findViewById<CircleImageView>(R.id.civ_avatar))
        }


        requireView().findViewById<TextView>(R.id.tv_name).text = teacher.realName
        requireView().findViewById<TextView>(R.id.tv_teacher_intro).text = teacher.introduction

        requireView().findViewById<TextView>(R.id.tv_authentication).text = teacher.attribute?.certification
        requireView().findViewById<TextView>(R.id.tv_intro_title).text = teacher.attribute?.shortIntroduction
        requireView().findViewById<TextView>(R.id.tv_intro_no).text = teacher.attribute?.qualification
        requireView().findViewById<TextView>(R.id.tv_authentication).visibility = if (android.text.TextUtils.isEmpty(teacher.attribute?.certification)) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_intro_title).visibility = if (android.text.TextUtils.isEmpty(teacher.attribute?.shortIntroduction)) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_intro_no).visibility = if (android.text.TextUtils.isEmpty(teacher.attribute?.qualification)) View.GONE else View.VISIBLE
    }


    /**
     * Created in initViews; read only by the list branch of loadTeachers.
     */
    private lateinit var adapter: IntroductionAdapter

    override fun getLayoutResource(): Int {
        return R.layout.fragment_live_introduction
    }

    override fun onDestroyView() {
        // Cancels both requests before the view goes away, so their onNext callbacks, which call
        // requireView(), cannot run against a destroyed view.
        teachersSubscription?.unsubscribe()
        publisherSubscription?.unsubscribe()
        super.onDestroyView()
    }
}
