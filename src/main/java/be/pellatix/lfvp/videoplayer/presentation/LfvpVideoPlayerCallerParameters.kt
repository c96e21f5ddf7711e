/*
 * Carries the playable asset, player zone and optional start position that a caller hands to the
 * video player. The class can be written to a Parcel and converted to JSON through a generated
 * Moshi adapter.
 */
package be.pellatix.lfvp.videoplayer.presentation

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import be.pellatix.vtmgo.common.domain.player.PlayableAsset

import com.squareup.moshi.JsonClass

import parcel.ParcelableCreator

@Keep
@JsonClass(generateAdapter = true)
data class LfvpVideoPlayerCallerParameters(
    val asset: PlayableAsset,
    val playerZone: String,
    val startPositionSeconds: Double? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ParcelableCreator(5)
    }

    override fun describeContents(): Int = 0

    /**
     * Fields are written in declaration order, so reading them back must follow the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(asset, flags)
            writeString(playerZone)
            // A flag int comes before the nullable Double: 1 followed by the value, or 0 alone for
            // null, so a reader can tell a null start position from a value.
            startPositionSeconds.also { startPositionSeconds ->
                if (startPositionSeconds != null) {
                    writeInt(1)
                    writeDouble(startPositionSeconds)
                } else {
                    writeInt(0)
                }
            }
        }
    }
}
