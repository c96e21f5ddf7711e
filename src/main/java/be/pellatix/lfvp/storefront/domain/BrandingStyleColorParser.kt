/*
 * Turns a colour string into a packed ARGB int with Android's parser, returning null instead of
 * throwing for any string the parser rejects.
 */
package be.pellatix.lfvp.storefront.domain

import android.graphics.Color

object BrandingStyleColorParser : (String) -> Int? {
        override operator fun invoke(color: String): Int? = try {
                    Color.parseColor(color)
                } catch (e: Exception) {
                    null
                }
            }
