/*
 * Dutch is forced at application creation: the JVM default locale and the configuration of the
 * given context's resources are both set to "nl".
 */
package be.pellatix.lfvp.common

import android.content.Context
import android.content.res.Configuration
import be.pellatix.lfvp.common.presentation.startupaction.StartupAction
import be.pellatix.streamz.StreamzApplication
import java.util.Locale

/** The app is in Dutch whatever the device locale. */
class LocaleStartUpAction : StartupAction {
    override fun onApplicationCreated(application: StreamzApplication) {
        setLocale(application)
    }
}

fun setLocale(context: Context) {
    val nl = Locale.forLanguageTag("nl")
    Locale.setDefault(nl)
    // The current configuration is copied, so only the locale changes and the other settings stay
    // as they were.
    val config = Configuration(context.resources.configuration)
    config.locale = nl
    context.resources.updateConfiguration(config, context.resources.displayMetrics)
}
