package be.pellatix.lfvp.storefront.domain

/**
 * Sealed: every target is either Live or Detail, each with an id.
 */
internal sealed class Target {

    internal abstract val id: String

    internal data class Live(
        override val id: String,
        val seoKey: String
    ) : Target()

    internal data class Detail(
        override val id: String,
        val name: String,
        val seasonIndex: Int?
    ) : Target()
}
