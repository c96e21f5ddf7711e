/*
 * Dispatches a view click to one of twenty-one handlers, chosen by the integer $r8$classId fixed
 * at construction, each acting on the single object held in f$0. The branches cover player control
 * actions (fullscreen toggle, audio and text track reset, settings menu, overflow animations),
 * media route dialogs, download and search screens, dropdown navigation, text field end icons and
 * a toggle widget. No state is shared between branches. Each branch casts f$0 to the type it
 * expects and returns, so the id and object passed in must match or the click fails with a
 * ClassCastException.
 */
package androidx.media3.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector$Parameters;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector$Parameters$Builder;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.app.MediaRouteChooserDialog;
import androidx.navigation.NavTypeKt;

import arrow.core.raise.ListAccumulate;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.download.domain.DownloadsProgramAction$GoToDetail;
import be.pellatix.lfvp.download.presentation.DownloadItemViewHolder$Empty;
import be.pellatix.lfvp.download.presentation.DownloadItemViewHolder$GoToProgram;
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragment;
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragmentArguments;
import be.pellatix.lfvp.download.presentation.DownloadsProgramViewModel;
import be.pellatix.lfvp.download.presentation.EditModeListener;
import be.pellatix.lfvp.download.presentation.OfflineDownloadsBaseFragment;
import be.pellatix.lfvp.search.presentation.viewholder.RowSearchSectionViewHolder;
import be.pellatix.lfvp.searchcontainer.SearchContainerFragment;
import be.pellatix.lfvp.trending.domain.TrendingAction$GoToSearch;
import be.pellatix.lfvp.trending.presentation.TrendingFragment;
import be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment;
import be.pellatix.lfvp.uicomponents.dropdown.adapter.DropdownAdapter$SelectedDropdownItemViewHolder;

import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;
import com.google.common.base.Ascii;

import io.didomi.sdk.view.mobile.DidomiToggle;

import kotlin.jvm.functions.Function0;

