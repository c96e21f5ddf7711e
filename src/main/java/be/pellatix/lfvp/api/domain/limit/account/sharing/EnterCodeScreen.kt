/*
 * Carries a code-entry screen's title, description lines, action string and expected code length;
 * Moshi maps it through EnterCodeScreenJsonAdapter.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnterCodeScreen(
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: List<String>,
    @Json(name = "action")
    val action: String,
    @Json(name = "codeLength")
    val codeLength: Int
)
