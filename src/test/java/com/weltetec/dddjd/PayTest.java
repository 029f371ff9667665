/*
 * Tests QQAPI payments after a signed-in start. They check the order that QQAPI.Pay passes to the
 * Unipay API, the toast for each result code, and unbinding and rebinding the service.
 */
package com.weltetec.dddjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.tauth.Tencent;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private GameHost host;

    @Before
    public void signIn() throws Exception {
        host = new GameHost();
        Tencent.setAccount(GameHost.account());
        GameHost.start();
    }

    @After
    public void tearDown() {
        // Puts the result code back to -1, the code whose toast the first test checks.
        UnipayPlugAPI.setResultCode(-1);
        host.stop();
    }

    @Test
    public void payAsksForTheAmountWithTheUsersTokensAndIsUnpaid() {
        UnipayPlugAPI api = QQAPI.mUnipayAPI;

        QQAPI.Pay(60);
        shadowOf(Looper.getMainLooper()).idle();

        // The order holds the openid and pay token, fixed session fields, "1", the pf and pfkey,
        // "common" and the amount as a string, so 60 becomes "60".
        assertEquals(Arrays.asList("OPENID", "PAYTOKEN", "openid", "kp_actoken", "1", "qq_m_qq", "PFKEY", "common", "60"),
                api.getLastOrder());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        QQAPI.UnInitUnipayAPI();
        assertFalse(api.isBound());
        assertNull(QQAPI.mUnipayAPI);
    }

    @Test
    public void eachResultCodeHasItsAnswer() {
        UnipayPlugAPI.setResultCode(0);
        QQAPI.Pay(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        UnipayPlugAPI.setResultCode(2);
        QQAPI.PayWithoutNum();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        // PayWithoutNum leaves the amount slot at index 8 null.
        assertNull(QQAPI.mUnipayAPI.getLastOrder().get(8));

        UnipayPlugAPI.setResultCode(-2);
        // After an unbind, the next Pay binds the service again.
        QQAPI.mUnipayAPI.unbindUnipayService();
        QQAPI.Pay(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(QQAPI.mUnipayAPI.isBound());
    }
}
