package be.pellatix.lfvp.functional.popup.domain

import android.os.Parcelable
import androidx.annotation.Keep
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class FunctionalPopUp(
    val id: Id,
    val title: String,
    val byline: String?,
    val image: String,
    val callToAction: CallToAction,
    val secondaryCallToAction: CallToAction?,
) : Parcelable {

    /**
     * Typed wrapper stops popup ids being mixed up with the other String fields.
     */
    @JvmInline
    @Serializable
    @Parcelize
    value class Id(val id: String) : Parcelable

    /**
     * NavigationTarget must itself be serializable and parcelable, because this class is both.
     */
    @Serializable
    @Parcelize
    data class CallToAction(val label: String, val target: NavigationTarget) : Parcelable
}

/** The pop-up's id as a plain string (for Java callers: the property's getter name is mangled). */
val FunctionalPopUp.idValue: String
    get() = id.id
