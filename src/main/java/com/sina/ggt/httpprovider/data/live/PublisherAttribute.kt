/*
 * Carries three optional strings and makes them Parcelable by writing and reading them in one
 * fixed order.
 */
package com.sina.ggt.httpprovider.data.live

import android.os.Parcel
import android.os.Parcelable

data class PublisherAttribute(
		var shortIntroduction: String? = "",
		var qualification: String? = "",
		var certification: String? = ""
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The write order must match the read order in createFromParcel, or the fields swap when the
	 * object is rebuilt.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			writeString(shortIntroduction)
			writeString(qualification)
			writeString(certification)
		}
	}

	companion object CREATOR : Parcelable.Creator<PublisherAttribute> {
		override fun createFromParcel(parcel: Parcel): PublisherAttribute {
			// Reads by position, so it relies on the order used in writeToParcel.
			return PublisherAttribute(parcel.readString(), parcel.readString(), parcel.readString())
		}

		override fun newArray(size: Int): Array<PublisherAttribute?> {
			return arrayOfNulls(size)
		}
	}


}
