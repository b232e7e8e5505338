/*
 * Runs one quiz page whose btn1 scores 1 and whose btn2, btn3 and btn4 score 0. Each answer
 * listener writes the point into n and na, disables all four buttons and shows a non-cancelable
 * dialog built from the window layout. The dialog button adds the point to the "n14" int extra of
 * the starting Intent, starts java16 with the sum as "n15" and finishes this page. Meanwhile a 100
 * ms timer, restarted by showScore, keeps that same sum shown as the note_actuelle menu title.
 */
package com.evletra.animaux;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class java15 extends AppCompatActivity {
    TextView na;
    /**
     * The one polling timer: onPrepareOptionsMenu replaces it, showScore restarts it after each
     * refresh and onDestroy cancels it.
     */
    CountDownTimer timer;
    /**
     * Set in onPrepareOptionsMenu and written by showScore, so showScore relies on the menu having
     * been prepared first.
     */
    MenuItem myItem;
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.page15);

        // Holds this page's point as text; each dialog button parses it back, which works because
        // an answer listener has written "0" or "1" before the dialog exists.
        final TextView n = findViewById(R.id.n15);
        final Button next = findViewById(R.id.next);
        final Button b1 = findViewById(R.id.btn1);
        // Kept as a field so showScore can read this page's point outside onCreate.
        na = findViewById(R.id.na);
        final Button b2 = findViewById(R.id.btn2);
        final Button b3 = findViewById(R.id.btn3);
        final Button b4 = findViewById(R.id.btn4);

        // Wrong answer. The four listeners differ only in the point they write and the true or
        // false strings, so a change to the flow has to be repeated in each.
        b4.setOnClickListener(new View.OnClickListener() { // -0
            public void onClick(View v) {
                // Disabling every button first means a second tap cannot rescore the page or open
                // a second dialog on top of this one.
                b1.setEnabled(false);
                b2.setEnabled(false);
                b3.setEnabled(false);
                b4.setEnabled(false);
                // n is written first and na copied from it, so both hold the same point: the
                // dialog reads n, the menu poll reads na.
                n.setText(Integer.toString(0));
                na.setText(n.getText().toString());
                final Dialog dialog = new Dialog(java15.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                // With cancel turned off, neither back nor a touch outside closes the dialog, so
                // its button is the only way forward.
                dialog.setCancelable(false);
                final Button nextdlg = dialog.findViewById(R.id.next);
                final TextView title= dialog.findViewById(R.id.title);
                final TextView msg= dialog.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page15_title_false));
                msg.setText(getResources().getString(R.string.page15_message_false));
                nextdlg.setText(getResources().getString(R.string.page15_ok_button_false));
                nextdlg.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Worked example: a wrong answer with "n14" = 7 sends 0 + 7 = 7; if the
                        // extra is absent the default 0 makes the total just this page's point.
                        int nn = Integer.parseInt(n.getText().toString());
                        nn += getIntent().getIntExtra("n14",0);
                        Intent in = new Intent(java15.this,java16.class);
                        in.putExtra("n15", nn);
                        // Dismissed before the activity finishes so the dialog window is not left
                        // attached to it; finish() then drops this page from the back stack.
                        dialog.dismiss();
                        startActivity(in); finish();
                    }
                });
                // Vertical offset in pixels. The cast applies before the division, so 301.5 px
                // becomes 301, halves to 150 and gives 150 + 20 = 170.
                dialog.getWindow().getAttributes().y = (int)getResources().getDimension(R.dimen.image_height)/2+20;
                dialog.show();
            }
        });

        // Wrong answer, same path as b4 with the page15 false strings.
        b2.setOnClickListener(new View.OnClickListener() { // -0
            public void onClick(View v) {
                b1.setEnabled(false);
                b2.setEnabled(false);
                b3.setEnabled(false);
                b4.setEnabled(false);
                n.setText(Integer.toString(0));
                na.setText(n.getText().toString());
                final Dialog dialog = new Dialog(java15.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                final Button nextdlg = dialog.findViewById(R.id.next);
                final TextView title= dialog.findViewById(R.id.title);
                final TextView msg= dialog.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page15_title_false));
                msg.setText(getResources().getString(R.string.page15_message_false));
                nextdlg.setText(getResources().getString(R.string.page15_ok_button_false));
                nextdlg.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        int nn = Integer.parseInt(n.getText().toString());
                        nn += getIntent().getIntExtra("n14",0);
                        Intent in = new Intent(java15.this,java16.class);
                        in.putExtra("n15", nn);
                        dialog.dismiss();
                        startActivity(in); finish();
                    }
                });
                dialog.getWindow().getAttributes().y = (int)getResources().getDimension(R.dimen.image_height)/2+20;
                dialog.show();
            }
        });

        b3.setOnClickListener(new View.OnClickListener() { // -0
            public void onClick(View v) {
                b1.setEnabled(false);
                b2.setEnabled(false);
                b3.setEnabled(false);
                b4.setEnabled(false);
                n.setText(Integer.toString(0));
                na.setText(n.getText().toString());
                final Dialog dialog = new Dialog(java15.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                final Button nextdlg = dialog.findViewById(R.id.next);
                final TextView title= dialog.findViewById(R.id.title);
                final TextView msg= dialog.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page15_title_false));
                msg.setText(getResources().getString(R.string.page15_message_false));
                nextdlg.setText(getResources().getString(R.string.page15_ok_button_false));
                nextdlg.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        int nn = Integer.parseInt(n.getText().toString());
                        nn += getIntent().getIntExtra("n14",0);
                        Intent in = new Intent(java15.this,java16.class);
                        in.putExtra("n15", nn);
                        dialog.dismiss();
                        startActivity(in); finish();
                    }
                });
                dialog.getWindow().getAttributes().y = (int)getResources().getDimension(R.dimen.image_height)/2+20;
                dialog.show();

            }
        });

        // Correct answer: the only listener here that writes 1 and shows the page15 true title,
        // message and button text.
        b1.setOnClickListener(new View.OnClickListener() { // +1
            public void onClick(View v) {
                b1.setEnabled(false);
                b2.setEnabled(false);
                b3.setEnabled(false);
                b4.setEnabled(false);
                n.setText(Integer.toString(1));
                na.setText(n.getText().toString());
                final Dialog dialog = new Dialog(java15.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                final Button nextdlg = dialog.findViewById(R.id.next);
                final TextView title= dialog.findViewById(R.id.title);
                final TextView msg = dialog.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page15_title_true));
                msg.setText(getResources().getString(R.string.page15_message_true));
                nextdlg.setText(getResources().getString(R.string.page15_ok_button_true));
                nextdlg.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Example: with "n14" = 7 the correct answer sends 1 + 7 = 8 to java16 as
                        // "n15".
                        int nn = Integer.parseInt(n.getText().toString());
                        nn += getIntent().getIntExtra("n14",0);
                        Intent in = new Intent(java15.this,java16.class);
                        in.putExtra("n15", nn);
                        dialog.dismiss();
                        startActivity(in); finish();
                    }
                });
                dialog.getWindow().getAttributes().y = (int)getResources().getDimension(R.dimen.image_height)/2+20;
                dialog.show();

            }
        });


        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

    }
    /**
     * Returning true lets the inflated menu_main be displayed; the note_actuelle item is looked up
     * from it when the menu is prepared.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }
    /**
     * This runs a 100 ms one-shot timer that refreshes the note_actuelle title, and showScore
     * restarts it, so the title is polled about every 100 ms. Each call cancels the timer in the
     * field before it replaces it, so only one timer runs.
     */
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Fetched again on each prepare, so showScore writes to the item of the latest prepared
        // menu.
        myItem = menu.findItem(R.id.note_actuelle);
        if (timer != null) timer.cancel();
        // Both arguments are 100 ms, so onFinish runs once about 100 ms after start and onTick has
        // nothing to do.
        timer = new CountDownTimer(100, 100) {
            public void onTick(long millisUntilFinished) {}
            public void onFinish() {
                // Exceptions are dropped here. If showScore throws, it never reaches
                // timer.start() and the polling ends.
                try { java15.this.showScore(); } catch(Exception e) {}  }
        }.start();
        return true;
    }
    public void showScore() {
        // The shown total is this page's point plus the received "n14" total: na "1" with "n14" =
        // 7 shows 8. na's text must parse as an integer.
        int n = Integer.parseInt(na.getText().toString())+getIntent().getIntExtra("n14",0);
        myItem.setTitle(Integer.toString(n));
        // Restarting the same timer instead of creating one keeps a single countdown alive and
        // closes the loop back to onFinish.
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the poll from touching the menu after destruction; the timer is null if no menu
        // was ever prepared.
        if (timer != null) timer.cancel();
    }

}
