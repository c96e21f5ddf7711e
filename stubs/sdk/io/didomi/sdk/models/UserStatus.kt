// Stand-in for the consent SDK's UserStatus: the enabled and disabled purpose and vendor ids, by
// consent and globally.
package io.didomi.sdk.models

class UserStatus(
    val purposes: Purposes,
    val vendors: Vendors,
) {
    class Ids(
        val enabled: Set<String>,
        val disabled: Set<String>,
    )

    class Purposes(
        val consent: Ids,
        val global: Ids,
    )

    class Vendors(
        val consent: Ids,
        val global: Ids,
    )
}
