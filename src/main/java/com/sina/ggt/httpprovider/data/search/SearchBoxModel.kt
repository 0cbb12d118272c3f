/*
 * Typed list of SearchBoxModelItem whose overrides only forward to ArrayList, so every call
 * behaves exactly as on ArrayList<SearchBoxModelItem>; the subclass just gives that element type
 * its own concrete class.
 */
package com.sina.ggt.httpprovider.data.search

class SearchBoxModel : ArrayList<SearchBoxModelItem>() {
    override val size: Int
        get() = super.size

    override fun remove(element: SearchBoxModelItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): SearchBoxModelItem {
        return super.removeAt(index)
    }

    override fun contains(element: SearchBoxModelItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: SearchBoxModelItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: SearchBoxModelItem): Int {
        return super.lastIndexOf(element)
    }
}
