/*
 * Carries a heartbeat's correlation ID, frequency and token. The same data class serves JSON
 * parsing and Parcelable transfer.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import net.pellatix.popcorn.player.Player

/**
 * Implements [Player.Heartbeat] as a JSON-readable, parcelable data class.
 */
@JsonClass(generateAdapter = true)
data class Heartbeat(
    override val correlationId: String,
    override val frequency: Long,
    override val token: String
) : Player.Heartbeat, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match createFromParcel: string, long, string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(correlationId)
        dest.writeLong(frequency)
        dest.writeString(token)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Heartbeat> {
            override fun createFromParcel(source: Parcel): Heartbeat {
                // Both strings are asserted non-null. This holds for parcels written by
                // writeToParcel, since the properties are non-nullable.
                val cId = source.readString()!!
                val freq = source.readLong()
                val tkn = source.readString()!!
                return Heartbeat(cId, freq, tkn)
            }

            override fun newArray(size: Int): Array<Heartbeat?> {
                return arrayOfNulls(size)
            }
        }
    }
}
