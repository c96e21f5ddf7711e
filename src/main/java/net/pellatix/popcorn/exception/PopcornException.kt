/*
 * Wraps a failure with an owner, a code and an optional extra number, and renders them as a
 * compact message such as A2.3202 or A2.3202.7. toString adds the readable names after that
 * message.
 */
package net.pellatix.popcorn.exception

import androidx.annotation.Keep

@Keep
data class PopcornException(
    val owner: Owner,
    val code: Code,
    val rest: Int? = null,
    override val cause: Throwable? = null,
    val platform: Platform = Platform.ANDROID
) : Exception(cause) {

    override val message: String
        get() = "${platform.value}${owner.value}.${code.value}" + "${rest?.let { ".$it" }
            ?: ""}"

    override fun toString(): String {
        // listOfNotNull leaves rest out when it is null.
        val parts = listOfNotNull(owner.name, code.categoryName, code::class.simpleName, rest)
        return "$message: ${parts.joinToString("|")}"
    }
}
