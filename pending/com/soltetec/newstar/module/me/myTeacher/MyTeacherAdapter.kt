/*
 * Binds one Professor record to each list row. It shows the avatar, name, fan count, introduction,
 * live indicator and subscribe button, then fills a container with one tag-and-title row per
 * column. The subscribe click is rebuilt on every bind so it always captures the professor now
 * shown in that recycled row. When canBind is true, a confirmed dialog forwards the professor to
 * the external SubscribeListener; otherwise an informational permission dialog is shown and no
 * callback fires. The adapter never changes the bind flag itself, so the owner must update the
 * data and rebind for the button to change state.
 */
package com.soltetec.newstar.module.me.myTeacher

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.R
import app.fentalia.ConfirmDialog
import app.dialog8.PermissionDialog
import com.soltetec.newstar.support.utils.NumUnitFormatUtil
import com.nortevio.silver.support.adapterHeler.BaseRefreshAdapter
import com.sina.ggt.httpprovider.data.Professor
import com.sina.ggt.skin.SkinManager

import de.hdodenhof.circleimageview.CircleImageView

class MyTeacherAdapter(val context: Context) : BaseRefreshAdapter(R.layout.item_my_teacher) {
    var listener: SubscribeListener? = null
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        // The casts require every holder to be a MyViewHolder and every item to be a Professor. A
        // non-null value of another type throws ClassCastException, while nulls fall through to
        // the early return in bindTeacher.
        bindTeacher(helper as MyViewHolder?, item as Professor?)
    }

    protected fun bindTeacher(holder: MyViewHolder?, b: Professor?) {
        if (holder == null || b == null) {
            return
        }
        // Decodes the image at the avatar dimension sizes and uses the same local image both while
        // loading and on failure. Animation is disabled, so a recycled row does not fade between
        // images.
        val requestOptions = RequestOptions()
                .override(context.resources.getDimensionPixelSize(R.dimen.teacher_avatar_width),
                        context.resources.getDimensionPixelSize(R.dimen.teacher_avatar_height))
                .dontAnimate()
                .error(R.mipmap.avtar_mine)
                .placeholder(R.mipmap.avtar_mine)

        Glide.with(holder.avatarView?.context)
                .asDrawable()
                .load(b.avatar)
                .apply(requestOptions)
                .into(holder.avatarView)
        // The border color is read from the skin manager on each bind, so rows bound after a skin
        // change pick up the new color.
        holder.avatarView?.borderColor = SkinManager.getInstance().getColor(R.color.ggt_my_teacher_head)

        holder.nameView?.text = b.name
        // Zero fans is shown as a dash rather than a formatted zero. Any other count, including
        // negatives, goes through the number formatter.
        val fansCount: String = if (b.totalFans == 0L) {
            "--"
        } else {
            NumUnitFormatUtil.formatNum(b.totalFans)
        }
        holder.fansView?.text = context.getString(R.string.live_fans, fansCount)
        holder.signView?.text = b.introduce

        // A bound professor gets a disabled button, and a disabled view does not deliver clicks.
        // The dialogs below are therefore reached only for professors not yet subscribed.
        if (b.bind) {
            holder.subscribeView?.text = context.getString(R.string.subscribed)
            holder.subscribeView?.isEnabled = false
        } else {
            holder.subscribeView?.text = context.getString(R.string.subscribe)
            holder.subscribeView?.isEnabled = true
        }

        holder.subscribeView?.setOnClickListener(View.OnClickListener {
            val context = context
            if (b.canBind) {
                val dialog = ConfirmDialog(context)
                dialog.setNegativeText(context.getString(R.string.fou))
                dialog.setPositiveText(context.getString(R.string.shi))
                dialog.setContent(context.getString(R.string.subscribe_teacher, b.name))
                dialog.setOnConfirmListener(View.OnClickListener {
                    // The listener is read when the user confirms, not when the row is bound, so
                    // it may be set after binding. If it is null, confirming does nothing.
                    listener?.onSubscribe(b)
                })
                dialog.show()
            } else {
                val dialog = PermissionDialog(context)
                dialog.setContent(context.getString(R.string.subscribe_teacher_request_permission))
                dialog.setNegativeText(context.getString(R.string.fou))
                dialog.setPositiveText(context.getString(R.string.shi))
                dialog.setTitle("我的老师")
                dialog.show()
            }
        })

        if (b.liveStatus) {
            holder.liveStateView?.visibility = View.VISIBLE
        } else {
            holder.liveStateView?.visibility = View.GONE
        }

        val inflater = LayoutInflater.from(context)
        val roomContainer = holder.roomContainer
        if (roomContainer != null) {
            // Rows are recycled, so old column rows must be cleared; otherwise each rebind would
            // append to the previous ones. An empty columns list leaves the container empty.
            roomContainer.removeAllViews()
            for (column in b.columns) {
                // The row is inflated with the container only for its layout params and added
                // explicitly below, so it is attached exactly once.
                val child = inflater.inflate(R.layout.item_my_teacher_live_name,
                        roomContainer, false) as LinearLayout
                // The row layout must have two TextViews as its first two children, the tag and
                // then the title; anything else fails these casts.
                val tagView = child.getChildAt(0) as TextView
                val titleView = child.getChildAt(1) as TextView
                tagView.text = column.tag
                titleView.text = column.title
                // Live columns and article columns use different skin colors and backgrounds, and
                // both are set on every row because rows are freshly inflated.
                if (column.isLiveTag) {
                    tagView.setTextColor(SkinManager.getInstance().getColor(R.color.ggt_tag_live))
                    tagView.background = SkinManager.getInstance().getDrawable(R.drawable.ggt_bg_tag_live)
                } else {
                    tagView.setTextColor(SkinManager.getInstance().getColor(R.color.ggt_tag_article))
                    tagView.background = SkinManager.getInstance().getDrawable(R.drawable.ggt_bg_tag_article)
                }
                roomContainer.addView(child)
            }
        }

    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    class MyViewHolder(itemView: View?) : BaseViewHolder(itemView) {

        /**
         * Each view is looked up once per holder and may be null if the id is missing; bindTeacher
         * then skips that view silently through safe calls.
         */
        val avatarView: CircleImageView? = itemView?.findViewById(R.id.civ_teacher_avatar)
        val nameView: TextView? = itemView?.findViewById(R.id.tv_teacher_name)
        val fansView: TextView? = itemView?.findViewById(R.id.tv_fans)
        val signView: TextView? = itemView?.findViewById(R.id.tv_sign)
        val subscribeView: TextView? = itemView?.findViewById(R.id.subscribe_teacher)
        val liveStateView: View? = itemView?.findViewById(R.id.live_state)
        val roomContainer: LinearLayout? = itemView?.findViewById(R.id.ll_room_container)
    }

    /**
     * Called only after the user confirms the subscribe dialog for a professor whose canBind is
     * true.
     */
    interface SubscribeListener {
        fun onSubscribe(professor: Professor)
    }
}
