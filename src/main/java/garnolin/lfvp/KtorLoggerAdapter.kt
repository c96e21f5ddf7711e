package garnolin.lfvp

import io.ktor.client.plugins.logging.Logger
import timber.log.Timber

/** Sends Ktor's request and response log lines to the app log at debug level. */
class KtorLoggerAdapter : Logger {
    override fun log(message: String) {
        Timber.d(message)
    }
}
