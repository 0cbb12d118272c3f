/*
 * Returns a fresh DrawableBuilder for the given context on each call.
 */
package app.drawable2

import android.content.Context

class DrawableBuilderFactory {
    companion object {
        fun create(context: Context): DrawableBuilder {
            return DrawableBuilder(context)
        }
    }
}
