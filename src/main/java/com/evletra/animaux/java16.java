/*
 * Runs one quiz page on which btn4 scores 1 and btn1, btn2 and btn3 score 0. Each answer listener
 * stores the point in n and na, disables all four buttons and opens a non-cancelable dialog from
 * the window layout. The dialog button adds the point to the "n15" int extra of the starting
 * Intent, passes the sum to java17 as "n16" and finishes this page. A 100 ms timer, restarted by
 * showScore, shows that sum as the note_actuelle menu title.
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

public class java16 extends AppCompatActivity {
    TextView na;
    /**
     * Single refresh timer: replaced in onPrepareOptionsMenu, restarted by showScore after each
     * refresh, cancelled in onDestroy.
     */
    CountDownTimer timer;
    /**
     * Filled in onPrepareOptionsMenu; showScore writes to it, so the menu must be prepared before
     * the first refresh.
     */
    MenuItem myItem;
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.page16);

        // This page's point as text; the dialog buttons parse it, and an answer listener always
        // writes "0" or "1" before its dialog is built.
        final TextView n = findViewById(R.id.n16);
        final Button next = findViewById(R.id.next);
        final Button b1 = findViewById(R.id.btn1);
        // Kept as a field so showScore can read this page's point outside onCreate.
        na = findViewById(R.id.na);
        final Button b2 = findViewById(R.id.btn2);
        final Button b3 = findViewById(R.id.btn3);
        final Button b4 = findViewById(R.id.btn4);

        // Wrong answer. All four listeners share one flow and differ only in the point and the
        // true or false strings, so edits to that flow belong in each of them.
        b1.setOnClickListener(new View.OnClickListener() { // -0
            public void onClick(View v) {
                // Turning off all four buttons first stops a second tap from changing the point or
                // stacking another dialog.
                b1.setEnabled(false);
                b2.setEnabled(false);
                b3.setEnabled(false);
                b4.setEnabled(false);
                // na copies n right after it is set, giving the dialog (n) and the menu poll (na)
                // the same point.
                n.setText(Integer.toString(0));
                na.setText(n.getText().toString());
                final Dialog dialog = new Dialog(java16.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                // Back and outside touches cannot close this dialog, so its button is the only way
                // to continue.
                dialog.setCancelable(false);
                final Button nextdlg = dialog.findViewById(R.id.next);
                final TextView title= dialog.findViewById(R.id.title);
                final TextView msg= dialog.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page16_title_false));
                msg.setText(getResources().getString(R.string.page16_message_false));
                nextdlg.setText(getResources().getString(R.string.page16_ok_button_false));
                nextdlg.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Worked example: a wrong answer with "n15" = 8 sends 0 + 8 = 8; without
                        // the extra the default 0 leaves only this page's point.
                        int nn = Integer.parseInt(n.getText().toString());
                        nn += getIntent().getIntExtra("n15",0);
                        Intent in = new Intent(java16.this,java17.class);
                        in.putExtra("n16", nn);
                        // The dialog is dismissed while the activity is still alive, and finish()
                        // then removes this page from the back stack.
                        dialog.dismiss();
                        startActivity(in); finish();
                    }
                });
                // Pixel offset from getDimension; the cast truncates before integer halving, so
                // 240.8 px gives 240 / 2 = 120, then 120 + 20 = 140.
                dialog.getWindow().getAttributes().y = (int)getResources().getDimension(R.dimen.image_height)/2+20;
                dialog.show();
            }
        });

        // Wrong answer, same flow as b1 with the page16 false strings.
        b2.setOnClickListener(new View.OnClickListener() { // -0
            public void onClick(View v) {
                b1.setEnabled(false);
                b2.setEnabled(false);
                b3.setEnabled(false);
                b4.setEnabled(false);
                n.setText(Integer.toString(0));
                na.setText(n.getText().toString());
                final Dialog dialog = new Dialog(java16.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                final Button nextdlg = dialog.findViewById(R.id.next);
                final TextView title= dialog.findViewById(R.id.title);
                final TextView msg= dialog.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page16_title_false));
                msg.setText(getResources().getString(R.string.page16_message_false));
                nextdlg.setText(getResources().getString(R.string.page16_ok_button_false));
                nextdlg.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        int nn = Integer.parseInt(n.getText().toString());
                        nn += getIntent().getIntExtra("n15",0);
                        Intent in = new Intent(java16.this,java17.class);
                        in.putExtra("n16", nn);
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
                final Dialog dialog = new Dialog(java16.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                final Button nextdlg = dialog.findViewById(R.id.next);
                final TextView title= dialog.findViewById(R.id.title);
                final TextView msg= dialog.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page16_title_false));
                msg.setText(getResources().getString(R.string.page16_message_false));
                nextdlg.setText(getResources().getString(R.string.page16_ok_button_false));
                nextdlg.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        int nn = Integer.parseInt(n.getText().toString());
                        nn += getIntent().getIntExtra("n15",0);
                        Intent in = new Intent(java16.this,java17.class);
                        in.putExtra("n16", nn);
                        dialog.dismiss();
                        startActivity(in); finish();
                    }
                });
                dialog.getWindow().getAttributes().y = (int)getResources().getDimension(R.dimen.image_height)/2+20;
                dialog.show();

            }
        });

        // Correct answer: the only listener on this page that writes 1 and uses the page16 true
        // title, message and button text.
        b4.setOnClickListener(new View.OnClickListener() { // +1
            public void onClick(View v) {
                b1.setEnabled(false);
                b2.setEnabled(false);
                b3.setEnabled(false);
                b4.setEnabled(false);
                n.setText(Integer.toString(1));
                na.setText(n.getText().toString());
                final Dialog dialog = new Dialog(java16.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                final Button nextdlg = dialog.findViewById(R.id.next);
                final TextView title= dialog.findViewById(R.id.title);
                final TextView msg = dialog.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page16_title_true));
                msg.setText(getResources().getString(R.string.page16_message_true));
                nextdlg.setText(getResources().getString(R.string.page16_ok_button_true));
                nextdlg.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Example: with "n15" = 8 the correct answer sends 1 + 8 = 9 to java17 as
                        // "n16".
                        int nn = Integer.parseInt(n.getText().toString());
                        nn += getIntent().getIntExtra("n15",0);
                        Intent in = new Intent(java16.this,java17.class);
                        in.putExtra("n16", nn);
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
     * Returning true displays the inflated menu_main; the note_actuelle item is found in it during
     * menu preparation.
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
     * Each call starts a 100 ms one-shot timer, and showScore restarts it, so the note_actuelle
     * title refreshes about every 100 ms. The field keeps only the latest timer, and the one it
     * held before is cancelled.
     */
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Looked up on every prepare, so refreshes land on the item of the most recently prepared
        // menu.
        myItem = menu.findItem(R.id.note_actuelle);
        if (timer != null) timer.cancel();
        // A 100 ms span with a 100 ms interval makes onFinish fire once about 100 ms after start;
        // onTick stays empty.
        timer = new CountDownTimer(100, 100) {
            public void onTick(long millisUntilFinished) {}
            public void onFinish() {
                // Any exception is swallowed. A throw inside showScore skips timer.start() and
                // ends the refresh loop.
                try { java16.this.showScore(); } catch(Exception e) {}  }
        }.start();
        return true;
    }
    public void showScore() {
        // Total = this page's point + received "n15" total, so na "1" with "n15" = 8 displays 9.
        // na's text has to parse as an integer.
        int n = Integer.parseInt(na.getText().toString())+getIntent().getIntExtra("n15",0);
        myItem.setTitle(Integer.toString(n));
        // Reusing the same timer keeps one countdown running and makes onFinish call back here
        // again.
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Halts the refresh loop so nothing writes to the menu after destruction; null means no
        // menu was ever prepared.
        if (timer != null) timer.cancel();
    }

}
