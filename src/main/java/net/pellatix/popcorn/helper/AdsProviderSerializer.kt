/*
 * Moshi adapter methods that map a provider to and from its string value, passing null through
 * both ways.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import net.pellatix.popcorn.ads.AdsProvider

class AdsProviderSerializer {

  @ToJson
  fun serialize(provider: AdsProvider.Provider?): String? = provider?.value

  @FromJson
  fun deserialize(string: String?): AdsProvider.Provider? = string?.let { AdsProvider.Provider.from(it) }

}
