/*
 * Shows one program's downloaded episodes, read straight from the downloads data source, as
 * DownloadsViewStateMaker rows followed by a link row to the program's detail page. Edit mode is a
 * local flag toggled by the edit button; each toggle or new episode list re-renders the whole list
 * through the same show lambda. A row click runs an episode click interactor in the view lifecycle
 * scope and turns its action into navigation or a toast. Delete, error, progress and
 * program-delete clicks go to a DownloadsViewModel built like the overview's. The route's
 * arguments give the program id, title and connection mode.
 */
package be.pellatix.lfvp.download.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.garnolin.streamz.R
import be.pellatix.lfvp.download.DownloadProgramRoute
import be.pellatix.lfvp.download.api.DownloadContext
import be.pellatix.lfvp.download.api.DownloadNavigatorBase
import be.pellatix.lfvp.download.di.DownloadFeatureModuleFactory
import be.pellatix.lfvp.download.domain.DeleteDownload
import be.pellatix.lfvp.download.domain.DownloadsAnalyticsTracker
import be.pellatix.lfvp.download.domain.DownloadsProgramAction
import be.pellatix.lfvp.download.domain.ProgramDownloadItemClickedResult
import be.pellatix.lfvp.download.domain.handleEpisodeDownloadClickInteractor
import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.features.downloads.DownloadOfflineManager
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * One program's downloaded episodes, by season and episode, with a link to the program's detail
 * page. A click plays or deletes an episode as on the overview.
 */
class DownloadsProgramFragment(
    private val ctx: DownloadContext,
    private val downloadFactory: DownloadFeatureModuleFactory,
) : OfflineDownloadsBaseFragment() {

    /**
     * Read once, lazily, from the DownloadProgramRoute back stack entry, so it can't be used
     * before the fragment is in its nav graph; mode reads it on every access.
     */
    val args: DownloadsProgramFragmentArguments by lazy {
        findNavController().getBackStackEntry<DownloadProgramRoute>().toRoute<DownloadProgramRoute>().args
    }

    override val navigator: DownloadNavigatorBase
        get() = ctx.navigator

    override val offlineManager: DownloadOfflineManager
        get() = ctx.offlineManager

    override val mode: DownloadConnectionMode
        get() = args.connectionMode

    private val viewModel: DownloadsViewModel by viewModels {
        viewModelFactory {
            initializer { createDownloadsViewModel(ctx, downloadFactory) }
        }
    }

    private val adapter = DownloadsAdapter(this)

    /**
     * Lives only in this fragment instance, so a recreated fragment starts outside edit mode.
     */
    private var isEditing = false

    // An episode's click: it plays, is downloaded again or removed, as its state asks.
    private val handleEpisodeClick by lazy {
        // This screen gets its own LazyDownloadManager, separate from the one inside the view
        // model.
        val downloadManager = LazyDownloadManager(downloadFactory)
        handleEpisodeDownloadClickInteractor(
            downloadFactory.createLfvpDownloadRepository(),
            ctx.resourceProvider,
            DownloadsAnalyticsTracker(ctx.analyticsTracker),
            redownloadAssetInteractor(ctx, downloadManager),
            DeleteDownload(downloadManager),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.downloads_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.downloads_title).text = args.programTitle
        view.findViewById<RecyclerView>(R.id.downloads_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@DownloadsProgramFragment.adapter
        }
        val editButton = view.findViewById<View>(R.id.download_edit_button)
        // Unlike the overview, the edit button is always shown here, whatever the list holds.
        editButton.isVisible = true
        val dataSource = downloadFactory.`downloadRepo$delegate`.value
        val viewStateMaker = DownloadsViewStateMaker(ctx.resourceProvider, DefaultDownloadMetaDataViewStateMaker(ctx.resourceProvider))
        // Keeps only this program's episodes, ordered by season and then episode index: seasons
        // and indexes (2,1), (1,3), (1,1) come out as (1,1), (1,3), (2,1).
        val episodes = dataSource.watchDownloads().map { downloads ->
            downloads.filterIsInstance<LfvpDownload.Episode>()
                .filter { it.programId == args.programId }
                .sortedWith(compareBy({ it.episodeSeason }, { it.episodeIndex }))
        }
        // Holds the last list received from the flow, so an edit toggle can re-render without
        // waiting for the next emission.
        var latest = emptyList<LfvpDownload.Episode>()
        // Rebuilds every row with the current edit flag and always appends the details link last,
        // so the link shows even when no episodes remain.
        val show = {
            editButton.isSelected = isEditing
            adapter.submitList(latest.map { viewStateMaker.makeItem(it, isEditing) } + DownloadSection.DetailsLink())
        }
        editButton.setOnClickListener {
            isEditing = !isEditing
            show()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED; leaving that state cancels the
            // collection, and starting again subscribes to the flow anew.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                episodes.collect { downloads ->
                    latest = downloads
                    show()
                }
            }
        }
        // Any action from the view model shows the generic error toast here; this screen's
        // navigation actions come only through handleAction.
        viewModel.downloadsAction.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), ctx.resourceProvider.provideGenericError(), Toast.LENGTH_LONG).show()
        }
    }

    private fun handleAction(action: DownloadsProgramAction) {
        when (action) {
            is DownloadsProgramAction.GoToPlayer ->
                navigator.navigateToPlayer(findNavController(), action.assetId, action.title, action.imageUrl)
            is DownloadsProgramAction.GoToDetail -> navigator.navigateToDetail(findNavController(), action.programId)
            is DownloadsProgramAction.ShowErrorMessageAction -> Toast.makeText(requireContext(), action.message, Toast.LENGTH_LONG).show()
            is DownloadsProgramAction.HandleError, DownloadsProgramAction.HandleDownloadFailedToDelete ->
                Toast.makeText(requireContext(), ctx.resourceProvider.provideGenericError(), Toast.LENGTH_LONG).show()
        }
    }

    /** The link under the episodes: the program's detail page. */
    fun onGoToProgramClicked() = navigator.navigateToDetail(findNavController(), args.programId)

    /**
     * Only an Action result reaches handleAction; any other result leaves the screen as it is.
     */
    override fun onDownloadItemClicked(downloadId: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            val result = handleEpisodeClick.handleClick(downloadId, mode)
            if (result is ProgramDownloadItemClickedResult.Action) handleAction(result.action)
        }
    }

    override fun onDeleteItemClicked(downloadId: String) = viewModel.onDeleteButtonClicked(downloadId, mode)

    override fun onErrorButtonClicked(downloadId: String) = viewModel.onErrorButtonClicked(downloadId)

    override fun onDownloadProgressClicked(downloadId: String) = viewModel.onDownloadProgressClicked(downloadId, mode)

    /**
     * Ignores the passed id and opens this screen's own program.
     */
    override fun onDownloadProgramItemClicked(programId: String) = onGoToProgramClicked()

    override fun onProgramDeleteButtonClicked(programId: String) = viewModel.onProgramDeleteButtonClicked(programId, mode)

    override fun onStartDownloadsClicked() = navigator.navigateToStartDownloading(findNavController())

    override fun getReconnectAccessibilityLabel() = Unit
}
