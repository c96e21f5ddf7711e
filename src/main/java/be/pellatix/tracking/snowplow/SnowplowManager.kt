/*
 * Turns the app's SnowplowEvent values into Snowplow library events, attaches context entities to
 * them and hands them to the tracker controller. The public track method picks a per-type method
 * based on the event's subtype. Each of those builds the library event, attaches the list from
 * createContexts and calls the private track. The private track sets the Android app id on the
 * tracker, tracks the event, then reports a TrackingResponse to the optional listener.
 * createContexts gathers user, extracted, consent, device and optional A/B test contexts, and
 * merges any conversion errors into one tracking-error context.
 */
package be.pellatix.tracking.snowplow

import be.pellatix.tracking.TrackingResponseListener
import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.builder.AbTestsContextEventBuilder
import be.pellatix.tracking.builder.ConsentEventBuilder
import be.pellatix.tracking.builder.DeviceContextEventBuilder
import be.pellatix.tracking.config.AbTestsProvider
import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.consent.ConsentReader
import be.pellatix.tracking.deviceContext.DeviceContext
import be.pellatix.tracking.snowplow.model.DeepLink
import be.pellatix.tracking.snowplow.model.PageView
import be.pellatix.tracking.snowplow.model.SnowplowEvent
import be.pellatix.tracking.snowplow.model.Structured
import be.pellatix.tracking.snowplow.model.Unstructured

import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.DeepLinkReceived
import com.snowplowanalytics.snowplow.event.Event
import com.snowplowanalytics.snowplow.event.ScreenView
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

/**
 * The defaults depend on their order: the error builder is given the tracking-error schema, and
 * the default context converter reuses that same builder, so conversion errors and deep-link
 * errors use one schema.
 */
