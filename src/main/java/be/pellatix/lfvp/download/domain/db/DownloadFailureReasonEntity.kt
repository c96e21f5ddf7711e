/*
 * Records a failed download's reason plus optional limit, code and message.
 */
package be.pellatix.lfvp.download.domain.db

data class DownloadFailureReasonEntity(
    val failureReason: FailureReason,
    val maxAmountDownloads: Int?,
    val butterErrorCode: Int?,
    val message: String?,
) {
    /**
     * Nothing here ties a reason to which nullable fields are set.
     */
    enum class FailureReason {
        MAX_AMOUNT_DOWNLOADS_ACCOUNT,
        MAX_AMOUNT_DOWNLOADS_VIDEO,
        BUTTER_ERROR,
        OTHER,
        INSUFFICIENT_SPACE,
    }
}
