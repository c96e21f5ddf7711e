package net.pellatix.popcorn.privacy

/**
 * Supplies the TCF consent string sent along with player requests.
 */
interface ConsentProvider {
    fun getTcfConsentString(): String?
}
