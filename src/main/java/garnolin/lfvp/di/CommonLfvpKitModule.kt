package garnolin.lfvp.di

import garnolin.lfvp.BuildType
import garnolin.lfvp.HttpClientFactory
import garnolin.lfvp.LfvpBrand
import garnolin.lfvp.Platform
import garnolin.lfvp.privacy.PrivacyModule

/**
 * The kit's shared dependencies, handed to each API the kit creates.
 */
internal class CommonLfvpKitModule(
    val httpClientFactory: HttpClientFactory,
    val lfvpBrand: LfvpBrand,
    val buildType: BuildType,
    val platform: Platform,
    val osVersion: String,
    val privacyModule: Lazy<PrivacyModule>,
)
