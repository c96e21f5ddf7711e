// Stand-in for the Snowplow Android tracker's TimeMeasure (an amount of time in a unit).
package com.snowplowanalytics.snowplow.util

import java.util.concurrent.TimeUnit

class TimeMeasure(
    val value: Long,
    val unit: TimeUnit,
) {
    fun convert(toUnit: TimeUnit): Long = toUnit.convert(value, unit)
}
