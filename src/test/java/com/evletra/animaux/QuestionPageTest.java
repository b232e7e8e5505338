/*
 * Drives question page java5 under Robolectric: clicking an answer, then checking the disabled
 * buttons, the dialog strings and the score text n5, the action-bar score item after the main
 * looper is advanced, and the extra that goes on to java6. The helpers build the page, click an
 * answer and return the dialog it showed, read a dialog text, and check all four answers. Each
 * test builds its own activity, so the tests share no state.
 */
package com.evletra.animaux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Answering on one question page, the score in the action bar, and the missing-total rule. */
@RunWith(RobolectricTestRunner.class)
public class QuestionPageTest {

    private static java5 page5(Intent intent) {
        // setup() runs the activity through create, start and resume, so its listeners and menu
        // are in place before a click.
        return Robolectric.buildActivity(java5.class, intent).setup().get();
    }

    private static Dialog answer(java5 page, int button) {
        ((Button) page.findViewById(button)).performClick();
        // The dialog is not found by id but taken as the most recently shown one, so this must be
        // read right after the click.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void assertAnswersDisabled(java5 page) {
        for (int id : new int[] {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4}) {
            assertFalse(page.findViewById(id).isEnabled());
        }
    }

    @Test
    public void rightAnswerDisablesAllAnswersAndShowsTheTrueDialog() {
        java5 page = page5(new Intent());
        Dialog dialog = answer(page, R.id.btn1);

        assertAnswersDisabled(page);
        // A non-cancellable dialog leaves its button as the only way on, so Back cannot skip the
        // answer.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(page.getString(R.string.page5_title_true), text(dialog, R.id.title));
        assertEquals(page.getString(R.string.page5_message_true), text(dialog, R.id.msg));
        assertEquals(page.getString(R.string.page5_ok_button_true), text(dialog, R.id.next));
        // btn1 is this page's right answer, and the page's own score text shows its single point
        // before any carried total is added.
        assertEquals("1", ((TextView) page.findViewById(R.id.n5)).getText().toString());
    }

    @Test
    public void wrongAnswerScoresNothingAndShowsTheFalseDialog() {
        java5 page = page5(new Intent());
        Dialog dialog = answer(page, R.id.btn3);

        assertAnswersDisabled(page);
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(page.getString(R.string.page5_title_false), text(dialog, R.id.title));
        assertEquals(page.getString(R.string.page5_message_false), text(dialog, R.id.msg));
        assertEquals(page.getString(R.string.page5_ok_button_false), text(dialog, R.id.next));
        assertEquals("0", ((TextView) page.findViewById(R.id.n5)).getText().toString());
    }

    @Test
    public void scoreItemShowsTheCarriedTotalThenAddsThePoint() {
        java5 page = page5(new Intent().putExtra("n4", 3));
        // Advancing the main looper clock by 200 ms runs every delayed task due by then, such as a
        // 100 ms menu refresh timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // With no answer yet the title is just the carried "n4" of 3.
        assertEquals("3", page.myItem.getTitle().toString());

        answer(page, R.id.btn1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // After the right answer the title becomes 3 + 1 = 4.
        assertEquals("4", page.myItem.getTitle().toString());
    }

    @Test
    public void firstPageScoreItemShowsItsOwnPoint() {
        // With no intent extras there is no carried total, so the title is the page's own point
        // alone.
        java1 page = Robolectric.buildActivity(java1.class).setup().get();
        ((Button) page.findViewById(R.id.btn2)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("1", page.myItem.getTitle().toString());
    }

    @Test
    public void missingTotalCountsAsZero() {
        java5 page = page5(new Intent());
        answer(page, R.id.btn1).findViewById(R.id.next).performClick();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(java6.class.getName(), next.getComponent().getClassName());
        // The default of -1 tells a missing extra from a real 0; the expected 1 is the page's
        // point plus the missing "n4" counted as 0.
        assertEquals(1, next.getIntExtra("n5", -1));
    }
}
