/*
 * Routes error data produced by the error mappers to navigation or listeners. handleLfvpError maps
 * an LfvpError, with an optional tag, into a list of ErrorData. An empty list is logged as an
 * unhandled error; otherwise the list goes to handleErrorData. handleErrorData takes each entry in
 * turn and, depending on its kind, opens an error screen, notifies the unauthorized-response
 * listener, or opens the profile switcher.
 */
package be.pellatix.lfvp.errorhandling.navigation

import androidx.activity.ComponentActivity
import androidx.navigation.NavController
import be.pellatix.lfvp.errorhandling.domain.ErrorActionSideEffect
import be.pellatix.lfvp.errorhandling.domain.ErrorData
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.presentation.LfvpErrorMappers
import garnolin.lfvp.api.LfvpError
import timber.log.Timber

class DefaultErrorDataHandler(
    private val navigation: ErrorDataNavigation,
    private val errorMappers: LfvpErrorMappers,
    private val unauthorizedResponseListener: UnauthorizedResponseListener,
) : ErrorDataHandler {

    override fun handleErrorData(
        activity: ComponentActivity,
        navController: NavController,
        errorData: List<ErrorData>
    ) {
        // Entries are handled in list order.
        errorData.forEach { error ->
            when (error) {
                is ErrorViewData -> navigation.navigateToError(navController, error)
                ErrorActionSideEffect.Unauthorized -> unauthorizedResponseListener.onUnauthorizedResponse()
                ErrorActionSideEffect.SwitchProfile -> navigation.navigateToProfileSwitcher(navController)
            }
        }
    }

    override suspend fun handleLfvpError(
        activity: ComponentActivity,
        navController: NavController,
        lfvpError: LfvpError,
        tag: String?
    ) {
        val errorData = errorMappers.map(lfvpError, tag)
        // An empty result leads to no navigation, and the error is only reported through Timber as
        // an exception.
        if (errorData.isEmpty()) {
            val message = "Did not handle: $lfvpError"
            // Prefix the message with the caller's source position when it is known.
            val element = Throwable().stackTrace.getOrNull(2)
            // When the stack has no frame at index 2, the current time in milliseconds takes the
            // place of the source position.
            val logMessage = if (element != null) {
                "${element.fileName}:${element.lineNumber} - $message"
            } else {
                "${System.currentTimeMillis()} - $message"
            }
            Timber.e(Exception(logMessage))
        } else {
            handleErrorData(activity, navController, errorData)
        }
    }
}
