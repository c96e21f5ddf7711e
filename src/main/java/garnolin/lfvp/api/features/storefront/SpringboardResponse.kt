/*
 * Serializable row that carries a list of springboard tiles and an optional title, along with the
 * row fields required by RowResponse.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class SpringboardResponse(
  override val rowType: String,
  override val id: String,
  override val hasDetail: Boolean,
  override val metaData: RowMetadataResponse,
  val tiles: List<SpringboardTileResponse>,
  val title: String?,
) : RowResponse
