/*
 * Collects static helpers that build strings with StringBuilder, combine list hash codes, write
 * warnings through the media3 Log class, release resources and create mutable property references.
 * The object has no fields, so no helper shares state with another and calls need no set order.
 * The string helpers append their pieces in a fixed order that often differs from the parameter
 * order, and a null String argument comes out as the text "null". Helpers that take a
 * StringBuilder change the caller's builder, while the newBuilder helpers return a new builder for
 * more appends.
 */
package androidx.compose.runtime

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.internal.throwIllegalStateExceptionForNullCheck
import androidx.fragment.app.Fragment
import androidx.media3.common.util.Log
import androidx.media3.common.util.Util
import com.google.firebase.sessions.`FirebaseSessions$1$$ExternalSyntheticLambda0`
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.KotlinNothingValueException
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KMutableProperty1
import okio.`Path$$ExternalSyntheticBUOutline0`

object ExternalSyntheticHelpers {
  @JvmStatic
  inline fun concatStrings(left: String?, right: String?): String = left + right

  @JvmStatic
  fun closeResource(closeable: AutoCloseable?) {
    // Chooses a branch by the argument's runtime type; a null argument matches no typed branch and
    // reaches the final branch.
    when (closeable) {
      is AutoCloseable -> closeable.close()
      is ExecutorService -> {
        // The common ForkJoinPool is never shut down.
        if (closeable !== ForkJoinPool.commonPool()) {
          val executor = closeable
          var terminated = executor.isTerminated
          if (!terminated) {
            executor.shutdown()
            // Waits for termination; the first interrupt forces a shutdown and the
            // interrupt flag is restored afterwards.
            var interrupted = false
            // Each interrupted wait loops back and waits again, so this block returns only after
            // awaitTermination reports true; interrupts after the first are only recorded through
            // the flag already set.
            while (!terminated) {
              try {
                terminated = executor.awaitTermination(1, TimeUnit.DAYS)
              } catch (e: InterruptedException) {
                if (!interrupted) {
                  executor.shutdownNow()
                  interrupted = true
                }
              }
            }
            if (interrupted) {
              Thread.currentThread().interrupt()
            }
          }
        }
      }
      is TypedArray -> closeable.recycle()
      is MediaMetadataRetriever -> closeable.release()
      is MediaDrm -> closeable.release()
      else -> `Path$$ExternalSyntheticBUOutline0`.`m$2`()
    }
  }

  @JvmStatic
  fun logIntValues(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
    Util.intToStringMaxRadix(first)
    Util.intToStringMaxRadix(second)
    Util.intToStringMaxRadix(third)
    Util.intToStringMaxRadix(fourth)
    Util.intToStringMaxRadix(fifth)
  }

  @JvmStatic
  fun hashCombineArrayList(list: ArrayList<*>, seed: Int, factor: Int): Int {
    // Int arithmetic wraps on overflow. For an empty list, whose hashCode is 1, a seed of 1 and a
    // factor of 31 give (1 + 1) * 31 = 62.
    return (seed + list.hashCode()) * factor
  }

  @JvmStatic
  inline fun buildStringWithInts(num1: Int, num2: Int, s1: String, s2: String?, s3: String?): String {
    // Output order is s1, num1, s2, num2, s3, so ("a", 1, "b", 2, null) gives "a1b2null".
    return StringBuilder(s1).append(num1).append(s2).append(num2).append(s3).toString()
  }

  @JvmStatic
  inline fun buildStringWithInt(num: Int, s1: String, s2: String?): String {
    return StringBuilder(s1).append(num).append(s2).toString()
  }

  @JvmStatic
  inline fun buildStringWithIntPair(num1: Int, s1: String, s2: String?, num2: Int): String {
    // The second number goes last: ("n=", 3, ",", 4) gives "n=3,4".
    return StringBuilder(s1).append(num1).append(s2).append(num2).toString()
  }

  @JvmStatic
  inline fun buildStringWithLong(num: Long, s1: String): String {
    return StringBuilder(s1).append(num).toString()
  }

  @JvmStatic
  inline fun buildStringWithLongPair(num: Long, s1: String, s2: String?): String {
    return StringBuilder(s1).append(num).append(s2).toString()
  }

  @JvmStatic
  fun buildStringWithFragment(s1: String, fragment: Fragment?, s2: String?): String {
    // A null fragment is appended as "null"; otherwise its toString text is used.
    return StringBuilder(s1).append(fragment).append(s2).toString()
  }

