/*
 * The body carries one feedback action, written as the FeedbackType constant name.
 */
package garnolin.lfvp.api.components.marketing

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackRequest(val action: FeedbackType)
