package be.pellatix.lfvp.common.presentation

import garnolin.lfvp.api.LfvpError

/**
 * Start-up action wrapping an LfvpError for the caller.
 */
data class Error(
    val lfvpError: LfvpError,
) : StartUpSequenceInteractor.Action
