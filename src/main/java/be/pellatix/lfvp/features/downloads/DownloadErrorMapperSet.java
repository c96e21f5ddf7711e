/*
 * Groups three DownloadErrorViewDataMapper instances, with fields named for the
 * insufficient-space, per-account and per-video limits, and a ButtonKt$$ExternalSyntheticLambda3
 * value; it only stores its constructor arguments.
 */
package be.pellatix.lfvp.features.downloads;

import androidx.compose.material.ButtonKt$$ExternalSyntheticLambda3;

public final class DownloadErrorMapperSet {
    /**
     * Nothing here checks that a mapper's classId fits its field, so the wiring code must pass
     * matching instances.
     */
    public final DownloadErrorViewDataMapper insufficientSpaceMapper;
    public final DownloadErrorViewDataMapper maxAccountMapper;
    public final DownloadErrorViewDataMapper maxVideoMapper;
    public final ButtonKt$$ExternalSyntheticLambda3 buttonAction;

    public DownloadErrorMapperSet(DownloadErrorViewDataMapper insufficientSpaceMapper, DownloadErrorViewDataMapper maxAccountMapper, DownloadErrorViewDataMapper maxVideoMapper, ButtonKt$$ExternalSyntheticLambda3 buttonAction) {
        this.insufficientSpaceMapper = insufficientSpaceMapper;
        this.maxAccountMapper = maxAccountMapper;
        this.maxVideoMapper = maxVideoMapper;
        this.buttonAction = buttonAction;
    }
}
