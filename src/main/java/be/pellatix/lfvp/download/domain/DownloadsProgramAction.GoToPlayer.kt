package be.pellatix.lfvp.download.domain

data class `DownloadsProgramAction$GoToPlayer` (
    val assetId: String,
    val title: String?,
    val imageUrl: String?
) : DownloadsProgramAction() {
    /**
     * Same output as DownloadsAction's GoToPlayer, so log lines cannot tell them apart.
     */
    override fun toString(): String = "GoToPlayer(assetId=$assetId, title=$title, imageUrl=$imageUrl)"
}
