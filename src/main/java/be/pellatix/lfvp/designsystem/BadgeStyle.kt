package be.pellatix.lfvp.designsystem

/** A badge's colours: the default tokens or the highlight tokens. */
enum class BadgeStyle {
    Default,
    Highlight,
}
