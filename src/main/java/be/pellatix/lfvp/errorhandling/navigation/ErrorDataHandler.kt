package be.pellatix.lfvp.errorhandling.navigation

import androidx.activity.ComponentActivity
import androidx.navigation.NavController
import be.pellatix.lfvp.errorhandling.domain.ErrorData
import garnolin.lfvp.api.LfvpError

/**
 * Turns errors into what the user sees: an error screen, a logout or the profile switcher.
 */
interface ErrorDataHandler {
    fun handleErrorData(activity: ComponentActivity, navController: NavController, errorData: List<ErrorData>)

    /**
     * [tag] becomes the uniqueTag of the error screen, so the caller can tell its own errors apart.
     */
    suspend fun handleLfvpError(activity: ComponentActivity, navController: NavController, lfvpError: LfvpError, tag: String?)
}
