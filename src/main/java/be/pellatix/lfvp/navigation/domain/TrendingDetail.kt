package be.pellatix.lfvp.navigation.domain

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("be.pellatix.lfvp.navigation.domain.NavigationTarget.TrendingDetail")
data class TrendingDetail(val parentId: String): NavigationTarget(){
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This is the only value written, so createFromParcel reads back exactly one string.
        dest.writeString(parentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrendingDetail> = object : Parcelable.Creator<TrendingDetail> {
            override fun createFromParcel(parcel: Parcel): TrendingDetail {
                // A null string throws on !! because parentId is non-null.
                return TrendingDetail(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TrendingDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
