/*
 * Carries a program's id, title and connection mode as fragment arguments, which can be serialized
 * with kotlinx.serialization or written to an Android Parcel; each of the three values is
 * parcelled as a string.
 */
package be.pellatix.lfvp.download.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable @Keep data class DownloadsProgramFragmentArguments(
    val programId: String,
    val programTitle: String,
    val connectionMode: DownloadConnectionMode
) : Parcelable {
    companion object {
        // Reads the fields back in the order writeToParcel wrote them.
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadsProgramFragmentArguments> =
            object : Parcelable.Creator<DownloadsProgramFragmentArguments> {
                // A null id or title throws NullPointerException, and a null or unknown mode name
                // makes requireNotNull or valueOf throw IllegalArgumentException.
                override fun createFromParcel(parcel: Parcel): DownloadsProgramFragmentArguments =
                    DownloadsProgramFragmentArguments(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        DownloadConnectionMode.valueOf(requireNotNull(parcel.readString()))
                    )

                override fun newArray(size: Int): Array<DownloadsProgramFragmentArguments?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(programId)
        dest.writeString(programTitle)
        // Storing the enum by name means reordering constants leaves parcels readable, while
        // renaming one breaks them.
        dest.writeString(connectionMode.name)
    }
}
