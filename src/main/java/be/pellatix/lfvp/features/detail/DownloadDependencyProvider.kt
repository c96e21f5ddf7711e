package be.pellatix.lfvp.features.detail

import be.pellatix.streamz.features.detail.StreamzDownloadButtonRenderer

/**
 * What the downloads feature gives the detail page: the renderer of its download buttons.
 */
class DownloadDependencyProvider(val downloadButtonRenderer: StreamzDownloadButtonRenderer)
