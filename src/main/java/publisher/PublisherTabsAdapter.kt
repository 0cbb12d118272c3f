/*
 * Builds a publisher's tab pager from the feature codes on a RecommendAuthor. The secondary
 * constructor turns those codes into parallel lists of type codes, titles and tracking titles
 * through addTab. getItem then picks a fragment class by type code, giving it the author and, for
 * the live, past-video and interaction tabs, the teacher's live-room data. When that data is
 * absent, those tabs show an empty fragment instead.
 */
package publisher

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.soltetec.newstar.module.headline.publisher.EmptyContentFragment
import com.soltetec.newstar.module.headline.publisher.PublisherMomentAudioFragment
import com.soltetec.newstar.module.headline.publisher.PublisherMomentFragment
import com.soltetec.newstar.module.headline.publisher.course.PublisherCourseFragment
import com.soltetec.newstar.module.headline.publisher.newlive.NewLiveFragment
import com.soltetec.newstar.module.headline.shortvideo.publish.PublishShortVideoListFragment
import com.soltetec.newstar.module.headline.viewpoint.ViewPointListFragment
import com.soltetec.newstar.module.newlive.comments.CommentsFragment
import com.soltetec.newstar.module.newlive.previous.PreviousVideoFragment
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.NewPreviousVideo
import com.sina.ggt.httpprovider.data.NewRoomVideo
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.TeacherLiveRoomInfo

class PublisherTabsAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Titles, type codes and tracking titles are parallel lists: addTab appends to all three
     * together, so index i describes the same tab in each.
     */
    private val titles = arrayListOf<String>()//动态、视频、课程 etc
    private var typeCodes = arrayListOf<String>()// 3 4 100 etc
    /**
     * Distinct feature codes the author has, in the fixed order of the constructor's list rather
     * than the author's own order.
     */
    private val functionIds = arrayListOf<Int>()
    private val sensorTitles = arrayListOf<String>() //dongtai zhibo video curriculum etc

    private lateinit var author: RecommendAuthor
    private var teacherInfo: TeacherLiveRoomInfo? = null
    private var source: String? = null

    /**
     * Only this constructor fills the tabs and sets author; the primary one leaves every list
     * empty, so getCount returns 0.
     */
    constructor(fragmentManager: FragmentManager, author: RecommendAuthor, teacherInfo: TeacherLiveRoomInfo?, source: String?) : this(fragmentManager) {
        // This list fixes tab order, and the contains check drops the repeated 1. Example:
        // functions [2, 1, 3] give functionIds [3, 1, 2] and tabs 直播, 互动, 动态, 视频.
        val functionValues = listOf(3, 1, 10, 9, 1, 6, 4, 2, 5)
        functionValues.forEach {
            if (author.functions.contains(it) && !functionIds.contains(it)) {
                functionIds.add(it)
            }
        }
        functionIds.forEach {
            when (it) {
                1 -> addTab("3", "动态", "dongtai")
                2 -> addTab("4", "视频", "video")
                4 -> addTab("5", "音频", "audio")
                6 -> addTab("9", "往期", "wangqi")
                10 -> addTab("100", "课程", "curriculum")
                // Code 3 yields two tabs, so the tab count can exceed the number of feature codes,
                // and the interaction tab always follows the live tab.
                3 -> {
                    addTab("7", "直播", "zhibo")
                    addTab("8", "互动", "hudong")
                }
                9 -> {
                    addTab("10", "短视频", "short_video")
                }
                5 -> addTab("6", "微观点", "weiguandian")
            }
        }
        this.author = author
        this.teacherInfo = teacherInfo
        this.source = source
    }


    private fun addTab(typeCode: String, title: String, sensorTitle: String) {
        this.typeCodes.add(typeCode)
        this.titles.add(title)
        this.sensorTitles.add(sensorTitle)
    }

    override fun getItem(position: Int): Fragment {
        if (position >= typeCodes.size) {
            return createMomentFragment(position)
        }
        // Type codes 3 and 4, like any unmatched code, fall to the else branch and become moment
        // fragments carrying that code.
        return when (typeCodes[position]) {
            "6" -> ViewPointListFragment::class.java.newInstance()
                .apply {
                    arguments = bundleOf("authorId" to author.id)
                }
            "100" -> {
                PublisherCourseFragment.newInstance(author.id ?: "")
            }
            "7" -> {
                // Without teacher data the live tab shows an empty fragment; with it, periodBean
                // and source must be non-null or the !! throws NullPointerException.
                val teacherInfo = this.teacherInfo ?: return createEmptyFragment()
                val roomNo = teacherInfo.roomNo
                val periodNo = teacherInfo.periodBean!!.periodNo
                NewLiveFragment.newInstance(roomNo, periodNo, author, source!!)
            }
            "9" -> {
                val teacherInfo = this.teacherInfo ?: return createEmptyFragment()
                val roomNo = teacherInfo.roomNo
                val periodNo = teacherInfo.periodBean!!.periodNo
                // A missing or non-numeric companyId becomes company 0.
                PreviousVideoFragment.newInstance(roomNo, true, periodNo, author, teacherInfo.companyId?.toIntOrNull() ?: 0)
            }
            "8" -> {
                val teacherInfo = this.teacherInfo ?: return createEmptyFragment()
                createCommentsFragment(teacherInfo)
            }
            "5" -> {
                (PublisherMomentAudioFragment::class.java.newInstance())
                    .apply {
                        arguments = bundleOf("author" to author)
                    }
            }
            "10" -> {
                PublishShortVideoListFragment.newInstance(author.id)
            }
            else -> {
                createMomentFragment(position)
            }
        }
    }


    /**
     * Wraps the teacher's live-room info in a NewLiveRoom for the comments tab: room number
     * becomes roomId, room name the title, and companyId is parsed to an Int, with 0 for null or
     * non-numeric text.
     */
    private fun createCommentsFragment(teacherInfo: TeacherLiveRoomInfo): CommentsFragment {
        val liveRoom = NewLiveRoom()
        // periodBean and roomVideo get fresh objects here so the blocks below have targets for the
        // period and video fields.
        liveRoom.periodBean = NewPreviousVideo()
        liveRoom.roomVideo = NewRoomVideo()

        val roomNo = teacherInfo.roomNo
        liveRoom.roomId = roomNo
        val roomName = teacherInfo.roomName
        liveRoom.title = roomName
        val companyId = teacherInfo.companyId
        liveRoom.companyId = companyId?.toIntOrNull() ?: 0

        run {
            val newPreviousVideo = liveRoom.periodBean
            if (newPreviousVideo != null) {
                val periodNo = teacherInfo.periodBean.periodNo
                newPreviousVideo.periodNo = periodNo
            }

        }
        run {
            val newPreviousVideo = liveRoom.periodBean
            if (newPreviousVideo != null) {
                val periodName = teacherInfo.periodBean.periodName
                newPreviousVideo.title = periodName
            }
        }
        run {
            val newPreviousVideo = liveRoom.periodBean
            if (newPreviousVideo != null) {
                val introduction = teacherInfo.periodBean.introduction
                newPreviousVideo.introduction = introduction
            }

        }
        run {
            val newRoomVideo = liveRoom.roomVideo
            if (newRoomVideo != null) {
                // videoActive text is parsed to an Int; null or non-numeric text leaves the type
                // null.
                newRoomVideo.type = teacherInfo.roomVideoBean.videoActive?.toIntOrNull()
            }
        }
        run {
            val newRoomVideo = liveRoom.roomVideo
            if (newRoomVideo != null) {
                newRoomVideo.status = teacherInfo.roomVideoBean.status
            }
        }

        return CommentsFragment.newInstance(author, liveRoom, "publisher_home")
    }


    private fun createEmptyFragment(): Fragment {
        return EmptyContentFragment::class.java.newInstance().apply {
            arguments = bundleOf()
        }
    }

    private fun createMomentFragment(position: Int): Fragment {
        // The type code in the arguments lets one moment fragment class serve codes 3, 4 and any
        // unmatched code.
        return PublisherMomentFragment::class.java.newInstance().apply {
            arguments = bundleOf(
                "type" to typeCodes[position],
                "author" to author
            )
        }
    }

    override fun getCount(): Int = typeCodes.size

    override fun getPageTitle(position: Int): CharSequence? {
        // Positions past the last title give an empty title instead of throwing.
        if (position >= titles.size) return ""
        return titles[position]
    }

    fun getTitles(): Array<String> {
        // Returns a copy, so changes to the array don't reach the adapter.
        return titles.toTypedArray()
    }

    fun getSensorTitle(position: Int): String {
        // Position must lie in 0 until getCount; any other position throws
        // IndexOutOfBoundsException, as do the is-helpers built on it.
        return sensorTitles[position]
    }

    fun isAudio(position: Int): Boolean {
        return "audio" == getSensorTitle(position)
    }

    fun isZhibo(position: Int): Boolean {
        return "zhibo" == getSensorTitle(position)
    }

    fun isHudong(position: Int): Boolean {
        return "hudong" == getSensorTitle(position)
    }

    // 查找hudong的index
    fun findHudongIndex(): Int {
        // Returns the interaction tab's index, or -1 when the author lacks feature code 3 and so
        // has no such tab.
        sensorTitles.forEachIndexed { index, title ->
            if ("hudong" == title) {
                return index
            }
        }
        return -1;
    }
}