internal class SnowplowManager(
    private val tracker: TrackerController,
    private val snowplowConfig: TrackingConfig.Snowplow,
    private val consentReader: ConsentReader,
    private val deviceContext: DeviceContext,
    private val abTestsProvider: AbTestsProvider?,
    private val responseListener: TrackingResponseListener?,
    private val snowplowEventCreator: SnowplowEvent.Creator = SnowplowEvent.Creator,
    private val snowplowErrorBuilder: SnowplowErrorBuilder = SnowplowErrorBuilder(
        errorSchema = snowplowConfig.schema.trackingError,
    ),
    private val snowplowContextConverter: SnowplowContextConverter = SnowplowContextConverter(
        builder = snowplowErrorBuilder,
    ),
    private val consentEventBuilder: ConsentEventBuilder = ConsentEventBuilder,
    private val deviceContextEventBuilder: DeviceContextEventBuilder = DeviceContextEventBuilder,
    private val abTestsContextEventBuilder: AbTestsContextEventBuilder = AbTestsContextEventBuilder,
) {

    fun buildContext(parameters: Map<String, Any?>) = snowplowContextConverter.buildContext(parameters)

    /**
     * The creator decides which SnowplowEvent subtype a generic event becomes, using the Snowplow
     * config.
     */
    fun createSnowplowEvent(event: TrackingEvent) = snowplowEventCreator.create(event, snowplowConfig)

    private fun trackPageView(event: PageView) {
        // The page title becomes the screen name, and the page URL is stored as the screen view's
        // type.
        val trackedScreenView = ScreenView(event.pageTitle).apply {
            type = event.pageUrl
        }
        val contexts = createContexts(event)
        trackedScreenView.entities.addAll(contexts)
        track(trackedScreenView, TrackingResponse.Info.PageViewTracked)
    }

    private fun trackStructuredEvent(event: Structured) {
        // The fully qualified name keeps the library class apart from the app's own Structured
        // model imported above.
        val trackedStructuredEvent = com.snowplowanalytics.snowplow.event.Structured(event.category, event.action).apply {
            label = event.label
            property = event.property
            value = event.value
        }
        val contexts = createContexts(event)
        trackedStructuredEvent.entities.addAll(contexts)
        track(trackedStructuredEvent, TrackingResponse.Info.StructuredEventTracked)
    }

    private fun trackUnstructuredEvent(event: Unstructured) {
        val selfDescribingEvent = com.snowplowanalytics.snowplow.event.SelfDescribing(
            event.schema,
            event.customData,
        )
        val contexts = createContexts(event)
        selfDescribingEvent.entities.addAll(contexts)
        track(selfDescribingEvent, TrackingResponse.Info.UnstructuredEventTracked)
    }

    private fun trackDeepLinkEvent(event: DeepLink) {
        // An empty deep-link URL is not tracked as DeepLinkReceived. Instead a tracking-error
        // event is sent with no contexts attached, and the listener gets EmptyDeepLinkUrl.
        if (event.deepLinkUrl.isNotEmpty()) {
            val contexts = createContexts(event)
            val trackedDeepLinkEvent = DeepLinkReceived(event.deepLinkUrl).apply {
                referrer = event.referrerUrl
            }
            trackedDeepLinkEvent.entities.addAll(contexts)
            track(trackedDeepLinkEvent, TrackingResponse.Info.DeepLinkEventTracked)
        } else {
            val error = snowplowErrorBuilder.build(
                errorType = SnowplowErrorBuilder.ErrorType.DeepLink,
                method = event.method,
                originalData = event.parameters,
            )
            val errorMap = snowplowErrorBuilder.createErrorMap(
                errors = listOf(error),
            )
            val selfDescribingEvent = com.snowplowanalytics.snowplow.event.SelfDescribing(
                snowplowConfig.schema.trackingError,
                errorMap,
            )
            val failure = TrackingResponse.Failure.EmptyDeepLinkUrl()
            track(selfDescribingEvent, failure)
        }
    }

    fun track(event: SnowplowEvent) {
        when (event) {
            is PageView -> trackPageView(event)
            is Structured -> trackStructuredEvent(event)
            is Unstructured -> trackUnstructuredEvent(event)
            is DeepLink -> trackDeepLinkEvent(event)
        }
    }

    /**
     * Every caller shown here leaves initialErrors at its empty default.
     */
    private fun createContexts(
        event: SnowplowEvent,
        initialErrors: List<SnowplowErrorBuilder.Error> = emptyList(),
    ): List<SelfDescribingJson> {
        val contexts = mutableListOf<SelfDescribingJson>()
        val errors = initialErrors.toMutableList()
        // The user context is added only for Structured events and only when it is not empty, so
        // an empty userContext adds nothing.
        if (event is Structured) {
            event.userContext
                .takeIf { it.isNotEmpty() }
                ?.let { userContext ->
                    contexts.add(SelfDescribingJson(userContext, snowplowConfig.schema.userContext))
                }
        }
        // The converter returns a pair: contexts it could build and errors for the ones it could
        // not. The errors are held back until the end.
        val (extractedContexts, contextErrors) = snowplowContextConverter.extractContexts(event)
        contexts.addAll(extractedContexts)
        errors.addAll(contextErrors)
        // Consent and device contexts are attached to every event that goes through here, whatever
        // its type.
        val consentEvent = consentEventBuilder.build(consentReader, snowplowConfig)
        contexts.add(consentEvent)
        val deviceEvent = deviceContextEventBuilder.build(deviceContext, snowplowConfig)
        contexts.add(deviceEvent)
        // A/B test contexts need three things: the config flag on, a provider present, and a
        // non-empty test list. If any one is missing, no entity is added.
        if (snowplowConfig.emitABTestContexts) {
            abTestsProvider
                ?.abTests
                ?.takeIf { it.isNotEmpty() }
                ?.let { abTests ->
                    contexts.add(abTestsContextEventBuilder.build(abTests, snowplowConfig))
                }
        }
        // All errors become one entity; for example, two context errors yield one tracking-error
        // context that holds both.
        if (errors.isNotEmpty()) {
            val errorMap = snowplowErrorBuilder.createErrorMap(
                errors = errors,
            )
            contexts.add(SelfDescribingJson(errorMap, snowplowConfig.schema.trackingError))
        }
        return contexts
    }

    private fun track(
        event: Event,
        responseType: TrackingResponse
    ) {
        // Inside apply, track(event) resolves to the controller's track, because neither of this
        // class's track overloads accepts a single Event.
        tracker.apply {
            // Android app id is applied to the tracker before each event
            appId = snowplowConfig.trackerConfiguration.appIdAndroid
            track(event)
        }
        // The response is reported once tracker.track returns. A null listener skips reporting.
        responseListener?.onEvent(responseType)
    }
}
