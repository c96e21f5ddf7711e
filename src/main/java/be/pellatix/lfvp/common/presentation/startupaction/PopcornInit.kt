/*
 * Startup action that sets up the Popcorn library when the application is created. It calls
 * Popcorn.init synchronously with the image loader, a Butter config built from
 * popcornConfig.butterHost, the device id provider and an OkHttp client from OkHttpClientFactory.
 * It then hands further setup to popcornInitializer on the application scope.
 */
package be.pellatix.lfvp.common.presentation.startupaction

import be.pellatix.lfvp.common.PopcornConfig
import be.pellatix.lfvp.network.OkHttpClientFactory
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.PopcornInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.device.DeviceIdProvider
import net.pellatix.popcorn.helper.ImageLoader

class PopcornInit(
    private val popcornConfig: PopcornConfig,
    private val imageLoader: ImageLoader,
    private val applicationScope: CoroutineScope,
    private val popcornInitializer: PopcornInitializer,
    private val deviceIdProvider: DeviceIdProvider,
) : StartupAction {

    override fun onApplicationCreated(application: StreamzApplication) {
        Popcorn.init(
            application,
            imageLoader,
            Popcorn.ButterConfig("YOUR_BUTTER_API_KEY", popcornConfig.butterHost),
            deviceIdProvider,
            okHttpClient = OkHttpClientFactory.createInstance(),
        )

        // The launch runs only after Popcorn.init has returned, and onApplicationCreated returns
        // without waiting for popcornInitializer to finish.
        applicationScope.launch {
            popcornInitializer.invoke()
        }
    }
}
