package be.pellatix.lfvp.cast

import be.pellatix.lfvp.playable.FetchPlayableInteractor

/**
 * Sends an asset the user chose to play to the running cast session instead of the local player.
 */
class NavigationCastSender(
    private val castSender: LfvpCastSender,
    private val fetchPlayableInteractor: FetchPlayableInteractor,
) {
    suspend fun hasActiveCastSession(): Boolean = castSender.hasActiveCastSession()

    /**
     * Casts from the user's last position. False when the asset cannot be fetched, has no player
     * token, or no sender takes it.
     */
    suspend fun cast(assetId: String): Boolean {
        val playable = fetchPlayableInteractor(assetId).getOrNull() ?: return false
        val playerToken = playable.playerToken ?: return false
        return castSender.cast(
            LfvpCastSender.CastAsset(assetId, LfvpCastSender.CastAsset.CastAssetType.VOD),
            playerToken,
            playable.playerPositionSeconds.toDouble(),
        )
    }
}
