package be.pellatix.lfvp.details.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

sealed interface DetailError {
    /**
     * Download is a marker, not a DetailError, so download failures form their own narrower type.
     */
    interface Download

    /**
     * Remote implements both, so it works where either error kind is expected.
     */
    data class Remote(val lfvpError: LfvpError) : DetailError, Download
}
