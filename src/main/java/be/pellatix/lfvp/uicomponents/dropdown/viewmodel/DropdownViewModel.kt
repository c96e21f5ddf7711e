/*
 * Keeps the dropdown's item list and current selection as LiveData, and passes through the blurred
 * bitmap from the injected holder. Call init before selectItem, because selectItem only searches
 * the list that init stored; until then any selection resolves to null.
 */
package be.pellatix.lfvp.uicomponents.dropdown.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import be.pellatix.lfvp.common.BlurredBitmapHolder
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownItem

class DropdownViewModel(
    private val blurredImageProvider: BlurredBitmapHolder
) : ViewModel() {

    private val _items = MutableLiveData<List<DropdownItem>>()
    val items: MutableLiveData<List<DropdownItem>>
        get() = _items

    /**
     * Every read returns the holder's own LiveData, so observers follow the holder directly.
     */
    val blurredBitmap: LiveData<Bitmap?>
        get() = blurredImageProvider.blurredBitmap

    private val _selectedItem = MutableLiveData<DropdownItem?>()
    val selectedItem: MutableLiveData<DropdownItem?>
        get() = _selectedItem

    fun init(selectedItemId: String?, items: List<DropdownItem>) {
        _items.value = items
        // A null id, or an id matching no item, leaves the selection null.
        _selectedItem.value = if (selectedItemId != null) items.find { it.id == selectedItemId } else null
    }

    fun selectItem(itemId: String) {
        // An unknown id clears the selection instead of keeping the previous one.
        _selectedItem.value = _items.value?.find { it.id == itemId }
    }
}
