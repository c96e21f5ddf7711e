package be.pellatix.lfvp.designsystem.buttons

/**
 * What a Button accepts as its style.
 */
sealed interface ButtonStyle

/**
 * What an IconButton accepts as its style.
 */
sealed interface IconButtonStyle

sealed class Style {

    /**
     * Serves both button kinds.
     */
    data object Primary : Style(), IconButtonStyle, ButtonStyle

    /**
     * Serves both button kinds.
     */
    data object Secondary : Style(), IconButtonStyle, ButtonStyle

    /**
     * Serves both button kinds.
     */
    data object Transparent : Style(), IconButtonStyle, ButtonStyle

    /**
     * IconButtonStyle only, so it cannot be used as a ButtonStyle; a text button picks one of its
     * two variants by the background it sits on.
     */
    data object Naked : Style(), IconButtonStyle {

        /**
         * ButtonStyle only. toString gives "OnDark" without a Naked prefix.
         */
        data object OnDark : Style(), ButtonStyle

        /**
         * ButtonStyle only. toString gives "OnLight" without a Naked prefix.
         */
        data object OnLight : Style(), ButtonStyle
    }
}
