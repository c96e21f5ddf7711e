package be.pellatix.lfvp.trending.presentation.adapter

/**
 * A list row that holds a clip player: the adapter releases the player's clip when the row leaves
 * the screen, and the screen pauses every player when it pauses.
 */
internal interface PlayableViewHolder {
    fun cleanup()

    fun pause()
}
