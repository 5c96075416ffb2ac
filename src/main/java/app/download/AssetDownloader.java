/*
 * Downloads a list of share items into public Downloads storage through the system
 * DownloadManager, then reports which items succeeded and which failed. download() counts items
 * with file URLs as already done, enqueues every other item and stores its download id in
 * tasksById. DownloadReceiver fills completedItems and failedItems as completion broadcasts
 * arrive. When completed plus failed reaches the item count, finish() unregisters the receiver and
 * invokes the callback.
 */
package app.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import app.galvoto.GalvoToStrings;
import e.c0.a.i.share.model.ShareContent;
import app.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetDownloader {

    /**
     * Its path, SharedAssets, becomes the subfolder under Downloads for every saved asset.
     */
    public static Uri baseUri = Uri.parse("SharedAssets");

    public Context context;
    public BroadcastReceiver receiver;

    public List<ShareContent> items;
    public List<ShareContent> completedItems;
    public List<ShareContent> failedItems;

    /**
     * Keyed by the id that enqueue returns, so the receiver can match a broadcast to its item.
     */
    public Map<Long, DownloadTask> tasksById;

    public Callback callback;

    public final DownloadManager downloadManager;

    public class DownloadTask {
        public ShareContent asset;
        /**
         * Set once the item has been counted, so a repeated broadcast for the same id is not
         * counted twice.
         */
        public boolean done;

        public DownloadTask(ShareContent asset) {
            this.asset = asset;
            done = false;
        }
    }

    public interface Callback {
        public void onComplete(List<ShareContent> completedItems, List<ShareContent> failedItems);
    }

    public AssetDownloader(Context context) {
        this.context = context;
        downloadManager = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        callback = null;
    }

    /**
     * Returns the text after the last dot, so "pic.jpg" gives "jpg". A name with no dot gives
     * index -1, so substring(0) returns the whole name, and a null name throws and yields null.
     */
    public final String getFileExtension(String name) {
        try {
            return name.substring(name.lastIndexOf(".") + 1);
        } catch (Exception e) {
            // empty on purpose
        }
        return null;
    }

    public void download(List<ShareContent> items, Callback finishCallback) {
        // With nothing to download, the callback fires at once with the input list as both
        // results, and no receiver is registered.
        if (CommonUtils.isEmpty(items)) {
            finishCallback.onComplete(items, items);
            return;
        }
        this.items = items;
        completedItems = new ArrayList<>();
        failedItems = new ArrayList<>();
        tasksById = new HashMap<>();
        callback = finishCallback;
        for (ShareContent item : items) {
            String url = item.uri;
            // File URLs count as completed without a download. If every item is local, the last
            // one makes isComplete true here; for example, two local items reach 2 >= 2.
            if (URLUtil.isFileUrl(url)) {
                // already local, nothing to download
                completedItems.add(item);
                if (isComplete()) {
                    finish();
                    break;
                }
                continue;
            }
            if (receiver == null) {
                receiver = new DownloadReceiver(this);
                context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setTitle(context.getString(GalvoToStrings.downloading));

            String description = null;
            try {
                // For ".../photos/pic.jpg" this yields "pic". When the last dot comes before the
                // last slash, substring throws and the description stays null.
                description = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
            } catch (Exception ex) {
                // no file name in the URL, the description stays empty
            }
            request = request.setDescription(description)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

            String mimeType = null;
            try {
                String ext = getFileExtension(Uri.parse(url).getLastPathSegment());
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            } catch (Exception ex) {
                // unknown mime type
            }
            // The file lands in Downloads/SharedAssets/asset_<hash>.<ext>, where the hash is
            // url.hashCode(), so the same URL always maps to the same file name.
            request = request.setMimeType(mimeType)
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, baseUri.getPath()
                            + "/" + "asset_" + url.hashCode() + "." + getFileExtension(Uri.parse(url).getLastPathSegment()));
            long id = downloadManager.enqueue(request);

            tasksById.put(id, new DownloadTask(item));
        }
    }


    public final boolean isComplete() {
        return completedItems.size() + failedItems.size() >= items.size();
    }

    public final void finish() {
        // The receiver is still null when every item was local, so the unregister call is skipped
        // then.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        callback.onComplete(completedItems, failedItems);
    }
}
