/*
 * Wraps one mutable origin string, with an empty companion object.
 */
package common

class FromWhereHolder(var fromWhere: String) {
    companion object
}
