/*
 * Holds an error screen's content: title, optional icon and subtitle, buttons typed primary or
 * secondary carrying a DetailDownloadErrorAction, and untyped footer items.
 */
package be.pellatix.lfvp.errorhandling.presentation

import be.pellatix.lfvp.detail.domain.DetailDownloadErrorAction

data class ErrorViewData(
    val title: String,
    val icon: Int?,
    val subtitle: String? = null,
    val buttons: List<Button>,
    val footer: List<Any> = emptyList(),
) {
    data class Button(
        val text: String,
        val type: Type,
        val action: DetailDownloadErrorAction
    ) {
        enum class Type {
            Primary,
            Secondary,
        }
    }
}
