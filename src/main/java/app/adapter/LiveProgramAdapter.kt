/*
 * Shows live program rooms as a looping list: with more than three rooms the adapter reports
 * Int.MAX_VALUE items and maps each position back onto rooms by modulo. Each row shows a start–end
 * time and a program and teacher line, both tinted brand blue when the room's parsed id matches
 * selectedRoomId. Callers assign rooms and selectedRoomId directly, and the adapter never notifies
 * itself of those changes. Every row gets the same lazily computed height.
 */
package app.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.ext.ColorUtils
import app.ext.NumberUtils
import app.layout.getDefaultItemHeight
import app.util.DateUtil
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.im.R
import com.soltetec.newstar.ralteza.data.RalteZa
import com.soltetec.newstar.databinding.ItemHomeLiveProgramLayoutBinding

class LiveProgramAdapter :
    RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * getDefaultItemHeight runs once, on the first bind, and its value is reused for every row
     * after that.
     */
    private val heightLazy = lazy {
        getDefaultItemHeight()
    }

    var rooms: MutableList<RalteZa> = mutableListOf()
    /**
     * Compared as a string against the parsed room id; a null or empty value highlights no row.
     */
    var selectedRoomId: String? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(com.nortevio.silver.R.layout.item_home_live_program_layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        val size = rooms.size
        // With 4 rooms the count is Int.MAX_VALUE and positions run far past the list; with 3 or
        // fewer the rooms are shown once without looping.
        return if (size > 3) Int.MAX_VALUE else size
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        // 获取真实的列表数据（循环判断）
        if (rooms.isEmpty()) return
        // For example, with 4 rooms position 10 shows rooms[2].
        val realPosition = position % rooms.size

        val binding = ItemHomeLiveProgramLayoutBinding.bind(holder.itemView)
        val room = rooms[realPosition]

        val selectedProgram =
            !TextUtils.isEmpty(selectedRoomId) && NumberUtils.parseId(room.id).toString() == selectedRoomId
        val color = if (selectedProgram) R.color.common_brand_blue else R.color.color_666666
        val colorText =
            if (selectedProgram) R.color.common_brand_blue else R.color.common_text_deep_black
        val colorState = ColorUtils.getColor(holder.itemView.context, color)
        val colorStateText = ColorUtils.getColor(holder.itemView.context, colorText)
        binding.tvTime.setTextColor(colorState)
        binding.tvContent.setTextColor(colorStateText)
        val programName =
            room.programListName.orEmpty().let {
                // A name longer than five characters keeps its first five followed by "...", so a
                // 7-character name becomes 5 characters plus "...".
                if (it.length > 5) {
                    it.substring(0, 5) + "..."
                } else {
                    it
                }
            }
        val teacherNames =
            room.teacherNames.orEmpty().replace(",", " ", false)
        // The " | " separator appears only when both parts are non-empty; name "ABC" and teachers
        // "X,Y" give "ABC | X Y".
        val content =
            "$programName${if (programName.isNotEmpty() && teacherNames.isNotEmpty()) " | " else ""}$teacherNames"
        binding.tvContent.text = content
        val startTime = DateUtil.safeFormat(NumberUtils.parseTime(room.startProgramTime), "HH:mm")
        val endTime = DateUtil.safeFormat(NumberUtils.parseTime(room.endProgramTime), "HH:mm")
        val time = "$startTime-$endTime"
        binding.tvTime.text = time
        // 设置item的高度
        binding.root.updateLayoutParams {
            height = getItemHeight()
        }
    }

    fun getItemHeight(): Int = heightLazy.value
}
