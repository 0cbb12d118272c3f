/*
 * Wraps a nullable text, which defaults to an empty string.
 */
package app.optional

class OptionalTextHolder(val text: String? = "")
