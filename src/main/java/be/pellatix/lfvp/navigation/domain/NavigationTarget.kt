package be.pellatix.lfvp.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

sealed class NavigationTarget {
    @Serializable
    data class Upsell(
        val url: String,
        val upsell: Data
    ) {
        @Serializable
        data class Data(
            val title: String,
            val currentProducts: List<Current>,
            val neededProducts: List<Needed>
        ) {
            @Serializable
            data class Current(
                val name: String,
                val byline: String,
                val logoUrl: String
            ) : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Field order here must match the read order in createFromParcel (name, byline,
                 * logoUrl), because a Parcel has no field names. Reordering one side alone
                 * silently swaps the values.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(name)
                    parcel.writeString(byline)
                    parcel.writeString(logoUrl)
                }

                companion object CREATOR : Parcelable.Creator<Current> {
                    override fun createFromParcel(parcel: Parcel): Current {
                        // readString returns null for a missing or null entry, so !! throws
                        // NullPointerException on a malformed parcel rather than building a
                        // Current with null fields.
                        val name = parcel.readString()!!
                        // The second string is the byline.
                        val description = parcel.readString()!!
                        val logoUrl = parcel.readString()!!
                        return Current(
                            name = name,
                            byline = description,
                            logoUrl = logoUrl
                        )
                    }

                    override fun newArray(size: Int): Array<Current?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            @Serializable
            data class Needed(
                val name: String,
                val logoUrl: String?,
                val uniqueSellingPoints: List<String>,
                val highlighted: Boolean
            )
        }
    }
}
