/*
 * Presents the next question, on which only btn4 earns a point, and passes the accumulated score
 * on to java33. A click on any answer disables all four buttons, stores 1 or 0 in n32 and na, and
 * shows a dialog that cannot be cancelled. Its button adds the "n31" extra received from java31,
 * launches java33 with the total under "n32" and finishes this page. Meanwhile, a 100 ms
 * CountDownTimer created in onPrepareOptionsMenu calls showScore on each finish. showScore puts na
 * plus "n31" in the note_actuelle menu title and restarts the timer, until onDestroy cancels it.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class java32 extends AppCompatActivity {

    /**
     * Recreated in onPrepareOptionsMenu and restarted by showScore, so it drives a repeating
     * refresh of the menu score.
     */
    CountDownTimer timer ;
    /**
     * Assigned in onPrepareOptionsMenu before the timer exists, so showScore always sees it set.
     */
    MenuItem myItem ;
    /**
     * Kept as a field so showScore can read this page's score after onCreate returns.
     */
    TextView na ;

    /**
     * Registers the answer listeners. They share the na field with showScore, so the menu reflects
     * a chosen answer on the next timer tick.
     */
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.page32);

        final TextView n32 = findViewById(R.id.n32);
        final Button next = findViewById(R.id.next);
        final Button btn1 = findViewById(R.id.btn1);
        na = findViewById(R.id.na);
        final Button btn2 = findViewById(R.id.btn2);
        final Button btn3 = findViewById(R.id.btn3);
        final Button btn4 = findViewById(R.id.btn4);
        // btn1 is wrong here: it scores 0 with the page32 *_false strings, as do btn2 and btn3.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking all answers first allows a single scored answer and a single dialog for
                // this page.
                btn1.setEnabled(false); btn2.setEnabled(false);
                btn3.setEnabled(false); btn4.setEnabled(false);
                // n32 holds the point for the dialog's sum, and na mirrors it for the menu title.
                n32.setText(Integer.toString(0));
                na.setText(n32.getText().toString());
                final Dialog d = new Dialog(java32.this);
                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                d.setContentView(R.layout.window);
                // Without cancellation, the dialog's own button is the only exit from it.
                d.setCancelable(false);
                Button n = d.findViewById(R.id.next);
                TextView t = d.findViewById(R.id.title);
                TextView m = d.findViewById(R.id.msg);
                t.setText(getResources().getString(R.string.page32_title_false));
                m.setText(getResources().getString(R.string.page32_message_false));
                n.setText(getResources().getString(R.string.page32_ok_button_false));
                n.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adds this page's point to the total from java31, or to 0 when no "n31"
                        // extra is present. For example, an incoming 5 plus a correct answer gives
                        // 6.
                        int n = Integer.parseInt(n32.getText().toString()) + getIntent().getIntExtra("n31", 0);
                        Intent i = new Intent(java32.this, java33.class);
                        // java33 is expected to read this under the key "n32", following the same
                        // key-per-page pattern.
                        i.putExtra("n32", n);
                        startActivity(i);
                        d.dismiss();
                        // Started first, then finished, so this page leaves the back stack once
                        // the next question opens.
                        finish();
                    }
                });
                WindowManager.LayoutParams p = d.getWindow().getAttributes();
                // Same offset as the other pages: a 300 px image_height places the dialog at y =
                // 150 + 20 = 170.
                p.y = ((int) getResources().getDimension(R.dimen.image_height))/2 + 20;
                d.show();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setEnabled(false); btn2.setEnabled(false);
                btn3.setEnabled(false); btn4.setEnabled(false);
                n32.setText(Integer.toString(0));
                na.setText(n32.getText().toString());
                final Dialog d = new Dialog(java32.this);
                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                d.setContentView(R.layout.window);
                d.setCancelable(false);
                Button n = d.findViewById(R.id.next);
                TextView t = d.findViewById(R.id.title);
                TextView m = d.findViewById(R.id.msg);
                t.setText(getResources().getString(R.string.page32_title_false));
                m.setText(getResources().getString(R.string.page32_message_false));
                n.setText(getResources().getString(R.string.page32_ok_button_false));
                n.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int n = Integer.parseInt(n32.getText().toString()) + getIntent().getIntExtra("n31", 0);
                        Intent i = new Intent(java32.this, java33.class);
                        i.putExtra("n32", n);
                        startActivity(i);
                        d.dismiss();
                        finish();
                    }
                });
                WindowManager.LayoutParams p = d.getWindow().getAttributes();
                p.y = ((int) getResources().getDimension(R.dimen.image_height))/2 + 20;
                d.show();
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setEnabled(false); btn2.setEnabled(false);
                btn3.setEnabled(false); btn4.setEnabled(false);
                n32.setText(Integer.toString(0));
                na.setText(n32.getText().toString());
                final Dialog d = new Dialog(java32.this);
                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                d.setContentView(R.layout.window);
                d.setCancelable(false);
                Button n = d.findViewById(R.id.next);
                TextView t = d.findViewById(R.id.title);
                TextView m = d.findViewById(R.id.msg);
                t.setText(getResources().getString(R.string.page32_title_false));
                m.setText(getResources().getString(R.string.page32_message_false));
                n.setText(getResources().getString(R.string.page32_ok_button_false));
                n.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int n = Integer.parseInt(n32.getText().toString()) + getIntent().getIntExtra("n31", 0);
                        Intent i = new Intent(java32.this, java33.class);
                        i.putExtra("n32", n);
                        startActivity(i);
                        d.dismiss();
                        finish();
                    }
                });
                WindowManager.LayoutParams p = d.getWindow().getAttributes();
                p.y = ((int) getResources().getDimension(R.dimen.image_height))/2 + 20;
                d.show();
            }
        });
        // btn4 is the correct answer on this page: it scores 1 and shows the page32 *_true
        // strings.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setEnabled(false); btn2.setEnabled(false);
                btn3.setEnabled(false); btn4.setEnabled(false);
                n32.setText(Integer.toString(1));
                na.setText(n32.getText().toString());
                final Dialog d = new Dialog(java32.this);
                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                d.setContentView(R.layout.window);
                d.setCancelable(false);
                Button n = d.findViewById(R.id.next);
                TextView t = d.findViewById(R.id.title);
                TextView m = d.findViewById(R.id.msg);
                t.setText(getResources().getString(R.string.page32_title_true));
                m.setText(getResources().getString(R.string.page32_message_true));
                n.setText(getResources().getString(R.string.page32_ok_button_true));
                n.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int n = Integer.parseInt(n32.getText().toString()) + getIntent().getIntExtra("n31", 0);
                        Intent i = new Intent(java32.this, java33.class);
                        i.putExtra("n32", n);
                        startActivity(i);
                        d.dismiss();
                        finish();
                    }
                });
                WindowManager.LayoutParams p = d.getWindow().getAttributes();
                p.y = ((int) getResources().getDimension(R.dimen.image_height))/2 + 20;
                d.show();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * The inflated menu_main has to provide note_actuelle for the score refresh to work.
     */
    public boolean onCreateOptionsMenu(Menu m) {
        getMenuInflater().inflate(R.menu.menu_main, m);
        return true;
    }

    /**
     * Passes every selection to the superclass unchanged.
     */
    public boolean onOptionsItemSelected(MenuItem i) {
        i.getItemId();
        return super.onOptionsItemSelected(i);
    }

    /**
     * Caches the score item and starts a 100 ms countdown. Its onFinish calls showScore, which
     * starts the countdown again, so the title refreshes about every 100 ms.
     */
    public boolean onPrepareOptionsMenu(Menu m) {

        // A missing item leaves myItem null. The resulting exception in showScore is swallowed in
        // onFinish and ends the loop.
        myItem = m.findItem(R.id.note_actuelle);

        // Repeated menu preparation would otherwise stack several timers all updating the same
        // title.
        if (timer != null) timer.cancel();
        // start a timer that ends after 100ms
        timer = new CountDownTimer(100, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Any exception from showScore is dropped. Because timer.start() comes after
                // setTitle, a throw there also means the countdown is not started again.
                try {
                    showScore();
                } catch (Exception e) {
                }
            }
        };
        timer.start();
        return true;
    }

    /**
     * Adds na's integer text to the "n31" extra. For example, na "1" and n31 = 5 show "6". A
     * non-numeric na makes parseInt throw before the title is updated.
     */
    public void showScore() {
        myItem.setTitle(Integer.toString(Integer.parseInt(na.getText().toString()) + getIntent().getIntExtra("n31", 0)));
        // Re-arming the same timer schedules the next call to this method about 100 ms later.
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the refresh loop together with the activity.
        if (timer != null) timer.cancel();
    }
}
