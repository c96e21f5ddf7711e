package be.pellatix.lfvp.trending.domain

/**
 * State the trending screens share: whether the clips play muted.
 */
data class TrendingSharedState(val isMuted: Boolean)
