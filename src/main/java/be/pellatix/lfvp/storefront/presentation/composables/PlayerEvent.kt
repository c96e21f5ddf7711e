package be.pellatix.lfvp.storefront.presentation.composables

/** What the storefront asks of its trailer player. */
sealed class PlayerEvent {
    /** Lifts the subtitles [paddingBottom] pixels and places them at [alignment] of the height. */
    data class SetSubtitleAlignment(val paddingBottom: Int, val alignment: Float) : PlayerEvent()
}
