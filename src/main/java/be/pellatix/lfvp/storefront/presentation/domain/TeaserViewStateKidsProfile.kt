package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.domain.Swimlane

/**
 * Every field is non-null, including the avatar and both avatar colors.
 */
data class `TeaserViewState$KidsProfile`(
    override val id: String,
    val domain: Swimlane.KidsProfileSwitcher.Profile,
    val profileName: String,
    val avatar: String,
    val avatarStartColor: String,
    val avatarEndColor: String,
) : TeaserViewState()
