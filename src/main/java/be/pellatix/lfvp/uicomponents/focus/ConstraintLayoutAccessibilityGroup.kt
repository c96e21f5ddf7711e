/*
 * Makes the views referenced by a ConstraintLayout Layer act as one accessibility target. Before
 * each layout pass it re-applies the referenced ids. It then marks every referenced leaf view,
 * descending into view groups, as not important for accessibility, so the group is announced
 * instead of its members. When an accessibility event is populated, it walks the same referenced
 * views again, lets visible leaves add to the event, and rebuilds its own content description from
 * the TextViews among them.
 */
package be.pellatix.lfvp.uicomponents.focus

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import be.pellatix.lfvp.designsystem.accessibilityFocusable
import kotlin.jvm.internal.Ref

class ConstraintLayoutAccessibilityGroup(context: Context, attrs: AttributeSet?) : Layer(context, attrs) {

    companion object {
        /**
         * Null entries, such as those returned for ids with no view, are dropped; view groups keep
         * their own setting and only their descendants are changed.
         */
        fun makeNotImportantForAccessibility(viewList: List<View?>) {
            viewList.filterNotNull().forEach { view ->
                when(view) {
                    is ViewGroup -> makeNotImportantForAccessibility(view.children.toList())
                    else -> view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
            }
        }

        // Collects the content descriptions of all leaf TextViews into the accessibility description
        private fun populateChild(
            accessibilityDescription: Ref.ObjectRef<String>,
            item: View,
            event: AccessibilityEvent
        ) {
            when (item) {
                is ViewGroup -> item.children.forEach { child ->
                    populateChild(accessibilityDescription, child, event)
                }
                else -> {
                    // Visibility controls only the event text; a hidden TextView's description is
                    // still appended below.
                    if (item.visibility == View.VISIBLE) {
                        item.onPopulateAccessibilityEvent(event)
                    }
                    if (item is TextView && item.contentDescription != null) {
                        // Each description is followed by ", ", so TextViews described as A and B
                        // give "A, B, ".
                        accessibilityDescription.element = accessibilityDescription.element + item.contentDescription + ", "
                    }
                }
            }
        }
    }

    override fun onPopulateAccessibilityEvent(event: AccessibilityEvent) {
        super.onPopulateAccessibilityEvent(event)
        var accessibilityDescription = Ref.ObjectRef<String>().apply {
            element = ""
        }

        // Outside a ConstraintLayout, the event keeps what super added and the content description
        // is left unchanged.
        val layout = parent as? ConstraintLayout ?: return

        event.text.clear()
        mIds.forEach { id ->
            layout.getViewById(id)?.let { child ->
                populateChild(
                    accessibilityDescription,
                    child,
                    event
                )
            }
        }

        // The description is replaced on every call, so it reflects the views as they were at the
        // latest event.
        this.contentDescription = accessibilityDescription.element

    }

    override fun updatePreLayout(container: ConstraintLayout) {
        super.updatePreLayout(container)
        if (mReferenceIds != null) {
            setIds(mReferenceIds)
        }
        makeNotImportantForAccessibility(mIds.map { container.getViewById(it) })
    }

    init {
        this.accessibilityFocusable()
    }
}
