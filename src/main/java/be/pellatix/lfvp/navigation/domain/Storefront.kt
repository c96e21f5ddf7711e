package be.pellatix.lfvp.navigation.domain

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("be.pellatix.lfvp.navigation.domain.NavigationTarget.Storefront")
data class Storefront(val id: String) : NavigationTarget(){
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This is the only value written, so createFromParcel reads back exactly one string.
        dest.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Storefront> = object : Parcelable.Creator<Storefront> {
            override fun createFromParcel(parcel: Parcel): Storefront {
                // A null string throws on !!, since id is non-null.
                return Storefront(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Storefront?> {
                return arrayOfNulls(size)
            }
        }
    }
}
