/*
 * Declares the concrete subtypes of NavigationTargetResponse. @JsonClass(generateAdapter = true)
 * tells Moshi to use a dedicated adapter for each annotated type. Every property is non-null
 * except DetailNavigationTargetResponse.seasonIndex, which matches the required-field checks in
 * those adapters. UnknownNavigationTargetResponse, a singleton with no such annotation, stands for
 * types this app does not recognise.
 */
package be.pellatix.lfvp.navigation.network

import com.squareup.moshi.JsonClass

// The targets the API names by their "type"; NavigationTargetResponse.polymorphicAdapter picks one.

@JsonClass(generateAdapter = true)
data class DetailNavigationTargetResponse(val id: String, val name: String, val seasonIndex: Int?) : NavigationTargetResponse()

@JsonClass(generateAdapter = true)
data class LiveNavigationTargetResponse(val id: String, val seoKey: String) : NavigationTargetResponse()

@JsonClass(generateAdapter = true)
data class PlayerNavigationTargetResponse(val id: String) : NavigationTargetResponse()

/**
 * storefront is required here and again in the row-detail target below, which adds rowId.
 */
@JsonClass(generateAdapter = true)
data class StorefrontNavigationTargetResponse(val storefront: String) : NavigationTargetResponse()

@JsonClass(generateAdapter = true)
data class RowDetailNavigationTargetResponse(val storefront: String, val rowId: String) : NavigationTargetResponse()

@JsonClass(generateAdapter = true)
data class CollectionNavigationTargetResponse(val id: String) : NavigationTargetResponse()

@JsonClass(generateAdapter = true)
data class ExternalUrlNavigationTargetResponse(val url: String) : NavigationTargetResponse()

@JsonClass(generateAdapter = true)
data class TrendingDetailNavigationTargetResponse(val parentId: String) : NavigationTargetResponse()

/**
 * myPurchasesTab has no default value, so its adapter treats an absent flag as an error.
 */
@JsonClass(generateAdapter = true)
data class MyListNavigationTargetResponse(val myPurchasesTab: Boolean) : NavigationTargetResponse()

/**
 * The classes from here down carry no properties, and their adapters skip every name and write an
 * empty object.
 */
@JsonClass(generateAdapter = true)
class TrendingNavigationTargetResponse : NavigationTargetResponse()

@JsonClass(generateAdapter = true)
class ExploreNavigationTargetResponse : NavigationTargetResponse()

@JsonClass(generateAdapter = true)
class SettingsNavigationTargetResponse : NavigationTargetResponse()

@JsonClass(generateAdapter = true)
class ProfileManagementNavigationTargetResponse : NavigationTargetResponse()

/**
 * A target whose type this app does not know.
 */
object UnknownNavigationTargetResponse : NavigationTargetResponse()
