package com.albelio.dmsupermarket1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.basket.DollarPriceFetcher;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void splash() throws Exception {
        shop.ShopServer.start();
        Robolectric.buildActivity(LogoActvity.class).setup();
        for (int i = 0; i < 40 && DollarPriceFetcher.dollarPrice == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(30.0, DollarPriceFetcher.dollarPrice, 0);
    }
}
