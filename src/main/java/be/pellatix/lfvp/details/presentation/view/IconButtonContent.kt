package be.pellatix.lfvp.details.presentation.view

import be.pellatix.lfvp.designsystem.ButtonContentBuilderImpl

/** Button content that adds the icon when one is given. */
private class IconButtonContent(
    private val iconRes: Int?,
) : (ButtonContentBuilderImpl) -> Unit {
    override fun invoke(
        contentBuilder: ButtonContentBuilderImpl,
    ) {
        // A null iconRes adds nothing, so the button is built without an icon.
        iconRes?.let { contentBuilder.icon(it, null) }
    }
}

/** Button content that always adds the icon. */
private class FixedIconButtonContent(
    private val iconRes: Int,
) : (ButtonContentBuilderImpl) -> Unit {
    override fun invoke(
        contentBuilder: ButtonContentBuilderImpl,
    ) {
        // Unlike IconButtonContent, there is no null case, so an icon is added on every
        // invocation.
        contentBuilder.icon(iconRes, null)
    }
}
