/*
 * Holds the login persuasion screen's options, whether it may be cancelled and an optional context
 * URL, and carries them through a Parcel or as JSON.
 */
package be.pellatix.lfvp.login.presentation.loginpersuasion

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LoginPersuasionArgs(val canCancel: Boolean = false, val contextUrl: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (canCancel) 1 else 0)
        out.writeString(contextUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginPersuasionArgs> = object : Parcelable.Creator<LoginPersuasionArgs> {
            // Must read in writeToParcel's order: the int flag first, where any non-zero value
            // means true, then the nullable string.
            override fun createFromParcel(parcel: Parcel) =
                LoginPersuasionArgs(parcel.readInt() != 0, parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<LoginPersuasionArgs>(size)
        }
    }
}
