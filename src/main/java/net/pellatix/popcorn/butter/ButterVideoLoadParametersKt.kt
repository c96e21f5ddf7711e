@file:JvmName("ButterVideoLoadParametersKt")

package net.pellatix.popcorn.butter

import net.pellatix.popcorn.player.VideoLoadParameters

/**
 * Helper property to retrieve the Butter Authorization from [VideoLoadParameters.parameters].
 */
val VideoLoadParameters.butterAuthorization: String?
    get() = parameters[ButterVideoLoadParameters.VIDEO_LOAD_PARAM_BUTTER_AUTHORIZATION] as String?

/**
 * Helper property to retrieve the Butter Api Key from [VideoLoadParameters.parameters].
 */
val VideoLoadParameters.butterApiKey: String?
    get() = parameters[ButterVideoLoadParameters.VIDEO_LOAD_PARAM_BUTTER_API_KEY] as String?

/**
 * Helper property to retrieve the Butter Url from [VideoLoadParameters.parameters].
 */
val VideoLoadParameters.butterUrl: String?
    get() = parameters[ButterVideoLoadParameters.VIDEO_LOAD_PARAM_BUTTER_URL] as String?

/**
 * Helper property to retrieve the Butter Zone from [VideoLoadParameters.parameters].
 */
val VideoLoadParameters.butterZone: String?
    get() = parameters[ButterVideoLoadParameters.VIDEO_LOAD_PARAM_BUTTER_ZONE] as String?
