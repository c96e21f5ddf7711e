package be.pellatix.lfvp.details.presentation.viewstate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

/**
 * One entry under the description: a rating icon, or a label with its text.
 */
sealed class DescriptionMetaData : ViewStateDiffable {

    data class Icon(
        override val id: String,
        @DrawableRes val iconResId: Int,
        @StringRes val contentDescription: Int?,
    ) : DescriptionMetaData()

    data class LabelAndText(
        override val id: String,
        val label: String,
        val text: String,
    ) : DescriptionMetaData()
}
