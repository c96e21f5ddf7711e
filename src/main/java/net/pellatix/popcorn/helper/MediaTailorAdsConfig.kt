/*
 * Carries the ad frequency for AdsProvider.MediaTailorConfig, can be parcelled and mapped to JSON,
 * and falls back to FALLBACK_FREQUENCY when none is given.
 */
package net.pellatix.popcorn.helper

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import net.pellatix.popcorn.ads.AdsProvider

@Parcelize
@JsonClass(generateAdapter = true)
data class MediaTailorAdsConfig(
    override val frequency: Long = AdsProvider.MediaTailorConfig.FALLBACK_FREQUENCY
) : AdsProvider.MediaTailorConfig, Parcelable
