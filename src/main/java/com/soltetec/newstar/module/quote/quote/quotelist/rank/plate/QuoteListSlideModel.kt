/*
 * Parcelable value object describing one page of the sliding plate list: its title, an optional
 * plate component type, several string tags, an index and an optional sort config. writeToParcel
 * and CREATOR.createFromParcel must stay in lockstep, field by field. Each nullable object is
 * preceded by an int flag, 0 for absent and 1 for present, and the enum travels as its name.
 * equals and hashCode both cover all nine properties, so models with equal contents match in sets
 * and maps.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank.plate

import android.os.Parcel
import android.os.Parcelable

import com.soltetec.newstar.module.quote.quote.quotelist.model.PlateComponentType
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankSortConfig

class QuoteListSlideModel(
        var title: String = "",
        var rankPage: PlateComponentType? = null,
        var extra: String = "",
        var bkType: String = "",
        var source: String = "other",
        var bkSource: String = "",
        var position: Int = 0,
        var sortConfig: RankSortConfig? = null,
        var permission: String = "") : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(title)
        // The flag tells the reader whether an enum name follows, so no name is written or read
        // for a null rankPage.
        if (rankPage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(rankPage?.name)
        }
        out.writeString(extra)
        out.writeString(bkType)
        out.writeString(source)
        out.writeString(bkSource)
        out.writeInt(position)
        if (sortConfig == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The sort config writes its own fields inline with no length prefix, so
            // RankSortConfig.CREATOR must consume exactly what it writes or permission is read
            // from the wrong position.
            sortConfig?.writeToParcel(out, flag)
        }
        out.writeString(permission)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuoteListSlideModel) return false
        if (title != other.title) return false
        if (rankPage != other.rankPage) return false
        if (extra != other.extra) return false
        if (bkType != other.bkType) return false
        if (source != other.source) return false
        if (bkSource != other.bkSource) return false
        if (position != other.position) return false
        if (sortConfig != other.sortConfig) return false
        if (permission != other.permission) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Each step multiplies by 31 before adding the next field, and null objects add 0,
        // matching the fields that equals compares.
        result = 31 * result + (rankPage?.hashCode() ?: 0)
        result = 31 * result + extra.hashCode()
        result = 31 * result + bkType.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + bkSource.hashCode()
        result = 31 * result + position
        result = 31 * result + (sortConfig?.hashCode() ?: 0)
        result = 31 * result + permission.hashCode()
        return result
    }

    override fun toString(): String {
        return "QuoteListSlideModel(title=$title, rankPage=$rankPage, extra=$extra, bkType=$bkType, source=$source, bkSource=$bkSource, position=$position, sortConfig=$sortConfig, permission=$permission)"
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuoteListSlideModel> {
            override fun createFromParcel(source: Parcel): QuoteListSlideModel {
                // Kotlin evaluates these arguments left to right, so the reads happen in the same
                // order writeToParcel wrote them.
                return QuoteListSlideModel(
                        source.readString(),
                        if (source.readInt() == 0) {
                            null
                        } else {
                            // valueOf throws IllegalArgumentException when the name matches no
                            // PlateComponentType constant.
                            PlateComponentType.valueOf(source.readString())
                        },
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt(),
                        if (source.readInt() == 0) {
                            null
                        } else {
                            RankSortConfig.CREATOR.createFromParcel(source)
                        },
                        source.readString() ?: "")
            }

            // newArray returns a null-filled array of the requested size, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<QuoteListSlideModel?> {
                return arrayOfNulls(size)
            }

        }
    }
}
