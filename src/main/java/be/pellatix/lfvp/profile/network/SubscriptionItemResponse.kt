/*
 * Holds one subscription product's name, byline, selling points and logo URL; equality stays the
 * data class default over all four values, which agrees with the custom hash.
 */
package be.pellatix.lfvp.profile.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionItemResponse(
  val name: String,
  val byline: String,
  val uniqueSellingPoints: List<String>,
  val logoUrl: String
) {
  // Hash and text use the order name, byline, logoUrl, uniqueSellingPoints.
  override fun hashCode(): Int {
    // Each step multiplies by 31 and then adds, giving
    // ((h(name)*31+h(byline))*31+h(logoUrl))*31+h(points), which wraps silently on Int overflow.
    var result = name.hashCode()
    result = result * 31 + byline.hashCode()
    result = result * 31 + logoUrl.hashCode()
    result = result * 31 + uniqueSellingPoints.hashCode()
    return result
  }

  override fun toString(): String =
      "SubscriptionItemResponse(name=" + name + ", byline=" + byline + ", logoUrl=" + logoUrl +
          ", uniqueSellingPoints=" + uniqueSellingPoints + ")"
}
