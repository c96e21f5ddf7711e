package be.pellatix.lfvp.storefront.domain

/**
 * The position is a Double, so fractional seconds are kept; the image may be missing.
 */
data class Teaser (val playbackPositionSeconds: Double,
                   val title: String,
                   val playableId: String,
                   val imageUrl: String?)
