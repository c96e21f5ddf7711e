package be.pellatix.lfvp.download.domain

data class `DownloadsAction$GoToPlayer` (
val assetId: String,
val title: String?,

val imageUrl: String?
) : DownloadsAction() {
    /**
     * Drops the backticked class prefix, so this prints the same as DownloadsProgramAction's
     * GoToPlayer.
     */
    override fun toString(): String = "GoToPlayer(assetId=$assetId, title=$title, imageUrl=$imageUrl)"
}
