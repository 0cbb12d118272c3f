/*
 * Lists the detail rank of one plate in a RecyclerView. onCreateView inflates the layout and
 * attaches the private adapter, and onViewCreated shows the progress state and asks the presenter
 * for the plate's rank. The presenter answers through showPlateDetailRank, which trims and shows
 * the rows, or through hideLoading.
 */
package com.soltetec.newstar.module.quote.quote.choicelist.brivarex.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prisavan.BrivaRexDetailPresenter
import app.prisavan.BrivaRexDetailView
import app.rx.convert.ObservableConverter
import com.nortevio.silver.R
import com.sina.ggt.httpprovider.data.BrivaRexPlateDetailRankModel
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent

/**
 * The stocks of one cloud-map plate (arguments from app.prisavan.newInstance: key_plat_ei,
 * key_qry_tm, key_lmt, key_title): loads the plate's detail rank once the view exists and lists it.
 */
class BrivaRexDetailFragment : NBLazyFragment<BrivaRexDetailPresenter>(), BrivaRexDetailView {

    private var progressContent: ProgressContent? = null
    /**
     * The adapter is a field of the fragment, so it outlives a recreated view and is attached
     * again in each onCreateView.
     */
    private val adapter = RankAdapter()

    override fun createPresenter(): BrivaRexDetailPresenter {
        return BrivaRexDetailPresenter(ObservableConverter(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_plate_stock, container, false)
        progressContent = view.findViewById(R.id.progress_widget)
        view.findViewById<RecyclerView>(R.id.plate_rc)?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressContent?.showProgress()
        // Without arguments, the request goes out with an empty plate id and a query time of 0,
        // the getInt default.
        val args = arguments ?: Bundle()
        // If there is no presenter, no request is made and the progress state stays.
        presenter?.loadPlateDetail(args.getString("key_plat_ei") ?: "", args.getInt("key_qry_tm"))
    }

    override fun showPlateDetailRank(rankList: List<BrivaRexPlateDetailRankModel>) {
        // At most key_lmt rows when a limit was given.
        val limit = arguments?.getInt("key_lmt") ?: 0
        // For example, a limit of 10 with 25 rows shows the first 10. A missing key_lmt reads as 0
        // and shows all 25.
        val rows = if (limit > 0) rankList.take(limit) else rankList
        adapter.setData(rows)
        // An empty answer replaces the progress state with the empty state.
        if (rows.isEmpty()) {
            progressContent?.showEmpty()
        } else {
            progressContent?.showContent()
        }
    }

    override fun hideLoading() {
        progressContent?.showContent()
    }

    private class RankAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val data = ArrayList<BrivaRexPlateDetailRankModel>()

        /**
         * The rows are copied into the adapter's own list, so later changes to the caller's list
         * do not reach it. Each call replaces everything and redraws all rows.
         */
        fun setData(list: List<BrivaRexPlateDetailRankModel>) {
            data.clear()
            data.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.plate_stock_rv_item, parent, false)
            // Rows bind nothing, so a plain anonymous holder is enough.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // BrivaRexPlateDetailRankModel carries no fields yet, so a row has nothing to fill in.
        }

        override fun getItemCount(): Int = data.size
    }
}
