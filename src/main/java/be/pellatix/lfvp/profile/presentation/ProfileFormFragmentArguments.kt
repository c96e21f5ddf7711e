/*
 * Carries the arguments for a profile form screen, which can be written to an Android Parcel and,
 * through kotlinx.serialization, to other formats. The top-level class writes the form type, its
 * Constraints, an optional Profile and a flag, and nested classes write their own fields inline
 * into the same Parcel. Each CREATOR reads fields back in exactly the order writeToParcel wrote
 * them, so any change to one side must be mirrored on the other. Nullable values use an int
 * marker, 1 followed by the value or a lone 0, and enums travel as their name strings.
 */
package be.pellatix.lfvp.profile.presentation

import android.os.Parcel
import android.os.Parcelable
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.ProfileFormType
import kotlinx.serialization.Serializable

@Serializable
data class ProfileFormFragmentArguments(
    val profileFormType: ProfileFormType,
    val constraints: Constraints,
    val profileToEdit: Profile?,
    val activateOnCommit: Boolean,
) : Parcelable {

    /**
     * Zero tells Android that no file descriptors are held in the written data.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is written by name, so renaming a ProfileFormType constant breaks reading
        // Parcels written before the rename.
        parcel.writeString(profileFormType.name)
        constraints.writeToParcel(parcel, flags)
        // A null profile writes only the 0 marker, and the reader then skips the Profile read
        // entirely.
        profileToEdit?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (activateOnCommit) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileFormFragmentArguments> {
            override fun createFromParcel(parcel: Parcel): ProfileFormFragmentArguments = ProfileFormFragmentArguments(
                enumValueOf<ProfileFormType>(parcel.readString()!!),
                Constraints.CREATOR.createFromParcel(parcel),
                parcel.readInt()
                    .let { hasValue -> if (hasValue != 0) Profile.CREATOR.createFromParcel(parcel) else null },
                parcel.readInt() != 0,
            )

            // The returned array is the requested size and filled with nulls.
            override fun newArray(size: Int) = arrayOfNulls<ProfileFormFragmentArguments?>(size)
        }
    }

    @Serializable
    data class Profile(
        val rawId: String?,
        val name: String?,
        val birthDate: Long?,
        val gender: Gender?,
        val isKid: Boolean?,
        val color: Color?,
        val canBeDeleted: Boolean,
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeString accepts null, so rawId and name need no presence marker, unlike the
            // fields below.
            parcel.writeString(rawId)
            parcel.writeString(name)
            // Example: birthDate null writes the single int 0, while 1700000000000 writes 1 and
            // then that long, so the reader reads the long only after seeing a non-zero marker.
            birthDate?.let {
                parcel.writeInt(1)
                parcel.writeLong(it)
            } ?: parcel.writeInt(0)
            gender?.let {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            } ?: parcel.writeInt(0)
            // The nullable Boolean takes two ints when present, the marker 1 and then 1 or 0 for
            // the value itself.
            isKid?.let {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            } ?: parcel.writeInt(0)
            color?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            parcel.writeInt(if (canBeDeleted) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Profile> {
                override fun createFromParcel(parcel: Parcel): Profile = Profile(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
                        .let { hasValue -> if (hasValue != 0) parcel.readLong() else null },
                    parcel.readInt()
                        .let { hasValue -> if (hasValue != 0) enumValueOf<Gender>(parcel.readString()!!) else null },
                    parcel.readInt()
                        .let { hasValue -> if (hasValue != 0) parcel.readInt() != 0 else null },
                    parcel.readInt()
                        .let { hasValue -> if (hasValue != 0) Color.CREATOR.createFromParcel(parcel) else null },
                    parcel.readInt() != 0,
                )

                override fun newArray(size: Int) = arrayOfNulls<Profile?>(size)
            }
        }
    }

    @Serializable
    data class Constraints(
        val availableColors: List<Color>,
        val mainProfileMinimumAge: Int,
        val maximumAdultProfileCount: Int,
        val maximumProfileCount: Int,
        val minimumBirthYear: Int,
        val suggestedKidsProfileAgeThreshold: Int?,
        val profileLimitLabel: String,
        val kidsProfileDescription: String?,
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The list is length-prefixed. Two colours write 2, then id, start, end and name for
            // each colour in list order.
            parcel.writeInt(availableColors.size)
            availableColors.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeInt(mainProfileMinimumAge)
            parcel.writeInt(maximumAdultProfileCount)
            parcel.writeInt(maximumProfileCount)
            parcel.writeInt(minimumBirthYear)
            // Only the threshold is nullable among the ints, so it alone carries a presence
            // marker.
            suggestedKidsProfileAgeThreshold?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            // profileLimitLabel is non-null, and its reader uses !!, so a null here would fail
            // only on the read side.
            parcel.writeString(profileLimitLabel)
            parcel.writeString(kidsProfileDescription)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Constraints> {
                override fun createFromParcel(parcel: Parcel): Constraints = Constraints(
                    ArrayList(List(parcel.readInt()) { Color.CREATOR.createFromParcel(parcel) }),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                        .let { hasValue -> if (hasValue != 0) parcel.readInt() else null },
                    parcel.readString()!!,
                    parcel.readString(),
                )

                override fun newArray(size: Int) = arrayOfNulls<Constraints?>(size)
            }
        }
    }

    @Serializable
    data class Color(
        val id: Int,
        val start: String,
        val end: String,
        val name: String,
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Color has no nullable fields, so its four values are written back to back with no
            // markers.
            parcel.writeInt(id)
            parcel.writeString(start)
            parcel.writeString(end)
            parcel.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Color> {
                override fun createFromParcel(parcel: Parcel): Color = Color(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )

                override fun newArray(size: Int) = arrayOfNulls<Color?>(size)
            }
        }
    }
}
