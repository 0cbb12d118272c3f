/*
 * Text view that picks a bundled font from an XML attribute index and applies it. The constructor
 * reads the index, maps it to an asset file name and looks that name up in a cache shared by all
 * instances. A cached typeface is applied at once. Otherwise the font is loaded from assets on the
 * io scheduler and applied on the main thread. The loader also fills the cache, so later views
 * with the same font skip asset loading.
 */
package com.soltetec.vitrualanchor.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.soltetec.vitrualanchor.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

class FontTextView : AppCompatTextView {
    var dynamicTypeface: Int? = null
    var typefaceString: String? = null

    private var typeface: Typeface? = null

    companion object {
        /**
         * Keyed by asset file name. It is a concurrent map because TypefaceLoader writes to it
         * from io threads.
         */
        var typefaceCache: MutableMap<String, Typeface> = ConcurrentHashMap()
            private set
    }

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        context.obtainStyledAttributes(attributeSet, R.styleable.FontTextView).apply {
            // Reads -1 when the attribute is absent, which maps to no font and leaves the default
            // typeface in place.
            dynamicTypeface = getInt(R.styleable.FontTextView_ytx_type_face, -1)
            recycle()
        }
        mapTypefaceName(dynamicTypeface)
        updateTypefaceFromName()
        loadTypeface()
    }

    /**
     * Must run after mapTypefaceName, because it reads typefaceString; a cache miss leaves
     * typeface null, which makes loadTypeface load from assets.
     */
    fun updateTypefaceFromName() {
        typeface = if (typefaceString != null) {
            typefaceCache[typefaceString!!]
        } else {
            null
        }
    }

    fun loadTypeface() {
        typefaceString?.also { font ->
            if (typeface == null) {
                Observable.just(true)
                    .map(TypefaceLoader(font, this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        it?.let {
                            setTypeface(it)
                        }
                    }
            } else {
                setTypeface(typeface)
            }
        }
    }

    /**
     * Any value without a mapping, including null and -1, clears typefaceString, so loadTypeface
     * then does nothing.
     */
    fun mapTypefaceName(integer: Int?) {
        typefaceString = when (integer) {
            1 -> "Barlow-Regular.ttf"
            0 -> "Barlow-Medium.ttf"
            2 -> "Barlow-SemiBold.ttf"
            3 -> "BarlowCondensed-Bold.ttf"
            4 -> "BarlowCondensed-BoldItalic.ttf"
            5 -> "digital.ttf"
            else -> null
        }
    }

    /**
     * Runs on an io thread; it stores the new typeface on the view and in the shared cache before
     * returning it for the main-thread subscriber.
     */
    private class TypefaceLoader(private val fontName: String, private val view: FontTextView) :
        Function<Boolean, Typeface?> {
        override fun apply(it: Boolean): Typeface? {
            val typeFace = Typeface.createFromAsset(view.context.assets, fontName)
            view.typeface = typeFace
            typefaceCache[fontName] = typeFace
            return view.typeface
        }
    }
}
