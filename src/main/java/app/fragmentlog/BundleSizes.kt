/*
 * Measures how many bytes a Bundle occupies when written to a Parcel, and splits that total per
 * key by removing keys one at a time and re-measuring.
 */
package app.fragmentlog

import android.os.Bundle
import android.os.Parcel

object BundleSizes {

    @JvmStatic
    fun measureBundleSize(bundle: Bundle): Int {
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(bundle)
            return parcel.dataSize()
        } finally {
            parcel.recycle()
        }
    }

    @JvmStatic
    fun buildSizeTree(bundle: Bundle): SizeTree {
        val bundleCopy = Bundle(bundle)
        val subTrees = ArrayList<SizeTree>(bundle.size())
        try {
            var previousSize = measureBundleSize(bundle)
            for (key in bundleCopy.keySet()) {
                bundle.remove(key)
                val size = measureBundleSize(bundle)

                // Each key gets the drop its removal caused: total 500, then 380 without "a", so
                // "a" is 120; the finally block puts all entries back.
                subTrees.add(SizeTree(key, previousSize - size, emptyList()))
                previousSize = size
            }
        } finally {
            bundle.putAll(bundleCopy)
        }
        return SizeTree("Bundle" + System.identityHashCode(bundle), measureBundleSize(bundle), subTrees)
    }
}
