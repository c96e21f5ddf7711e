/*
 * Carries a storefront type, a swimlane id and an optional title, as a Moshi JSON object or as an
 * Android Parcelable.
 */
package be.pellatix.lfvp.storefront.presentation

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import be.pellatix.vtmgo.common.domain.StorefrontType

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SwimlaneDetailCallerParameters(
    val storefrontType: StorefrontType,
    val swimlaneId: String,
    val swimlaneTitle: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The three writes must stay in the order createFromParcel reads them, and the enum
        // travels as its name so that valueOf can rebuild it.
        out.writeString(storefrontType.name)
        out.writeString(swimlaneId)
        out.writeString(swimlaneTitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SwimlaneDetailCallerParameters> =
            object : Parcelable.Creator<SwimlaneDetailCallerParameters> {
                override fun createFromParcel(parcel: Parcel): SwimlaneDetailCallerParameters =
                    SwimlaneDetailCallerParameters(
                        storefrontType = StorefrontType.valueOf(parcel.readString()!!),
                        swimlaneId = parcel.readString()!!,
                        swimlaneTitle = parcel.readString(),
                    )

                override fun newArray(size: Int): Array<SwimlaneDetailCallerParameters?> = arrayOfNulls(size)
            }
    }
}
