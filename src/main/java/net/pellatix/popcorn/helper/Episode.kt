/*
 * Describes an episode's optional order and optional season and parcels both, the season being
 * parcelable itself.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import net.pellatix.popcorn.player.Player

@JsonClass(generateAdapter = true)
data class Episode(
    override val order: Int?,
    override val season: Player.Video.Info.Episode.Season?,
) : Player.Video.Info.Episode {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 marks whether an order value follows
        if (order == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(order)
        }
        // writeParcelable also records a null, so an absent season comes back as null.
        dest.writeParcelable(season, flags)
    }

    class Creator : Parcelable.Creator<Episode> {
        override fun createFromParcel(parcel: Parcel): Episode = Episode(
            order = if (parcel.readInt() == 0) null else parcel.readInt(),
            season = parcel.readParcelable(Episode::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<Episode?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Episode> = Creator()
    }
}
