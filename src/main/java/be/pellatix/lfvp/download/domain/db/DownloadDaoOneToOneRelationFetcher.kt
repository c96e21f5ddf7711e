/*
 * Adapts a DAO implementation, a connection and an integer selector into a one-argument function
 * for to-one relationships: each call casts the untyped ArrayMap to String keys with nullable
 * single-entity values and passes it, with the stored connection, to the chosen fetch method.
 */
package be.pellatix.lfvp.download.domain.db

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection

@Suppress("UNCHECKED_CAST")
public class DownloadDaoOneToOneRelationFetcher(
  private val impl: DownloadDao_Impl,
  private val connection: SQLiteConnection,
  private val classId: Int,
) : Function1<ArrayMap<Any?, Any?>, Unit> {
  override fun invoke(map: ArrayMap<Any?, Any?>) {
    // Only 0 fetches DownloadEntity; every other classId fetches offline positions.
    when (classId) {
      0 -> {
        impl.__fetchRelationshipDownloadEntityAsbePellatixLfvpDownloadDomainDbDownloadEntity(connection, map as ArrayMap<String, DownloadEntity?>)
        // Each branch ends in Unit so the when expression yields the Unit return type of
        // Function1.
        Unit
      }
      else -> {
        impl.__fetchRelationshipOfflineUserPositionEntityAsbePellatixLfvpDownloadDomainDbOfflineUserPositionEntity(connection, map as ArrayMap<String, OfflineUserPositionEntity?>)
        Unit
      }
    }
  }
}
