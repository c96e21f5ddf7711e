package be.pellatix.lfvp.details.presentation.viewstate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import be.garnolin.streamz.R

/**
 * label has no default and must always be passed; icon defaults to the play drawable.
 */
data class TrailerButton(
    @StringRes val label: Int,
    @DrawableRes val icon: Int = R.drawable.ic_streamz_play,
)
