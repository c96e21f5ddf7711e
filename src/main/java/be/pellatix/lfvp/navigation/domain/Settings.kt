package be.pellatix.lfvp.navigation.domain

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("be.pellatix.lfvp.navigation.domain.NavigationTarget.Settings")
class Settings : NavigationTarget(){
    /**
     * Settings holds no state, so any two instances are equal, and hashCode agrees by hashing the
     * class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // There are no fields to write, so one placeholder int is written; createFromParcel must
        // read exactly one int back.
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Settings> = object : Parcelable.Creator<Settings> {
            override fun createFromParcel(parcel: Parcel): Settings {
                // Consumes the marker written by writeToParcel.
                parcel.readInt()
                return Settings()
            }

            override fun newArray(size: Int): Array<Settings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
