/*
 * Moshi converter between JSON string lists and RatingIcon lists. On reading, any string that does
 * not match an enum constant name is dropped without error. On writing, each constant is emitted
 * by its name.
 */
package be.pellatix.vtmgo.common.domain.ratingIcon

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import rating.RatingIcon

class RatingIconConverter {

    @FromJson
    fun fromStringList(values: List<String>): List<RatingIcon> =
            values
                .mapNotNull {
                    try {
                        RatingIcon.valueOf(it)
                    } catch (e: Exception) {
                        null
                    }
                }

    @ToJson
    fun toStringList(values: List<RatingIcon>): List<String> =
        values.map {
            it.name
        }
}
