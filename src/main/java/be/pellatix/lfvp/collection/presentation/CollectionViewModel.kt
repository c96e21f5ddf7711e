/*
 * Loads one collection by id and turns it into screen state and one-off actions. onScreenShown
 * launches fetchData, which maps the API response into the domain Collection and stores it. On
 * success it builds a CollectionViewState with one teaser row per item and logs a product
 * impression. On failure it only clears the loading flag and emits an error action.
 * trackCollectionItemClick needs the stored collection, so clicks succeed only after a fetch has
 * succeeded.
 */
package be.pellatix.lfvp.collection.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.pellatix.lfvp.collection.domain.Collection
import be.pellatix.lfvp.collection.domain.CollectionAction
import be.pellatix.lfvp.collection.domain.CollectionError
import be.pellatix.lfvp.collection.domain.CollectionTeaser
import be.pellatix.lfvp.collection.domain.DefaultTrackCollectionVisibleInteractor
import be.pellatix.lfvp.libs.player.network.ComingSoonStyleFactory
import be.pellatix.lfvp.uicomponents.teaser.model.TeaserComingSoonStyle

import garnolin.lfvp.analytics.AnalyticsEvent
import garnolin.lfvp.analytics.AnalyticsEventTracker
import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.features.collection.CollectionResponse

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CollectionViewModel(
    val collectionId: String,
    val lfvpApi: LfvpApiImpl,
    val comingSoonStyleFactory: ComingSoonStyleFactory,
    val trackCollectionVisibleInteractor: DefaultTrackCollectionVisibleInteractor,
) : ViewModel() {

    // The last collection fetched; a teaser click is looked up in it.
    private var collection: Collection? = null

    /**
     * Starts in the loading state with no teasers; a successful fetch replaces the whole state,
     * while a failure copies it with isLoading set to false.
     */
    val viewState = MutableStateFlow(CollectionViewState())

    /**
     * One-off events for the screen; with the default no-replay settings, an action emitted while
     * nobody collects is lost.
     */
    val actions = MutableSharedFlow<CollectionAction>()

    fun onScreenShown() {
        // Each call starts another fetch in the ViewModel's scope, which is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            fetchData()
        }
    }

    private suspend fun fetchData() {
        // The right branch fills the state and logs analytics, while the left branch keeps
        // whatever state was shown; in the analytics map the default extras are copied first, so
        // the screen keys set after them win.
        lfvpApi.fetchCollection(collectionId).map { (it as CollectionResponse).map() }.fold(
            ifRight = { collection ->
                this.collection = collection
                val title = collection.title
                val isTitleVisible = title.isNotEmpty()
                val teasers = collection.teasers.map { teaser ->
                    val comingSoon = teaser.comingSoon
                    val fromLabel = comingSoon?.fromLabel
                    // A style is built only when both the coming-soon block and its fromLabel
                    // exist; a block without fromLabel shows no style at all.
                    val style: TeaserComingSoonStyle? = if (comingSoon != null && fromLabel != null) {
                        comingSoonStyleFactory.create(comingSoon.topLabel, fromLabel)
                    } else {
                        null
                    }
                    // Title, followed by the coming soon labels on a new line when present
                    val contentDescription = buildString {
                        append(teaser.title)
                        if (style != null) {
                            // E.g. title "Drama", label "Soon" and value "Friday" give
                            // "Drama\nSoon Friday".
                            append('\n')
                            append(style.label)
                            append(' ')
                            append(style.value)
                        }
                    }
                    // The teaser's detailId becomes the row id, and a missing image URL becomes an
                    // empty string.
                    CollectionTeaserViewState(
                        teaser.detailId,
                        teaser.title,
                        teaser.imageUrl ?: "",
                        teaser.overlayImageUrl,
                        style,
                        contentDescription
                    )
                }
                viewState.value = CollectionViewState(
                    title = title,
                    isTitleVisible = isTitleVisible,
                    isLoading = false,
                    teasers = teasers
                )

                val tracker: AnalyticsEventTracker = trackCollectionVisibleInteractor.tracker.tracker
                val parameters = LinkedHashMap<String, Any?>(tracker.analyticsEventFactory.provideDefaultExtras().`toMap$client`() as Map<String, Any?>)
                parameters["screen_name"] = "collection"
                parameters["list_id"] = collection.id
                parameters["list_name"] = title
                parameters["list_position"] = 1L
                parameters["list_orientation"] = "portrait"
                tracker.logEvent(AnalyticsEvent.GenericEvent("product_impression", parameters))
            },
            ifLeft = { error ->
                viewState.value = viewState.value.copy(isLoading = false)
                actions.emit(CollectionAction.HandleError(CollectionError.Remote(error)))
            }
        )
    }

    /**
     * A teaser of the shown collection was clicked: the click is tracked and its detail page opened.
     * An id that is not in the collection is reported as an error.
     */
    suspend fun trackCollectionItemClick(detailId: String) {
        // Before any successful fetch there is no stored collection, so a click reports
        // UnknownCollection.
        val collection = collection
            ?: return actions.emit(CollectionAction.HandleError(CollectionError.UnknownCollection(collectionId)))
        // The first teaser with a matching detailId is used; an id that is not found reports
        // UnknownTeaser.
        val teaser = collection.teasers.firstOrNull { it.detailId == detailId }
            ?: return actions.emit(CollectionAction.HandleError(CollectionError.UnknownTeaser(collectionId, detailId)))
        // The click is tracked before the navigation action is emitted.
        trackCollectionVisibleInteractor.invoke(collection, teaser)
        actions.emit(CollectionAction.NavigateToDetail(detailId))
    }
}

/**
 * Converts the API response to the domain Collection, copying teasers into a new list and adding a
 * coming-soon block only when the response has one.
 */
private fun CollectionResponse.map(): Collection =
    Collection(
        id,
        title,
        teasers.mapTo(ArrayList()) { teaser ->
            CollectionTeaser(
                teaser.detailId,
                teaser.title,
                teaser.imageUrl,
                teaser.overlayImageUrl,
                teaser.comingSoon?.let { CollectionTeaser.ComingSoon(it.topLabel, it.fromLabel) },
            )
        },
    )
