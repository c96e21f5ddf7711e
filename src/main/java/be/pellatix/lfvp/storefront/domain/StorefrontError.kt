/*
 * Models storefront failures as a sealed hierarchy, so an exhaustive when must handle API, parsing
 * and remote-config cases.
 */
package be.pellatix.lfvp.storefront.domain

import garnolin.lfvp.api.LfvpError

sealed class StorefrontError {

    data class Lfvp(val lfvpError: LfvpError) : StorefrontError()

    data class Parsing(val message: String) : StorefrontError()
    data class RemoteConfig(val msg: String) : StorefrontError()
}
