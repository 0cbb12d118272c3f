/*
 * Names a list of FinClipConfigModelItem entries as its own concrete type.
 */
package com.sina.ggt.httpprovider.data.finclip

class FinClipConfigModel : ArrayList<FinClipConfigModelItem>()
