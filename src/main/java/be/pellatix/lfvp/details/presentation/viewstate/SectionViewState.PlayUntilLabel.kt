package be.pellatix.lfvp.details.presentation.viewstate

import androidx.annotation.DrawableRes

import be.garnolin.streamz.R

/**
 * Only text is required; the id and iconRes defaults apply unless a caller passes other values.
 */
data class PlayUntilLabel(
    override val id: String = "play_until_label_section_diff_id",
    val text: String,
    // Drawable resource id of the label icon
    @DrawableRes val iconRes: Int = 2131231373,
) : SectionViewState(R.layout.play_until_label_item)
