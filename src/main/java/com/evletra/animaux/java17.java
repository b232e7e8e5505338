/*
 * Runs one quiz question: whichever of four buttons is tapped first is scored, 1 for btn2 and 0
 * for btn1, btn3 or btn4, and then every button is locked. The point is written into resultView
 * and na, and a dialog that cannot be cancelled reports the outcome. The dialog's button adds the
 * point to the running total received as the "n16" extra and opens java18 with the sum as "n17".
 * Meanwhile the title of the note_actuelle menu item is refreshed about every 100 ms from na plus
 * "n16", so the action bar shows the same total that will be passed on.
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

public class java17 extends AppCompatActivity {


    /**
     * Receives a copy of the chosen point. showScore reads it back with parseInt, so it must hold
     * an integer string for the menu title to update.
     */
    TextView na ;

    /**
     * The note_actuelle item, looked up in onPrepareOptionsMenu. showScore writes the total into
     * its title, so it stays null until the menu has been prepared.
     */
    MenuItem myItem;

    /**
     * Countdown that drives the repeating title refresh. It is replaced on each
     * onPrepareOptionsMenu and cancelled in onDestroy, so no callback runs after the activity is
     * gone.
     */
    CountDownTimer timer;

    /**
     * Builds the page and wires the four answer buttons. The handlers differ only in the point
     * they record and in the strings of their dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page17);
        // Shows the awarded point. The dialog button later parses it back, so this view is the
        // single source for the value sent on.
        final TextView resultView =findViewById(R.id.n17);
        Button next = findViewById(R.id.next);
        final Button btn1 = findViewById(R.id.btn1);
        na = findViewById(R.id.na);
        final Button btn2= findViewById(R.id.btn2);
        final Button btn3 = findViewById(R.id.btn3) ;
        final Button btn4 = findViewById(R.id.btn4) ;

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabling all four buttons first allows one answer per question. A second tap
                // cannot overwrite the point or open a second dialog.
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);

                // btn2 is the only button on this page that scores 1.
                resultView.setText(Integer.toString(1));

                // Copying the point into na lets the title timer pick it up on its next tick.
                na.setText(resultView.getText().toString());

                Dialog dialog = new Dialog(java17.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                // Because the dialog is not cancelable, back or an outside tap cannot dismiss it.
                // The only way on is its button, and every answer button is already disabled.
                dialog.setCancelable(false);
                Button bt = dialog.findViewById(R.id.next);
                TextView tx1 = dialog.findViewById(R.id.title);
                TextView txts = dialog.findViewById(R.id.msg);
                // The "true" strings go with the scoring answer. The other three handlers use the
                // "false" set.
                tx1.setText(getResources().getString(R.string.page17_title_true));
                txts.setText(getResources().getString(R.string.page17_message_true));
                bt.setText(getResources().getString(R.string.page17_ok_button_true));
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int n = Integer.parseInt(resultView.getText().toString());
                        // A missing "n16" extra counts as 0. With n16 = 5 and this answer, n
                        // becomes 1 + 5 = 6.
                        n += getIntent().getIntExtra("n16", 0);
                        Intent i = new Intent(java17.this, java18.class);
                        i.putExtra("n17", n);

                        // The next page is started before this one closes. finish() removes this
                        // activity, so back from java18 does not reopen an answered question.
                        startActivity(i);
                        dialog.dismiss();
                        finish();
                    }

                });

                // Vertical offset in pixels, set before show(). The cast binds to getDimension
                // alone, so the fraction is dropped before the integer division: 301.5 px gives
                // 301 / 2 + 20 = 170.
                dialog.getWindow().getAttributes().y = (int) getResources().getDimension(R.dimen.image_height) / 2 + 20;
                dialog.show();

            }
        });

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);

                // A wrong answer records 0, so the total forwarded stays equal to "n16".
                resultView.setText(Integer.toString(0));

                na.setText(resultView.getText().toString());

                Dialog dialog = new Dialog(java17.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button bt = dialog.findViewById(R.id.next);
                TextView tx1 = dialog.findViewById(R.id.title);
                TextView txts = dialog.findViewById(R.id.msg);
                tx1.setText(getResources().getString(R.string.page17_title_false));
                txts.setText(getResources().getString(R.string.page17_message_false));
                bt.setText(getResources().getString(R.string.page17_ok_button_false));
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int n = Integer.parseInt(resultView.getText().toString());
                        n += getIntent().getIntExtra("n16", 0);
                        Intent i = new Intent(java17.this, java18.class);
                        i.putExtra("n17", n);

                        startActivity(i);
                        dialog.dismiss();
                        finish();
                    }

                });

                dialog.getWindow().getAttributes().y = (int) getResources().getDimension(R.dimen.image_height) / 2 + 20;
                dialog.show();

            }
        });



        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);

                // btn3 also records 0. Apart from the button, this handler matches btn1's.
                resultView.setText(Integer.toString(0));

                na.setText(resultView.getText().toString());

                Dialog dialog = new Dialog(java17.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button bt = dialog.findViewById(R.id.next);
                TextView tx1 = dialog.findViewById(R.id.title);
                TextView txts = dialog.findViewById(R.id.msg);
                tx1.setText(getResources().getString(R.string.page17_title_false));
                txts.setText(getResources().getString(R.string.page17_message_false));
                bt.setText(getResources().getString(R.string.page17_ok_button_false));
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int n = Integer.parseInt(resultView.getText().toString());
                        n += getIntent().getIntExtra("n16", 0);
                        Intent i = new Intent(java17.this, java18.class);
                        i.putExtra("n17", n);

                        startActivity(i);
                        dialog.dismiss();
                        finish();
                    }

                });

                dialog.getWindow().getAttributes().y = (int) getResources().getDimension(R.dimen.image_height) / 2 + 20;
                dialog.show();

            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);

                // Same as btn1 and btn3: a 0 is recorded and the "false" dialog is shown.
                resultView.setText(Integer.toString(0));

                na.setText(resultView.getText().toString());

                Dialog dialog = new Dialog(java17.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button bt = dialog.findViewById(R.id.next);
                TextView tx1 = dialog.findViewById(R.id.title);
                TextView txts = dialog.findViewById(R.id.msg);
                tx1.setText(getResources().getString(R.string.page17_title_false));
                txts.setText(getResources().getString(R.string.page17_message_false));
                bt.setText(getResources().getString(R.string.page17_ok_button_false));
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int n = Integer.parseInt(resultView.getText().toString());
                        n += getIntent().getIntExtra("n16", 0);
                        Intent i = new Intent(java17.this, java18.class);
                        i.putExtra("n17", n);

                        startActivity(i);
                        dialog.dismiss();
                        finish();
                    }

                });

                dialog.getWindow().getAttributes().y = (int) getResources().getDimension(R.dimen.image_height) / 2 + 20;
                dialog.show();

            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });


    }

    /**
     * Returning true lets the menu be shown, after which onPrepareOptionsMenu supplies the live
     * title.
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

    /**
     * Can run many times, whenever the menu is prepared again. Each call looks up note_actuelle
     * afresh and restarts the title loop.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        myItem = menu.findItem(R.id.note_actuelle);
        // Cancelling the previous timer keeps a single loop running after repeated preparations.
        if (timer != null) timer.cancel();
        // A single 100 ms countdown. Its onFinish updates the title through showScore, which
        // starts the timer again, so the title keeps following na.
        timer = new CountDownTimer(100, 100) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                try {
                    // Any exception here is swallowed, for example when na holds no integer or
                    // myItem is null. It is thrown before timer.start(), so the loop then stops
                    // until the menu is prepared again.
                    showScore();
                } catch (Exception e) {
                }
            }
        }.start();
        return true;
    }

    /**
     * Sets the title to na plus "n16". With na "1" and n16 = 5 it shows 6, the same figure the
     * dialog button forwards.
     */
    public void showScore() {
        myItem.setTitle(Integer.toString(Integer.parseInt(na.getText().toString()) + getIntent().getIntExtra("n16", 0)));
        // Restarting the finished countdown schedules the next onFinish 100 ms later, which keeps
        // the refresh going.
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the loop so that showScore cannot run on a destroyed activity.
        super.onDestroy();
        if (timer != null) timer.cancel();
    }

}
