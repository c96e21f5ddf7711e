package be.pellatix.lfvp.designsystem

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
