package be.pellatix.lfvp.designsystem

/** The look of a modal: its text colour, text alignment and non-primary buttons. */
enum class ModalStyle {
    LIGHT,
    DARK,
    TRANSPARENT,
}
