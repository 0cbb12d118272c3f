/*
 * Cache entry that pairs an author id with its save time in milliseconds.
 */
package telreza

class TelreZaItem(val authorId: String, var timestamp: Long)
