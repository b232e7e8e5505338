/*
 * Steps the paused main looper clock to check that the launcher opens java1 exactly at 3 s and
 * finishes itself, and that leaving earlier opens nothing. The first test stops at 2900 ms and
 * then crosses the 3000 ms mark.
 */
package com.evletra.animaux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher shows the splash, then opens question 1 after 3 s and finishes itself. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void opensQuestionOneAfterThreeSecondsAndFinishes() {
        splash activity = Robolectric.buildActivity(splash.class).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        // At 2900 ms nothing has been started yet and the splash is still alive.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // These 100 ms reach exactly 3000 ms, the moment the launch is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(java1.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingBeforeThreeSecondsOpensNothing() {
        ActivityController<splash> controller = Robolectric.buildActivity(splash.class).setup();
        controller.get().onBackPressed();
        // Back and then destroy before the delay ends, so a pending launch left behind would show
        // up in the next check.
        controller.pause().stop().destroy();

        // 3000 ms carries the clock past the original deadline, so any launch still scheduled
        // would have run by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
