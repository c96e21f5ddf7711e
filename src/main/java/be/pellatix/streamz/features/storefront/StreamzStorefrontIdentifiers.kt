/*
 * Lists the known storefronts, each with the string id used to look it up.
 */
package be.pellatix.streamz.features.storefront

enum class StreamzStorefrontIdentifiers(val id: String) {
    MAIN("main"),
    SERIES("series"),
    MOVIES("films"),
    COMEDY("comedy"),
    KIDS("kids");

    companion object {
        /**
         * Searches the entries one by one for an exact match. An unknown id, or one in a different
         * case such as "Films", gives null.
         */
        fun fromId(id: String): StreamzStorefrontIdentifiers? {
            entries.forEach {
                if (it.id == id)
                    return it
            }
            return null
        }
    }
}
