/*
 * Holds an optional season order for a video episode. It maps to JSON through Moshi and has a
 * Parcelable form that can also carry a missing order.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import net.pellatix.popcorn.player.Player

@JsonClass(generateAdapter = true)
data class Season(override val order: Int?) : Player.Video.Info.Episode.Season, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading flag int marks whether the order is present: order 3 is written as 1 then 3,
        // while null is written as a lone 0.
        order?.also {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Season> = object : Parcelable.Creator<Season> {
            override fun createFromParcel(parcel: Parcel) = Season(
                when {
                    // The first read is the flag, and the second int is read as the order only
                    // when the flag is non-zero.
                    parcel.readInt() == 0 -> null
                    else -> parcel.readInt()
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<Season?>(size)
        }
    }
}
