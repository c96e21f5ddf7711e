package be.pellatix.lfvp.landingpage.presentation.api

/** The landing page's background image for each form factor. */
fun interface LandingPageBackgroundProvider {

    suspend fun getBackground(): LandingBackground

    data class LandingBackground(
        val phone: String?,
        val tv: String?,
        val tablet: Tablet,
    ) {
        data class Tablet(
            val portrait: String?,
            val landscape: String?,
        )
    }
}
