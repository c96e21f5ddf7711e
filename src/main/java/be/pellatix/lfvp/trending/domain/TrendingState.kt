/*
 * Every field defaults to null or empty, so TrendingState() starts blank.
 */
package be.pellatix.lfvp.trending.domain

data class TrendingState(
    val focusedPlayableId: String? = null,
    val playableIdsWithPlayers: Set<Any> = emptySet(),
    val playerPositions: Map<Any, Any> = emptyMap()
)
