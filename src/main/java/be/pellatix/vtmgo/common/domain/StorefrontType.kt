/*
 * Lists the storefront sections, pairing each with the string it passes as an API parameter.
 */
package be.pellatix.vtmgo.common.domain

import androidx.annotation.Keep

@Keep
enum class StorefrontType(val apiParamName: String) {
    MAIN("main"),
    MOVIES("movies"),
    SERIES("series"),
    SHORTIES("shorties"),
    KIDS("kids"),
    MY_LIST(""),
    STUDIO100("studio100"),
    STREAMZ("streamz");

    /**
     * Empty companion gives extension functions a StorefrontType.Companion receiver.
     */
    companion object
}
