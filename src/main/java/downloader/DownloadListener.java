package downloader;

/**
 * Progress and end of one Downloader.download call. All methods run on the downloading thread.
 */
public interface DownloadListener {

    /**
     * The full length in bytes of the file being downloaded (what is already on disk plus what the
     * server still sends), reported once it is known, so it can be recorded for a later resume.
     */
    void onDownloading(long progress);

    void onError(String error);

    /**
     * Percent of the file on disk, 0..100.
     */
    void onProgress(int progress);

    void onCompleted();
}
