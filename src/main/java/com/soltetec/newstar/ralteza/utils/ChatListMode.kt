/*
 * Lists the display modes for the chat list and makes them Parcelable by writing each constant's
 * name and reading it back with valueOf.
 */
package com.soltetec.newstar.ralteza.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * 聊天列表显示模式
 */
enum class ChatListMode: Parcelable {
    NORMAL, PORTRAIT_FULL, LAND;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the constant name is stored, so renaming a constant breaks restoring parcels
        // written under the old name.
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatListMode> {
            override fun createFromParcel(parcel: Parcel): ChatListMode {
                return ChatListMode.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ChatListMode?> {
                return arrayOfNulls(size)
            }

        }
    }
}
