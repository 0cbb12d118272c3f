/*
 * Hosts a tabbed pager of headline fragments for one forum id and opens it on a chosen tab.
 * start() packs the tab index and the id into the intent. onCreate reads both back, builds the
 * adapter with the id, binds the tab strip to the pager using the adapter's titles, then selects
 * the starting tab without animation. The back icon just finishes the activity.
 */
package com.soltetec.newstar.module.simulateStock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.arch.BaseMvpPresenter
import com.nortevio.silver.R
import com.soltetec.newstar.provider.framework.NBBaseActivity
import kotlinx.android.synthetic.main.activity_game_forum.*
import app.headline.pager.HeadlineTabPagerAdapter

class GameForumActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {

    private var forumId: String? = ""

    companion object {
        /**
         * The extra keys written here must match the ones read in onCreate; id defaults to an
         * empty string when the caller has none.
         */
        fun start(context: Context, index: Int, id: String = "") {
            val intent = Intent().apply {
                setClass(context, GameForumActivity::class.java)
                putExtra("key_index_jump", index)
                putExtra("id", id)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var mAdapter: HeadlineTabPagerAdapter


    override fun getLayoutId(): Int {
        return R.layout.activity_game_forum
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        forumId = intent.getStringExtra("id")
        mAdapter = HeadlineTabPagerAdapter(this, supportFragmentManager, forumId)
        view_pager.adapter = mAdapter
        // Setting the limit to the page count keeps every tab fragment alive once created, so
        // switching tabs does not rebuild them.
        view_pager.offscreenPageLimit = mAdapter.count
        tab_layout.setViewPager(view_pager,
                HeadlineTabPagerAdapter.getTitles())
        // If no index extra was passed, the first tab (0) is selected.
        intent.getIntExtra("key_index_jump", 0).let {
            tab_layout.setCurrentTab(it, false)
        }
        iv_back.setOnClickListener {
            onBackClick(it)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
