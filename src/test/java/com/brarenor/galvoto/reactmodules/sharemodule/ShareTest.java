/*
 * Drives the SPRShare and RNInstagramShare native modules through a Robolectric-built
 * MainActivity. Each test checks what a share call leaves behind: the activity it starts, the
 * clipboard text, the DownloadManager requests, and which of the two callbacks fire. A test first
 * sets up its world. install fakes an installed app that has a launcher entry, and grant or answer
 * settles the storage permissions. The test then calls the module and, where downloads are queued,
 * ends them with finishDownloads so the completion broadcast is delivered. The ok and err lists
 * collect every callback, so their sizes and contents show how many calls completed and how each
 * failure was reported.
 */
package com.brarenor.galvoto.reactmodules.sharemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.brarerix.distributed.MainActivity;
import com.brarerix.distributed.react.module.InstagramShareModule;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * SPRShare and RNInstagramShare, taken by name from the host as JS reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Package names are used both to install fake apps and to compare against the package that a
     * sent intent is restricted to.
     */
    private static final String IG = "com.instagram.android", FB = "com.facebook.katana";
    /**
     * These are the two permissions the module asks for together; answer checks that they arrive
     * in exactly this order.
     */
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE, WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the full argument array of each success callback, one entry per call, so a size of 1
     * means one share completed.
     */
    private final List<Object[]> ok = new ArrayList<>();
    /**
     * Keeps only the first argument of each error callback, which tests compare with the module's
     * message texts.
     */
    private final List<Object> err = new ArrayList<>();
    /**
     * Method references stand in for JS callbacks, so each module call records into the lists
     * above without any mocking.
     */
    private final Callback okCb = ok::add, errCb = args -> err.add(args[0]);
    /**
     * The controller is kept so a test can drive the activity's lifecycle, as the destroyed-screen
     * test does with pause, stop and destroy.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity activity;
    private ReactInstanceManager host;
    private ShareManager share;

    @Before
    public void start() {
        // setup runs create, start and resume, so the React host has a current activity before the
        // module is fetched from it.
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        activity = screen.get();
        host = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager();
        // The module is fetched by the name JS uses for it, so these tests reach the same instance
        // JS would.
        share = (ShareManager) host.getNativeModule("SPRShare");
        // FileProvider caches each authority's folders statically; Robolectric gives each test new ones.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // On a device the public Download folder lies in the external storage folder (FileProvider's
        // external-path); Robolectric keeps the two apart.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /** Installs the app with a launcher activity. */
    private void install(String pkg) {
        // The shadow package manager registers a package without any APK, which is enough for the
        // module's installed-app checks.
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        packages.installPackage(info);
        // The activity name is made up. Only the package and the launcher filter matter, so that a
        // launch intent for the package resolves, as the Instagram multi-share test expects.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
    }

    private void grant() {
        // Granting both permissions ahead of time means the module never starts the permission
        // screen, so started() returns only share intents.
        shadowOf(app).grantPermissions(READ, WRITE);
    }

    /** Answers the system's permission screen, with one result for both storage permissions. */
    private void answer(int result) {
        // A permission request shows up as a started activity. If the module did not ask,
        // started() is null and getAction throws.
        Intent screen = started();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, screen.getAction());
        String[] asked = screen.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Arrays.asList(READ, WRITE), Arrays.asList(asked));
        // Both entries get the same result, so a test cannot grant one storage permission and deny
        // the other.
        shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result, result}));
    }

    /**
     * Null arguments are left out of the map rather than stored as null, so a test can check how
     * the module treats a missing key.
     */
    private static WritableMap options(String social, String url, String type, String message) {
        WritableMap options = Arguments.createMap();
        if (social != null) options.putString("social", social);
        if (url != null) options.putString("url", url);
        if (type != null) options.putString("type", type);
        if (message != null) options.putString("message", message);
        return options;
    }

    /**
     * urlsAndTypes alternates url and type: ("a.jpg", "image", "b.mp4", "video") gives two asset
     * maps, and no arguments gives an empty array. An odd count throws on the missing type. The
     * top-level message is always "Caption".
     */
    private static WritableMap assets(String social, String... urlsAndTypes) {
        WritableArray assets = Arguments.createArray();
        for (int i = 0; i < urlsAndTypes.length; i += 2) assets.pushMap(options(null, urlsAndTypes[i], urlsAndTypes[i + 1], null));
        WritableMap options = options(social, null, null, "Caption");
        options.putArray("assets", assets);
        return options;
    }

    /** Ends the last queued downloads with these statuses, as DownloadManager reports them. */
    private void finishDownloads(int... statuses) {
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        // A request's index is taken as its download id too. With three requests queued and two
        // statuses, requests 1 and 2 are ended.
        long first = shadowOf(downloads).getRequestCount() - statuses.length;
        for (int i = 0; i < statuses.length; i++) {
            // The status is set before the broadcast, so whatever handles the completion reads the
            // final status.
            shadowOf(shadowOf(downloads).getRequest(first + i)).setStatus(statuses[i]);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, first + i));
        }
        // Idling runs the broadcast delivery and any work posted to the main thread before the
        // test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent started() {
        // Each call pops one started activity and gives null once none are left; tests use null to
        // prove nothing was launched.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The intent a started chooser offers. */
    private Intent chosen() {
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT, and that wrapped intent is
        // what the assertions inspect.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private String clipboard() {
        // Reads the text of the first item of the primary clip, and throws if nothing was copied.
        return app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The FileProvider uri of a downloaded asset. */
    private static Uri downloaded(String url, String extension) {
        // Rebuilds the name the module gives a download: asset_ plus the url's String hashCode
        // plus the extension, under the provider's downloads path. Because the extension is passed
        // separately, a query string in the url only changes the hash.
        return Uri.parse("content://com.brarerix.distributed.provider/downloads/asset_" + url.hashCode() + extension);
    }

    private String cached(String name) {
        // Builds a file uri into the app cache, a folder the provider shares under cache/, as the
        // Facebook test's expected content uri shows.
        return Uri.fromFile(new File(app.getCacheDir(), name)).toString();
    }

    @Test
    public void instagramShareSendsAPhotoOrVideoOnlyWhenInstagramIsInstalled() {
        InstagramShareModule module = (InstagramShareModule) host.getNativeModule("RNInstagramShare");
        module.share("file:///sdcard/a.jpg", "photo");
        // Without Instagram installed, the call starts nothing and there is no callback to check.
        assertNull(started());

        install(IG);
        module.share("file:///sdcard/a.jpg", "photo");
        Intent photo = started();
        assertEquals(Intent.ACTION_SEND, photo.getAction());
        assertEquals(IG, photo.getPackage());
        assertEquals("image/*", photo.getType());
        // The file uri is passed through unchanged; SPRShare instead turns local files into
        // content uris.
        assertEquals(Uri.parse("file:///sdcard/a.jpg"), photo.getParcelableExtra(Intent.EXTRA_STREAM));
        module.share("file:///sdcard/b.mp4", "video");
        assertEquals("video/*", started().getType());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void constantsGiveNoOptionsAndTheTwoChannels() {
        Map<String, Object> constants = share.getConstants();
        // OPTIONS is an empty map, while CHANNEL maps each channel name to itself.
        assertTrue(((Map<String, Object>) constants.get("OPTIONS")).isEmpty());
        assertEquals(Map.of("instagram", "instagram", "facebook", "facebook"), constants.get("CHANNEL"));
    }

    @Test
    public void shareSingleToInstagramAsksForStorageThenDownloadsAndSharesThePhoto() {
        install(IG);
        // Nothing is granted here, so the call must first ask for both storage permissions before
        // anything is downloaded.
        share.shareSingle(options("instagram", "https://cdn.example/p/photo.jpg", "image", "Caption"), okCb, errCb);
        answer(PackageManager.PERMISSION_GRANTED);
        // The download is queued only once the permission result arrives, and it carries the title
        // "Downloading".
        assertEquals("Downloading", shadowOf(shadowOf(app.getSystemService(DownloadManager.class)).getRequest(0)).getTitle());
        finishDownloads(DownloadManager.STATUS_SUCCESSFUL);

        // Even a single Instagram share goes through a chooser whose inner intent is restricted to
        // the Instagram package.
        Intent sent = chosen();
        assertEquals(IG, sent.getPackage());
        assertEquals("image/*", sent.getType());
        assertEquals(downloaded("https://cdn.example/p/photo.jpg", ".jpg"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Caption", sent.getStringExtra(Intent.EXTRA_TEXT));
        // The caption is both put in EXTRA_TEXT and copied to the clipboard.
        assertEquals("Caption", clipboard());
        assertEquals(1, ok.size());
    }

    @Test
    public void shareSingleToFacebookSendsALocalFileALinkOrAMessage() {
        grant();
        install(FB);
        // A file in the cache needs no download, so the chooser starts at once, without any
        // finishDownloads.
        share.shareSingle(options("facebook", cached("clip.mp4"), "video", "Post"), okCb, errCb);
        Intent file = chosen();
        assertEquals(FB, file.getPackage());
        assertEquals("video/*", file.getType());
        // The cache file uri becomes a content uri under the provider's cache path.
        assertEquals(Uri.parse("content://com.brarerix.distributed.provider/cache/clip.mp4"), file.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Post", clipboard());

        // With the link type, the url itself is sent as plain text; no file is involved.
        share.shareSingle(options("facebook", "https://example.com/story", "link", null), okCb, errCb);
        Intent link = chosen();
        assertEquals("text/plain", link.getType());
        assertEquals("https://example.com/story", link.getStringExtra(Intent.EXTRA_TEXT));

        // A message with no url still shares, targeted at Facebook, with the text on the
        // clipboard.
        share.shareSingle(options("facebook", null, null, "Only words"), okCb, errCb);
        assertEquals(FB, chosen().getPackage());
        assertEquals("Only words", clipboard());
        assertEquals(3, ok.size());
        assertTrue(err.isEmpty());
    }

    @Test
    public void shareMultipleToFacebookDownloadsEveryAssetAndSendsThemTogether() {
        grant();
        install(FB);
        // Two assets queue two downloads, and nothing is sent until both end.
        share.shareMultiple(assets("facebook", "https://cdn.example/a.jpg", "image", "https://cdn.example/b.mp4", "video"), okCb, errCb);
        finishDownloads(DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_SUCCESSFUL);

        Intent sent = chosen();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals(FB, sent.getPackage());
        assertEquals("image/*", sent.getType());
        // The streams follow the order of the assets, each named by the same hash rule as a single
        // download.
        assertEquals(Arrays.asList(downloaded("https://cdn.example/a.jpg", ".jpg"), downloaded("https://cdn.example/b.mp4", ".mp4")),
                sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        assertEquals("Caption", clipboard());
        assertEquals(1, ok.size());
    }

    @Test
    public void shareMultipleToInstagramDownloadsTheAssetsAndOpensInstagramWithTheCaption() {
        grant();
        install(IG);
        share.shareMultiple(assets("instagram", "https://cdn.example/a.jpg", "image", "https://cdn.example/b.jpg", "image"), okCb, errCb);
        // Nothing is launched while the downloads are pending.
        assertNull(started());
        finishDownloads(DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_SUCCESSFUL);

        // For Instagram, the result is the app's launcher activity rather than a send intent, with
        // the caption left on the clipboard.
        Intent launch = started();
        assertEquals(IG, launch.getComponent().getPackageName());
        assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals("Caption", clipboard());
        assertEquals(1, ok.size());
    }

    @Test
    public void instagramConfirmDialogPublishesOrCancels() {
        grant();
        install(IG);
        // A cached file needs no download, and alertMessage makes the module show a confirmation
        // dialog before sharing.
        WritableMap options = assets("instagram", cached("a.jpg"), "image");
        options.putString("alertMessage", "Paste your caption");
        share.shareMultiple(options, okCb, errCb);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog with no share and no callback of either kind.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(started());
        assertTrue(ok.isEmpty() && err.isEmpty());

        // The same options show a new dialog, fetched again as the latest one.
        share.shareMultiple(options, okCb, errCb);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Publish", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(IG, started().getComponent().getPackageName());
        assertEquals("Caption", clipboard());
        assertEquals(1, ok.size());
    }

    @Test
    public void openOffersTheMessageAndUrlToAnyApp() {
        grant();
        // Without a social key, open is not tied to any app.
        WritableMap options = options(null, "https://example.com", null, "Look");
        options.putString("appChooserTitle", "Send with");
        share.open(options, okCb, errCb);
        Intent chooser = started();
        assertEquals("Send with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", sent.getType());
        assertNull(sent.getPackage());
        // The message and the url are joined with a newline into one text.
        assertEquals("Look\nhttps://example.com", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(1, ok.size());
    }

    @Test
    public void aDeniedStoragePermissionStopsEveryShare() {
        // The same link options are used for all three entry points; each call asks again after
        // the previous denial.
        WritableMap options = options("facebook", "https://example.com", "link", "Post");
        install(FB);
        share.shareSingle(options, okCb, errCb);
        answer(PackageManager.PERMISSION_DENIED);
        share.shareMultiple(options, okCb, errCb);
        answer(PackageManager.PERMISSION_DENIED);
        share.open(options, okCb, errCb);
        answer(PackageManager.PERMISSION_DENIED);
        // Every denial ends in the same error text, once per call.
        assertEquals(Collections.nCopies(3, "permissions not available"), err);
        assertNull(started());
        assertTrue(ok.isEmpty());
    }

    @Test
    public void aMissingAppIsReported() {
        grant();
        // Neither app is installed here, and each error message names the missing app.
        share.shareSingle(options("instagram", cached("a.jpg"), "image", null), okCb, errCb);
        share.shareMultiple(assets("facebook", cached("a.jpg"), "image"), okCb, errCb);
        assertEquals(Arrays.asList("Instagram is not installed on this device", "Facebook is not installed on this device"), err);
        assertNull(started());
    }

    @Test
    public void invalidUrlsAndEmptyAssetsAreRejected() {
        grant();
        install(IG);
        install(FB);
        // Instagram rejects the link type with the type in the message.
        share.shareSingle(options("instagram", "https://example.com", "link", null), okCb, errCb);
        share.shareSingle(options("facebook", null, null, null), okCb, errCb);
        // shareSingle reports "url" and shareMultiple reports "urls" when both message and url are
        // missing.
        share.shareMultiple(options("facebook", null, null, null), okCb, errCb);
        // An empty assets array is rejected before any download.
        share.shareMultiple(assets("instagram"), okCb, errCb);
        assertEquals(Arrays.asList("Unsupported Media Type: link", "invalid message or url parameters",
                "invalid message or urls parameters", "assets parameter is invalid"), err);
    }

    @Test
    public void failedDownloadsReachTheErrorCallback() {
        grant();
        install(IG);
        install(FB);
        share.shareSingle(options("facebook", "https://cdn.example/a.jpg", "image", null), okCb, errCb);
        // A failed single download reports the asset's type: image here, video below.
        finishDownloads(DownloadManager.STATUS_FAILED);
        share.shareSingle(options("instagram", "https://cdn.example/b.mp4", "video", null), okCb, errCb);
        finishDownloads(DownloadManager.STATUS_FAILED);
        share.shareMultiple(assets("facebook", "https://cdn.example/c.jpg", "image", "https://cdn.example/d.jpg", "image"), okCb, errCb);
        // One success and one failure fail the whole share, and the message gives both counts.
        finishDownloads(DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_FAILED);
        assertEquals(Arrays.asList("Unable to download image", "Unable to download video",
                "Unable to download all assets :: success: 1, failed: 1"), err);
        assertNull(started());
        assertTrue(ok.isEmpty());
    }

    @Test
    public void aQueryStringStaysOutOfTheDownloadedFileName() {
        grant();
        install(FB);
        share.shareSingle(options("facebook", "https://cdn.example/a.jpg?w=640", "image", null), okCb, errCb);
        finishDownloads(DownloadManager.STATUS_SUCCESSFUL);
        // The MIME type is taken from the path's extension, ignoring the query.
        assertEquals("image/jpeg", shadowOf(shadowOf(app.getSystemService(DownloadManager.class)).getRequest(0)).getMimeType());
        assertEquals(downloaded("https://cdn.example/a.jpg?w=640", ".jpg"), chosen().getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void filesOutsideTheSharedFoldersAreReportedNotDropped() {
        grant();
        install(FB);
        // A file under /sdcard/DCIM lies outside the provider's shared folders, so the call fails
        // with an error instead of sharing nothing.
        share.shareSingle(options("facebook", "file:///sdcard/DCIM/b.jpg", "image", null), okCb, errCb);
        // One unshareable asset fails the whole multiple share, even though the cached asset alone
        // would work.
        share.shareMultiple(assets("facebook", cached("a.jpg"), "image", "file:///sdcard/DCIM/b.jpg", "image"), okCb, errCb);
        assertEquals(Arrays.asList("Unable to share image", "Unable to share image"), err);
        assertNull(started());
        assertTrue(ok.isEmpty());
    }

    @Test
    public void aShareThatEndsAfterTheScreenIsGoneIsReported() {
        grant();
        install(IG);
        install(FB);
        share.shareSingle(options("facebook", "https://cdn.example/a.jpg", "image", null), okCb, errCb);
        share.shareSingle(options("instagram", "https://cdn.example/b.jpg", "image", null), okCb, errCb);
        // The activity is destroyed while both downloads are still pending.
        screen.pause().stop().destroy();
        finishDownloads(DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_SUCCESSFUL);
        // Each pending share reports the missing activity when its download ends, rather than
        // staying silent.
        assertEquals(Collections.nCopies(2, "There is no current activity to share from"), err);
        assertTrue(ok.isEmpty());
    }
}
