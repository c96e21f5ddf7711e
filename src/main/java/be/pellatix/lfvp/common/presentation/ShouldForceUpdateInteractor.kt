package be.pellatix.lfvp.common.presentation

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.common.domain.AppVersion
import be.pellatix.streamz.features.storefront.StreamzConfigProvider
import garnolin.lfvp.api.LfvpError
import garnolin.lfvp.api.LfvpError.ForcedUpdate
import garnolin.lfvp.api.LfvpError.Generic

/** Whether the installed version may still be used; Left([ForcedUpdate]) when it must be updated. */
interface ShouldForceUpdateInteractor {
    suspend fun shouldUpdate(): Either<LfvpError, Unit>
}

/**
 * Checks whether the app must be updated: raises [ForcedUpdate] when the minimum required
 * version from the start-up config is newer than the current app version.
 */
fun shouldForceUpdateInteractor(
    configProvider: StreamzConfigProvider,
    versionTransformer: (String) -> Either<String, AppVersion>,
): ShouldForceUpdateInteractor = object : ShouldForceUpdateInteractor {

    override suspend fun shouldUpdate(): Either<LfvpError, Unit> = either {
        // A config fetch failure is returned as Generic.
        val config = configProvider.fetchStartUpConfig().mapLeft { Generic(it.toString()) }.bind()
        val latestMinorGALVersion = config.minimumRequiredVersion
        // version name of the current app build
        val currentMobileVersion = versionTransformer("25.260320").mapLeft(::Generic).bind()
        // Only major and minor are compared, major first; required 25.3 against current 25.2 gives
        // diff 1.
        val diff = if (latestMinorGALVersion.major != currentMobileVersion.major) {
            latestMinorGALVersion.major.compareTo(currentMobileVersion.major)
        } else {
            latestMinorGALVersion.minor.compareTo(currentMobileVersion.minor)
        }
        // An equal or older required version returns Unit.
        if (diff > 0) {
            raise(ForcedUpdate(null))
        }
    }
}
