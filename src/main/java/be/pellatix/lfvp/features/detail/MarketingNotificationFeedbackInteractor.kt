package be.pellatix.lfvp.features.detail

/**
 * Records that the user dismissed a marketing message, so it is not shown again.
 */
interface MarketingNotificationFeedbackInteractor {
    suspend fun recordFeedbackSentForProgram(programId: String)
}
