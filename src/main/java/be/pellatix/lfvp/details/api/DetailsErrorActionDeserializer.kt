package be.pellatix.lfvp.details.api

import be.pellatix.lfvp.details.presentation.DetailsErrorAction

/**
 * Reads the action an error dialog button carries (its dataJson); null when the payload holds none.
 */
fun interface DetailsErrorActionDeserializer {
    fun fromJson(json: String): DetailsErrorAction?
}
