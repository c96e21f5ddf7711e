/*
 * Holds a confirmation screen's title, description lines and confirming action; Moshi maps it
 * through ClientConfirmationScreenJsonAdapter.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientConfirmationScreen(
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: List<String>,
    @Json(name = "confirmAction")
    val confirmAction: ClientAction
)
