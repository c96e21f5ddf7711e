package be.pellatix.lfvp.storefront.presentation

/**
 * What a storefront impression is tracked by in SwimlaneTrackingState, so each one is logged once
 * per screen: a marketing message's id (MarketingId).
 */
interface TeaserId
