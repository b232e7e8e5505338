/*
 * Presents the next quiz question in the same way as the page before it. Only btn4 earns 1 point
 * and the other three earn 0, and the first tap disables all four. A dialog that cannot be
 * cancelled shows the "true" or "false" strings. Its button adds the point to the "n17" total
 * received, starts java19 with the sum as "n18" and closes this page. A 100 ms countdown keeps the
 * title of the note_actuelle menu item equal to na plus "n17" while the page is open.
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

public class java18 extends AppCompatActivity {


    /**
     * Mirror of the recorded point. showScore parses it, so it has to contain an integer string
     * for the title to change.
     */
    TextView na ;

    /**
     * Menu item whose title shows the running total. It is set in onPrepareOptionsMenu and used by
     * showScore.
     */
    MenuItem myItem;

    /**
     * Title-refresh countdown. Each menu preparation replaces it, and onDestroy cancels it.
     */
    CountDownTimer timer;

    /**
     * Inflates page18 and attaches one handler per answer button. Each handler records a point,
     * locks the buttons and opens the result dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page18);
        // Holds the point for this question. The dialog button parses it to build the value
        // forwarded as "n18".
        final TextView resultView =findViewById(R.id.n18);
        Button next = findViewById(R.id.next);
        final Button btn1 = findViewById(R.id.btn1);
        na = findViewById(R.id.na);
        final Button btn2= findViewById(R.id.btn2);
        final Button btn3 = findViewById(R.id.btn3) ;
        final Button btn4 = findViewById(R.id.btn4) ;

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Locking every button first means only the first answer counts. Later taps cannot
                // change the point or stack dialogs.
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);

                // btn4 is the scoring answer on this page.
                resultView.setText(Integer.toString(1));

                // Copying the point into na lets the title refresh include it on its next run.
                na.setText(resultView.getText().toString());

                Dialog dialog = new Dialog(java18.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                // Back and outside taps cannot close the dialog, so moving on always goes through
                // its button.
                dialog.setCancelable(false);
                Button bt = dialog.findViewById(R.id.next);
                TextView tx1 = dialog.findViewById(R.id.title);
                TextView txts = dialog.findViewById(R.id.msg);
                tx1.setText(getResources().getString(R.string.page18_title_true));
                txts.setText(getResources().getString(R.string.page18_message_true));
                bt.setText(getResources().getString(R.string.page18_ok_button_true));
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int n = Integer.parseInt(resultView.getText().toString());
                        // Without an "n17" extra the previous total is 0. With n17 = 6 a correct
                        // answer gives n = 7.
                        n += getIntent().getIntExtra("n17", 0);
                        Intent i = new Intent(java18.this, java19.class);
                        i.putExtra("n18", n);

                        // java19 is started before this activity finishes. Because this page is
                        // finished, back from java19 skips this answered question.
                        startActivity(i);
                        dialog.dismiss();
                        finish();
                    }

                });

                // Pixel offset applied before show(). The integer cast happens before the
                // division: 240.8 px becomes 240, then 240 / 2 + 20 = 140.
                dialog.getWindow().getAttributes().y = (int) getResources().getDimension(R.dimen.image_height) / 2 + 20;
                dialog.show();

            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);

                // btn2 records 0, so "n18" carries the "n17" total unchanged.
                resultView.setText(Integer.toString(0));

                na.setText(resultView.getText().toString());

                Dialog dialog = new Dialog(java18.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button bt = dialog.findViewById(R.id.next);
                TextView tx1 = dialog.findViewById(R.id.title);
                TextView txts = dialog.findViewById(R.id.msg);
                tx1.setText(getResources().getString(R.string.page18_title_false));
                txts.setText(getResources().getString(R.string.page18_message_false));
                bt.setText(getResources().getString(R.string.page18_ok_button_false));
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int n = Integer.parseInt(resultView.getText().toString());
                        n += getIntent().getIntExtra("n17", 0);
                        Intent i = new Intent(java18.this, java19.class);
                        i.putExtra("n18", n);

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

                // btn3 is handled like btn2: it records 0 and shows the "false" dialog.
                resultView.setText(Integer.toString(0));

                na.setText(resultView.getText().toString());

                Dialog dialog = new Dialog(java18.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button bt = dialog.findViewById(R.id.next);
                TextView tx1 = dialog.findViewById(R.id.title);
                TextView txts = dialog.findViewById(R.id.msg);
                tx1.setText(getResources().getString(R.string.page18_title_false));
                txts.setText(getResources().getString(R.string.page18_message_false));
                bt.setText(getResources().getString(R.string.page18_ok_button_false));
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int n = Integer.parseInt(resultView.getText().toString());
                        n += getIntent().getIntExtra("n17", 0);
                        Intent i = new Intent(java18.this, java19.class);
                        i.putExtra("n18", n);

                        startActivity(i);
                        dialog.dismiss();
                        finish();
                    }

                });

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

                // btn1 is also a wrong answer. Its handler is identical to those of btn2 and btn3.
                resultView.setText(Integer.toString(0));

                na.setText(resultView.getText().toString());

                Dialog dialog = new Dialog(java18.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button bt = dialog.findViewById(R.id.next);
                TextView tx1 = dialog.findViewById(R.id.title);
                TextView txts = dialog.findViewById(R.id.msg);
                tx1.setText(getResources().getString(R.string.page18_title_false));
                txts.setText(getResources().getString(R.string.page18_message_false));
                bt.setText(getResources().getString(R.string.page18_ok_button_false));
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int n = Integer.parseInt(resultView.getText().toString());
                        n += getIntent().getIntExtra("n17", 0);
                        Intent i = new Intent(java18.this, java19.class);
                        i.putExtra("n18", n);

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
     * Returning true makes the menu visible, which in turn leads to onPrepareOptionsMenu starting
     * the title loop.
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
     * Called each time the menu is prepared. It refetches note_actuelle and replaces any running
     * countdown with a fresh one.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        myItem = menu.findItem(R.id.note_actuelle);
        // Cancelling the old timer first keeps only one refresh loop alive.
        if (timer != null) timer.cancel();
        // A 100 ms countdown whose onFinish refreshes the title and restarts the timer through
        // showScore.
        timer = new CountDownTimer(100, 100) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                try {
                    // Exceptions are swallowed, for example when na holds no integer or myItem is
                    // null. They occur before timer.start(), so the loop halts until the menu is
                    // prepared again.
                    showScore();
                } catch (Exception e) {
                }
            }
        }.start();

        return true;

    }

    /**
     * Writes na plus "n17" into the menu title. With na "0" and n17 = 6 the title reads 6,
     * matching what the dialog button sends on.
     */
    public void showScore()
    {
        myItem.setTitle(Integer.toString(Integer.parseInt(na.getText().toString())+getIntent().getIntExtra("n17", 0)));
        // Starting the finished countdown again schedules the next refresh 100 ms later.
        timer.start();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling here stops the refresh loop from touching a destroyed activity.
        if (timer != null) timer.cancel();
    }

}
