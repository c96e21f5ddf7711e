/*
 * Maps RowType to and from its apiName string for Moshi; null or unmatched input yields null
 * rather than an exception.
 */
package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import vi.RowType

class RowTypeConverter {

    @FromJson
    internal fun fromString(value: String?) = value?.let { apiName ->
        RowType.values().firstOrNull { apiName == it.apiName() }
    }

    @ToJson
    internal fun toString(rowType: RowType?) = rowType?.apiName()
}
