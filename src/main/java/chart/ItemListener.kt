package chart

/** Told when the highlighted item of a dragon-list child chart changes (position in its data). */
fun interface ItemListener {
    fun onItemChanged(position: Int)
}
