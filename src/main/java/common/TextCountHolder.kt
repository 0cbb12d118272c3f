/*
 * Text and count pair, where either one can be given alone.
 */
package common

class TextCountHolder(
    var text: String?,
    var count: Int
) {
    /**
     * A count left out becomes 0, and text left out becomes null.
     */
    constructor(text: String?) : this(text, 0)
    constructor(count: Int) : this(null, count)

    companion object
}
