/*
 * Holds the account section's text: title and web instructions as string resources with account
 * defaults, plus an email that may be null.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.annotation.StringRes
import be.garnolin.streamz.R

internal data class CurrentEmailInformationViewState(
    @param:StringRes val title: Int = R.string.profile_account_title,
    val email: String?,
    @param:StringRes val webInstructions: Int = R.string.profile_account_web_redrection_tv,
)
