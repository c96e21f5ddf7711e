/*
 * Shows DropdownItem rows in a RecyclerView, inflating one layout for the row whose id equals
 * selectedItemId and another for every other row. Each row's text comes from either a literal
 * string or a string resource. A tap on a row passes the matching item to the listener's
 * onDropdownItemClicked. Rows also report themselves to accessibility services as radio buttons.
 */
package be.pellatix.lfvp.uicomponents.dropdown.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.accessibilityRadioButton
import be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownItem

class DropdownAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every callback reads this list by position, and replacing it does not refresh rows unless
     * the caller notifies the adapter.
     */
    var items: List<DropdownItem> = listOf()
    /**
     * Item ids are non-null, so a null value marks no row as selected.
     */
    var selectedItemId: String? = null
    /**
     * While this is null, taps on rows do nothing.
     */
    var listener: DropdownFragment? = null

    override fun getItemCount(): Int = items.size

    // Null when no item has this id.
    fun getDropdownItemIndex(itemId: String?): Int? = items.indexOfFirst { it.id == itemId }.takeIf { it >= 0 }

    /**
     * Example: with ids a, b, c and selectedItemId b, position 1 returns 1 and positions 0 and 2
     * return 0, and onCreateViewHolder picks the layout from that value.
     */
    override fun getItemViewType(position: Int): Int {
        if (items[position].id == selectedItemId) {
            return SELECTED_ITEM_VIEW_TYPE
        }
        return DEFAULT_ITEM_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            SELECTED_ITEM_VIEW_TYPE -> {
                val context = parent.context
                val layoutInflater = LayoutInflater.from(context)
                // The cast needs the layout's root view to be an AppCompatTextView, otherwise
                // inflation throws ClassCastException.
                val view = layoutInflater.inflate(R.layout.item_dropdown_selected, parent, false) as AppCompatTextView
                val holder = SelectedDropdownItemViewHolder(view) { position ->
                    listener?.onDropdownItemClicked(items[position])
                }
                view.accessibilityRadioButton(true)
                holder
            }
            DEFAULT_ITEM_VIEW_TYPE -> {
                val context = parent.context
                val layoutInflater = LayoutInflater.from(context)
                val view = layoutInflater.inflate(R.layout.item_dropdown, parent, false) as AppCompatTextView
                val holder = SelectedDropdownItemViewHolder(view) { position ->
                    listener?.onDropdownItemClicked(items[position])
                }
                view.accessibilityRadioButton(false)
                holder
            }
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because both view types build a SelectedDropdownItemViewHolder.
        val item = items[position]
        (holder as SelectedDropdownItemViewHolder).dropdownItemView.text = when (item.text) {
            is Text.Str -> item.text.s
            is Text.StrRes -> holder.dropdownItemView.context.getString(item.text.id)
        }
    }

    class SelectedDropdownItemViewHolder(
        val dropdownItemView: AppCompatTextView,
        val onClickListener: (Int) -> Unit
    ) : RecyclerView.ViewHolder(dropdownItemView) {
        init {
            val className = RadioButton::class.java.name
            // Announce the item as a radio button to accessibility services
            ViewCompat.setAccessibilityDelegate(dropdownItemView, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // This runs after super, so the class name overrides the default the view
                    // reported.
                    info.className = className
                }
            })
            // adapterPosition is NO_POSITION (-1) when the holder is no longer bound, and the
            // guard keeps items[-1] from being read.
            dropdownItemView.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onClickListener(adapterPosition) }
        }
    }

    companion object {
        /**
         * The two values only need to differ, and any other viewType makes onCreateViewHolder
         * throw.
         */
        private const val SELECTED_ITEM_VIEW_TYPE = 1

        private const val DEFAULT_ITEM_VIEW_TYPE = 0
    }
}
