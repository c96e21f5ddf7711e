package be.pellatix.lfvp.errorhandling.utils

import androidx.fragment.app.Fragment
import timber.log.Timber

/**
 * Listens for the action the error dialog shown under [tag] hands back: reload, switch profile or a
 * feature-specific action string.
 */
fun Fragment.subscribeOnErrorResponse(
    tag: String,
    onReload: () -> Unit = {},
    configure: ErrorCallbackConfigBuilder.() -> Unit = {},
) {
    parentFragmentManager.setFragmentResultListener(tag, this) { _, bundle ->
        val config = ErrorCallbackConfigBuilder(onReload).apply(configure).build()
        // A bundle without the action string throws IllegalArgumentException.
        val action = requireNotNull(bundle.getString("be.pellatix.lfvp.errorhandling.ERROR_RESULT_BUNDLE_TAG_KEY"))
        when {
            action == "be.pellatix.lfvp.errorhandling.action.Reload" -> config.onReload()
            // Profile switching is optional. When it is not configured, the request is only logged.
            action == "be.pellatix.lfvp.errorhandling.action.SwitchProfile" -> config.switchProfile?.invoke()
                ?: Timber.e("An error dialog was shown to the user that wanted to switch profiles but the calling feature did not handle it!")
            config.onFeatureSpecific != null -> config.onFeatureSpecific.invoke(action)
            else -> Timber.e("A feature specific error dialog was shown to the user, but the handling was not properly implemented!")
        }
    }
}

/** Collects the optional callbacks of [subscribeOnErrorResponse]; reload is always given. */
class ErrorCallbackConfigBuilder(private val onReload: () -> Unit) {
    var switchProfile: (() -> Unit)? = null
    var onFeatureSpecific: ((Any?) -> Unit)? = null

    fun build() = ErrorCallbackConfig(onReload, switchProfile, onFeatureSpecific)
}
