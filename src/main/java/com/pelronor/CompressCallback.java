package com.pelronor;

/** A compression's outcome: the same shape as {@link DownloadCallback}. */
public interface CompressCallback extends DownloadCallback {
}
