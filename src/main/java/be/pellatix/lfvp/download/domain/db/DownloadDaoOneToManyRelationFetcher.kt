/*
 * Adapts a DAO implementation, a connection and an integer selector into a one-argument function
 * that runs one of two to-many relationship fetches on an untyped ArrayMap, casting it to the
 * String-keyed, collection-valued map that fetch takes.
 */
package be.pellatix.lfvp.download.domain.db

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection

@Suppress("UNCHECKED_CAST")
public class DownloadDaoOneToManyRelationFetcher(
  private val impl: DownloadDao_Impl,
  private val connection: SQLiteConnection,
  private val classId: Int,
) : Function1<ArrayMap<Any?, Any?>, Unit> {
  override fun invoke(map: ArrayMap<Any?, Any?>) {
    // Only 0 fetches subtitles; every other classId fetches legal-tag sets.
    when (classId) {
      0 -> {
        impl.__fetchRelationshipDownloadedSubtitleEntityAsbePellatixLfvpDownloadDomainDbDownloadedSubtitleEntity(connection, map as ArrayMap<String, MutableList<DownloadedSubtitleEntity>>)
        Unit
      }
      else -> {
        // Values in this branch are sets, not lists as in the subtitle branch.
        impl.__fetchRelationshipDownloadLegalTagEntityAsbePellatixLfvpDownloadDomainDbDownloadLegalTagEntity(connection, map as ArrayMap<String, MutableSet<DownloadLegalTagEntity>>)
        Unit
      }
    }
  }
}
