/*
 * Signals a configured container file absent from assets/containers; the message names that file.
 */
package be.pellatix.tracking.model

class GtmContainerMissingException(private val file: String) : IllegalStateException() {

    override val message: String
        get() = "GTM container file $file (defined in config) does not exist in assets/containers"
}
