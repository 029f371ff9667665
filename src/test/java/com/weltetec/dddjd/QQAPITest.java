/*
 * Tests QQ sign-in, logout, sharing and media saving through QQAPI, with a local proxy started
 * before each test and stopped after it. Tencent.setAccount decides whether a start finds a
 * signed-in account. The session is then written to qq_info.dat in the app's files directory and
 * read back on later starts, and logout removes the file. The sharing tests read the bundle the
 * Tencent object last received and the toast posted once the looper runs.
 */
package com.weltetec.dddjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QQAPITest {
    private GameHost host;

    @Before
    public void setUp() throws Exception {
        host = new GameHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void signInOnStartSavesTheSessionAndTheNextStartRestoresIt() throws Exception {
        // The account has to be set before the start, because sign-in happens during startup.
        Tencent.setAccount(GameHost.account());
        DDD ddd = GameHost.start();

        assertTrue(QQAPI.isSessionValid());
        assertTrue(QQAPI.mUnipayAPI.isBound());
        assertEquals("PAYTOKEN", QQAPI.mPayToken);
        List<String> saved = Files.readAllLines(new File(ddd.getFilesDir(), "qq_info.dat").toPath());
        // The saved file has one field per line: openid, token, expiry, pay token, pf, pfkey,
        // gender, nickname and avatar URL.
        assertEquals(Arrays.asList("OPENID", "TOKEN", QQAPI.mExpiresIn, "PAYTOKEN", "qq_m_qq", "PFKEY", "男", "阿飞",
                "http://qzapp.example/100.png"), saved);
        // The user info reaches the game server as URL-encoded query values, and the id value is
        // empty in this run.
        assertTrue(GameHost.await(() -> host.requests.contains("http://game.example/qq_info.php?qqId=OPENID"
                + "&header=http%3A%2F%2Fqzapp.example%2F100.png&name=%E9%98%BF%E9%A3%9E&id=")));
        assertTrue(GameHost.await(() -> "欢迎阿飞".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("阿飞", SysApiManager.mName);

        // With the account gone and the in-memory fields blanked, the next start can only restore
        // the session from qq_info.dat.
        Tencent.setAccount(null);
        QQAPI.mUserId = QQAPI.nickname = QQAPI.mPayToken = "";
        GameHost.start();

        assertTrue(QQAPI.isSessionValid());
        assertEquals("OPENID", QQAPI.mUserId);
        assertEquals("PAYTOKEN", QQAPI.mPayToken);
        assertEquals("阿飞", QQAPI.nickname);

        // The expiry line is an absolute time in milliseconds, so setting it one second in the
        // past makes the restored session expired.
        saved.set(2, String.valueOf(ShadowSystem.currentTimeMillis() - 1000));
        Files.write(new File(ddd.getFilesDir(), "qq_info.dat").toPath(), saved);
        GameHost.start();

        assertFalse(QQAPI.isSessionValid());
    }

    @Test
    public void startWithoutAnAccountSavesNothing() {
        DDD ddd = GameHost.start();

        assertFalse(QQAPI.isSessionValid());
        assertFalse(new File(ddd.getFilesDir(), "qq_info.dat").exists());
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        Tencent.setAccount(GameHost.account());
        DDD ddd = GameHost.start();

        QQAPI.logout();

        assertFalse(QQAPI.isSessionValid());
        // Logout deletes the saved file as well as ending the session.
        assertFalse(new File(ddd.getFilesDir(), "qq_info.dat").exists());
    }

    @Test
    public void shareHandsOnTheRequestAndToastsTheResult() {
        GameHost.start();

        QQAPI.shareToQQ("全城热跑", "跑了100米", "http://img.example/a.png");
        Bundle qq = QQAPI.mTencent.getLastShare();
        assertEquals("全城热跑", qq.getString("title"));
        assertEquals("跑了100米", qq.getString("summary"));
        assertEquals("http://img.example/a.png", qq.getString("imageUrl"));
        // The QQ share adds QQAPI.mShareTargetUrl as the target link.
        assertEquals(QQAPI.mShareTargetUrl, qq.getString("targetUrl"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("成功分享到QQ", ShadowToast.getTextOfLatestToast());

        QQAPI.shareToQZone("全城热跑", "跑了100米", "http://img.example/a.png");
        Bundle qzone = QQAPI.mTencent.getLastShare();
        // A QZone share carries the image URL as a one-element list, not as a single string.
        assertEquals(Arrays.asList("http://img.example/a.png"), qzone.getStringArrayList("imageUrl"));
        assertEquals("跑了100米", qzone.getString("summary"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("成功分享到QQ空间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedImagesAreScannedAndAnnounced() throws Exception {
        GameHost.start();
        File shot = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.png");
        Files.write(shot.toPath(), QQAPI.mAppResData);

        QQAPI.saveToMediaImage("t", "s", shot.getPath());
        QQAPI.scanFile(shot.getPath());
        shadowOf(Looper.getMainLooper()).idle();

        Set<String> scanned = ShadowMediaScannerConnection.getSavedPaths();
        // saveToMediaImage inserts into the external images store, whose content URI is then
        // scanned. scanFile both scans the path and broadcasts a scan intent for the file's URI.
        assertTrue(scanned.stream().anyMatch(path -> path.startsWith("content://media/external/images/media/")));
        assertTrue(scanned.contains(shot.getPath()));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(shot), scan.getData());
    }
}
