package pub.ydl.android.module.network.download;

/**
 * 下载监听函数
 */
public interface OnDownloadListener {
    /**
     * Also called when nothing was written because a successful response had no body.
     */
    void onComplete();

    void onFailed(Throwable t);

    void onProgress(int progress);
}
