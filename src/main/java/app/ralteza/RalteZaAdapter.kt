/*
 * Binds each program row: a start-to-end time range, a title with a trailing arrow icon, the
 * teacher line, and a right-hand button whose look depends on the entry's state. bindItem picks
 * either the appointment branch or the live/replay branch. bindLiveOrPlay compares each entry with
 * currentRoom by periodNo and programListName, and shows a loading state for the matching row.
 * Taps leave the adapter only through the four constructor callbacks. setCurrentRoom only stores
 * the room, so rows change only when they are bound again.
 */
package app.ralteza

import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.base.binding.BaseBindingAdapter
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.NumberUtils
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setInvisible
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.speed.CenterAlignImageSpan
import app.ui.viewholder.BindingViewHolder
import app.util.DateFormatter
import com.soltetec.newstar.ralteza.R
import com.soltetec.newstar.ralteza.data.RalteZa
import com.soltetec.newstar.ralteza.databinding.RaltezaRecyclerviewItemProgramBinding

class RalteZaAdapter(
    val callBackAppointment: (RalteZa) -> Unit,
    val callBackPlay: (RalteZa) -> Unit,
    val callBackTw: (RalteZa) -> Unit,
    val callBackLook: (RalteZa) -> Unit
) : BaseBindingAdapter<RalteZa, RaltezaRecyclerviewItemProgramBinding>() {
    /**
     * Runs on every bind, so click listeners are set again each time and never keep a previous
     * item from a recycled view.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<RaltezaRecyclerviewItemProgramBinding>, item: RalteZa) {
        holder.binding.apply {
            // Both timestamps go through NumberUtils.toLongValue before formatting. The two
            // formatted times are joined with a hyphen.
            timeText.text =
                DateFormatter.formatHourMinute(NumberUtils.toLongValue(item.startProgramTime)) + "-" + DateFormatter.formatHourMinute(NumberUtils.toLongValue(item.endProgramTime))
            // The trailing space is needed because setTitleWithIcon draws the icon over the last
            // character.
            setTitleWithIcon(title, "${item.programListName} ")
            // teacherNames fills the placeholder of the ralteza_vip_people format string.
            vipPeopleText.text = String.format(root.context.getString(R.string.ralteza_vip_people), item.teacherNames)
            bindItem(this, item)

            bottomLine.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Only the row at index size - 2 gets a zero-height bottom line. For example, with
                // 5 items the row at position 3 gets 0, and positions 0 to 2 and 4 get 25dp.
                height = if (adapter.items.size - 2 == holder.adapterPosition) {
                    0
                } else {
                    DensityUtils.dp2px(25)
                }
            }

            // The first row never shows a top divider.
            topDivider.setVisibleWhen(holder.adapterPosition != 0)
            // Shown only when the room is live, is of text type, and serverIdIsMine is true. A
            // null newLiveRoom hides it.
            tvTwzb.setVisibleWhen(item.newLiveRoom?.isLiving == true && item.newLiveRoom?.isText() == true && item.serverIdIsMine())
            tvTwzb.setDebouncedClick {
                callBackTw(item)
            }
            title.setOnClickListener {
                callBackLook(item)
            }
        }
    }

    /**
     * Compared with rows only by periodNo and programListName, never by identity.
     */
    private var currentRoom: RalteZa? = null

    /**
     * The span covers only the last character, so the string must end with a character meant to be
     * replaced. An empty string gives lastIndex -1, which setSpan rejects. The bitmap is decoded
     * again on every call.
     */
    fun setTitleWithIcon(tv: TextView, string: String) {
        val icon = BitmapFactory.decodeResource(tv.resources, R.mipmap.ralteza_ic_program_right)
        val imageSpan = CenterAlignImageSpan(tv.context, icon)
        val wrappedText = SpannableStringBuilder(string)
        // the icon replaces the trailing space
        wrappedText.setSpan(imageSpan, wrappedText.lastIndex, wrappedText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = wrappedText
    }

    /**
     * The subscription status sets text, text color and background together. A tap calls
     * callBackAppointment whatever the status.
     */
    private fun bindAppointment(binding: RaltezaRecyclerviewItemProgramBinding, room: RalteZa) {
        binding.apply {
            subscribeStatus.setVisible()
            gpLoading.setGone()
            subscribeStatus.text = root.context.getString(if (room.subscribeStatus()) R.string.ralteza_subscribed else R.string.ralteza_need_subscribe)
            subscribeStatus.setTextColor(ColorUtils.getColor(root.context, if (room.subscribeStatus()) R.color.common_text_four_black else R.color.common_blue))
            subscribeStatus.setBackgroundResource(if (room.subscribeStatus()) R.drawable.ralteza_bg_program_subscribed else R.drawable.ralteza_bg_program_need_subscribe)
            rightButtonLayout.setOnClickListener {
                callBackAppointment(room)
            }
        }
    }

    private fun bindLiveOrPlay(binding: RaltezaRecyclerviewItemProgramBinding, room: RalteZa) {
        binding.apply {
            // True only for a period replay whose period URL is null or empty. When true, the
            // button is restyled and taps do not call callBackPlay.
            val hasPeriodVideo = room.isPeriod() && room.newLiveRoom?.roomVideo?.getPeriodURL().isNullOrEmpty()

            // A match on both keys marks this row as the one currently playing.
            if (currentRoom?.periodNo == room?.periodNo && currentRoom?.programListName == room?.programListName) {
                // If the playing entry is complete, the normal look button comes back. Otherwise
                // the button hides and a loading state shows live or replay text.
                if (currentRoom?.isComplete() == true) {
                    bindLookButton(room, binding, hasPeriodVideo)
                } else {
                    binding.subscribeStatus.setInvisible()
                    binding.gpLoading.setVisible()
                    binding.playingText.setText(if (room.isLiving()) R.string.ralteza_live_ing else R.string.ralteza_look_back_ing)
                }
            } else {
                bindLookButton(room, binding, hasPeriodVideo)
            }
            rightButtonLayout.setOnClickListener {
                // Taps on the playing row do nothing. Other rows call callBackPlay only when
                // hasPeriodVideo is false.
                if (currentRoom?.periodNo == room?.periodNo && currentRoom?.programListName == room?.programListName) {

                } else {
                    if (!hasPeriodVideo) {
                        callBackPlay(room)
                    }
                }
            }
        }
    }

    /**
     * By default the button has blue text on the need-subscribe background. When hasPeriodVideo is
     * true it switches to white text on the base_bg_4dcommon_color_14r background.
     */
    private fun bindLookButton(room: RalteZa, binding: RaltezaRecyclerviewItemProgramBinding, hasPeriodVideo: Boolean) {
        binding.apply {
            subscribeStatus.setVisible()
            gpLoading.setGone()
            subscribeStatus.setText(if (room.isLiving()) R.string.ralteza_look_live else R.string.ralteza_look_back)
            var textColor = R.color.common_blue
            var bg = R.drawable.ralteza_bg_program_need_subscribe

            if (hasPeriodVideo) {
                textColor = android.R.color.white
                bg = R.drawable.base_bg_4dcommon_color_14r
            }

            subscribeStatus.setTextColor(ColorUtils.getColor(root.context, textColor))
            subscribeStatus.setBackgroundResource(bg)

        }
    }

    /**
     * Order matters: appointment status wins over living, and living wins over period. An entry
     * matching none of them keeps the button state and listener left by the recycled view.
     */
    private fun bindItem(binding: RaltezaRecyclerviewItemProgramBinding, room: RalteZa) {
        when {
            room.isAppointmentStatus() -> {
                bindAppointment(binding, room)
            }

            room.isLiving() -> {
                bindLiveOrPlay(binding, room)
            }

            room.isPeriod() -> {
                bindLiveOrPlay(binding, room)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): RaltezaRecyclerviewItemProgramBinding {
        return RaltezaRecyclerviewItemProgramBinding.inflate(inflater, parent, false)
    }

    /**
     * Only stores the room. Visible rows change when the caller triggers a rebind.
     */
    fun setCurrentRoom(room: RalteZa?) {
        this.currentRoom = room
    }
}
