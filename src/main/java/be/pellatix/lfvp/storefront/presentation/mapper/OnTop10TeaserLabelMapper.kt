/*
 * On-top-10 label mapping, delegating to teaserHeroLabelMapper; its result may be null.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.TeaserLabel
import be.pellatix.lfvp.storefront.presentation.domain.HeroContent

val onTop10TeaserLabelMapper: (TeaserLabel) -> HeroContent.Label? = ::teaserHeroLabelMapper
