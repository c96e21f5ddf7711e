/*
 * Turns FreeWheel slots into the player's ad-break model and picks the media file each ad plays.
 * For each ad instance, getBestFitRendition keeps renditions that have a primary asset and returns
 * the first HLS one if there is any. Otherwise it narrows the rest in three passes: H.264 baseline
 * or non-MP4 types, then bitrate against the desiredBitrate parameter, then closeness to the
 * slot's shape and size, keeping the first result. Tuning values come from ad-context parameters
 * through one helper that falls back to defaults. toAdBreak returns null for the whole break when
 * any ad has no usable rendition or the slot's time position class is unsupported.
 */
package net.pellatix.popcorn.ads.freewheel.utils

import kotlin.math.ln
import kotlin.math.sqrt

import net.pellatix.popcorn.player.Player

import tv.freewheel.ad.CreativeRendition
import tv.freewheel.ad.interfaces.IAdContext
import tv.freewheel.ad.interfaces.IAdInstance
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.ad.interfaces.ICreativeRendition
import tv.freewheel.ad.interfaces.IEvent
import tv.freewheel.ad.interfaces.ISlot

/**
 * An informed guesstimate to choose the "best fit" rendition for a placement.
 */
internal fun IAdInstance.getBestFitRendition(fwContext: IAdContext): ICreativeRendition? {
    val allRenditions = mutableListOf<ICreativeRendition>()
    val allHlsRenditions = mutableListOf<ICreativeRendition>()
    // Renditions without a primary asset are skipped entirely, since the chosen rendition's asset
    // URL becomes the ad destination in toAdBreak.
    renderableCreativeRenditions.forEach {
        if (it.primaryCreativRenditionAsset == null) return@forEach
        if (it.contentType.equals("application/x-mpegurl", true)) {
            allHlsRenditions.add(it)
        } else {
            allRenditions.add(it)
        }
    }
    // HLS wins outright, with no bitrate or size check: the first HLS rendition in the SDK's order
    // is returned.
    if (allHlsRenditions.isNotEmpty()) return allHlsRenditions.first()
    if (allRenditions.isEmpty()) return null

    val filteredH264BaselineRenditions: List<ICreativeRendition> =
        getFilteredH264BaselineRenditions(
            allRenditions,
        )
    // A missing, unparsable, negative or zero desiredBitrate gives 2000.0, which is compared
    // directly with each rendition's bitRate.
    val baselineBitRate =
        getNonNegativeValueFromParameter(
            fwContext,
            "desiredBitrate",
            DESIRED_BITRATE_DEFAULT,
            false,
        )
    // If the baseline filter removes everything, all renditions go into the bitrate pass instead,
    // so creatives that offer only non-baseline MP4 still get a rendition.
    val sortedFilteredRenditionsByTargetBitrate = getSortedFilteredRenditionsByTargetBitrate(
        filteredH264BaselineRenditions.takeIf { it.isNotEmpty() } ?: allRenditions,
        baselineBitRate,
    )
    // sortWith is stable, so renditions at equal distance keep the bitrate order, and ties go to
    // the higher in-target bitrate.
    return getSortedRenditionsByDimensions(fwContext, sortedFilteredRenditionsByTargetBitrate).firstOrNull()
}

/**
 * Keeps H.264 baseline renditions and all renditions that are not MP4.
 */
private fun getFilteredH264BaselineRenditions(
    allRenditions: List<ICreativeRendition>,
): List<ICreativeRendition> {
    // The explicit baseline check is needed because the baseline type itself starts with
    // video/mp4. For example, video/mp4 is dropped, while video/webm and video/mp4-h264-baseline
    // are kept; case is ignored.
    return allRenditions.filter { rendition ->
        val isBaselineH264 = rendition.contentType.equals(CONTENT_TYPE_BASELINE_H264, true) ||
            !rendition.contentType.startsWith(CONTENT_TYPE_MP4, true)
        isBaselineH264
    }
}

private const val DESIRED_BITRATE_DEFAULT = 2000.0

private fun getNonNegativeValueFromParameter(
    fwContext: IAdContext,
    param: String,
    defaultValue: Double,
    zeroIsOk: Boolean,
): Double {
    // The parameter is cast to String? and parsed. A null, unparsable or negative value falls back
    // to defaultValue, and so does zero when zeroIsOk is false. For example, "0" for
    // desiredBitrate yields 2000.0, but "0" for aspectRatioWeight yields 0.0.
    return (fwContext.getParameter(param) as String?)?.toDoubleOrNull()
        ?.takeIf { it >= 0.0 && (zeroIsOk || it != 0.0) }
        ?: defaultValue
}

