@file:JvmName("TagName")

package util

/** A seat's tag name as shown on a tag: without surrounding blanks; "" for null. */
fun formatTagName(tagName: String?): String = tagName?.trim().orEmpty()
