package be.pellatix.lfvp.errorhandling.domain

/**
 * What an error maps to: a screen to show (ErrorViewData) or a side effect to perform.
 */
sealed class ErrorData