/**
 * Renditions within the target bitrate are returned, highest bitrate first.
 * If none are within the target, all renditions sharing the lowest bitrate are returned.
 */
private fun getSortedFilteredRenditionsByTargetBitrate(
    renditions: List<ICreativeRendition>,
    desiredBitRate: Double,
): List<ICreativeRendition> {
    val filteredRenditions = mutableListOf<ICreativeRendition>()
    val overTargetRenditions = mutableListOf<ICreativeRendition>()
    val filteredRenditionsWithSameBitrate = mutableListOf<ICreativeRendition>()
    if (renditions.isNotEmpty()) {
        for (r in renditions) {
            // A bitrate equal to the target counts as within it. With target 2000 and bitrates
            // 800, 1500 and 2500, the result is 1500 then 800.
            if ((r as CreativeRendition).bitRate <= desiredBitRate) {
                filteredRenditions.add(r)
            } else {
                overTargetRenditions.add(r)
            }
        }
        val comparator: Comparator<Any> =
            Comparator<Any> { x, y ->
                val xCr = x as CreativeRendition
                val yCr = y as CreativeRendition
                xCr.bitRate.compareTo(yCr.bitRate)
            }
        when {
            filteredRenditions.isNotEmpty() -> {
                filteredRenditions.sortWith(comparator)
                return filteredRenditions.reversed()
            }
            else -> {
                // When every rendition is over target, only the cheapest bitrate group survives:
                // bitrates 3000, 2500 and 2500 give both 2500 renditions. Empty input falls
                // through to the empty list below.
                overTargetRenditions.sortWith(comparator)
                val bitRate = (overTargetRenditions[0] as CreativeRendition).bitRate
                for (r in overTargetRenditions) {
                    if (bitRate == (r as CreativeRendition).bitRate) {
                        filteredRenditionsWithSameBitrate.add(r)
                    } else {
                        break
                    }
                }
            }
        }
    }
    return filteredRenditionsWithSameBitrate
}

private fun IAdInstance.getSortedRenditionsByDimensions(
    fwContext: IAdContext,
    renditions: List<ICreativeRendition>,
): List<ICreativeRendition> {
    if (renditions.isNotEmpty()) {
        val candidateRenditions = mutableListOf<ICreativeRendition>()
        val renditionsWithDimensions = mutableListOf<ICreativeRendition>()
        val renditionsWithoutDimensions = mutableListOf<ICreativeRendition>()
        val slot = this.slot
        val slotWidth = slot.width
        val slotHeight = slot.height
        if (slotWidth <= 0 || slotHeight <= 0) {
            // If the slot dimensions are invalid, we cannot sort the renditions by dimensions.
            return renditions
        }
        for (r in renditions) {
            if (r.width <= 0 || r.height <= 0) {
                renditionsWithoutDimensions.add(r)
            } else {
                renditionsWithDimensions.add(r)
            }
        }

        // Slot width and height are multiplied by display density before the ratio and fit
        // calculations. This leaves the slot ratio unchanged and scales only fullSpace.
        val metrics = slot.base.context.resources.displayMetrics
        val scale = metrics.density
        val slotWidthInDp = scale * slotWidth
        val slotHeightInDp = scale * slotHeight
        // Sorted by ascending distance, so the closest match comes first. The weight parameters
        // are read from the context again on every comparison.
        renditionsWithDimensions.sortWith { o1, o2 ->
            // closer to the slot visual ratio is better
            val distance1 = o1.getVisualRatioDistanceForRendition(
                fwContext,
                slotWidthInDp,
                slotHeightInDp,
            )
            val distance2 = o2.getVisualRatioDistanceForRendition(
                fwContext,
                slotWidthInDp,
                slotHeightInDp,
            )
            distance1.compareTo(distance2)
        }
        // Renditions with a non-positive width or height rank after every sized one, in their
        // incoming order.
        candidateRenditions.addAll(renditionsWithDimensions)

        // Renditions with invalid dimensions are also candidates.
        candidateRenditions.addAll(renditionsWithoutDimensions)

        return candidateRenditions
    }
    return emptyList()
}

