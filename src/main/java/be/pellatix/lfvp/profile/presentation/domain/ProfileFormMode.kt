/*
 * Describes whether the profile form creates a profile or modifies one, and picks the form's
 * string resources from that mode and from whether the profile is a kid's. labelConfigFromMode
 * builds a kid and an adult label for the given mode, then returns one of them.
 */
package be.pellatix.lfvp.profile.presentation.domain

import be.garnolin.streamz.R
import be.pellatix.lfvp.profile.api.`ProfileResourceProvider$ProfileFormLabelConfig` as ProfileFormLabelConfig
import be.pellatix.lfvp.profile.api.`ProfileResourceProvider$ProfileFormLabelConfig$Label` as Label

/** Whether the profile form makes a new profile or changes the one with this id. */
sealed class ProfileFormMode {
    data object Creation : ProfileFormMode()

    /**
     * rawId is kept as the plain string it arrived as; nothing here parses or checks it.
     */
    data class Modify(val rawId: String) : ProfileFormMode()
}

/**
 * For example, Modify with isKid true gives the label made of profiles_form_update_title, boy,
 * girl and profile_form_update_adult_profile.
 */
fun labelConfigFromMode(mode: ProfileFormMode, isKid: Boolean): Label {
    val labelConfig = when (mode) {
        // Creation puts the add-profile string in the first and last place of both labels, so its
        // kid and adult labels differ only in their gender strings.
        ProfileFormMode.Creation ->
            ProfileFormLabelConfig(
                Label(
                    R.string.profile_form_add_adult_profile,
                    R.string.boy,
                    R.string.girl,
                    R.string.profile_form_add_adult_profile,
                ),
                Label(
                    R.string.profile_form_add_adult_profile,
                    R.string.man,
                    R.string.woman,
                    R.string.profile_form_add_adult_profile,
                ),
            )
        is ProfileFormMode.Modify ->
            ProfileFormLabelConfig(
                Label(
                    R.string.profiles_form_update_title,
                    R.string.boy,
                    R.string.girl,
                    R.string.profile_form_update_adult_profile,
                ),
                Label(
                    R.string.profiles_form_update_title,
                    R.string.man,
                    R.string.woman,
                    R.string.profile_form_update_adult_profile,
                ),
            )
    }
    // Both kid and adult labels are built, but only the one matching isKid is returned.
    return if (isKid) labelConfig.kid else labelConfig.adult
}
