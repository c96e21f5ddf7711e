/*
 * Carries a screen name, a login flag and optional tracking data between Android components as a
 * Parcelable, with UNKNOWN as the all-default instance.
 */
package net.pellatix.popcorn.info

import android.os.Parcel
import android.os.Parcelable

import net.pellatix.popcorn.helper.ParcelableHashMap

data class PageInformation(
    val screenName: String? = null,
    val isLoginRequired: Boolean = false,
    val extraTrackingData: ParcelableHashMap? = null
): Parcelable {
    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one side without
     * the other misreads the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readByte() == 1.toByte(),
        parcel.readParcelable(ParcelableHashMap::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screenName)
        // The flag is stored as byte 1 or 0, and the constructor reads it back as true only for 1.
        parcel.writeByte(if (isLoginRequired) 1 else 0)
        parcel.writeParcelable(extraTrackingData, 0)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<PageInformation> {
        override fun createFromParcel(parcel: Parcel): PageInformation {
            return PageInformation(parcel)
        }

        override fun newArray(size: Int): Array<PageInformation?> {
            return arrayOfNulls(size)
        }

        val UNKNOWN = PageInformation()
    }
}
