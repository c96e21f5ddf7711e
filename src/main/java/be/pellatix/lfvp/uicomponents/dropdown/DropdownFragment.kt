/*
 * Shows a full-screen dialog that lists dropdown items over a blurred background, with the
 * selection held in a view model. The arguments come from the navigation back stack entry for the
 * route. onCreate seeds the view model with them, and onViewCreated observes its selected item,
 * item list and bitmap to update the adapter and background. A click records the selection, posts
 * a fragment result to the activity's fragment manager under the caller's key, and pops the back
 * stack. The nested factory builds the fragment with a view model factory that hands the bitmap
 * holder to the view model.
 */
package be.pellatix.lfvp.uicomponents.dropdown

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import be.pellatix.lfvp.common.BlurredBitmapHolder
import be.pellatix.lfvp.uicomponents.DropDownRoute
import be.pellatix.lfvp.uicomponents.databinding.FragmentDropdownBinding
import be.pellatix.lfvp.uicomponents.dropdown.adapter.DropdownAdapter
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownItem
import be.pellatix.lfvp.uicomponents.dropdown.viewmodel.DropdownViewModel

class DropdownFragment(
    viewModelFactory: ViewModelProvider.Factory
) : DialogFragment() {
    /**
     * Resolved again on each access from the NavController's back stack, so it can only be read
     * while the fragment is attached to a NavController whose back stack holds a DropDownRoute
     * entry.
     */
    val args: DropdownArgs
        get() = findNavController()
            .getBackStackEntry<DropDownRoute>()
            .toRoute<DropDownRoute>()
            .args
    private val viewModel by viewModels<DropdownViewModel> { viewModelFactory }
    private lateinit var binding: FragmentDropdownBinding
    private lateinit var adapter: DropdownAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // No frame and theme 0, so the dialog draws only this fragment's own layout.
        setStyle(STYLE_NO_FRAME, 0)
        adapter = DropdownAdapter()
        // The adapter calls back into this fragment on clicks; onDestroyView clears this
        // reference.
        adapter.listener = this
        // Runs on every onCreate, including when the fragment is recreated.
        viewModel.init(
            selectedItemId = args.selectedItemId,
            items = args.items
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDropdownBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drop the adapter's reference to this fragment
        adapter.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Makes the dialog window fill the screen so the blurred background covers everything.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)

        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.dropdownRecycler)
        // With no item animator, the notifyItemChanged calls below rebind rows without a change
        // animation.
        binding.dropdownRecycler.itemAnimator = null
        binding.dropdownRecycler.adapter = adapter
        binding.dropdownClose.setOnClickListener {
            dismiss()
        }

        viewModel.selectedItem.observe(viewLifecycleOwner) { selectedItem ->
            val selectedId = selectedItem?.id
            // If the selection moves from the item at index 1 to the one at index 3, both rows are
            // rebound. indexOfFirst gives -1 for a null or missing id, and the range checks then
            // skip that notify.
            if (adapter.selectedItemId != selectedId) {
                val previousIndex = adapter.items.indexOfFirst { it.id == adapter.selectedItemId }
                val newIndex = adapter.items.indexOfFirst { it.id == selectedId }
                adapter.selectedItemId = selectedId
                if (previousIndex in adapter.items.indices) {
                    adapter.notifyItemChanged(previousIndex)
                }
                if (newIndex in adapter.items.indices) {
                    adapter.notifyItemChanged(newIndex)
                }
            }
            // Scroll to the selected item once the list is laid out
            binding.dropdownRecycler.post {
                adapter.getDropdownItemIndex(selectedItem?.id)
                    ?.let { (binding.dropdownRecycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it, 0)}
            }
        }

        viewModel.items.observe(viewLifecycleOwner) {
            // The list is replaced and every row rebound only when the new list differs by
            // equality, so re-emitting an equal list does nothing.
            if (adapter.items != it) {
                adapter.items = it
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.blurredBitmap.observe(viewLifecycleOwner) {
            binding.dropdownBackground.setImageBitmap(it)
        }

        // Fades the content in from fully transparent.
        binding.root.alpha = 0f
        binding.root.animate()
            .alpha(1f)
            .start()
    }

    fun onDropdownItemClicked(item: DropdownItem) {
        // Updates the view model before the result is sent and the dialog is popped.
        viewModel.selectItem(item.id)

        // Posted on the activity's fragment manager, so a listener must be registered there under
        // args.resultKey. The bundle carries the chosen id and the caller's ctx value.
        requireActivity().supportFragmentManager
            .setFragmentResult(
                args.resultKey,
                bundleOf(
                    SELECTED_DROPDOWN_ITEM_ID_ARG to item.id,
                    SELECTED_DROPDOWN_ITEM_CTX_ARG to args.ctx
                ))

        findNavController().popBackStack()
    }

    /**
     * The dismiss and onDismiss overrides all defer the superclass call until the fade-out
     * finishes.
     */
    override fun onDismiss(di: DialogInterface) = animateDismissal {
        super.onDismiss(di)
    }

    override fun dismiss() = animateDismissal {
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() = animateDismissal {
        super.dismissAllowingStateLoss()
    }

    fun animateDismissal(onAnimationsFinished: () -> Unit)  {
        // If the view was never created, there is nothing to fade, so the callback runs at once.
        if (::binding.isInitialized) {
            binding.root.animate()
                .alpha(0f)
                .start()

            // Only the background animation has the end listener, so it alone, after its 250 ms,
            // decides when the callback runs.
            binding.dropdownBackground.animate()
                .alpha(0f)
                .setDuration(250)
                .setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            onAnimationsFinished()
                        }
                    }
                ).start()
        } else {
            onAnimationsFinished()
        }
    }

    internal companion object {
        const val SELECTED_DROPDOWN_ITEM_ID_ARG = "be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.SELECTED_DROPDOWN_ITEM_ID_ARG"
        const val SELECTED_DROPDOWN_ITEM_CTX_ARG = "be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.SELECTED_DROPDOWN_ITEM_CTX_ARG"
    }

    internal class Factory(private val blurredImageProvider: BlurredBitmapHolder) : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
            // A new view model factory is built on every instantiate call, each creating the view
            // model with the same bitmap holder.
            val viewModelFactory = viewModelFactory { initializer { DropdownViewModel(blurredImageProvider) } }
            return when (className) {
                // Other class names fall back to the default reflective instantiation.
                DropdownFragment::class.java.name -> DropdownFragment(viewModelFactory)
                else -> super.instantiate(classLoader, className)
            }
        }
    }
}
