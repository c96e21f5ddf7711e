/*
 * One text fragment, with a display style and an optional forced line break.
 */
package be.pellatix.lfvp.uicomponents.metadatatext

data class MetaDataText(
    val text: String,
    val style: Style = Style.REGULAR,
    val forceNewLine: Boolean = false
) {
    enum class Style {
        REGULAR,
        HIGHLIGHTED
    }
}
