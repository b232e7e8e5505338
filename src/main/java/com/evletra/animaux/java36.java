/*
 * Runs one multiple-choice question in the same way as the page before it, reading the running
 * total from the "n35" extra and passing the new sum to java37 as "n36". Only btn1 scores 1; btn2,
 * btn3 and btn4 record 0 and show the page36 _false texts. A tap disables every answer, stores the
 * points in n36 and mirrors them into na, then opens a result dialog that cannot be cancelled, and
 * that dialog's button is the only route forward. The options menu item shows na plus the incoming
 * total, refreshed every 100 ms by a CountDownTimer that showScore restarts until onDestroy
 * cancels it.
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

public class java36 extends AppCompatActivity {
    /**
     * The one active refresh timer; onPrepareOptionsMenu replaces it and onDestroy cancels it.
     */
    CountDownTimer timer;
    /**
     * Set by onPrepareOptionsMenu and written by showScore; it is null before the menu is
     * prepared.
     */
    MenuItem myItem;
    /**
     * Mirror of n36 that showScore parses; a value that is not an integer makes the refresh throw
     * and ends the timer loop.
     */
    TextView na;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page36);
        final TextView n36=findViewById(R.id.n36);
        Button btn_next=findViewById(R.id.next);
        final Button btn1=findViewById(R.id.btn1);
        na=findViewById(R.id.na);
        final Button btn2=findViewById(R.id.btn2);
        final Button btn3=findViewById(R.id.btn3);
        final Button btn4=findViewById(R.id.btn4);
        // This wrong answer locks all buttons, records 0 and shows the page36_*_false texts, so
        // java37 receives the incoming "n35" total unchanged.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                n36.setText(Integer.toString(0));
                // na mirrors n36 and must be set after it, because showScore parses na for the
                // menu title.
                na.setText(n36.getText().toString());
                // With setCancelable(false), neither back nor an outside tap closes the dialog, so
                // the user has to press its next button.
                final Dialog dialog = new Dialog(java36.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button d_next = dialog.findViewById(R.id.next);
                TextView d_title = dialog.findViewById(R.id.title);
                TextView d_msg = dialog.findViewById(R.id.msg);
                d_title.setText(getResources().getString(R.string.page36_title_false));
                d_msg.setText(getResources().getString(R.string.page36_message_false));
                d_next.setText(getResources().getString(R.string.page36_ok_button_false));
                d_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Adds the points from n36 to the previous total, which defaults to 0 if
                        // "n35" is missing; for example, "0" plus 6 forwards 6 as "n36".
                        int score = Integer.parseInt(n36.getText().toString());
                        int n35=getIntent().getIntExtra("n35",0);
                        score=score+n35;
                        Intent intent = new Intent(java36.this, java37.class);
                        intent.putExtra("n36", score);
                        startActivity(intent);
                        // The dialog is dismissed before finish() so its window does not remain
                        // attached to a finished activity.
                        dialog.dismiss();
                        finish();
                    }
                });
                // The offset is image_height in pixels, cast to int, halved, plus 20; for example,
                // 250.0 px gives 125 + 20 = 145, set as the window's y before the dialog is shown.
                int y=((int) getResources().getDimension(R.dimen.image_height))/2;
                y=y+20;
                dialog.getWindow().getAttributes().y=y;
                dialog.show();
            }
        });
        // The scoring answer stores 1 in n36 and uses the page36_*_true texts; for example, an
        // incoming total of 4 becomes 5.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling every answer before anything else stops a second tap from changing n36
                // or stacking another dialog.
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                n36.setText(Integer.toString(1));
                na.setText(n36.getText().toString());
                final Dialog dialog = new Dialog(java36.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button d_next = dialog.findViewById(R.id.next);
                TextView d_title = dialog.findViewById(R.id.title);
                TextView d_msg = dialog.findViewById(R.id.msg);
                d_title.setText(getResources().getString(R.string.page36_title_true));
                d_msg.setText(getResources().getString(R.string.page36_message_true));
                d_next.setText(getResources().getString(R.string.page36_ok_button_true));
                d_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same sum as in the other handlers, so the only difference in what java37
                        // receives comes from the 1 written into n36.
                        int score = Integer.parseInt(n36.getText().toString());
                        int n35=getIntent().getIntExtra("n35",0);
                        score=score+n35;
                        Intent intent = new Intent(java36.this, java37.class);
                        intent.putExtra("n36", score);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                int y=((int) getResources().getDimension(R.dimen.image_height))/2;
                y=y+20;
                dialog.getWindow().getAttributes().y=y;
                dialog.show();
            }
        });
        // This wrong answer behaves exactly like btn2: it records 0 and uses the _false texts.
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                n36.setText(Integer.toString(0));
                na.setText(n36.getText().toString());
                final Dialog dialog = new Dialog(java36.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button d_next = dialog.findViewById(R.id.next);
                TextView d_title = dialog.findViewById(R.id.title);
                TextView d_msg = dialog.findViewById(R.id.msg);
                d_title.setText(getResources().getString(R.string.page36_title_false));
                d_msg.setText(getResources().getString(R.string.page36_message_false));
                d_next.setText(getResources().getString(R.string.page36_ok_button_false));
                d_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int score = Integer.parseInt(n36.getText().toString());
                        int n35=getIntent().getIntExtra("n35",0);
                        score=score+n35;
                        Intent intent = new Intent(java36.this, java37.class);
                        intent.putExtra("n36", score);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                int y=((int) getResources().getDimension(R.dimen.image_height))/2;
                y=y+20;
                dialog.getWindow().getAttributes().y=y;
                dialog.show();
            }
        });
        // This wrong answer also behaves like btn2, so only btn1 raises the total.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                n36.setText(Integer.toString(0));
                na.setText(n36.getText().toString());
                final Dialog dialog = new Dialog(java36.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button d_next = dialog.findViewById(R.id.next);
                TextView d_title = dialog.findViewById(R.id.title);
                TextView d_msg = dialog.findViewById(R.id.msg);
                d_title.setText(getResources().getString(R.string.page36_title_false));
                d_msg.setText(getResources().getString(R.string.page36_message_false));
                d_next.setText(getResources().getString(R.string.page36_ok_button_false));
                d_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int score = Integer.parseInt(n36.getText().toString());
                        int n35=getIntent().getIntExtra("n35",0);
                        score=score+n35;
                        Intent intent = new Intent(java36.this, java37.class);
                        intent.putExtra("n36", score);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                int y=((int) getResources().getDimension(R.dimen.image_height))/2;
                y=y+20;
                dialog.getWindow().getAttributes().y=y;
                dialog.show();
            }
        });

        // The listener is empty, so this button does nothing and progress goes only through the
        // dialog.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }


    /**
     * Inflates menu_main; returning true makes the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Defers item handling to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }


    /**
     * This runs on every menu preparation and stores the item that showScore updates.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Looked up again on each preparation so showScore writes into the item of the menu
        // currently shown.
        myItem = menu.findItem(R.id.note_actuelle);

        // Cancelling the previous timer keeps a single refresh loop even when the menu is prepared
        // several times.
        if (timer != null) timer.cancel();
        // Refreshes the score shown in the menu item every 100 ms
        timer = new CountDownTimer(100, 100) {

            public void onTick(long millisUntilFinished) {
            }

            // The 100 ms timer fires once, and showScore restarts it, which makes a repeating
            // refresh. Exceptions are caught and ignored.
            public void onFinish() {
                try {
                    showScore();
                } catch (Exception e) {}
            }

        }.start();

        return true;
    }
    /**
     * Adds the "n35" extra (0 if missing) to na's parsed value; for example, na "1" and n35 2 give
     * the title "3". timer.start() at the end re-arms the same 100 ms timer, and it is not reached
     * when the parse throws.
     */
    public void showScore(){
        int xx=Integer.parseInt(na.getText().toString());
        myItem.setTitle(Integer.toString(xx + getIntent().getIntExtra("n35", 0)));
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the outstanding timer so onFinish cannot call showScore after the activity is
        // destroyed.
        if (timer != null) timer.cancel();
    }
}
