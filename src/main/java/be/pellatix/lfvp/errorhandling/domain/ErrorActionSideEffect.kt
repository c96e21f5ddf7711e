package be.pellatix.lfvp.errorhandling.domain

/**
 * Error outcomes handled without a screen: log out, or open the profile switcher.
 */
sealed class ErrorActionSideEffect : ErrorData() {
    data object Unauthorized : ErrorActionSideEffect()

    data object SwitchProfile : ErrorActionSideEffect()
}
