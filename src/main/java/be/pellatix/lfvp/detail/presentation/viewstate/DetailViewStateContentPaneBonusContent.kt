package be.pellatix.lfvp.detail.presentation.viewstate

/**
 * trailers is a mutable ArrayList, so changing it later alters equality and hash.
 */
data class DetailViewStateContentPaneBonusContent(
    val trailers: ArrayList<DetailViewStateContentPaneBonusContentTrailer>,
) : DetailViewStateContentPane() {

    // Prints the short class name "BonusContent"
    override fun toString(): String = "BonusContent(trailers=$trailers)"
}
