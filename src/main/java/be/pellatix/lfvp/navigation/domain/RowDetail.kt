package be.pellatix.lfvp.navigation.domain

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("be.pellatix.lfvp.navigation.domain.NavigationTarget.RowDetail")
data class RowDetail(val rowId: String, val storefrontId: String) : NavigationTarget()
{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rowId)
        dest.writeString(storefrontId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RowDetail> = object : Parcelable.Creator<RowDetail> {
            override fun createFromParcel(parcel: Parcel): RowDetail {
                // Reads must follow writeToParcel's order: rowId, then storefrontId. A null string
                // throws here.
                return RowDetail(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<RowDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
