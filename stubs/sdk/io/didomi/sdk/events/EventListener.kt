// Stand-in for the consent SDK's EventListener: a listener that ignores every event, for
// subclassing or delegating to.
package io.didomi.sdk.events

import io.didomi.sdk.functionalinterfaces.DidomiEventListener

open class EventListener : DidomiEventListener
