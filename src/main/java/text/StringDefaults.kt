package text

/** The text, or "- -" when it is null (an empty text is kept). */
fun stringOrDefault(text: String?, default: String = "- -"): String = text ?: default
