/*
 * Carries one stack-frame location (class name, method name, optional line number) as a
 * Parcelable. writeToParcel and CREATOR read and write the fields in the same order: class,
 * method, then a presence flag followed by the line when one is present.
 */
package com.soltetec.newstar.base.provider.data

import android.os.Parcel
import android.os.Parcelable

class CrashStackTrace(
    val className: String? = null,
    val methodName: String? = null,
    val lineNumber: Int? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(className)
        out.writeString(methodName)
        out.writeInt(
            if (lineNumber == null) 0 else {
                out.writeInt(1)
                lineNumber
            }
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CrashStackTrace> {
        override fun createFromParcel(source: Parcel): CrashStackTrace {
            return CrashStackTrace(
                className = source.readString(),
                methodName = source.readString(),
                lineNumber = if (source.readInt() == 0) null else source.readInt()
            )
        }

        override fun newArray(size: Int): Array<CrashStackTrace?> {
            return arrayOfNulls(size)
        }
    }
}