  @JvmStatic
  inline fun joinStrings(s1: String, s2: String?): String {
    return StringBuilder(s1).append(s2).toString()
  }

  @JvmStatic
  inline fun joinFiveStrings(s1: String, s2: String?, s3: String?, s4: String?, s5: String?): String {
    return StringBuilder(s1).append(s2).append(s3).append(s4).append(s5).toString()
  }

  @JvmStatic
  inline fun appendIntAndString(builder: StringBuilder, num: Int, s: String?): String {
    // The caller's builder keeps these appends, and the returned string is its whole content, not
    // only the appended part.
    builder.append(num)
    builder.append(s)
    return builder.toString()
  }

  @JvmStatic
  fun appendStringAndChar(builder: StringBuilder, s: String?, c: Char): String {
    // The char is appended after the string, for example "ab" and ';' add "ab;".
    builder.append(s)
    builder.append(c)
    return builder.toString()
  }

  @JvmStatic
  inline fun appendTwoStrings(builder: StringBuilder, s1: String?, s2: String?): String {
    builder.append(s1)
    builder.append(s2)
    return builder.toString()
  }

  @JvmStatic
  fun appendFourStrings(builder: StringBuilder, s1: String?, s2: String?, s3: String?, s4: String?): String {
    builder.append(s1)
    builder.append(s2)
    builder.append(s3)
    builder.append(s4)
    return builder.toString()
  }

  @JvmStatic
  fun newBuilderWithInt(num: Int, s1: String, s2: String?, s3: String?, s4: String?): StringBuilder {
    // The number goes after s3 rather than after s1: ("a", "b", "c", 7, "d") builds "abc7d".
    return StringBuilder(s1).append(s2).append(s3).append(num).append(s4)
  }

  @JvmStatic
  fun newBuilderWithLong(num: Long, s1: String, s2: String?): StringBuilder {
    return StringBuilder(s1).append(num).append(s2)
  }

  @JvmStatic
  inline fun newBuilderWithPair(s1: String?, s2: String?): StringBuilder {
    return StringBuilder().append(s1).append(s2)
  }

  @JvmStatic
  fun newBuilderWithFive(s1: String, s2: String?, s3: String?, s4: String?, s5: String?): StringBuilder {
    return StringBuilder(s1).append(s2).append(s3).append(s4).append(s5)
  }

  @JvmStatic
  fun nullCheckFailure(message: String): KotlinNothingValueException {
    throwIllegalStateExceptionForNullCheck(message)
    return KotlinNothingValueException()
  }

  @JvmStatic
  fun createMutableProperty1(owner: Class<*>, name: String, signature: String, flag: Int, factory: ReflectionFactory): KMutableProperty1<*, *> =
      factory.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flag))

  @JvmStatic
  fun logKeyCodes(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
    Key(first)
    Key(second)
    Key(third)
    Key(fourth)
    Key(fifth)
  }

  @JvmStatic
  fun logWarningWithInt(num: Int, s: String, tag: String) {
    // The message is s followed by num, so ("count=", 5) logs "count=5" under the given tag.
    Log.w(tag, StringBuilder(s).append(num).toString())
  }

  @JvmStatic
  fun hashCombineList(seed: Int, list: List<*>, factor: Int): Int {
    // Uses the same formula as hashCombineArrayList but takes the seed first and accepts any List.
    return (seed + list.hashCode()) * factor
  }

  @JvmStatic
  fun triggerIfNotNull(firebaseService: Any?) {
    // For a null argument this returns without calling m; a non-null argument only allows the call
    // and is not passed on.
    firebaseService ?: return
    `FirebaseSessions$1$$ExternalSyntheticLambda0`.m()
  }

  @JvmStatic
  fun logWarningMessage(prefix: String, message: String?, tag: String) {
    Log.w(tag, StringBuilder(prefix).append(message).toString())
  }

  @JvmStatic
  inline fun addAllStrings(s1: String?, s2: String?, s3: String?, s4: String?, list: ArrayList<String?>) {
    list.add(s1)
    list.add(s2)
    list.add(s3)
    list.add(s4)
  }

  @JvmStatic
  fun appendFourToBuilder(builder: StringBuilder, s1: String?, s2: String?, s3: String?, s4: String?) {
    builder.append(s1)
    builder.append(s2)
    builder.append(s3)
    builder.append(s4)
  }
}
