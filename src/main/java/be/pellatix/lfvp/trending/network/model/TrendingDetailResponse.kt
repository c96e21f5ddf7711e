/*
 * Describes the trending detail JSON payload, which Moshi parses through a generated adapter, and
 * converts it to the domain TrendingDetail.
 */
package be.pellatix.lfvp.trending.network.model

import be.pellatix.lfvp.trending.domain.TrendingDetail
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrendingDetailResponse(
    val title: String,
    val id: String,
    val addedToMyList: Boolean,
    val avatarImageUrl: String? = null,
    val numberOfItems: Int,
    val imageUrl: String? = null,
    val overlayImageUrl: String? = null,
    val comingSoon: String? = null,
    val description: String? = null,
    val backgroundImageUrl: String? = null,
    val labels: List<LabelResponse>
) {
    /**
     * Arguments are positional, so their order must follow TrendingDetail's constructor.
     * comingSoon is reduced to whether it was present, so its text is dropped.
     */
    internal fun toDomainModel() = TrendingDetail(
        id,
        title,
        avatarImageUrl,
        imageUrl,
        overlayImageUrl,
        addedToMyList,
        description,
        backgroundImageUrl,
        numberOfItems,
        labels.map { TrendingDetail.Label(it.label, it.emphasized) },
        comingSoon != null
    )
}
