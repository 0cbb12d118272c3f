/*
 * Provides a serializable empty read-only map singleton: lookups find nothing and views are empty.
 */
package z00

import java.io.Serializable

internal object b0_2 : Map<Any?, Nothing>, Serializable {
    private const val serialVersionUID: Long = 8246714829545688274

    // Keeps the singleton when deserialized
    private fun readResolve(): Any = b0_2

    override val size: Int get() = 0
    override fun isEmpty(): Boolean = true
    override fun containsKey(key: Any?): Boolean = false
    override fun containsValue(value: Nothing): Boolean = false
    override fun get(key: Any?): Nothing? = null

    override val entries: Set<Map.Entry<Any?, Nothing>> get() = emptySet()
    override val keys: Set<Any?> get() = emptySet()
    override val values: Collection<Nothing> get() = emptyList()

    public override fun hashCode(): Int = 0
    /**
     * Follows the Map contract, so any empty map compares equal; hashCode 0 matches that, since an
     * empty map's entry-hash sum is zero.
     */
    public override fun equals(other: Any?): Boolean = other is Map<*, *> && other.isEmpty()
    public override fun toString(): String = "{}"
}
