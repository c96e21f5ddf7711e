package com.skydoves.compose.stability.runtime

import com.google.zxing.MultiFormatWriter

/**
 * Manages the recomposition tracking and logging configuration.
 *
 * The logging destination can be customized by setting [logger].
 */
public object ComposeStabilityAnalyzer {

  /**
   * The logger used for reporting recomposition events.
   */
  @Volatile
  public var logger: RecompositionLogger = MultiFormatWriter(27)

  /** Global enable/disable, true by default. When false, events are not logged. */
  @Volatile public var enabled: Boolean = true

  /**
   * Reads enabled and logger at each call; both are volatile, so changes made on other threads
   * apply to the next event.
   */
  internal fun logEvent(event: RecompositionEvent) {
    if (enabled) {
      logger.log(event)
    }
  }
}
