package com.brivilix.newapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void splashMovesOnToHome() {
        ActivityController<_23987assaa48a5f4f571365edaa> c = Robolectric.buildActivity(_23987assaa48a5f4f571365edaa.class).setup();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(c.get()).getNextStartedActivity();
        assertEquals(AdHelper.class.getName(), next.getComponent().getClassName());
        assertTrue(c.get().isFinishing());
    }
}
