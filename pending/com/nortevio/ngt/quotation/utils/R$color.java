/*
 * Integer resource ids for the three quotation price colors: black, green and red.
 */
package com.nortevio.ngt.quotation.utils;

public final class R$color {
	  public static final int quotation_module_price_black = 2131100755;
	  public static final int quotation_module_price_green = 2131100756;
	  public static final int quotation_module_price_red = 2131100757;
	}
