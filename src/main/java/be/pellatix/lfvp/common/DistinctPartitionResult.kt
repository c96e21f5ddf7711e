package be.pellatix.lfvp.common

import timber.log.Timber

/**
 * A list split into its first occurrences and the duplicates that followed them.
 */
data class DistinctPartitionResult<T>(
    val distinct: List<T>,
    val duplicates: List<T>,
)

fun logDuplicates(result: DistinctPartitionResult<*>, swimlaneId: String) {
  val duplicates = result.duplicates
  if (duplicates.isNotEmpty()) {
    val message = buildString {
      for (duplicate in duplicates) {
        append("Swimlane with id: ".plus(swimlaneId))
        append("duplicates:\n")
        append("- $duplicate")
        append('\n')
      }
    }
    // Frame 0 is this function and frame 1 its caller, so frame 2 is the caller's caller. A
    // shorter stack falls back to a timestamp.
    val element = Throwable().stackTrace.getOrNull(2)
    val text = if (element != null) {
      "${element.fileName}:${element.lineNumber} - $message"
    } else {
      "$message - ${System.currentTimeMillis()}"
    }
    Timber.e(Exception(text))
  }
}

// Inline, so the reported frame is the caller's caller here too.
@Suppress("NOTHING_TO_INLINE")
@JvmName("logDuplicatesOf")
inline fun DistinctPartitionResult<*>.logDuplicates(tabName: String) = logDuplicates(this, tabName)