public final class PlayerControlView$$ExternalSyntheticLambda1 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 through 19 have their own case, and every other
     * value falls to the default toggle handler.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Target of the click. Its runtime type must be the one that the branch for $r8$classId casts
     * to.
     */
    public final /* synthetic */ Object f$0;

    public /* synthetic */ PlayerControlView$$ExternalSyntheticLambda1(int i, Object obj) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.$r8$classId;
        Object obj = this.f$0;
        switch (classId) {
            case 0:
                PlayerControlView controlView = (PlayerControlView) obj;
                // Passes the opposite of the current flag, so true becomes false and false becomes
                // true.
                controlView.updateIsFullscreen(!controlView.isFullscreen);
                return;
            case 1:
                PlayerControlView playerControlView = ((PlayerControlView$AudioTrackSelectionAdapter) obj).this$0;
                Player player = playerControlView.player;
                // Without a player, or when command 29 is not available, the click does nothing
                // and the settings window stays open.
                if (player == null || !((ExoPlayerImpl) player).isCommandAvailable(29)) {
                    return;
                }
                ExoPlayerImpl exoPlayerImpl = (ExoPlayerImpl) playerControlView.player;
                TrackSelectionParameters trackSelectionParameters = exoPlayerImpl.getTrackSelectionParameters();
                ((DefaultTrackSelector$Parameters) trackSelectionParameters).getClass();
                // Builds from the current parameters so only the audio settings below change and
                // all other selections are kept.
                DefaultTrackSelector$Parameters$Builder builder = new DefaultTrackSelector$Parameters$Builder((DefaultTrackSelector$Parameters) trackSelectionParameters);
                // Track type 1 loses its manual overrides and is enabled, handing the choice back
                // to automatic selection.
                builder.clearOverridesOfType(1);
                builder.setTrackTypeDisabled(1, false);
                exoPlayerImpl.setTrackSelectionParameters(builder.build());
                PlayerControlView$SettingsAdapter settingsAdapter = playerControlView.settingsAdapter;
                String string = playerControlView.getResources().getString(R.string.exo_track_selection_auto);
                String[] strArr = settingsAdapter.subTexts;
                // Index 1 of subTexts is the audio row, the same row that position 1 opens in case
                // 2, so its summary now shows the automatic label.
                strArr[1] = string;
                playerControlView.settingsWindow.dismiss();
                return;
            case 2:
                PlayerControlView$SettingViewHolder settingViewHolder = (PlayerControlView$SettingViewHolder) obj;
                PlayerControlView playerControlView2 = settingViewHolder.this$0;
                // The row position decides the sub-menu: 0 opens playback speed, 1 opens audio
                // tracks, and anything else, including -1 from an unbound holder, just closes the
                // window.
                int bindingAdapterPosition = settingViewHolder.getBindingAdapterPosition();
                // Sub-menus are anchored to the settings button, not to the clicked row.
                View settingsButton = playerControlView2.settingsButton;
                if (bindingAdapterPosition == 0) {
                    playerControlView2.displaySettingsWindow(playerControlView2.playbackSpeedAdapter, settingsButton);
                    return;
                } else if (bindingAdapterPosition == 1) {
                    playerControlView2.displaySettingsWindow(playerControlView2.audioTrackSelectionAdapter, settingsButton);
                    return;
                } else {
                    playerControlView2.settingsWindow.dismiss();
                    return;
                }
            case 3:
                PlayerControlView playerControlView3 = ((PlayerControlView$TextTrackSelectionAdapter) obj).this$0;
                Player player3 = playerControlView3.player;
                if (player3 == null || !((ExoPlayerImpl) player3).isCommandAvailable(29)) {
                    return;
                }
                ExoPlayerImpl exoPlayerImpl3 = (ExoPlayerImpl) playerControlView3.player;
                TrackSelectionParameters trackSelectionParameters3 = exoPlayerImpl3.getTrackSelectionParameters();
                ((DefaultTrackSelector$Parameters) trackSelectionParameters3).getClass();
                DefaultTrackSelector$Parameters$Builder builder3 = new DefaultTrackSelector$Parameters$Builder((DefaultTrackSelector$Parameters) trackSelectionParameters3);
                // Resets text selection to defaults: overrides for track type 3 are cleared, text
                // selection flags are ignored, and no preferred language or role is set. Unlike
                // the audio branch, the menu summary text is not updated here.
                builder3.clearOverridesOfType(3);
                builder3.setIgnoredTextSelectionFlags();
                builder3.setPreferredTextLanguage(null);
                builder3.setPreferredTextRoleFlags(0);
                exoPlayerImpl3.setTrackSelectionParameters(builder3.build());
                playerControlView3.settingsWindow.dismiss();
                return;
            case 4:
                PlayerControlViewLayoutManager playerControlViewLayoutManager = (PlayerControlViewLayoutManager) obj;
                // Restarts the auto-hide timer so the controls stay visible for a full period
                // after the tap.
                playerControlViewLayoutManager.resetHideCallbacks();
                // One listener serves both overflow buttons. The view id picks the show or hide
                // animation, and any other id only resets the timer.
                if (view.getId() == R.id.exo_overflow_show) {
                    playerControlViewLayoutManager.overflowShowAnimator.start();
                    return;
                } else {
                    if (view.getId() == R.id.exo_overflow_hide) {
                        playerControlViewLayoutManager.overflowHideAnimator.start();
                        return;
                    }
                    return;
                }
            case 5:
                ((MediaRouteChooserDialog) obj).dismiss();
                return;
            case 6:
                ((MediaRouteButton) obj).performClick();
                return;
            case 7:
                ((DownloadItemViewHolder$Empty) obj).onStartDownloadingButtonClicked.invoke();
                return;
            case 8:
                DownloadsProgramFragment downloadsProgramFragment = ((DownloadItemViewHolder$GoToProgram) obj).listener;
                DownloadsProgramViewModel viewModel = downloadsProgramFragment.getViewModel();
                // The program id comes from the fragment's navigation arguments and is posted to
                // the view model as a detail action for its observers.
                DownloadsProgramFragmentArguments downloadsProgramFragmentArguments = (DownloadsProgramFragmentArguments) downloadsProgramFragment.args$delegate.getValue();
                String programId = downloadsProgramFragmentArguments.getProgramId();
                // getClass() throws a NullPointerException here when the id is null, before the
                // action is built.
                programId.getClass();
                viewModel._downloadsAction.postValue(new DownloadsProgramAction$GoToDetail(programId));
                return;
            case 9:
                ((DownloadsProgramFragment) obj).requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            case 10:
                ((EditModeListener) ((OfflineDownloadsBaseFragment) ((ListAccumulate) obj).list)).onEditModeClicked();
                return;
            case 11:
                RowSearchSectionViewHolder rowSearchSectionViewHolder = (RowSearchSectionViewHolder) obj;
                // Hands the holder and its teaser click callback to NavTypeKt.itemPosition.
                NavTypeKt.itemPosition(rowSearchSectionViewHolder, rowSearchSectionViewHolder.onSearchTeaserClicked);
                return;
            case 12:
                ((SearchContainerFragment) obj).getViewModel().onBackPressed$1();
                return;
            case 13:
                ((TrendingFragment) obj).getViewModel()._action.postValue(TrendingAction$GoToSearch.INSTANCE);
                return;
            case 14:
                ((Function0) obj).invoke();
                return;
            case 15:
                // Pops the top entry off the back stack of the controller found for the dropdown
                // fragment.
                Ascii.findNavController((DropdownFragment) obj).popBackStack();
                return;
            case 16:
                DropdownAdapter$SelectedDropdownItemViewHolder selectedDropdownItemViewHolder = (DropdownAdapter$SelectedDropdownItemViewHolder) obj;
                // Reports the holder's adapter position to the callback. The position can be -1 if
                // the holder is no longer bound.
                selectedDropdownItemViewHolder.onClickListener.invoke(selectedDropdownItemViewHolder.getAdapterPosition());
                return;
            case 17:
                ClearTextEndIconDelegate clearTextEndIconDelegate = (ClearTextEndIconDelegate) obj;
                EditText editText = clearTextEndIconDelegate.editText;
                // With no EditText nothing happens. A null Editable is skipped, but the icon state
                // is still refreshed.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextEndIconDelegate.refreshIconState();
                    return;
                }
                return;
            case 18:
                ((DropdownMenuEndIconDelegate) obj).showHideDropdown();
                return;
            case 19:
                PasswordToggleEndIconDelegate passwordToggleEndIconDelegate = (PasswordToggleEndIconDelegate) obj;
                TextView editText2 = passwordToggleEndIconDelegate.editText;
                if (editText2 != null) {
                    // Saves the cursor position before the transformation is swapped so it can be
                    // put back afterwards. A value of -1, meaning no selection, is not restored.
                    int selectionEnd = editText2.getSelectionEnd();
                    TextView editText3 = passwordToggleEndIconDelegate.editText;
                    // The text counts as hidden only when a PasswordTransformationMethod is
                    // installed. That case switches to plain text, and any other state installs
                    // masking.
                    boolean passwordHidden = editText3 != null && editText3.getTransformationMethod() instanceof PasswordTransformationMethod;
                    TextView editText4 = passwordToggleEndIconDelegate.editText;
                    if (passwordHidden) {
                        editText4.setTransformationMethod(null);
                    } else {
                        editText4.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleEndIconDelegate.editText.setSelection(selectionEnd);
                    }
                    // Refreshes the icon last so it matches the new hidden or visible state.
                    passwordToggleEndIconDelegate.refreshIconState();
                    return;
                }
                return;
            default:
                // Every id outside 0 to 19 ends here, passing the toggle and the clicked view to a
                // static helper on DidomiToggle.
                DidomiToggle.$r8$lambda$M5Lu4XjlEo8KVQEYNC83cFHoXgI((DidomiToggle) obj, view);
                return;
        }
    }
}
