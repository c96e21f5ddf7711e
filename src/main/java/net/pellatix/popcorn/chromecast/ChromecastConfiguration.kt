/*
 * Holds the brand, user information and language for casting, with nl-BE as the default language.
 */
package net.pellatix.popcorn.chromecast

import net.pellatix.popcorn.info.UserInformation

data class ChromecastConfiguration (
    val brand: String,
    val userInformation: UserInformation,
    val language: String = "nl-BE"
)
