/*
 * Turns the shared remote configuration into start-up and storefront settings. Both suspend
 * methods fetch the config and map only its success side, so a failed fetch comes back unchanged.
 * Storefront values are picked for the device's form factor, which is read from resources on each
 * call.
 */
package be.pellatix.streamz.features.storefront

import android.content.Context
import arrow.core.Either
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.domain.AppVersion
import be.pellatix.lfvp.common.presentation.StartUpConfig
import be.pellatix.lfvp.config.StreamzConfig
import be.pellatix.lfvp.config.StreamzConfigDataSource
import be.pellatix.lfvp.storefront.api.StorefrontConfigProvider.Config

class StreamzConfigProvider(
    private val configDataSource: StreamzConfigDataSource,
    configParser: (String) -> StreamzConfig,
    private val ctx: Context,
) {
    /**
     * Keeps only the major and minor parts of the minimum required version. It passes false to
     * fetchConfig, while the other fetches pass true.
     */
    suspend fun fetchStartUpConfig(): Either<Any, StartUpConfig> = configDataSource
        .fetchConfig(false)
        .map { details ->
            details.lfvpConfig.minimumRequiredVersion.let {
                StartUpConfig(
                    AppVersion(
                        major = it.major,
                        minor = it.minor
                    )
                )
            }
        }

    suspend fun getStorefrontConfig(): Either<Any, Config> =
        configDataSource
            .fetchConfig(true)
            .map {
                it.lfvpConfig.storefrontConfig.run {
                    val formFactor = formFactor()
                    // TV is tested first, so a TV with a wide screen still gets the tv values.
                    // Anything that is neither TV nor tablet gets the phone values.
                    val isTv = formFactor == FormFactorType.TV
                    val isTablet = formFactor() == FormFactorType.TABLET_SW600
                    Config(
                        itemsPerSwimlane = if (isTv) itemsPerSwimlaneTV else itemsPerSwimlaneMobile,
                        showAllThreshold = if (isTv) showAllThreshold.tv else if (isTablet) showAllThreshold.tablet else showAllThreshold.phone,
                        imageOrientation = if (isTv) defaultImageOrientation.tv else if (isTablet) defaultImageOrientation.tablet else defaultImageOrientation.phone
                    )
                }
            }

    private fun formFactor(): FormFactorType = when {
        // The order of checks matters. The is_tv resource wins over screen width, and a smallest
        // width of exactly 600dp counts as a tablet, while 599dp counts as a phone.
        ctx.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
        ctx.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
        else -> FormFactorType.PHONE
    }
}
