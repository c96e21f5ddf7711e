package be.pellatix.lfvp.detail.presentation.viewstate

import be.pellatix.lfvp.detail.domain.Detail

/**
 * Equality and hashing cover all five properties, including the domain trailer, not only id.
 */
data class DetailViewStateContentPaneBonusContentTrailer(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val labels: List<Any>,
    val domain: Detail.Trailer,
) {

    // Prints the short class name "Trailer"
    override fun toString(): String =
        "Trailer(id=$id, title=$title, imageUrl=$imageUrl, labels=$labels, domain=$domain)"
}
