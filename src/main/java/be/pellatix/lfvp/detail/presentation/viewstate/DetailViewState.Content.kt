package be.pellatix.lfvp.detail.presentation.viewstate

import be.pellatix.lfvp.detail.domain.Detail

/**
 * Every Content subclass must supply the Detail it carries as domain.
 */
sealed class Content : DetailViewState() {
    abstract val domain: Detail
}
