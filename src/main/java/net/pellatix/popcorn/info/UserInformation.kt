package net.pellatix.popcorn.info

import android.os.Parcel
import android.os.Parcelable

/**
 * Data object with the most common user information.
 */
data class UserInformation(

    /** User id. */
    val id: String? = null,

    /** An id used for advertising to the current user. */
    val idForAdvertising: String? = null,

    /** Authentication token of the user. */
    val authToken: String? = null,

    /** Age of the user. */
    val age: Int = -1,

    /** City of the user. */
    val city: String = "",

    /** Gender of the user. */
    val gender: Char = GENDER_UNKNOWN,

    /* Profile id of the user. */
    val profileId: String? = null

) : Parcelable {

    /**
     * Field order must match writeToParcel exactly. city is a non-null property and is always
     * written, so its read is asserted non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt().toChar(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(idForAdvertising)
        parcel.writeString(authToken)
        parcel.writeInt(age)
        parcel.writeString(city)
        // Gender is sent as its UTF-16 code, for example 'M' as 77, and the parcel constructor
        // turns it back into a Char.
        parcel.writeInt(gender.code)
        parcel.writeString(profileId)
    }

    companion object CREATOR : Parcelable.Creator<UserInformation> {

        /** Char representation of a man. */
        const val GENDER_MALE = 'M'

        /** Char representation of a woman. */
        const val GENDER_FEMALE = 'F'

        /** Char representation of an unknown user. */
        const val GENDER_UNKNOWN = 'U'

        /**
         * One shared instance holding every default: null ids and token, age -1, empty city and
         * gender 'U'.
         */
        private val ANONYMOUS = UserInformation()

        fun getANONYMOUS(): UserInformation {
            return ANONYMOUS
        }

        override fun createFromParcel(parcel: Parcel): UserInformation {
            return UserInformation(parcel)
        }

        override fun newArray(size: Int): Array<UserInformation?> {
            return arrayOfNulls(size)
        }
    }
}
