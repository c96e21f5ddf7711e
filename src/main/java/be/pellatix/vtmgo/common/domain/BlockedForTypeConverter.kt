/*
 * Converts BlockedFor values to and from JSON strings by constant name; null or unmatched input
 * reads as null rather than failing.
 */
package be.pellatix.vtmgo.common.domain

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import zc.BlockedFor

class BlockedForTypeConverter {

    @FromJson
    fun fromString(value: String?) = value?.let {
        try {
            BlockedFor.valueOf(it)
        } catch (e: Exception) {
            null
        }
    }

    @ToJson
    fun toString(value: BlockedFor?) = value?.name
}
