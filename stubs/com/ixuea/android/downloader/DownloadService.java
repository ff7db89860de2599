// Stand-in for the AndroidDownloader library's (com.ixuea.android.downloader) download service.
package com.ixuea.android.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.downloader.DownloadHandler;

/**
 * Keeps the shared download manager while downloads run; it does no work of its own.
 */
public class DownloadService extends Service {

    public static DownloadHandler a;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
