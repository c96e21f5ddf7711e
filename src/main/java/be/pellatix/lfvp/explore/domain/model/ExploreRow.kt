/*
 * Closed set of explore rows, each with an id, title and item list; teaser rows also carry
 * orientation and a result type.
 */
package be.pellatix.lfvp.explore.domain.model

sealed class ExploreRow {
	abstract val id: String
	abstract val title: String
	/**
	 * Both subclasses narrow this to ArrayList, so their items list is mutable.
	 */
	abstract val items: List<ExploreItem>
	abstract val metaProvider: String?

	data class TeaserRow(
		override val id: String,
		override val title: String,
		override val items: ArrayList<ExploreItem>,
		val portrait: Boolean,
		val type: String,
		override val metaProvider: String?,
		val metaResultType: String?
	) : ExploreRow()

	data class CollectionRow(
		override val id: String,
		override val title: String,
		override val items: kotlin.collections.ArrayList<ExploreItem>,
		val type: String,
		override val metaProvider: String?
	) : ExploreRow()
}
