/*
 * Sends a feedback type for a marketing message to the API and logs any failure with Timber
 * instead of throwing it.
 */
package be.pellatix.lfvp.userdata.repository

import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.components.marketing.FeedbackRequest
import garnolin.lfvp.api.components.marketing.FeedbackType
import garnolin.lfvp.api.logError
import timber.log.Timber

class DefaultUserDataDataSource(private val api: LfvpApiImpl) {

    suspend fun sendFeedback(messageId: String, type: FeedbackType) {
        // The right (success) branch does nothing and the left branch only logs, so failures are
        // not returned to callers.
        api.sendMarketingNotificationFeedback(
            messageId,
            FeedbackRequest(type),
        ).logError().fold(ifRight = {
        }, ifLeft = {
            Timber.e("An error occurred when marking a marketing message as read. $it")
        })
    }
}
