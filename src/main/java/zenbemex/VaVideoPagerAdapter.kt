/*
 * Feeds ViewPager2 with a VAVideoPlayFragment for each position of a VaOptionalData list. Paging
 * appears endless because the adapter reports a large fixed count and maps every position back
 * with a modulo.
 */
package zenbemex

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lorneza.data.Stock
import com.soltetec.vitrualanchor.data.VaOptionalData
import com.soltetec.vitrualanchor.video.VAVideoPlayFragment

class VaVideoPagerAdapter constructor(
    fragmentActivity: FragmentActivity,
    private val dataList: MutableList<VaOptionalData>
) : FragmentStateAdapter(fragmentActivity) {
    /**
     * With 3 items, position 7 maps to 1. An empty list makes % throw ArithmeticException.
     */
    fun getRealPosition(position: Int): Int {
        return position % dataList.size
    }

    fun getItemData(position: Int): VaOptionalData? {
        return dataList.getOrNull(getRealPosition(position))
    }

    /**
     * 获取item总数，返回一个较大的数来实现无限滚动
     */
    override fun getItemCount(): Int {
        // 5,000,000 pages while data exists, 0 when the list is empty.
        return if (dataList.isEmpty()) 0 else 500 * 10000
    }

    /**
     * 创建item方法，通过取模来循环复用
     * @param position 适配器位置，取模后得到数据位置
     */
    override fun createFragment(position: Int): Fragment {
        val data = getItemData(position)
        // An empty Stock is used if no item is found.
        val stock = if (data != null) toStock(data) else Stock()

        return VAVideoPlayFragment.newInstance(stock)
    }
}
