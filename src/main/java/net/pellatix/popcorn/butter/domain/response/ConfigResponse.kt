/*
 * Holds the video `Config` and an optional `Heartbeat` that defaults to null.
 */
package net.pellatix.popcorn.butter.domain.response

import com.squareup.moshi.JsonClass
import net.pellatix.popcorn.helper.Config
import net.pellatix.popcorn.helper.Heartbeat

@JsonClass(generateAdapter = true)
internal data class ConfigResponse(
    val video: Config,
    val heartbeat: Heartbeat? = null
)
