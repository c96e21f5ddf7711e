/*
 * A live page always has at least one channel, plus an optional marketing overlay.
 */
package be.pellatix.lfvp.live.domain

import arrow.core.NonEmptyList

import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay

data class LivePage(
    val linearChannels: NonEmptyList<LinearChannel>,
    val marketingOverlay: MarketingOverlay?,
)
