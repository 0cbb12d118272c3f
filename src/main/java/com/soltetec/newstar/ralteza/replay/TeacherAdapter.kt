/*
 * Binds each teacher in the live room's horizontal list to a row showing a round avatar and the
 * teacher's name, and it is used by LiveRoomInfoView.
 */
package com.soltetec.newstar.ralteza.replay

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import referer.createRefererUrl
import com.soltetec.newstar.ralteza.R
import com.sina.ggt.httpprovider.data.LiveRoomTeacher
import de.hdodenhof.circleimageview.CircleImageView

internal class TeacherAdapter : BaseQuickAdapter<LiveRoomTeacher, BaseViewHolder>(R.layout.layout_teacher_info_item_view) {

    override fun convert(holder: BaseViewHolder, item: LiveRoomTeacher?) {
        if (item == null) {
            return
        }
        val avatarImageView = holder.getView<CircleImageView>(R.id.item_avatar)
        // The default avatar is used both while loading and when the image fails to load, and the
        // URL passes through createRefererUrl first.
        Glide.with(avatarImageView.context).load(item.photoUrl.createRefererUrl()).placeholder(R.mipmap.icon_avatar_default)
            .error(R.mipmap.icon_avatar_default).into(avatarImageView)
        holder.setText(R.id.item_teacher_name, item.teacherName)
    }
}
