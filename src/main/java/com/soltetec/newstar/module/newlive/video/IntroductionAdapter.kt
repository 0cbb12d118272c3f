/*
 * Binds each live-room teacher to a row showing a circular avatar and the teacher's name. The
 * avatar is loaded through GlideRequestManagers from a referer-wrapped photo URL, and the default
 * circle avatar fills the view while it loads and whenever the load fails.
 */
package com.soltetec.newstar.module.newlive.video

import app.referer.RefererGlideUrlFactory
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.GlideRequestManagers
import com.sina.ggt.httpprovider.data.LiveRoomTeacher
import de.hdodenhof.circleimageview.CircleImageView

class IntroductionAdapter : BaseQuickAdapter<LiveRoomTeacher, BaseViewHolder>(R.layout.item_introduction_teacher) {

    override fun convert(helper: BaseViewHolder, teacher: LiveRoomTeacher) {
        helper.getView<CircleImageView>(R.id.civ_avatar).let { civAvatar ->
            GlideRequestManagers.with(civAvatar.context)
                    .load(RefererGlideUrlFactory.createRefererUrl(teacher.photoUrl))
                    .placeholder(com.hyphenate.im.R.mipmap.ic_default_circle_avatar)
                    .error(com.hyphenate.im.R.mipmap.ic_default_circle_avatar)
                    .into(civAvatar)
        }

        if (teacher.id == 1L) {
            helper.setText(R.id.tv_name, teacher.teacherName)
        } else {
            helper.setText(R.id.tv_name, teacher.teacherName)
        }
    }
}
