/*
 * Handles DownloadManager completion broadcasts for an AssetDownloader. For each one it queries
 * the download's status, sorts the item into the downloader's completed or failed list, and
 * finishes the downloader once every item is settled.
 */
package app.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import e.c0.a.i.share.model.ShareContent;

public class DownloadReceiver extends BroadcastReceiver {

    public final AssetDownloader downloader;

    public DownloadReceiver(AssetDownloader downloader) {
        this.downloader = downloader;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Broadcasts whose id is not in tasksById, including downloads started elsewhere, are
        // ignored.
        if (downloader.tasksById.containsKey(downloadId) && downloader.tasksById.get(downloadId) != null) {
            ShareContent asset = downloader.tasksById.get(downloadId).asset;
            try {
                Cursor c = downloader.downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    String downloadPath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    // A status other than successful or failed leaves the task undone, so it does
                    // not count toward completion.
                    switch (status) {
                        case DownloadManager.STATUS_SUCCESSFUL:
                            // the copy points to the local file, the remote address is kept in title
                            final ShareContent downloaded = asset.clone();
                            downloaded.title = downloaded.uri;
                            downloaded.uri = downloadPath;
                            // The done flag keeps a repeated broadcast for the same id from adding
                            // the item twice.
                            if (!downloader.tasksById.get(downloadId).done) {
                                downloader.tasksById.get(downloadId).done = true;
                                downloader.completedItems.add(downloaded);
                            }
                            break;
                        case DownloadManager.STATUS_FAILED:
                            if (!downloader.tasksById.get(downloadId).done) {
                                downloader.tasksById.get(downloadId).done = true;
                                downloader.failedItems.add(asset);
                            }
                            break;
                    }
                }
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
                // A failing query or cursor read counts the item as failed, unless it was already
                // settled.
                if (!downloader.tasksById.get(downloadId).done) {
                    downloader.tasksById.get(downloadId).done = true;
                    downloader.failedItems.add(asset);
                }
            }

            // Checked after every matching broadcast, so the last settled item triggers finish,
            // which unregisters this receiver.
            if (downloader.isComplete()) {
                downloader.finish();
            }
        }

    }
}
