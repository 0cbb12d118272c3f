/*
 * Empty class with no members; only its type can tell it apart.
 */
package com.soltetec.newstar.provider.sharesdk.data

class ClickShareEvent
