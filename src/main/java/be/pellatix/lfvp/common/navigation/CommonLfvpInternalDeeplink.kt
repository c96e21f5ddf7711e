/*
 * A closed set of in-app navigation targets: home, an asset's detail view with an optional season
 * and a my-list flag, or playback of an asset by id.
 */
package be.pellatix.lfvp.common.navigation

sealed class CommonLfvpInternalDeeplink {
    data object Home : CommonLfvpInternalDeeplink()

    /**
     * The generated equals still compares all three properties, so it stays consistent with the
     * custom hashCode.
     */
    data class Detail(
        val seasonIndex: Int?,
        val assetId: String,
        val addToMyList: Boolean
    ) : CommonLfvpInternalDeeplink() {
        // The text form and hash list assetId first, unlike the constructor.
        override fun hashCode(): Int =
            (assetId.hashCode() * 31 + (seasonIndex?.hashCode() ?: 0)) * 31 + addToMyList.hashCode()

        override fun toString(): String =
            "Detail(assetId=$assetId, seasonIndex=$seasonIndex, addToMyList=$addToMyList)"
    }

    data class Playback(
        val assetId: String
    ) : CommonLfvpInternalDeeplink()
}
