/*
 * Shows up to five emotion-turn year groups in a vertical list and links to a full list screen.
 * initViews, run from onViewCreated, connects the RecyclerView to an EmotionTurnGroupAdapter and
 * listens for taps on the more link. loadTurnData, reached through refreshData, fills that adapter
 * from getEmotionTurnYears.
 */
package app.research

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mock.getEmotionTurnYears
import app.presenter.HeadlessPresenter
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.module.report.EmotionTurnListActivity
import com.soltetec.newstar.module.report.adapter.EmotionTurnGroupAdapter
import ui.lifecycle.BaseFragment2

class EmotionTurnFragment2(private val stock: Stock) : BaseFragment2<HeadlessPresenter<*, *>>(), View.OnClickListener {
    /**
     * Created in initViews, so loadTurnData and refreshData must wait until the view has been
     * created.
     */
    lateinit var adapter: EmotionTurnGroupAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.delegate_stock_emotion_turn_layout, null, false)
    }

    fun initViews(view: View) {
        val rvList = view.findViewById<RecyclerView>(R.id.rv_report_group)
        val tvMore = view.findViewById<TextView>(R.id.tv_emotion_more)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        adapter = EmotionTurnGroupAdapter()
        rvList.layoutManager = layoutManager
        rvList.adapter = adapter
        tvMore.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_emotion_more) {
            // The list screen receives the stock passed to this fragment.
            context.startActivity(EmotionTurnListActivity.createIntent(context, stock))
        }
    }

    fun loadTurnData() {
        // take keeps the first five entries in their given order: eight years yield the first
        // five, and three years yield all three. setNewData replaces the adapter's previous list.
        adapter.setNewData(getEmotionTurnYears().take(5))
    }

    fun refreshData() {
        loadTurnData()
    }

    fun resetList() {
    }
}
