/*
 * Names a list of RadarLabelItem with no members beyond ArrayList.
 */
package com.sina.ggt.httpprovider.data

import java.util.ArrayList

class RadarLabel : ArrayList<RadarLabelItem>()
