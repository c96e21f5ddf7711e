/*
 * Starts consent-SDK initialization when the application is created and logs any failure as an
 * error. Because the work is launched on the application scope, onApplicationCreated returns
 * before initialization finishes, and other startup work does not wait for it.
 */
package be.pellatix.lfvp.components.privacy.didomi

import be.pellatix.lfvp.common.presentation.startupaction.StartupAction
import be.pellatix.privacy.didomi.Didomi
import be.pellatix.streamz.StreamzApplication

import java.util.Locale

import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.launch

import timber.log.Timber

class DidomiInitializerStartupAction(
    val applicationScope: ContextScope,
    val didomi: Didomi,
    val languageCode: Locale
) : StartupAction {

    override fun onApplicationCreated(application: StreamzApplication) {
        applicationScope.launch {
            val apiKey = "<DIDOMI_API_KEY>"
            val didomiAppId = "<DIDOMI_APP_ID>"
            val noticeId = "<DIDOMI_NOTICE_ID>"

            // Only the failure side of the result is handled, and a successful initialization is
            // ignored here.
            didomi.initialize(application, apiKey, languageCode, didomiAppId, noticeId)
                .onLeft { error ->
                    // Prefix the error with the caller's file and line when the stack trace has them
                    val element = Throwable().stackTrace.getOrNull(2)
                    // When the stack trace has no third frame, the current time in milliseconds
                    // stands in for the file and line.
                    val message = if (element != null) {
                        "${element.fileName}:${element.lineNumber} - $error"
                    } else {
                        "$error - ${System.currentTimeMillis()}"
                    }
                    // Wrapping the message in an Exception makes Timber log it at error level with
                    // a throwable attached.
                    Timber.e(Exception(message))
                }
        }
    }
}
