/*
 * Carries the OM settings that the ads layer reads: an optional prestoads block, a provider that
 * must be passed, and a jsUrl with a preset default.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import net.pellatix.popcorn.ads.AdsProvider

@Parcelize
@JsonClass(generateAdapter = true)
data class OMConfig(
    override val prestoads: AdsProvider.PrestoAdsOMConfig? = null,
    override val provider: String?,
    override val jsUrl: String? = "https://videoplayer.example/static/omsdk-v1.js"
) : AdsProvider.OMConfig
