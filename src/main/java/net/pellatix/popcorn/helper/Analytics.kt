/*
 * Holds the analytics settings for a played video: a required playback session id plus optional
 * CIM and Mux blocks. Moshi adapters convert each class to and from JSON, and each class can also
 * be passed between Android components in a Parcel. Each class writes its fields in a fixed order
 * in writeToParcel, and its nested Creator reads them back in exactly that order, so the two lists
 * must change together. The outer Analytics nests the CIM and Mux objects as parcelables, while
 * CIM and Mux themselves write only plain strings.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import net.pellatix.popcorn.player.Player

@JsonClass(generateAdapter = true)
data class Analytics(
    override val cim: Player.Video.Analytics.CIM? = null,
    override val mux: Player.Video.Analytics.Mux? = null,
    override val playbackSessionId: String
) : Player.Video.Analytics, Parcelable {

    /**
     * Returns a copy with new CIM and Mux blocks but the same playbackSessionId; passing null for
     * either block drops it.
     */
    override fun clone(cim: Player.Video.Analytics.CIM?, mux: Player.Video.Analytics.Mux?): Analytics {
        return Analytics(cim, mux, playbackSessionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is cim, mux, then the session id, and Creator.createFromParcel reads in that same
     * order. writeParcelable records a null block so that readParcelable returns it as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(cim, flags)
            writeParcelable(mux, flags)
            writeString(playbackSessionId)
        }
    }

    @JsonClass(generateAdapter = true)
    data class Mux(
        override val environmentKey: String,
        override val subPropertyId: String,
    ) : Player.Video.Analytics.Mux, Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(environmentKey)
                writeString(subPropertyId)
            }
        }

        /**
         * Reads back the two strings written by writeToParcel; the `!!` throws if either comes
         * back null.
         */
        class Creator : Parcelable.Creator<Mux> {
            override fun createFromParcel(parcel: Parcel): Mux {
                return Mux(
                    environmentKey = parcel.readString()!!,
                    subPropertyId = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Mux?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    @JsonClass(generateAdapter = true)
    data class CIM(
        override val identifier: String,
        override val materialId: String,
        override val linkTv: String,
        override val sourceType: String,
        override val contentType: String,
        override val name: String,
        override val channel: String? = null,
    ) : Player.Video.Analytics.CIM, Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(identifier)
                writeString(materialId)
                writeString(linkTv)
                writeString(sourceType)
                writeString(contentType)
                writeString(name)
                // Only channel may be null here, because writeString accepts null and the matching
                // readString in Creator hands it back without `!!`.
                writeString(channel)
            }
        }

        class Creator : Parcelable.Creator<CIM> {
            override fun createFromParcel(parcel: Parcel): CIM {
                return CIM(
                    identifier = parcel.readString()!!,
                    materialId = parcel.readString()!!,
                    linkTv = parcel.readString()!!,
                    sourceType = parcel.readString()!!,
                    contentType = parcel.readString()!!,
                    name = parcel.readString()!!,
                    channel = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<CIM?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    class Creator : Parcelable.Creator<Analytics> {
        override fun createFromParcel(parcel: Parcel): Analytics {
            // The Analytics class loader is passed so the nested CIM and Mux classes can be loaded
            // while unparcelling.
            return Analytics(
                cim = parcel.readParcelable(Analytics::class.java.classLoader),
                mux = parcel.readParcelable(Analytics::class.java.classLoader),
                playbackSessionId = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Analytics?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
