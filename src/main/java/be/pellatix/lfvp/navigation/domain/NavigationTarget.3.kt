package be.pellatix.lfvp.navigation.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import kotlinx.serialization.Serializable

@Serializable
sealed class NavigationTarget : Parcelable {

    @Serializable
    @Parcelize
    data class ExternalUrl(val url: String) : NavigationTarget()

    @Serializable
    @Parcelize
    data class Collection(val id: String) : NavigationTarget()

    @Serializable
    @Parcelize
    data class Detail(
        val id: String,
        val seasonIndex: Int? = null,
        val name: String,
    ) : NavigationTarget()

    @Serializable
    @Parcelize
    class Explore : NavigationTarget() {
        /**
         * All Explore instances equal each other, so a copy restored from a parcel or deserialized
         * still matches the original.
         */
        override fun equals(other: Any?) = this === other || (other != null && other::class == Explore::class)
        /**
         * A constant hash keeps hashing consistent with that equality.
         */
        override fun hashCode() = Explore::class.hashCode()
    }
}
