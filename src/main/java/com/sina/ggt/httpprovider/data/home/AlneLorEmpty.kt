/*
 * Carries one integer height, set at construction and never changed afterwards.
 */
package com.sina.ggt.httpprovider.data.home

class AlneLorEmpty(val emptyHeight: Int)
