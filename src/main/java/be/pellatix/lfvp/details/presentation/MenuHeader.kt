/*
 * Shows a row of menu tabs built from a SectionViewState.MenuHeader and reports choices through
 * callbacks. bind rebuilds all tabs on each call and routes each tab view's focus to the tab
 * layout. It applies the requested selection and only then registers the selection listener, so
 * menuItemSelected fires for later changes but not for the selection bind makes itself. The focus
 * helpers and the accessibility hook let the surrounding screen decide where focus may go.
 */
package be.pellatix.lfvp.details.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.constraintlayout.widget.ConstraintLayout
import be.pellatix.lfvp.details.databinding.MenuHeaderBinding
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import com.google.android.material.tabs.TabLayout

internal class MenuHeader constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    var menuAccessibilityFocused: (() -> Unit)? = null
    var menuItemSelected: ((Int) -> Unit)? = null
    var tabNotFound: ((Int) -> Unit)? = null
    private var selectionListener: TabLayout.OnTabSelectedListener? = null

    private val binding: MenuHeaderBinding = MenuHeaderBinding.inflate(LayoutInflater.from(context), this)

    private fun getTabBinding() = binding.tabLayoutInclude

    fun bind(header: SectionViewState.MenuHeader) {
        // Detaching the previous listener first keeps the tab removal and re-adding below from
        // reaching menuItemSelected.
        if (selectionListener != null) {
            getTabBinding().tabLayout.removeOnTabSelectedListener(selectionListener!!)
        }
        getTabBinding().tabLayout.removeAllTabs()
        header.items.forEach { menuItem ->
            val tab = getTabBinding().tabLayout.newTab().let { tab ->
                val contentDescription = context.getString(menuItem.title)
                tab.text = contentDescription
                tab
            }
            getTabBinding().tabLayout.addTab(tab)
            tab.view.isFocusable = true
            // The tab layout then selects this tab when it gains focus.
            tab.view.onFocusChangeListener = getTabBinding().tabLayout
        }
        // For an out-of-range position, the currently selected position is reported instead. That
        // is 0 after tabs were added, since the first added tab is auto-selected, or -1 when there
        // are no items.
        getTabBinding().tabLayout.getTabAt(header.selectedPosition)?.select() ?: tabNotFound?.invoke(getTabBinding().tabLayout.selectedTabPosition)
        selectionListener = TabSelectionListener()
        getTabBinding().tabLayout.addOnTabSelectedListener(selectionListener!!)
    }

    fun canMoveFocusLeft(): Boolean {
        return getTabBinding().tabLayout.selectedTabPosition > 0
    }

    fun canMoveFocusRight(): Boolean {
        // With three tabs and position 2 selected, 2 < 2 is false, so focus cannot move right.
        return getTabBinding().tabLayout.selectedTabPosition < getTabBinding().tabLayout.tabCount - 1
    }

    override fun onRequestSendAccessibilityEvent(child: View?, event: AccessibilityEvent?): Boolean {
        if (event?.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            menuAccessibilityFocused?.invoke()
        }
        return super.onRequestSendAccessibilityEvent(child, event)
    }

    fun requestFocusKeepPosition() {
        // The tab layout then keeps the current selection rather than selecting whichever tab
        // takes focus.
        getTabBinding().tabLayout.keepCurrentPosition = true
        this.requestFocus()
    }

    inner class TabSelectionListener : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab) {
            menuItemSelected?.invoke(tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // NO-OP
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            // NO-OP
        }
    }
}
