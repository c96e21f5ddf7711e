package be.pellatix.lfvp.download.presentation;

import android.view.View;

public final class DownloadItemViewHolder$ProgramItem$$ExternalSyntheticLambda2 implements View.OnClickListener {
    // Selects the action: 0 = program click, otherwise program click (delete while editing)
    public final int $r8$classId;
    public final DownloadItemViewHolder$ProgramItem viewHolder;
    public final DownloadSection$ProgramItem programItem;

    public DownloadItemViewHolder$ProgramItem$$ExternalSyntheticLambda2(DownloadItemViewHolder$ProgramItem viewHolder, DownloadSection$ProgramItem programItem, int classId) {
        this.$r8$classId = classId;
        this.viewHolder = viewHolder;
        this.programItem = programItem;
    }

    @Override
    public final void onClick(View view) {
        // Any classId other than 0 falls to default, which is written first but matched last.
        switch (this.$r8$classId) {
            default:
                DownloadItemViewHolder$ProgramItem item = viewHolder;
                boolean isEditing = programItem.isEditing;
                String programId = programItem.programId;
                // While editing, a click deletes the whole program by programId instead of opening
                // it.
                if (isEditing) {
                    item.listener.onProgramDeleteButtonClicked(programId);
                } else {
                    item.listener.onDownloadProgramItemClicked(programId);
                }
                return;
            // Case 0 always opens the program, even while editing.
            case 0:
                DownloadItemListener downloadItemListener = viewHolder.listener;
                String programId2 = programItem.programId;
                downloadItemListener.onDownloadProgramItemClicked(programId2);

                return;
        }
    }
}
