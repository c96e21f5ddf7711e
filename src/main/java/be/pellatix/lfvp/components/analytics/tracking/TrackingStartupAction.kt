/*
 * Starts the tracking SDK when the application is created, passing the platform profile name, the
 * privacy gate and whether this is a production build.
 */
package be.pellatix.lfvp.components.analytics.tracking

import be.pellatix.lfvp.analytics.tracking.api.DefaultTrackingSdk
import be.pellatix.lfvp.common.BuildType
import be.pellatix.lfvp.common.presentation.startupaction.StartupAction
import be.pellatix.lfvp.privacy.PrivacyGate
import be.pellatix.streamz.StreamzApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TrackingStartupAction(
    private val trackingSdk: DefaultTrackingSdk,
    private val platformProfileName: String,
    private val applicationScope: CoroutineScope,
    private val buildType: BuildType,
    private val privacyGate: PrivacyGate,
) : StartupAction {
    /**
     * Launches on the application scope and returns at once, so start runs later in that
     * coroutine.
     */
    override fun onApplicationCreated(application: StreamzApplication) {
        // Tracking is started per build type once the application has been created.
        applicationScope.launch {
            // Only RELEASE counts as production, while QA and DEBUG both pass false; because this
            // when is an expression, a new build type needs its own branch here.
            val isProduction = when (buildType) {
                BuildType.RELEASE -> true
                BuildType.QA -> false
                BuildType.DEBUG -> false
            }
            trackingSdk.start(platformProfileName, privacyGate, isProduction)
        }
    }
}
