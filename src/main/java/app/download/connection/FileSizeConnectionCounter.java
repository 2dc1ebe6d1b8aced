package app.download.connection;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

/**
 * Chooses how many connections to open for one download from its total size. The thresholds use
 * binary megabytes: 1 MB is 1,048,576 bytes.
 */
public class FileSizeConnectionCounter implements FileDownloadHelper.ConnectionCountAdapter {
    //判断连接数量，根据文件大小判断
    private boolean enabled;
    private final static long MB_1 = 1 * 1024 * 1024;
    private final static long MB_5 = 5 * 1024 * 1024;
    private final static long MB_50 = 50 * 1024 * 1024;
    private final static long MB_100 = 100 * 1024 * 1024;

    public FileSizeConnectionCounter(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int determineConnectionCount(int downloadId, String url, String path, long totalBytes) {
        // When disabled, every download uses a single connection, whatever its size.
        if (!enabled) {
            return 1;
        }
        // Each upper bound is exclusive. Exactly 1,048,576 bytes gives 2 connections. Zero or
        // negative sizes give 1.
        if (totalBytes < MB_1) {
            //files less than 1m will have only one connection
            return 1;
        } else if (totalBytes < MB_5) {
            //files between 1m and 5m can have two connections
            return 2;
        } else if (totalBytes < MB_50) {
            //files between 5m and 50m can have three connections
            return 3;
        } else if (totalBytes < MB_100) {
            //files between 50m and 100m can have four connections
            return 4;
        } else {
            //files more than 100m can have five connections
            return 5;
        }
    }
}
