/*
 * Shows a value-scoring list for one security. The parameters travel as a Parcelable in the
 * fragment arguments, are read back in onCreate, and then drive both the info header and the data
 * fetch in onViewCreated. The list first shows default score rows. The ViewModel's value-mark
 * LiveData then replaces them whenever it emits, and falls back to the defaults when it emits
 * null.
 */
package com.soltetec.vitrualanchor.logic.function

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.nortevio.stock.vachart.util.ValueFormatter
import com.soltetec.vitrualanchor.data.ValueMarkBean
import com.soltetec.vitrualanchor.data.dealValueScoreData
import com.soltetec.vitrualanchor.data.dealValueScoreDefaultData
import com.soltetec.vitrualanchor.databinding.VaFragmentFuncValueJudgementBinding
import com.soltetec.vitrualanchor.logic.data.FuncParams
import chart.style.CategoryMapper
import viewmodel.ValueJudgementViewModel

class ValueJudgementFragment : Fragment() {
    private var funcParams: FuncParams? = null
    /**
     * Inflated lazily on first access, which happens in onCreateView; every later access returns
     * the same binding instance.
     */
    private val binding: VaFragmentFuncValueJudgementBinding by lazy {
        VaFragmentFuncValueJudgementBinding.inflate(
            layoutInflater
        )
    }
    private val adapter: Adapter by lazy {
        Adapter()
    }

    companion object {

        fun newInstance(
            params: FuncParams
        ): ValueJudgementFragment = ValueJudgementFragment().apply {
            arguments = Bundle().apply {
                // This key must equal the one read in onCreate; if they differ, funcParams stays
                // null and neither the header nor the fetch runs.
                val key: String = "key_func_params"
                putParcelable(key, params)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val key:String = "key_func_params"
        funcParams = arguments?.getParcelable(key)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding: VaFragmentFuncValueJudgementBinding = binding
        funcParams?.let { params: FuncParams ->
            binding.stockInfo.setInfo(
                params.name, CategoryMapper.joinCode(params.symbol, params.market),
                ValueFormatter.formatDate(funcParams?.tradeDate)
            )
        }
        binding.rvScore.adapter = adapter
        // 初始化一个默认的数据
        adapter.setNewData(dealValueScoreDefaultData())
        // Scoped to the fragment, so the ViewModel survives view recreation, while the observer
        // below is bound to the view lifecycle and is dropped when the view is destroyed.
        val viewModel: ValueJudgementViewModel = ViewModelProvider(this).get(ValueJudgementViewModel::class.java)
        viewModel.getValueMarkData().observe(viewLifecycleOwner, object : Observer<ValueMarkBean?> {
            override fun onChanged(t: ValueMarkBean?) {
                // A null bean resets the list to default rows rather than leaving earlier scores
                // on screen.
                if (t != null) adapter.setNewData(dealValueScoreData(t)) else adapter.setNewData(
                    dealValueScoreDefaultData()
                )
            }

        })
        // The fetch starts only after the observer is registered and only when params exist;
        // without params the default rows stay.
        funcParams?.let { params: FuncParams ->
            viewModel.fetchValueMark(params.symbol, params.market)
        }
    }
}
