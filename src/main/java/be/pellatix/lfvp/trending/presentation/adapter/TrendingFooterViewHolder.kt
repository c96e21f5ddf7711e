package be.pellatix.lfvp.trending.presentation.adapter

import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.trending.databinding.TrendingFooterBinding

/**
 * The row after the last clip. A tap on it runs [onLoginClick]; [onSubscribeClick] is the
 * footer's second action.
 */
internal class TrendingFooterViewHolder(
    val binding: TrendingFooterBinding,
    private val onLoginClick: () -> Unit,
    private val onSubscribeClick: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.root.setOnClickListener { onLoginClick() }
    }
}
