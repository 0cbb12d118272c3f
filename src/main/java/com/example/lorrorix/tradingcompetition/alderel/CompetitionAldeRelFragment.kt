package com.example.lorrorix.tradingcompetition.alderel

import alderel.AldeRelPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.lorrorix.databinding.CompetitionAldeRelFragmentBinding
import com.sina.ggt.httpprovider.data.AldeRelType

/**
 * The revenue rankings of the trading competition, one tab per ranking (the competition's tab
 * titles), each page a ComAldeRelItemFragment made by AldeRelPagerAdapter. The "code" argument is
 * the ranking code of the tab shown first; an empty or unknown code shows the first tab.
 */
class CompetitionAldeRelFragment : Fragment() {

    private var binding: CompetitionAldeRelFragmentBinding? = null

    companion object {
        private const val KEY_CODE = "code"

        fun newInstance(code: String): CompetitionAldeRelFragment {
            return CompetitionAldeRelFragment().apply {
                arguments = Bundle().apply { putString(KEY_CODE, code) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = CompetitionAldeRelFragmentBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding ?: return
        val titles = AldeRelType.getComAldeRelName()
        viewBinding.viewPager.adapter = AldeRelPagerAdapter(childFragmentManager, titles)
        viewBinding.viewPager.offscreenPageLimit = titles.size
        viewBinding.tabLayout.setViewPager(viewBinding.viewPager, titles.toTypedArray())
        val code = arguments?.getString(KEY_CODE).orEmpty()
        val first = AldeRelType.values().firstOrNull { it.code == code }?.pos ?: 0
        if (first < titles.size) {
            viewBinding.tabLayout.setCurrentTab(first)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
