package be.pellatix.lfvp.designsystem

import android.content.Context

/**
 * A pop-up's content: on TV a header (image, title, byline) beside its actions; on mobile an image
 * above the items.
 */
sealed interface PopUpViewState {
    data class Tv(val header: List<PopupItemViewState>, val actions: List<PopupItemViewState>) : PopUpViewState

    data class Mobile(val imageUrl: String, val items: List<PopupItemViewState>) : PopUpViewState
}

/** One element of a pop-up; its buttons come grouped in [Buttons]. */
sealed interface PopupItemViewState {
    data class Image(val url: String) : PopupItemViewState

    data class Title(val text: String) : PopupItemViewState

    data class SubTitle(val text: String) : PopupItemViewState

    /** A link shown on TV as a code to scan with a phone. */
    data class QRCode(val url: String) : PopupItemViewState

    data class Buttons(val buttons: List<Button>) : PopupItemViewState

    /** The primary call to action takes the focus when the pop-up opens. */
    sealed interface Button : PopupItemViewState {
        val text: Text
        val hasDefaultFocus: Boolean get() = this is PrimaryCallToActionButton
    }

    data class PrimaryCallToActionButton(override val text: Text, val isLoading: Boolean) : Button

    data class SecondaryCallToActionButton(override val text: Text) : Button

    data class CloseButton(override val text: Text) : Button
}

/**
 * Fills a modal body with a mobile pop-up: its image as the heading, then its titles and texts in
 * order; the primary call to action becomes the primary button, the others non-primary buttons.
 */
fun ModalBodyBuilder.MobilePopUp(
    mobile: PopUpViewState.Mobile,
    context: Context,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    onDismiss: () -> Unit,
) {
    heading(mobile.imageUrl)
    mobile.items.forEach { item ->
        when (item) {
            is PopupItemViewState.Title -> title(item.text)
            is PopupItemViewState.SubTitle -> text(item.text)
            is PopupItemViewState.Buttons -> item.buttons.forEach { button ->
                when (button) {
                    is PopupItemViewState.PrimaryCallToActionButton -> primaryButton(button.text.resolve(context), onPrimary)
                    is PopupItemViewState.SecondaryCallToActionButton -> nonPrimaryButton(button.text.resolve(context), onSecondary)
                    is PopupItemViewState.CloseButton -> nonPrimaryButton(button.text.resolve(context), onDismiss)
                }
            }
            else -> Unit
        }
    }
}
