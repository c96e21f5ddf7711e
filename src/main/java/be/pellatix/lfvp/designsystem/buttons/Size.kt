package be.pellatix.lfvp.designsystem.buttons

/**
 * What a Button accepts as its size.
 */
sealed interface ButtonSize

/**
 * What an IconButton accepts as its size.
 */
sealed interface IconButtonSize

sealed class Size {

    /**
     * Serves both button kinds.
     */
    data object Small : Size(), IconButtonSize, ButtonSize

    /**
     * Serves both button kinds.
     */
    data object Medium : Size(), IconButtonSize, ButtonSize

    /**
     * Unlike Medium and Small, it serves icon buttons only.
     */
    data object Large : Size(), IconButtonSize
}
