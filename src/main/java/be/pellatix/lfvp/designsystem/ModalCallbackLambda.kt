/*
 * Wraps a captured no-argument function, so invoking this object runs that function and returns
 * Unit or true depending on classId.
 */
package be.pellatix.lfvp.designsystem

// classId selects which captured callback invocation this instance stands for.
public class ModalCallbackLambda(
  @JvmField public val classId: Int,
  @JvmField public val `function`: Function0<*>?,
) : Function0<Any> {
  public override fun invoke(): Any = when (classId) {
    // Only classId 0 tolerates a null function and skips the call. Every other classId throws
    // NullPointerException on null, and classIds 2, 3 and 5 return true instead of Unit.
    0 -> {
      `function`?.invoke()
      Unit
    }
    1 -> {
      `function`!!.invoke()
      Unit
    }
    2 -> {
      `function`!!.invoke()
      true
    }
    3 -> {
      `function`!!.invoke()
      true
    }
    4 -> {
      `function`!!.invoke()
      Unit
    }
    5 -> {
      `function`!!.invoke()
      true
    }
    6 -> {
      `function`!!.invoke()
      Unit
    }
    7 -> {
      `function`!!.invoke()
      Unit
    }
    8 -> {
      `function`!!.invoke()
      Unit
    }
    9 -> {
      `function`!!.invoke()
      Unit
    }
    10 -> {
      `function`!!.invoke()
      Unit
    }
    11 -> {
      `function`!!.invoke()
      Unit
    }
    12 -> {
      `function`!!.invoke()
      Unit
    }
    else -> {
      `function`!!.invoke()
      Unit
    }
  }
}