private fun ICreativeRendition.getVisualRatioDistanceForRendition(
    fwContext: IAdContext,
    slotWidthInDp: Float,
    slotHeightInDp: Float,
): Double {
    val renditionWidth = width
    val renditionHeight = height
    val slotVisualRatio = slotWidthInDp * 1.0 / slotHeightInDp
    val pixels = (renditionWidth * renditionHeight).toLong()
    val aspectRatioWeight =
        getNonNegativeValueFromParameter(fwContext, "aspectRatioWeight", 1.0, true)
    val areaWeight =
        getNonNegativeValueFromParameter(fwContext, "pixelationWeight", 1.0, true)
    val renditionVisualRatio = renditionWidth * 1.0 / renditionHeight
    val scaleSq = getNonNegativeValueFromParameter(
        fwContext,
        "conversionFactor",
        CONVERSION_FACTOR_DEFAULT,
        false,
    )

    // fullSpace is the area the rendition would cover when scaled to fit inside the slot. It is
    // limited by width if the rendition is wider than the slot, and by height otherwise.
    val fullSpace = if (renditionVisualRatio > slotVisualRatio) {
        slotWidthInDp / renditionVisualRatio * slotWidthInDp
    } else {
        slotHeightInDp * slotHeightInDp * renditionVisualRatio
    }

    // With the defaults, the aspect term is scaled by 0.2 and the fill term by 1.0, so a shape
    // mismatch weighs five times less than an area mismatch of the same ratio.
    val mainScale = scaleSq * aspectRatioWeight
    // Both terms are log ratios, so being twice too large or twice too small scores the same, and
    // the result is their Euclidean length. For example, with a slot of 1920x1080 at density 1 and
    // a rendition of 1280x720, the ratio term is 0, fullSpace is 2,073,600, the fill term is
    // ln(921600/2073600) ≈ -0.81, and the distance is ≈ 0.81.
    val visualRatioDistance = ln(renditionVisualRatio / slotVisualRatio) * mainScale
    val fillDistance = ln(pixels / fullSpace) * areaWeight
    val distance = sqrt(fillDistance * fillDistance + visualRatioDistance * visualRatioDistance)
    return distance
}

private const val CONVERSION_FACTOR_DEFAULT = 0.2
private const val CONTENT_TYPE_BASELINE_H264 = "video/mp4-h264-baseline"
private const val CONTENT_TYPE_MP4 = "video/mp4"

/**
 * Looks up the slot named by the event's custom slot id. slotId casts that data entry to a
 * non-null String, so the entry must be present.
 */
internal fun IEvent.slot(fwContext: IAdContext): ISlot =
    fwContext.getSlotByCustomId(slotId(fwContext.constants))
internal fun IEvent.slotId(fwConstants: IConstants): String =
    data[fwConstants.INFO_KEY_SLOT_CUSTOM_ID()] as String

internal fun ISlot.toAdBreak(
    fwConstants: IConstants,
    fwContext: IAdContext,
    slotIndex: Int,
): Player.AdBreak? {
    // The return null inside mapIndexed returns from toAdBreak itself, so a single ad without a
    // usable rendition makes the whole break null.
    val ads: List<Player.Ad> = adInstances.mapIndexed { j, adInstance ->
        val rendition = adInstance.getBestFitRendition(fwContext) ?: return null
        val extensions = adInstance.allExtensions.map { fwExt ->
            Player.Ad.Extension(
                fwExt.owner!!,
                fwExt.type!!,
                fwExt.value!!,
            )
        }
        // Ads are numbered by their order in the slot, so slot custom id pre1 gives pre1_0, pre1_1
        // and so on. The click-through is the first ad-click callback URL, or null.
        Player.Ad(
            id = "${customId}_$j",
            position = j,
            destination = rendition.primaryCreativRenditionAsset.url,
            duration = adInstance.duration,
            clickThrough = adInstance.getEventCallbackURLs(
                fwConstants.EVENT_AD_CLICK(),
                fwConstants.EVENT_TYPE_CLICK(),
            )?.firstOrNull(),
            extensions = extensions,
        )
    }
    if (ads.isEmpty()) return null
    // Only preroll, midroll and pause-midroll slots become breaks; any other time position class
    // returns null after the ads have been built.
    val type = when (slotTimePositionClass) {
        IConstants.TimePositionClass.PREROLL -> Player.AdBreak.AdBreakType.PREROLL
        IConstants.TimePositionClass.MIDROLL -> Player.AdBreak.AdBreakType.MIDROLL
        IConstants.TimePositionClass.PAUSE_MIDROLL -> Player.AdBreak.AdBreakType.PAUSE_MIDROLL
        else -> return null
    }
    return Player.AdBreak(
        id = customId,
        position = slotIndex,
        breakType = type,
        duration = totalDuration,
        offset = timePosition,
        ads = ads,
    )
}
