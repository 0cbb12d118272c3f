/*
 * Splits a gift list into pages of eight and shows each page in the ViewPager as a grid
 * RecyclerView. Pages are built once in the constructor into pageMap, which getCount and
 * instantiateItem read. Each page view is inflated when the pager asks for it and removed in
 * destroyItem. Tapping a gift makes it the only chosen gift on its page and passes it to the
 * listener set through setGiftSelectedListener.
 */
package gift

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.live.GridSpacingDecoration
import com.soltetec.newstar.liveroom.R
import com.soltetec.newstar.liveroom.adapter.LiveRoomGiftAdapter
import com.sina.ggt.httpprovider.data.gift.Gift

class GiftPagerAdapter(private var gifts: List<Gift>, private val context: Context, private var spanCount: Int) :
    PagerAdapter() {
    private val pageMap = hashMapOf<Int, List<Gift>>()
    private var listener: GiftSelectionListener? = null

    /**
     * For 20 gifts totalPage is 2, so page 0 holds items 0–7, page 1 holds 8–15 and page 2 holds
     * 16–19. For 16 gifts totalPage is also 2, but the last step adds nothing and two pages
     * remain. Fewer than eight gifts, including none, make a single page.
     */
    init {
        if (gifts.size < 8) {
            pageMap[0] = gifts
        } else {
            val totalPage = (gifts.size) / 8
            for (i in 0..totalPage) {
                if (i == totalPage) {
                    // 最后一页放剩余的礼物，没有剩余时不加空页
                    if (i * 8 < gifts.size) {
                        pageMap[i] = gifts.subList(i * 8, gifts.size)
                    }
                } else {
                    pageMap[i] = gifts.subList(i * 8, (i + 1) * 8)
                }
            }
        }
    }

    fun setGifts(gifts: List<Gift>) {
        this.gifts = gifts
    }

    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }

    override fun getCount(): Int {
        return pageMap.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * The page view serves as its own key object, which isViewFromObject depends on.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pageMap[position]!!
        val view = createPage(container, page)
        (container as ViewPager).addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    fun createPage(container: ViewGroup, page: List<Gift>): View {
        val view = LayoutInflater.from(context).inflate(R.layout.gift_pager_item, container, false)
        val rv = view.findViewById<RecyclerView>(R.id.rv_gift)
        // spanCount is read when each page is built, so only pages created after setSpanCount use
        // the new value.
        val adapter = LiveRoomGiftAdapter(spanCount)
        adapter.setNewData(page)
        adapter.setOnItemClickListener { _, _, position ->
            for (i in page) {
                i.choose = false
            }
            page[position].choose = true
            adapter.notifyDataSetChanged()
            listener?.onGiftSelected(page[position])
        }
        rv.adapter = adapter
        view.findViewById<RecyclerView>(R.id.rv_gift).addItemDecoration(GridSpacingDecoration())
        return view
    }

    fun setGiftSelectedListener(giftSelectedListener: GiftSelectionListener?) {
        listener = giftSelectedListener
    }
}
