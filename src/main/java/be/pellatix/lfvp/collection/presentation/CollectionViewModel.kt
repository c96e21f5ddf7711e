package be.pellatix.lfvp.collection.presentation

import androidx.compose.ui.graphics.TransformShader
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.FakeDrag

import app.cash.zipline.CallResult
import app.cash.zipline.`Call$$ExternalSyntheticOutline0`

import arrow.core.raise.TolerantAccumulate

import be.pellatix.lfvp.collection.domain.CollectionAction
import be.pellatix.lfvp.collection.domain.DefaultTrackCollectionVisibleInteractor
import be.pellatix.lfvp.libs.player.network.ComingSoonStyleFactory
import be.pellatix.lfvp.uicomponents.teaser.model.TeaserComingSoonStyle

import coil3.ComponentRegistry

import com.google.android.gms.cast.zzbh

import garnolin.lfvp.analytics.AnalyticsEventTracker

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CollectionViewModel(
    val collectionId: String,
    val viewStateMaker: FakeDrag,
    val fetchCollectionInteractor: FakeDrag,
    val handleCollectionItemClicked: CallResult,
    val trackScreenView: zzbh,
    val trackCollectionVisibleInteractor: DefaultTrackCollectionVisibleInteractor,
) : ViewModel() {

    val viewState = MutableStateFlow(CollectionViewState())

    /**
     * There is no replay, so an action emitted while nothing collects is dropped and an error
     * reported before the screen collects is lost.
     */
    val actions = MutableSharedFlow<CollectionAction>()

    /**
     * Each call starts a new fetch, so repeated calls refetch and send the impression event again.
     */
    fun onScreenShown() {
        viewModelScope.launch {
            fetchData()
        }
    }

    /**
     * Both branches clear isLoading. On failure the previous title and teasers stay. The
     * impression event is sent only on success, after the new state is published.
     */
    private suspend fun fetchData() {
        (fetchCollectionInteractor.mScrollEventAdapter as TolerantAccumulate).fetchCollection(collectionId).fold(
            ifRight = { collection ->
                val title = collection.title
                val isTitleVisible = title.isNotEmpty()
                val teaserViewStateMaker = viewStateMaker.mScrollEventAdapter as FakeDrag
                val teasers = collection.teasers.map { teaser ->
                    val comingSoonStyleMaker = teaserViewStateMaker.mScrollEventAdapter as TransformShader
                    val comingSoon = teaser.comingSoon
                    val fromLabel = comingSoon?.fromLabel
                    // A style is made only when fromLabel is present, so a teaser with just a
                    // topLabel gets no coming-soon style.
                    val style: TeaserComingSoonStyle? = if (comingSoon != null && fromLabel != null) {
                        (comingSoonStyleMaker.shader as ComingSoonStyleFactory).create(comingSoon.topLabel, fromLabel)
                    } else {
                        null
                    }
                    // Title, followed by the coming soon labels on a new line when present
                    val contentDescription = buildString {
                        append(teaser.title)
                        // Labels go on a second line joined by one space, so title "Show" with
                        // labels "A" and "B" gives "Show\nA B". A missing label still leaves the
                        // space.
                        if (style != null) {
                            append('\n')
                            style.topLabel?.let { append(it) }
                            append(' ')
                            style.bottomLabel?.let { append(it) }
                        }
                    }
                    // A missing imageUrl becomes an empty string because the view state needs a
                    // non-null value.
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
                val analyticsEventFactory = tracker.analyticsEventFactory
                val parameters = `Call$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
                `Call$$ExternalSyntheticOutline0`.m(
                    analyticsEventFactory.block as ComponentRegistry.Builder,
                    parameters,
                    "screen_name",
                    "collection"
                )
                parameters["list_id"] = collection.id
                parameters["list_name"] = title
                parameters["list_position"] = 1L
                parameters["list_orientation"] = "portrait"
                `Call$$ExternalSyntheticOutline0`.m("product_impression", parameters, tracker)
            },
            ifLeft = { error ->
                viewState.value = viewState.value.copy(isLoading = false)
                actions.emit(CollectionAction.HandleError(error))
            }
        )
    }
}
