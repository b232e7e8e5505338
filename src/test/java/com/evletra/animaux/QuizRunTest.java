/*
 * Runs the whole quiz as the app chains it: each page is built from the intent the previous page
 * started, answered right from RIGHT, and moved on through the dialog's button. After every page
 * it checks that the page finishes, that the next class is the following number and that the total
 * so far travels as extra "nN". The forty-page total then feeds java41, whose mark must read
 * "40/40". A second test builds each page on its own and checks that it shows one dialog, closes
 * it, and leaves nothing scheduled on the main looper after it is destroyed.
 */
package com.evletra.animaux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Going on: the total travels from java1 to java41 as the app itself opens each page. */
@RunWith(RobolectricTestRunner.class)
public class QuizRunTest {

    /** The right answer of question N is RIGHT[N - 1]. */
    private static final int[] RIGHT = {
        R.id.btn2, R.id.btn1, R.id.btn2, R.id.btn4, R.id.btn1, R.id.btn4, R.id.btn2, R.id.btn4,
        R.id.btn4, R.id.btn1, R.id.btn4, R.id.btn2, R.id.btn2, R.id.btn4, R.id.btn1, R.id.btn4,
        R.id.btn2, R.id.btn4, R.id.btn4, R.id.btn1, R.id.btn4, R.id.btn1, R.id.btn2, R.id.btn4,
        R.id.btn1, R.id.btn4, R.id.btn2, R.id.btn4, R.id.btn4, R.id.btn1, R.id.btn1, R.id.btn4,
        R.id.btn1, R.id.btn2, R.id.btn4, R.id.btn1, R.id.btn4, R.id.btn2, R.id.btn4, R.id.btn4,
    };

    @Test
    public void rightAnswersEverywhereCarryTheTotalToFortyOutOfForty() throws Exception {
        // An empty intent makes java1 start with no carried total.
        Intent intent = new Intent();
        Class<?> page = java1.class;
        for (int n = 1; n <= 40; n++) {
            // asSubclass makes the loaded Class fit buildActivity and throws ClassCastException if
            // the started class is not an Activity.
            Activity activity = Robolectric.buildActivity(page.asSubclass(Activity.class), intent)
                    .setup().get();
            activity.findViewById(RIGHT[n - 1]).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.next).performClick();

            assertTrue("java" + n + " finishes", activity.isFinishing());
            // The started intent becomes the next page's input, so the total is carried exactly as
            // the app hands it on.
            intent = shadowOf(activity).getNextStartedActivity();
            page = Class.forName(intent.getComponent().getClassName());
            assertEquals("java" + (n + 1), page.getSimpleName());
            // With every answer right, the total after page n equals n; for example RIGHT[11] is
            // btn2, so java12 adds 1 to n11 = 11 and passes n12 = 12.
            assertEquals("n" + n, n, intent.getIntExtra("n" + n, -1));
        }
        java41 result = Robolectric.buildActivity(java41.class, intent).setup().get();
        assertEquals("40/40", ((TextView) result.findViewById(R.id.mark)).getText().toString());
    }

    /** Each page shows one dialog, closes it when it goes on, and leaves no menu timer behind. */
    @Test
    public void everyPageClosesItsOneDialogAndStopsItsTimerWhenItFinishes() throws Exception {
        for (int n = 1; n <= 40; n++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName("com.evletra.animaux.java" + n).asSubclass(Activity.class)).setup();
            // Preparing the menu again and idling lets a page such as java12 start its menu
            // refresh timer before the answer is given.
            controller.get().invalidateOptionsMenu();
            shadowOf(Looper.getMainLooper()).idle();
            controller.get().findViewById(RIGHT[n - 1]).performClick();

            // The shown-dialog list keeps earlier pages' dialogs within this test, so the count
            // after page n must be n, meaning each page adds exactly one.
            assertEquals("java" + n + " dialogs", n, ShadowDialog.getShownDialogs().size());
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.next).performClick();
            assertFalse("java" + n + " closes its dialog", dialog.isShowing());

            // Destroying the page runs onDestroy, where a page such as java12 cancels its menu
            // timer.
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            // Duration.ZERO means nothing is left scheduled, so a timer still running after
            // destroy would fail here.
            assertEquals("java" + n + " timer", Duration.ZERO,
                    shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        }
    }
}
