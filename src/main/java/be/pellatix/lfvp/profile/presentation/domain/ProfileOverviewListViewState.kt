/*
 * Models the overview list as either loading or a non-empty list of rows plus two optional dialog
 * states, each wrapping a selected profile.
 */
package be.pellatix.lfvp.profile.presentation.domain

import arrow.core.NonEmptyList

import be.pellatix.lfvp.profile.domain.SelectedProfile

sealed class ProfileOverviewListViewState {

    data object Loading : ProfileOverviewListViewState()

    data class Items(
        val items: NonEmptyList<ProfileOverviewItemViewState>,
        val wrongCodeDialogViewState: WrongCodeDialogViewState?,
        val mathCodeDialog: MathCodeDialog?,
    ) : ProfileOverviewListViewState() {

        data class MathCodeDialog(
            val selectedProfile: SelectedProfile,
        )

        /**
         * Though both wrap a SelectedProfile, this stays a type distinct from MathCodeDialog.
         */
        @JvmInline
        value class WrongCodeDialogViewState(
            val selectedProfile: SelectedProfile,
        )
    }
}
