/*
 * Robolectric tests of the game's ads. Each test starts DDD through GameHost, with a local proxy
 * that records HTTP requests, then calls one of DDD's ad setup methods and finds the ad it added
 * as the last child of the content view. The tests cover a banner click that is reported with the
 * device id, the own ad page and the downloads its JavaScript starts, which finished downloads get
 * installed, and a timed page that shows and hides itself.
 */
package com.weltetec.dddjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.qq.e.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private GameHost host;
    private DDD ddd;

    @Before
    public void setUp() throws Exception {
        // The host is built before the start, so the proxy properties are already set when DDD
        // starts.
        host = new GameHost();
        ddd = GameHost.start();
    }

    @After
    public void tearDown() {
        // Stopping the host clears the proxy, the QQ account and the payment API, so one test's
        // state does not carry into the next.
        host.stop();
    }

    /**
     * Depends on each ad setup adding its container last under android.R.id.content.
     */
    private ViewGroup lastAdded() {
        ViewGroup content = ddd.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void bannerClickIsReportedWithTheDeviceId() throws Exception {
        // The device id is set before the ad exists, and the click report must carry it as the id
        // query value.
        shadowOf(ddd.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");

        ddd.initQQAd();

        assertEquals(lastAdded(), SysApiManager.mBannerView);
        AdView banner = (AdView) lastAdded().getChildAt(0);
        banner.performClick();
        // The report goes out over HTTP, so the test polls the proxy's recorded requests instead
        // of checking at once.
        assertTrue(GameHost.await(() -> host.requests.contains("http://stats.example/ad_click.php?id=860000000000001")));
    }

    @Test
    public void ownAdPageLoadsAndItsDownloadsRun() {
        ddd.initMyAd(0);

        WebView page = (WebView) lastAdded().getChildAt(0);
        assertEquals(SysApiManager.mMyAdUrl, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        JsObject js = (JsObject) shadowOf(page).getJavascriptInterface("JsObject");

        // The URL has non-ASCII characters and a space, and the enqueued request must carry them
        // percent-encoded, with the space as '+'.
        js.downloadWithInstall("http://ad.example/apps/热跑 2.apk", "run.apk");
        DownloadManager downloads = ddd.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        Cursor enqueued = downloads.query(new DownloadManager.Query());
        enqueued.moveToFirst();
        long id = enqueued.getLong(enqueued.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        assertEquals(Uri.parse("http://ad.example/apps/%E7%83%AD%E8%B7%91+2.apk"), shadowOf(request).getUri());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "run.apk");
        // The file goes to the public Downloads directory under the name given as the second
        // argument.
        assertEquals(Uri.fromFile(saved), shadowOf(request).getDestination());
        // Marking the request successful is what lets the completion broadcast lead to an install.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        ddd.sendBroadcast(done);
        GameHost.idle();
        Intent install = shadowOf(ddd).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(saved), install.getData());
        // A second completion broadcast for the same id starts nothing, so each download is
        // installed at most once.
        ddd.sendBroadcast(done);
        GameHost.idle();
        assertNull(shadowOf(ddd).getNextStartedActivity());

        js.downloadWithNoInstall("http://dl.example/apps/index.html");
        Intent open = shadowOf(ddd).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("http://dl.example/apps/index.html"), open.getData());
    }

    @Test
    public void onlyTheAdHostsFinishedDownloadsAreInstalled() {
        ddd.initMyAd(0);
        JsObject js = (JsObject) shadowOf((WebView) lastAdded().getChildAt(0)).getJavascriptInterface("JsObject");
        DownloadManager downloads = ddd.getSystemService(DownloadManager.class);

        // A URL on a host other than the ad host is refused, and no download request is made.
        js.downloadWithInstall("http://dl.example/apps/run.apk", "run.apk");
        assertEquals(0, shadowOf(downloads).getRequestCount());

        js.downloadWithInstall("http://ad.example/apps/run.apk", "run.apk");
        Cursor enqueued = downloads.query(new DownloadManager.Query());
        enqueued.moveToFirst();
        long id = enqueued.getLong(enqueued.getColumnIndex(DownloadManager.COLUMN_ID));
        // With a failed status, the completion broadcast starts no install.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
        ddd.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        GameHost.idle();
        assertNull(shadowOf(ddd).getNextStartedActivity());
    }

    @Test
    public void timedAdPageSlidesInAndOutOnTheTimer() throws Exception {
        // A nonzero argument makes the page start hidden and then show and hide on a timer.
        // GameHost.await drives that timer here by advancing the looper clock one second per turn.
        ddd.initMyAd(100);

        ViewGroup ad = lastAdded();
        assertEquals(View.GONE, ad.getVisibility());
        assertTrue(GameHost.await(() -> ad.getVisibility() == View.VISIBLE));
        assertTrue(GameHost.await(() -> ad.getVisibility() == View.GONE));
    }
}
