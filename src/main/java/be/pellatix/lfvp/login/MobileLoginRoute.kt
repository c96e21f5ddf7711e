package be.pellatix.lfvp.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The phone sign-in destination (MobileLoginFragment); the url is where to go once signed in. */
@Serializable
data class MobileLoginRoute(@SerialName("context_url") val contextUrl: String? = null)
