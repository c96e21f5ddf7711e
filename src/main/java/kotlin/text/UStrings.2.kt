package kotlin.text

import arrow.core.raise.nullable
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.storefront.api.StorefrontCallbacks
import be.pellatix.lfvp.storefront.domain.Swimlane
import com.google.common.base.Function
import com.google.common.collect.Lists

/**
* Parses the string as a decimal [UInt] number and returns the result
* or `null` if the string is not a valid representation of a number.
*/
public fun String.toUIntOrNull(): UInt? {
    checkRadixValue(10)
    val length = this.length
    if (length == 0) return null

    var start = 0
    val firstChar = this[0]
    // Any character below '0' is a possible sign; a lone "+" or a "-" returns null.
    if (firstChar < '0') {
        // Only a leading '+' followed by at least one digit is accepted
        start = 1
        if (length == 1 || firstChar != '+') return null
    }

    val radix = 10u
    var result = 0u
    // UInt.MAX_VALUE / 36, a first cheap bound before the exact overflow check
    val limitForMaxRadix = 119304647u
    var limitBeforeMul = limitForMaxRadix
    // Character.digit also accepts non-ASCII Unicode decimal digits, so those parse as their
    // values, and any non-digit returns null.
    for (i in start until length) {
        val digit = Character.digit(this[i].code, 10)
        if (digit < 0) return null
        // Two-stage bound: the cheap limit is passed only near the top of the range, and only then
        // is the exact UInt.MAX_VALUE / 10 computed and checked.
        if (result > limitBeforeMul) {
            // The exact bound is already in force and exceeded, so multiplying by 10 would
            // overflow.
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = UInt.MAX_VALUE / radix
            if (result > limitBeforeMul) return null
        }
        val beforeAdding = result * radix
        result = beforeAdding + digit.toUInt()
        // Catches a wrap on the last digit, e.g. 429496729 * 10 + 6 = 4294967296 wraps below
        // 4294967290, so "4294967296" gives null while "4294967295" parses.
        if (result < beforeAdding) return null
    }
    return result
}

/**
* Parses the string as a decimal [ULong] number and returns the result
* or `null` if the string is not a valid representation of a number.
*/
public fun String.toULongOrNull(): ULong? {
    checkRadixValue(10)
    val length = this.length
    if (length == 0) return null

    var start = 0
    val firstChar = this[0]
    if (firstChar < '0') {
        // Only a leading '+' followed by at least one digit is accepted
        start = 1
        if (length == 1 || firstChar != '+') return null
    }

    val radix = 10uL
    var result = 0uL
    // ULong.MAX_VALUE / 36, a first cheap bound before the exact overflow check
    val limitForMaxRadix = 512409557603043100uL
    var limitBeforeMul = limitForMaxRadix
    for (i in start until length) {
        val digit = Character.digit(this[i].code, 10)
        if (digit < 0) return null
        // Same two-stage bound as the UInt version, tightening to ULong.MAX_VALUE / 10 only once
        // the cheap limit is exceeded.
        if (result > limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = ULong.MAX_VALUE / radix
            if (result > limitBeforeMul) return null
        }
        val beforeAdding = result * radix
        result = beforeAdding + digit.toUInt()
        // A smaller sum means the last digit wrapped past ULong.MAX_VALUE.
        if (result < beforeAdding) return null
    }
    return result
}

private fun checkRadixValue(radix: Int): Int =
    radix.also { require(it in Character.MIN_RADIX..Character.MAX_RADIX) { "radix $it was not in valid range" } }

// Wraps the list in a view that applies the function lazily on access.
public fun <F, T> List<F>.transform(function: Function<in F, out T>): List<T> =
    Lists.transform(this, function)
