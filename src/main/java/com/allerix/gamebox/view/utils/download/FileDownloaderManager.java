package com.allerix.gamebox.view.utils.download;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Downloads are saved in the public download folder, each named by the last part of its URL.
 */
public class FileDownloaderManager {
    private static final FileDownloaderManager instance = new FileDownloaderManager();

    public interface OnDeleteListener {
        void onDelete(boolean deleted);
    }

    public static FileDownloaderManager getInstance() {
        return instance;
    }

    /**
     * listener may be null.
     */
    public void deleteDownloadFile(String url, OnDeleteListener listener) {
        boolean deleted = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                Uri.parse(url).getLastPathSegment()).delete();
        if (listener != null) {
            listener.onDelete(deleted);
        }
    }
}
