package com.sina.ggt.httpprovider.data.integral

/**
 * One day of the sign-in row: the points it gives and whether it is signed.
 */
data class ItemSignInBean(val integral: Int, var isSign: Boolean)
