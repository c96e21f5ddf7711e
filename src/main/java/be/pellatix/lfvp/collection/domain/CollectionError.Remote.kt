package be.pellatix.lfvp.collection.domain

import garnolin.lfvp.api.LfvpError

/**
 * Wraps an API LfvpError; unlike the ItemClick errors, it names no collection.
 */
data class Remote(
    val error: LfvpError,
) : CollectionError
