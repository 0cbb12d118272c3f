/*
 * Builds a tab strip over a pager whose pages are AldeRelItemFragment instances, one per title
 * from AldeRelType, each given its type's code and its page position. It then selects the tab
 * whose type matches the code argument.
 */
package com.example.lorrorix.my.alderel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.example.lorrorix.databinding.AldeRelFragmentBinding
import com.sina.ggt.httpprovider.data.AldeRelType

/**
 * The revenue rankings of the simulated trade, one tab per ranking (total, month, week, day).
 * The "code" argument is the ranking code of the tab shown first; an empty or unknown code shows
 * the total ranking.
 */
class AldeRelFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views once its
     * view is gone.
     */
    private var binding: AldeRelFragmentBinding? = null

    companion object {
        private const val KEY_CODE = "code"

        fun newInstance(code: String): AldeRelFragment {
            return AldeRelFragment().apply {
                arguments = Bundle().apply { putString(KEY_CODE, code) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = AldeRelFragmentBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titles = AldeRelType.getAldeRelName()
        val viewBinding = binding ?: return
        // Only the page on screen is resumed; the others stay started.
        viewBinding.vp.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = titles.size

            override fun getItem(position: Int): Fragment =
                AldeRelItemFragment.newInstance(AldeRelType.getAldeRelType(position).code, position)

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        // Keeps every page alive once created, so switching tabs does not rebuild them.
        viewBinding.vp.offscreenPageLimit = titles.size
        viewBinding.tabLayout.setViewPager(viewBinding.vp, titles.toTypedArray())
        val code = arguments?.getString(KEY_CODE).orEmpty()
        // The matching type's pos is used as the tab index. A code that matches no type, or a
        // missing argument read as empty, gives 0.
        val first = AldeRelType.values().firstOrNull { it.code == code }?.pos ?: 0
        viewBinding.tabLayout.setCurrentTab(first)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
