/*
 * Shows description metadata in a RecyclerView, either as icon rows or as label-and-text rows.
 * getItemViewType returns a layout resource id for each entry, and onCreateViewHolder inflates the
 * matching binding for that id. onBindViewHolder then fills the holder from the entry at the same
 * position.
 */
package be.pellatix.lfvp.details.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import be.garnolin.streamz.R
import be.garnolin.streamz.databinding.DescriptionMetadataIconItemBinding
import be.garnolin.streamz.databinding.DescriptionMetadataLabeledTextItemBinding
import be.pellatix.lfvp.details.presentation.viewstate.DescriptionMetaData

internal class DescriptionMetaDataAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list sends no change notification from this class, so the view refreshes
     * only when the adapter is notified elsewhere.
     */
    var descriptionMetaData: List<DescriptionMetaData> = emptyList()

    override fun getItemCount(): Int {
        return descriptionMetaData.size
    }

    /**
     * The layout id serves as the view type, so onCreateViewHolder can pick the binding straight
     * from it.
     */
    override fun getItemViewType(position: Int): Int {
        val data = descriptionMetaData[position]
        return when (data) {
            is DescriptionMetaData.Icon -> R.layout.description_metadata_icon_item
            is DescriptionMetaData.LabelAndText -> R.layout.description_metadata_labeled_text_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = descriptionMetaData[position]
        when (holder) {
            is IconDescriptionMetaDataViewHolder -> {
                // This cast holds because the holder type was chosen from this same entry's type
                // in getItemViewType.
                with(data as DescriptionMetaData.Icon) {
                    // Passing null as the theme resolves the drawable without a theme.
                    holder.binding.root.setImageDrawable(
                        holder.itemView.resources.getDrawable(
                            iconResId,
                            null
                        )
                    )
                    // contentDescription holds a string resource id, and the !! throws if an Icon
                    // entry has none.
                    holder.binding.root.contentDescription =
                        holder.itemView.resources.getString(
                            this.contentDescription!!
                        )
                }
            }
            is LabeledTextDescriptionMetaDataViewHolder -> {
                with(data as DescriptionMetaData.LabelAndText) {
                    holder.binding.root.labelText = this.label
                    holder.binding.root.setText(this.text)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.description_metadata_icon_item ->
                IconDescriptionMetaDataViewHolder(
                    DescriptionMetadataIconItemBinding.inflate(inflater, parent, false)
                )
            // Any view type other than these two layout ids ends in the exception below.
            R.layout.description_metadata_labeled_text_item ->
                LabeledTextDescriptionMetaDataViewHolder(
                    DescriptionMetadataLabeledTextItemBinding.inflate(inflater, parent, false)
                )
            else ->
                throw IllegalStateException(
                    "Unknown ViewHolder for $viewType"
                )
        }
    }

    internal class IconDescriptionMetaDataViewHolder(
        val binding: DescriptionMetadataIconItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    internal class LabeledTextDescriptionMetaDataViewHolder(
        val binding: DescriptionMetadataLabeledTextItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
