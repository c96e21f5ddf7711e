/*
 * Wraps a reference to onDestinationChanged, bound to the given UiApplier, as a FunctionAdapter.
 * equals and hashCode both defer to that reference, so two adapters built over the same applier
 * compare equal.
 */
package be.pellatix.streamz.features.offline

import androidx.compose.ui.node.UiApplier
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

public class StreamzOfflineDestinationChangedListenerAdapter(private val applier: UiApplier) :
  FunctionAdapter {

  public override fun equals(other: Any?): Boolean {
    if (other is StreamzOfflineDestinationChangedListenerAdapter && other != null) {
      return this.getFunctionDelegate().equals((other as FunctionAdapter).getFunctionDelegate())
    }
    return false
  }

  public override fun hashCode(): Int {
    return this.getFunctionDelegate().hashCode()
  }

  /**
   * Each call builds a new two-argument reference bound to applier. This is why equality compares
   * the delegates and not the adapter instances.
   */
  public override fun getFunctionDelegate(): Function<*> = FunctionReferenceImpl(
      2,
      applier,
      UiApplier::class.java,
      "onDestinationChanged",
      "onDestinationChanged(Landroidx/navigation/NavDestination;Landroidx/activity/ComponentActivity;)V",
      0
  )
}
