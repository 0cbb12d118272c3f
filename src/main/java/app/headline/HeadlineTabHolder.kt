package app.headline

import com.soltetec.newstar.module.headline.tab.TabBean

/**
 * Data holder to save [TabBean]
 */
class HeadlineTabHolder(val tabBean: TabBean)
