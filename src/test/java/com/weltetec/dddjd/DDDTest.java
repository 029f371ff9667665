/*
 * Checks that building DDD stores it as SysApiManager's main context, with a device-id helper that
 * reads the phone's id, and that QQAPI.mAppResData holds a PNG image.
 */
package com.weltetec.dddjd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DDDTest {
    @Test
    public void startKnowsTheActivityAndEncodesTheSampleImage() {
        TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(phone).setDeviceId("860000000000001");

        DDD ddd = Robolectric.buildActivity(DDD.class).setup().get();

        assertSame(ddd, SysApiManager.mMainContext);
        assertEquals("860000000000001", SysApiManager.mSiminfo.getDeviceId());
        // A PNG file begins with byte 0x89 and the letters PNG, so the first four bytes identify
        // the encoding.
        byte[] png = { (byte) 0x89, 'P', 'N', 'G' };
        assertArrayEquals(png, Arrays.copyOf(QQAPI.mAppResData, 4));
        Bitmap decoded = BitmapFactory.decodeByteArray(QQAPI.mAppResData, 0, QQAPI.mAppResData.length);
        // Decoding the bytes must give an image whose top-left pixel equals this fixed ARGB value.
        assertEquals(0xFFE8B020, decoded.getPixel(0, 0));
    }
}
