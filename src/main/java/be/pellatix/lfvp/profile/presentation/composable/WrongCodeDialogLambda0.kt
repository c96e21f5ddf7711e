/*
 * Fills a modal body with a title, a primary button and a non-primary button. The primary button
 * passes the stored profile to its callback when clicked.
 */
package be.pellatix.lfvp.profile.presentation.composable

import be.pellatix.lfvp.designsystem.ModalBodyBuilderImpl
import be.pellatix.lfvp.designsystem.title
import be.pellatix.lfvp.profile.domain.SelectedProfile

class WrongCodeDialogLambda0(
    private val title: String,
    private val primaryText: String,
    private val nonPrimaryText: String,
    private val onNonPrimary: () -> Unit,
    private val onPrimary: (profile: SelectedProfile) -> Unit,
    private val profile: SelectedProfile,
) : (ModalBodyBuilderImpl) -> Unit {
    override fun invoke(modalBodyBuilder: ModalBodyBuilderImpl) {
        modalBodyBuilder.title(title)
        // The wrapper lambda captures profile, so onPrimary receives it at click time without the
        // builder knowing about profiles.
        modalBodyBuilder.primaryButton(primaryText) { onPrimary(profile) }
        modalBodyBuilder.nonPrimaryButton(nonPrimaryText, onNonPrimary)
    }
}
