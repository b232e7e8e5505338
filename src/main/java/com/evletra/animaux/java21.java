/*
 * Runs one quiz question where only btn4 scores 1 and the other three score 0; any press locks all
 * buttons, records the score in two TextViews and opens a dialog with right or wrong texts. The
 * dialog's button adds the score to the "n20" extra, passes the sum to java22 as "n21" and
 * finishes this page. The options menu item note_actuelle shows the same running total, refreshed
 * by a CountDownTimer that showScore restarts after each update and onDestroy cancels.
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

public class java21 extends AppCompatActivity {
    /**
     * Copy of this page's score that showScore reads to build the menu total.
     */
    TextView na;
    /**
     * Shared by onPrepareOptionsMenu, showScore and onDestroy; showScore always restarts the timer
     * held here.
     */
    CountDownTimer timer;
    /**
     * Menu item that receives the running total; null until onPrepareOptionsMenu has run.
     */
    MenuItem myItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page21);
        // The dialog's button parses this view's text, so it must hold an integer; each answer
        // handler sets one before the dialog appears.
        final TextView scoreView = findViewById(R.id.n21);
        Button suivant = findViewById(R.id.next);
        final Button btn1= findViewById(R.id.btn1);
        na = findViewById(R.id.na);
        final Button btn2 = findViewById(R.id.btn2);
        final Button btn3 = findViewById(R.id.btn3);
        final Button btn4 = findViewById(R.id.btn4);
        // Wrong answer: scores 0 with the page21 false texts; btn3 and btn2 follow the same steps.
        btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // All four are disabled so a later press cannot open a second dialog or change the
                // recorded score.
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                int score=0;
                scoreView.setText(Integer.toString(score));
                // Mirrors the score into na so the menu total counts this page as soon as an
                // answer is chosen.
                na.setText(scoreView.getText().toString());
                final Dialog dialog = new Dialog(java21.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                // Not cancelable: back and outside touches are ignored, leaving the button as the
                // only exit.
                dialog.setCancelable(false);
                final Button next = dialog.findViewById(R.id.next);
                TextView nameText = dialog.findViewById(R.id.title);
                TextView msg = dialog.findViewById(R.id.msg);
                nameText.setText(getResources().getString(R.string.page21_title_false));
                msg.setText(getResources().getString(R.string.page21_message_false));
                next.setText(getResources().getString(R.string.page21_ok_button_false));
                next.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Total = "n20" extra (0 when absent) + page score; e.g. 5 received and a
                        // wrong answer sends 5 + 0 = 5 as "n21".
                        int sc = Integer.parseInt(scoreView.getText().toString());
                        int i_ = getIntent().getIntExtra("n20", 0);
                        int i = i_ + sc;
                        Intent intent = new Intent(java21.this, java22.class);
                        intent.putExtra("n21", i);
                        startActivity(intent);
                        // Dismissed before finish() so the dialog's window does not outlive the
                        // activity; finish() keeps back from reopening this answered question.
                        dialog.dismiss();
                        finish();
                    }
                });
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

                // The float is cast to int before the division: a 250.7 px dimension becomes 250,
                // then 250 / 2 + 20 = 145. The offset is set before show().
                wmlp.y = (int) getResources().getDimension(R.dimen.image_height) / 2 + 20;
                dialog.show();
            }
        });
        // The only correct answer: scores 1 and shows the page21 true texts.
        btn4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                int score=1;
                scoreView.setText(Integer.toString(score));
                na.setText(scoreView.getText().toString());
                final Dialog dialog = new Dialog(java21.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                final Button next = dialog.findViewById(R.id.next);
                TextView nameText = dialog.findViewById(R.id.title);
                TextView msg = dialog.findViewById(R.id.msg);
                nameText.setText(getResources().getString(R.string.page21_title_true));
                msg.setText(getResources().getString(R.string.page21_message_true));
                next.setText(getResources().getString(R.string.page21_ok_button_true));
                next.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // With 5 received in "n20" this sends 5 + 1 = 6 to java22 as "n21".
                        int sc = Integer.parseInt(scoreView.getText().toString());
                        int i_ = getIntent().getIntExtra("n20", 0);
                        int i = i_ + sc;
                        Intent intent = new Intent(java21.this, java22.class);
                        intent.putExtra("n21", i);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

                wmlp.y = (int) getResources().getDimension(R.dimen.image_height) / 2 + 20;
                dialog.show();
            }
        });
        // Same wrong-answer path as btn1.
        btn3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                int score=0;
                scoreView.setText(Integer.toString(score));
                na.setText(scoreView.getText().toString());
                final Dialog dialog = new Dialog(java21.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                final Button next = dialog.findViewById(R.id.next);
                TextView nameText = dialog.findViewById(R.id.title);
                TextView msg = dialog.findViewById(R.id.msg);
                nameText.setText(getResources().getString(R.string.page21_title_false));
                msg.setText(getResources().getString(R.string.page21_message_false));
                next.setText(getResources().getString(R.string.page21_ok_button_false));
                next.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int sc = Integer.parseInt(scoreView.getText().toString());
                        int i_ = getIntent().getIntExtra("n20", 0);
                        int i = i_ + sc;
                        Intent intent = new Intent(java21.this, java22.class);
                        intent.putExtra("n21", i);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

                wmlp.y = (int) getResources().getDimension(R.dimen.image_height) / 2 + 20;
                dialog.show();
            }
        });
        // Same wrong-answer path as btn1.
        btn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                int score=0;
                scoreView.setText(Integer.toString(score));
                na.setText(scoreView.getText().toString());
                final Dialog dialog = new Dialog(java21.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                final Button next = dialog.findViewById(R.id.next);
                TextView nameText = dialog.findViewById(R.id.title);
                TextView msg = dialog.findViewById(R.id.msg);
                nameText.setText(getResources().getString(R.string.page21_title_false));
                msg.setText(getResources().getString(R.string.page21_message_false));
                next.setText(getResources().getString(R.string.page21_ok_button_false));
                next.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int sc = Integer.parseInt(scoreView.getText().toString());
                        int i_ = getIntent().getIntExtra("n20", 0);
                        int i = i_ + sc;
                        Intent intent = new Intent(java21.this, java22.class);
                        intent.putExtra("n21", i);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

                wmlp.y = (int) getResources().getDimension(R.dimen.image_height) / 2 + 20;
                dialog.show();
            }
        });
        suivant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
    /**
     * menu_main must hold note_actuelle for the running total to have an item to appear in.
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
        // Looked up on each prepare so showScore updates the item of the current menu.
        myItem=menu. findItem(R.id.note_actuelle);
        // Any earlier timer is cancelled so repeated prepares do not leave several refresh loops
        // running.
        if (timer != null) timer.cancel();
        // Refreshes the score shown in the menu every 100 ms
        timer=new CountDownTimer(100, 100) {

            // With interval equal to total length, onTick does no work; onFinish fires about 100
            // ms after start.
            @Override
            public void onTick(long arg0) {

            }

            @Override
            public void onFinish() {
                // Exceptions are swallowed; showScore rearms the timer only after setTitle
                // succeeds, so a non-integer na text or a null myItem stops the loop until the
                // next prepare.
                try{
                    showScore();

                }
                catch(Exception e){
                }
            }
        };
        timer.start();
        return true;
    }
    /**
     * Updates the menu title and restarts the timer, making onFinish and showScore form a loop
     * about every 100 ms.
     */
    public void showScore() {
        // Title = na + "n20" extra (0 if absent); with 5 received and btn4 pressed, na is "1" and
        // the title shows "6", matching what the dialog passes on.
        myItem.setTitle(Integer.toString(Integer.parseInt(na.getText().toString())+getIntent().getIntExtra("n20", 0)));
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the loop so no onFinish runs against the menu or views of a destroyed activity.
        if (timer != null) timer.cancel();
    }
}
