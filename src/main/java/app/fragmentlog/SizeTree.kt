/*
 * Byte size of a Bundle or key; buildSizeTree leaves have empty subtrees.
 */
package app.fragmentlog

data class SizeTree(
    val key: String,
    val totalSize: Int,
    val subTrees: List<SizeTree>
)
