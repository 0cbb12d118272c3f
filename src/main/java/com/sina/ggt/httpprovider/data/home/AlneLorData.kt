/*
 * Subclasses ArrayList so a list of AlneLorDataS groups can be handled as a plain list.
 */
package com.sina.ggt.httpprovider.data.home

class AlneLorData : ArrayList<AlneLorDataS>()
