/*
 * Runs the next quiz question with four answer buttons, where only btn1 earns a point, and carries
 * the score on to java26. Any answer disables all four buttons, stores the point (0 or 1) as text
 * in n25 and na, and opens a dialog that cannot be cancelled and shows the page25 true or false
 * strings. Its button adds the point to the "n24" extra from java24, starts java26 with the total
 * under "n25" and finishes this activity. A 100 ms CountDownTimer, started in onPrepareOptionsMenu
 * and restarted by showScore, keeps a menu item's title at na plus the carried score until it is
 * cancelled in onDestroy.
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

/**
 * The four answer handlers share one dialog setup and differ only in the point stored and in
 * whether the true or false strings are used.
 */
public class java25 extends AppCompatActivity {

    /**
     * Holds the same text as n25, so showScore can add this page's point to the carried score in
     * the menu title.
     */
    TextView na;
    /**
     * Title target for the running score; set when the menu is prepared, so showScore cannot run
     * before that.
     */
    MenuItem myItem;
    /**
     * Single timer reference through which onPrepareOptionsMenu, showScore and onDestroy cancel or
     * restart the same refresh chain.
     */
    CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page25);
        final TextView n25 = findViewById(R.id.n25);
        final Button next = findViewById(R.id.next);
        final Button btn1 = findViewById(R.id.btn1);
        na = findViewById(R.id.na);
        final Button btn2 = findViewById(R.id.btn2);
        final Button btn3 = findViewById(R.id.btn3);
        final Button btn4 = findViewById(R.id.btn4);
        // btn4 is a wrong answer here: 0 points and the page25 false strings.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                // The page's point is stored as text in n25 and parsed back when the dialog's
                // button is pressed, so it must hold a plain integer.
                n25.setText(Integer.toString(0));
                // Mirroring the point into na lets the menu title count this answer while the
                // dialog is still open.
                na.setText(n25.getText().toString());
                final Dialog fb = new Dialog(java25.this);
                fb.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fb.setContentView(R.layout.window);
                // A dialog that cannot be cancelled ignores back and outside touches, leaving its
                // button as the only exit.
                fb.setCancelable(false);
                final Button next =  fb.findViewById(R.id.next);
                final TextView title =fb.findViewById(R.id.title);
                final TextView msg = fb.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page25_title_false));
                msg.setText(getResources().getString(R.string.page25_message_false));
                next.setText(getResources().getString(R.string.page25_ok_button_false));
                next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Parses back the point stored above; on a wrong answer this is always 0.
                        int intFromN25 = Integer.parseInt(n25.getText().toString());
                        // The score carried from java24 arrives under "n24", defaulting to 0 if
                        // absent. Example: n24 = 8 and a wrong answer give 8.
                        int finalScore = getIntent().getIntExtra("n24", 0)+intFromN25;
                        Intent intent=new Intent(java25.this,java26.class);
                        // java26 receives the total under the key n25.
                        intent.putExtra("n25",finalScore);
                        startActivity(intent);
                        fb.dismiss();
                        // Finishing keeps back navigation from java26 from reaching this already
                        // answered page.
                        finish();
                    }
                });
                // The pixel dimension is truncated to int. Example: 300 px gives y = 150 + 20 =
                // 170.
                int height_of_Image = (int) getResources().getDimension(R.dimen.image_height);
                WindowManager.LayoutParams wmlp = fb.getWindow().getAttributes();
                wmlp.y = height_of_Image / 2 + 20; //y position
                fb.show();
            }
        });
        // btn2 is wrong: 0 points and the false strings.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                n25.setText(Integer.toString(0));
                na.setText(n25.getText().toString());
                final Dialog fb = new Dialog(java25.this);
                fb.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fb.setContentView(R.layout.window);
                fb.setCancelable(false);
                final Button next =  fb.findViewById(R.id.next);
                final TextView title =fb.findViewById(R.id.title);
                final TextView msg = fb.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page25_title_false));
                msg.setText(getResources().getString(R.string.page25_message_false));
                next.setText(getResources().getString(R.string.page25_ok_button_false));
                next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int intFromN25 = Integer.parseInt(n25.getText().toString());
                        int finalScore = getIntent().getIntExtra("n24", 0)+intFromN25;
                        Intent intent=new Intent(java25.this,java26.class);
                        intent.putExtra("n25",finalScore);
                        startActivity(intent);
                        fb.dismiss();
                        finish();

                    }
                });
                int height_of_Image = (int) getResources().getDimension(R.dimen.image_height);
                WindowManager.LayoutParams wmlp = fb.getWindow().getAttributes();
                wmlp.y = height_of_Image / 2 + 20; //y position
                fb.show();
            }
        });
        // btn3 is wrong as well, with the same outcome as btn2.
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                n25.setText(Integer.toString(0));
                na.setText(n25.getText().toString());
                final Dialog fb = new Dialog(java25.this);
                fb.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fb.setContentView(R.layout.window);
                fb.setCancelable(false);
                final Button next =  fb.findViewById(R.id.next);
                final TextView title =fb.findViewById(R.id.title);
                final TextView msg = fb.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page25_title_false));
                msg.setText(getResources().getString(R.string.page25_message_false));
                next.setText(getResources().getString(R.string.page25_ok_button_false));
                next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int intFromN25 = Integer.parseInt(n25.getText().toString());
                        int finalScore = getIntent().getIntExtra("n24", 0)+intFromN25;
                        Intent intent=new Intent(java25.this,java26.class);
                        intent.putExtra("n25",finalScore);
                        startActivity(intent);
                        fb.dismiss();
                        finish();
                    }
                });

                int height_of_Image = (int) getResources().getDimension(R.dimen.image_height);
                WindowManager.LayoutParams wmlp = fb.getWindow().getAttributes();
                wmlp.y = height_of_Image / 2 + 20; //y position
                fb.show();
            }
        });
        // btn1 is the only correct answer on this page: it stores 1 and shows the true strings.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                n25.setText(Integer.toString(1));
                na.setText(n25.getText().toString());
                final Dialog fb = new Dialog(java25.this);
                fb.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fb.setContentView(R.layout.window);
                fb.setCancelable(false);
                final Button next =  fb.findViewById(R.id.next);
                final TextView title =fb.findViewById(R.id.title);
                final TextView msg = fb.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page25_title_true));
                msg.setText(getResources().getString(R.string.page25_message_true));
                next.setText(getResources().getString(R.string.page25_ok_button_true));
                next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int intFromN25 = Integer.parseInt(n25.getText().toString());
                        // Example: n24 = 8 plus this point gives 9, passed to java26 as n25.
                        int finalScore = getIntent().getIntExtra("n24", 0)+intFromN25;
                        Intent intent=new Intent(java25.this,java26.class);
                        intent.putExtra("n25",finalScore);
                        startActivity(intent);
                        fb.dismiss();
                        finish();
                    }
                });
                int height_of_Image = (int) getResources().getDimension(R.dimen.image_height);
                WindowManager.LayoutParams wmlp = fb.getWindow().getAttributes();
                wmlp.y = height_of_Image / 2 + 20; //y position
                fb.show();
            }
        });
        // This page's next button does nothing; the dialog's button is what leaves the page.
        next.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_main, which holds the note_actuelle item used for the score title.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        // All item selections go to the default handling.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // myItem must be set before the timer first fires, because showScore writes to it.
        myItem = menu.findItem(R.id.note_actuelle);
        // The menu can be prepared again, so the old timer is cancelled before a new one is built
        // and only one keeps calling showScore.
        if (timer != null) timer.cancel();
        // Periodically refreshes the score shown in the menu
        timer = new CountDownTimer(100, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // An exception thrown by showScore is caught and discarded; its timer.start is not
                // reached, so the title stops refreshing.
                try {

                    showScore();

                } catch (Exception e) {

                }
            }
        }.start();
        // Returning true lets the menu be displayed.
        return true;
    }



    /**
     * Runs on each timer finish and shows the same total the dialog button would send to java26.
     */
    public void showScore() {
        // Example: na holding "1" and an n24 extra of 8 set the title to "9". Until an answer is
        // chosen, na's layout text has to parse as an integer.
        myItem.setTitle(Integer.toString(Integer.parseInt(na.getText().toString()) + getIntent().getIntExtra("n24", 0)));
        // Restarting the timer brings the next refresh after 100 ms, giving about ten updates a
        // second.
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further showScore calls once the activity is gone.
        if (timer != null) timer.cancel();
    }
}
