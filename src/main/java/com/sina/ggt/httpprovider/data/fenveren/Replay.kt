/*
 * Declares an empty Replay class with no fields or methods.
 */
package com.sina.ggt.httpprovider.data.fenveren

class Replay {
}
