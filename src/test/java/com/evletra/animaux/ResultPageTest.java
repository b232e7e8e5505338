/*
 * Builds java41 straight from intents carrying "n40" and checks the "N/40" mark, the remark chosen
 * on each side of 30, the missing-total case and the retry button. Values 29 and 30 pin the
 * threshold, since 30 is the first total given observation1.
 */
package com.evletra.animaux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The result and the retry on java41, with the threshold at 30. */
@RunWith(RobolectricTestRunner.class)
public class ResultPageTest {

    private static java41 result(Intent intent) {
        return Robolectric.buildActivity(java41.class, intent).setup().get();
    }

    private static String text(java41 page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMarkAndTheRemarkOnEachSideOfThirty() {
        java41 below = result(new Intent().putExtra("n40", 29));
        assertEquals("29/40", text(below, R.id.mark));
        // 29 is the highest total that still gets observation0.
        assertEquals(below.getString(R.string.observation0), text(below, R.id.observations));

        java41 from = result(new Intent().putExtra("n40", 30));
        assertEquals("30/40", text(from, R.id.mark));
        assertEquals(from.getString(R.string.observation1), text(from, R.id.observations));
    }

    @Test
    public void missingTotalShowsZero() {
        java41 page = result(new Intent());
        // A missing "n40" is treated as 0, so the mark reads "0/40" and the lower remark is shown.
        assertEquals("0/40", text(page, R.id.mark));
        assertEquals(page.getString(R.string.observation0), text(page, R.id.observations));
    }

    @Test
    public void retryOpensQuestionOneWithNoTotal() {
        java41 page = result(new Intent().putExtra("n40", 12));
        page.findViewById(R.id.retry).performClick();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(java1.class.getName(), next.getComponent().getClassName());
        // Null extras mean the retry intent carries no total, so question 1 starts from zero just
        // as on a first run.
        assertNull(next.getExtras());
    }
}
