/*
 * Wraps a nullable set of unique name strings.
 */
package app.model.names

class StringSetHolder(val names: HashSet<String>?)
