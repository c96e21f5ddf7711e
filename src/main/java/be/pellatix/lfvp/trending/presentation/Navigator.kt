package be.pellatix.lfvp.trending.presentation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.components.navigation.DetailNavigator
import be.pellatix.lfvp.components.navigation.LoginNavigator
import be.pellatix.lfvp.errorhandling.navigation.ErrorDataHandler
import be.pellatix.lfvp.features.trending.TrendingNavigator
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingAction

/**
 * Where the trending screens go: a clip's detail page, the feed filtered for one title, back, the
 * sign-in persuasion and the app's error handling.
 */
class Navigator(
    val detailNavigator: DetailNavigator,
    val trendingNavigator: TrendingNavigator,
    val loginNavigator: LoginNavigator,
    val errorHandler: ErrorDataHandler,
) {
    /**
     * Actions that do not leave the screen (scrolling, pausing, the marketing overlay) are the
     * fragment's own and pass through here unhandled.
     */
    fun handle(fragment: Fragment, action: TrendingAction) {
        val controller = fragment.findNavController()
        when (action) {
            is TrendingAction.OpenDetail -> detailNavigator.navigateToDetails(controller, action.id)
            is TrendingAction.OpenFilteredView -> trendingNavigator.navigateToTrendingFiltered(controller, action.callerParams)
            TrendingAction.GoBack -> controller.navigateUp()
            else -> Unit
        }
    }

    /**
     * An API error goes to the app's error handling under tag; a my-list click while signed out
     * asks to sign in. A plain error message has no dialog of its own here.
     */
    suspend fun handleError(fragment: Fragment, error: ErrorAction, tag: String) {
        val controller = fragment.findNavController()
        when (error) {
            is ErrorAction.ShowErrorAction -> errorHandler.handleLfvpError(fragment.requireActivity(), controller, error.error, tag)
            is ErrorAction.ShowLoginPersuasion -> loginNavigator.navigateToLoginPersuasionDialog(controller, null)
            ErrorAction.ShowErrorMessageAction -> Unit
        }
    }
}
