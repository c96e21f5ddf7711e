/*
 * Closed set of explore entries, either image teasers or named collection items, each carrying an
 * id.
 */
package be.pellatix.lfvp.explore.domain.model

sealed class ExploreItem {
	abstract val id: String

	data class Teaser(
		override val id: String,
		val title: String,
		val imageUrl: String?,
		val overlayImageUrl: String?,
		val comingSoon: ComingSoon?
	) : ExploreItem() {

		/**
		 * When present, fromLabel is required while topLabel may be null.
		 */
		data class ComingSoon(
			val topLabel: String?,
			val fromLabel: String
		)
	}

	data class CollectionItem(
		override val id: String,
		val name: String
	) : ExploreItem()
}
