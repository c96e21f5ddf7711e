/*
 * Holds the optional ad settings for a video (provider, Freewheel, MediaTailor and OM) and lets
 * them cross Android Parcels. Writing puts a presence flag and the provider name first, then the
 * three nested parcelables, and reading must take them back in exactly that order.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.player.Player

@JsonClass(generateAdapter = true)
internal data class Ads(
    override val provider: AdsProvider.Provider? = null,
    override val freewheel: AdsProvider.FreewheelConfig? = null,
    @Json(name="mediatailor") override val mediaTailor: AdsProvider.MediaTailorConfig? = null,
    override val om: AdsProvider.OMConfig? = null
) : Player.Video.Ads, Parcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<Ads> = object : Parcelable.Creator<Ads> {
      override fun createFromParcel(source: Parcel): Ads {
        // A 1 flag means the enum's name follows, and valueOf turns that name back into the
        // constant.
        val provider: AdsProvider.Provider? = if (source.readInt() == 0) null else AdsProvider.Provider.valueOf(source.readString()!!)
        return Ads(provider,
          source.readParcelable(Ads::class.java.classLoader),
          source.readParcelable(Ads::class.java.classLoader),
          source.readParcelable(Ads::class.java.classLoader))
      }
      override fun newArray(size: Int): Array<Ads?> = arrayOfNulls(size)
    }
  }
  override fun describeContents(): Int = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // A leading 0/1 flag marks whether a provider follows
    provider?.let {
      dest.writeInt(1)
      dest.writeString(it.name)
    } ?: dest.writeInt(0)
    // Parcels are read by position, so these writes must stay in the same order as the
    // readParcelable calls in createFromParcel.
    dest.writeParcelable(freewheel, flags)
    dest.writeParcelable(mediaTailor, flags)
    dest.writeParcelable(om, flags)
  }

}
