/*
 * Robolectric tests of PaiHangWindow, shown over a started DDD with one text row added to its
 * list. They check where the title and the row appear, that a touch below the rows closes the
 * board, the WeChat popup behind the share button, and that the chat button opens the app wall.
 * share() clicks the board's share button and takes the latest popup the application saw, so each
 * call returns the popup from that click.
 */
package com.weltetec.dddjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PaiHangWindowTest {
    private DDD ddd;
    private PaiHangWindow board;
    private TextView row;

    @Before
    public void showBoard() {
        ddd = GameHost.start();
        board = new PaiHangWindow(ddd);
        row = new TextView(ddd);
        row.setText("1  阿飞  1200米");
        board.getListView().addView(row);
        board.showAtLocation(ddd.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Idling the main looper lets the popup lay out, so the touch tests use real row and list
        // bounds.
        GameHost.idle();
    }

    /**
     * Sends only an ACTION_UP at view coordinates (x, y) and returns whether the view handled it.
     */
    private static boolean touch(View view, int x, int y) {
        long now = SystemClock.uptimeMillis();
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void boardShowsTheRowsUnderTheAppsNameAndATouchOutsideClosesIt() {
        assertEquals("全城热跑", ((TextView) board.getContentView().findViewById(R.id.gameTitle)).getText().toString());
        assertSame(row, board.getListView().getChildAt(0));
        View scroll = board.getContentView().findViewById(R.id.paihang_scroll);

        // A touch halfway down the row leaves the board open, while one 10 pixels below the list's
        // bottom closes it.
        touch(scroll, 5, row.getBottom() / 2);
        assertTrue(board.isShowing());
        touch(scroll, 5, board.getListView().getBottom() + 10);
        assertFalse(board.isShowing());
    }

    private ButtonsPopupWindow share() {
        board.getContentView().findViewById(R.id.share).performClick();
        GameHost.idle();
        return (ButtonsPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void shareSendsTheScreenshotToAWeChatChatOrToMoments() {
        // mNumber is the rank that goes into the share message, so 8 produces the text with 8
        // checked below.
        SysApiManager.mNumber = 8;
        File shot = new File(Environment.getExternalStorageDirectory(), "share.jpg");

        ButtonsPopupWindow popup = share();
        assertTrue(popup.isShowing());
        assertEquals("我是全世界第8名，你能打败我吗？",
                ((TextView) popup.getContentView().findViewById(R.id.message)).getText().toString());
        // Sharing writes a screenshot of the board to share.jpg in external storage, as wide as
        // the board's content view.
        assertEquals(board.getContentView().getWidth(), BitmapFactory.decodeFile(shot.getPath()).getWidth());
        popup.getContentView().findViewById(R.id.wx_to_friend).performClick();
        assertFalse(popup.isShowing());
        // The friend button gives the session scene and carries the screenshot's path.
        assertEquals(SendMessageToWX.Req.WXSceneSession, WXAPIFactory.lastReq.scene);
        assertEquals(shot.getPath(), ((WXImageObject) WXAPIFactory.lastReq.message.mediaObject).imagePath);

        share().getContentView().findViewById(R.id.wx_to_friends).performClick();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.lastReq.scene);

        // Clearing lastReq first shows that cancel only hides the popup and sends nothing.
        WXAPIFactory.lastReq = null;
        popup = share();
        popup.getContentView().findViewById(R.id.wx_cancel).performClick();
        assertFalse(popup.isShowing());
        assertNull(WXAPIFactory.lastReq);
    }

    @Test
    public void chatShowsTheAppWall() {
        ddd.initQQAppWall();

        board.getContentView().findViewById(R.id.chat).performClick();

        assertTrue(SysApiManager.mAppWall.wasShown());
    }
}
