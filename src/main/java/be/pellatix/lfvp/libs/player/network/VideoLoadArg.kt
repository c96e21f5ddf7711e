/*
 * Identifies the asset to load; equality and hashing use assetId only.
 */
package be.pellatix.lfvp.libs.player.network

public data class VideoLoadArg(val assetId: String) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is VideoLoadArg && assetId == other.assetId
  }

  override fun hashCode(): Int = assetId.hashCode() * 31

  /**
   * startPosition is always printed as null.
   */
  override fun toString(): String = "VideoLoadArg(assetId=$assetId, startPosition=null)"
}
