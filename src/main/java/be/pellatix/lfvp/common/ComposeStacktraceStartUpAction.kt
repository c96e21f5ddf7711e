/*
 * Turns on Compose's diagnostic stack traces once, when the application is created.
 */
package be.pellatix.lfvp.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ExperimentalComposeRuntimeApi
import be.pellatix.lfvp.common.presentation.startupaction.StartupAction
import be.pellatix.streamz.StreamzApplication

/** Crashes inside a composition carry the composable call stack. */
object ComposeStacktraceStartUpAction : StartupAction {
    /**
     * This stack trace switch is experimental runtime API, so the call must opt in.
     */
    @OptIn(ExperimentalComposeRuntimeApi::class)
    override fun onApplicationCreated(application: StreamzApplication) {
        Composer.setDiagnosticStackTraceEnabled(true)
    }
}
