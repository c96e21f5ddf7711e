package be.pellatix.lfvp.navigation.domain

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("be.pellatix.lfvp.navigation.domain.NavigationTarget.Trending")
object Trending : NavigationTarget(){
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Trending> = object : Parcelable.Creator<Trending> {
        override fun createFromParcel(parcel: Parcel): Trending {
            // Consumes the marker written by writeToParcel.
            parcel.readInt()
            return Trending
        }

        override fun newArray(size: Int): Array<Trending?> {
            return arrayOfNulls(size)
        }
    }
}
