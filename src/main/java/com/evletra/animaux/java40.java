/*
 * Shows one four-choice question and carries the running score forward. Each answer button writes
 * this page's point into n40 (1 for btn4, 0 for the other three), copies it into na, locks all
 * four buttons and opens a dialog that can only be left through its ok button. That button adds
 * the score received in the "n39" extra and passes the sum to java41 as "n40", then closes this
 * page. Meanwhile the options menu shows na plus the incoming score. A countdown timer refreshes
 * that figure, and showScore restarts the timer each time it runs.
 */
package com.evletra.animaux;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class java40 extends AppCompatActivity {

    /**
     * Shared by onPrepareOptionsMenu, showScore and onDestroy; it stays null until the menu is
     * first prepared.
     */
    CountDownTimer timer;
    /**
     * Holds this page's point as text. showScore parses it, so it must contain an integer when the
     * timer fires.
     */
    TextView na;
    /**
     * Set in onPrepareOptionsMenu. showScore needs it to be non-null.
     */
    MenuItem myItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which find nothing until a layout is set.
        setContentView(R.layout.page40);

        // définir les éléments de l'activité
        final TextView n40 = findViewById(R.id.n40);
        Button next = findViewById(R.id.next);
        final Button btn1 = findViewById(R.id.btn1);
        na = findViewById(R.id.na);
        final Button btn2 = findViewById(R.id.btn2);
        final Button btn3 = findViewById(R.id.btn3);
        final Button btn4 = findViewById(R.id.btn4);

        // btn4 is the only scoring answer: it writes 1 where the other handlers write 0, and its
        // dialog uses the "true" strings.
        btn4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // définir les actions
                btn1.setEnabled(false);
                // Disabling all four buttons stops a second click from overwriting the point or
                // opening a second dialog.
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                // The point is kept as text in the view, so the ok handler below reads it back
                // with parseInt.
                n40.setText(Integer.toString(1));
                // na gets the same text as n40 so that showScore can show the running total in the
                // menu.
                na.setText(n40.getText().toString());
                // A new dialog is built on each answer. It is the only way forward from this page.
                final Dialog window = new Dialog(java40.this);
                window.requestWindowFeature(Window.FEATURE_NO_TITLE);
                window.setContentView(R.layout.window);
                // Non-cancelable, so back presses and outside touches cannot close it. The ok
                // button is the only exit, which means the score is always forwarded.
                window.setCancelable(false);
                // These ids are looked up in the dialog's own layout. R.id.next here is the
                // dialog's button, not the activity's.
                Button ok = window.findViewById(R.id.next);
                TextView title = window.findViewById(R.id.title);
                TextView message = window.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page40_title_true));
                message.setText(getResources().getString(R.string.page40_message_true));
                ok.setText(getResources().getString(R.string.page40_ok_button_true));
                ok.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int n;
                        // Example: this answer scored 1 and "n39" carried 28, so n becomes 29 and
                        // java41 receives 29. A missing "n39" extra counts as 0.
                        n = Integer.parseInt(n40.getText().toString());
                        n = n + getIntent().getIntExtra("n39", 0);
                        Intent myIntent = new Intent(java40.this, java41.class);
                        myIntent.putExtra("n40", n);
                        // The next page starts first. The dialog is dismissed before finish so it
                        // does not outlive the activity. finish drops this page from the back
                        // stack, so pressing back cannot return to the locked buttons.
                        java40.this.startActivity(myIntent);
                        window.dismiss();
                        java40.this.finish();

                    }
                });
                // getDimension returns the size in pixels as a float.
                float height = getResources().getDimension(R.dimen.image_height);
                WindowManager.LayoutParams ac = window.getWindow().getAttributes();
                // The cast applies to height alone, so the halving is integer division. A height
                // of 301.5 px gives 301 / 2 = 150, plus 20 = 170 px. The attributes are changed in
                // place before show().
                ac.y = (int) height / 2 + 20;
                window.show();
            }
        });
        // btn2, btn3 and btn1 repeat the btn4 handler with 0 points and the "false" strings; only
        // the point and the texts differ.
        btn2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // définir les actions
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                n40.setText(Integer.toString(0));
                na.setText(n40.getText().toString());
                final Dialog window = new Dialog(java40.this);
                window.requestWindowFeature(Window.FEATURE_NO_TITLE);
                window.setContentView(R.layout.window);
                window.setCancelable(false);
                Button ok = window.findViewById(R.id.next);
                TextView title = window.findViewById(R.id.title);
                TextView message = window.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page40_title_false));
                message.setText(getResources().getString(R.string.page40_message_false));
                ok.setText(getResources().getString(R.string.page40_ok_button_false));
                ok.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int n;
                        n = Integer.parseInt(n40.getText().toString());
                        // n40 holds 0 here, so the total passed on equals the incoming "n39"
                        // score.
                        n = n + getIntent().getIntExtra("n39", 0);
                        Intent myIntent = new Intent(java40.this, java41.class);
                        myIntent.putExtra("n40", n);
                        java40.this.startActivity(myIntent);
                        window.dismiss();
                        java40.this.finish();
                    }
                });
                float height = getResources().getDimension(R.dimen.image_height);
                WindowManager.LayoutParams ac = window.getWindow().getAttributes();
                ac.y = (int) height / 2 + 20;
                window.show();
            }
        });
        btn3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // définir les actions
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                n40.setText(Integer.toString(0));
                na.setText(n40.getText().toString());
                final Dialog window = new Dialog(java40.this);
                window.requestWindowFeature(Window.FEATURE_NO_TITLE);
                window.setContentView(R.layout.window);
                window.setCancelable(false);
                Button ok = window.findViewById(R.id.next);
                TextView title = window.findViewById(R.id.title);
                TextView message = window.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page40_title_false));
                message.setText(getResources().getString(R.string.page40_message_false));
                ok.setText(getResources().getString(R.string.page40_ok_button_false));
                ok.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int n;
                        n = Integer.parseInt(n40.getText().toString());
                        // Same sum as above: a wrong answer forwards the incoming score unchanged.
                        n = n + getIntent().getIntExtra("n39", 0);
                        Intent myIntent = new Intent(java40.this, java41.class);
                        myIntent.putExtra("n40", n);
                        java40.this.startActivity(myIntent);
                        window.dismiss();
                        java40.this.finish();
                    }
                });
                float height = getResources().getDimension(R.dimen.image_height);
                WindowManager.LayoutParams ac = window.getWindow().getAttributes();
                ac.y = (int) height / 2 + 20;
                window.show();
            }
        });
        btn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // définir les actions
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                n40.setText(Integer.toString(0));
                na.setText(n40.getText().toString());
                final Dialog window = new Dialog(java40.this);
                window.requestWindowFeature(Window.FEATURE_NO_TITLE);
                window.setContentView(R.layout.window);
                window.setCancelable(false);
                Button ok = window.findViewById(R.id.next);
                TextView title = window.findViewById(R.id.title);
                TextView message = window.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page40_title_false));
                message.setText(getResources().getString(R.string.page40_message_false));
                ok.setText(getResources().getString(R.string.page40_ok_button_false));
                ok.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int n;
                        n = Integer.parseInt(n40.getText().toString());
                        // Example: "n39" carried 28, so java41 receives 28.
                        n = n + getIntent().getIntExtra("n39", 0);
                        Intent myIntent = new Intent(java40.this, java41.class);
                        myIntent.putExtra("n40", n);
                        java40.this.startActivity(myIntent);
                        window.dismiss();
                        java40.this.finish();
                    }
                });
                float height = getResources().getDimension(R.dimen.image_height);
                WindowManager.LayoutParams ac = window.getWindow().getAttributes();
                ac.y = (int) height / 2 + 20;
                window.show();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Inflating menu_main supplies the note_actuelle item that onPrepareOptionsMenu looks up.
     * Returning true displays the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // showScore retitles the item found here.
        myItem = menu.findItem(R.id.note_actuelle);
        // Cancelling the old timer before the field is replaced keeps only one timer running when
        // the menu is prepared again.
        if (timer != null) timer.cancel();
        // This is a one-shot 100 ms countdown. showScore restarts it, so the title refreshes
        // about every 100 ms for as long as showScore succeeds.
        timer = new CountDownTimer(100, 100) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // Any exception from showScore is swallowed. Because the restart is its last
                // step, a failure ends the refresh cycle.
                try {
                    showScore();
                } catch (Exception e) {
                }
            }
        };
        // This is the first start. After it, each onFinish restarts the same timer through
        // showScore.
        timer.start();
        // Returning true keeps the menu displayed.
        return true;
    }


    /**
     * Recomputes the total shown in the menu title. It needs myItem and timer set by
     * onPrepareOptionsMenu, and it throws if na's text is not an integer. Example: na holds "1"
     * and "n39" is 28, so the title becomes "29".
     */
    public void showScore() {
        int s = (Integer.parseInt(na.getText().toString())) + (getIntent().getIntExtra("n39", 0));
        myItem.setTitle(Integer.toString(s));
        // Restarting here keeps the refresh going. It runs only if the two lines above succeed.
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending callbacks so showScore is not called after the activity is gone. The timer
        // is null if the menu was never prepared.
        if (timer != null) timer.cancel();
    }
}
