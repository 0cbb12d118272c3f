package com.soltetec.newstar.ralteza.data

/**
 * Every override only calls super, so this behaves exactly like ArrayList; the subclass just fixes
 * the element type to RalteZa.
 */
class TargetProgramListResponse : ArrayList<RalteZa>() {
    override val size: Int
        get() = super.size

    override fun contains(element: RalteZa): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: RalteZa): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: RalteZa): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): RalteZa {
        return super.removeAt(index)
    }

    override fun remove(element: RalteZa): Boolean {
        return super.remove(element)
    }
}
