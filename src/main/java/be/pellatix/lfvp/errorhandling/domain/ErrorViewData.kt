/*
 * Holds an error screen's title, optional icon and subtitle, buttons and footer lines; each type
 * is both kotlinx-serializable and Parcelable, so it can be encoded or put in a Bundle.
 */
package be.pellatix.lfvp.errorhandling.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ErrorViewData(
    val title: String,
    val uniqueTag: String,
    val icon: Int? = null,
    val subtitle: String? = null,
    val buttons: List<Button>,
    val footer: List<String> = emptyList(),
) : ErrorData(), Parcelable {

    @Serializable
    @Parcelize
    data class Button(
        val text: String,
        val type: Type,
        val uniqueTag: String,
        val shouldDismissError: Boolean = true,
    ) : Parcelable {

        @Parcelize
        enum class Type : Parcelable {
            Primary,
            Secondary
        }
    }
}
