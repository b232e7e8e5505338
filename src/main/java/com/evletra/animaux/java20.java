/*
 * Runs one quiz question: of four answer buttons only btn1 scores 1, and any press locks all four,
 * stores the page score in two TextViews and opens a dialog with the right or wrong texts. The
 * dialog's button adds that score to the total received as the "n19" extra, sends the sum to
 * java21 as "n20" and closes this page. Meanwhile the options menu shows the same total in its
 * note_actuelle item, refreshed by a CountDownTimer that showScore restarts after each update
 * until onDestroy cancels it.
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

public class java20 extends AppCompatActivity {
    /**
     * Holds a copy of this page's score (0 or 1 once answered) so showScore can read it outside
     * onCreate.
     */
    TextView na;
    /**
     * Shared by onPrepareOptionsMenu, showScore and onDestroy; showScore restarts whichever timer
     * this field holds.
     */
    CountDownTimer timer;
    /**
     * The note_actuelle menu item whose title showScore overwrites; null until
     * onPrepareOptionsMenu runs.
     */
    MenuItem myItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page20);
        // Its text is parsed by the dialog's button, so it must hold a plain integer by then;
        // every answer handler writes one before showing the dialog.
        final TextView scoreView = findViewById(R.id.n20);
        Button suivant = findViewById(R.id.next);
        final Button btn1 = findViewById(R.id.btn1);
        na = findViewById(R.id.na);
        final Button btn2 = findViewById(R.id.btn2);
        final Button btn3 = findViewById(R.id.btn3);
        final Button btn4 = findViewById(R.id.btn4);
        // Wrong answer: scores 0 and uses the page20 false texts; btn2 and btn3 do exactly the
        // same.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling all four first stops a second press from opening another dialog or
                // replacing the chosen score.
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                int score=0;
                scoreView.setText(Integer.toString(score));
                // Copied into na, the view the menu refresh reads, so the menu total includes this
                // page as soon as an answer is picked.
                na.setText(scoreView.getText().toString());
                final Dialog dialog = new Dialog(java20.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                // With cancelling off, back or an outside touch cannot close the dialog, so its
                // button is the only way on.
                dialog.setCancelable(false);
                final Button next = dialog.findViewById(R.id.next);
                TextView nameText = dialog.findViewById(R.id.title);
                TextView msg = dialog.findViewById(R.id.msg);
                nameText.setText(getResources().getString(R.string.page20_title_false));
                msg.setText(getResources().getString(R.string.page20_message_false));
                next.setText(getResources().getString(R.string.page20_ok_button_false));
                next.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Total = incoming "n19" (0 when absent) + this page's score; e.g. 7
                        // arriving and a wrong answer gives 7 + 0 = 7, sent on as "n20".
                        int sc = Integer.parseInt(scoreView.getText().toString());
                        int i_ = getIntent().getIntExtra("n19", 0);
                        int i = i_ + sc;
                        Intent intent = new Intent(java20.this, java21.class);
                        intent.putExtra("n20", i);
                        startActivity(intent);
                        // Dismissing before finish() keeps the dialog's window from staying
                        // attached to a closing activity; finish() also stops back navigation from
                        // returning to an answered question.
                        dialog.dismiss();
                        finish();
                    }
                });
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

                // The cast applies to the float before dividing, so the dimension is truncated,
                // halved by integer division, then raised by 20: 250.7 px gives 250 / 2 + 20 =
                // 145. It is written before show().
                wmlp.y = (int) getResources().getDimension(R.dimen.image_height) / 2 + 20;
                dialog.show();
            }
        });
        // Same wrong-answer path as btn4.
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
                final Dialog dialog = new Dialog(java20.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                final Button next = dialog.findViewById(R.id.next);
                TextView nameText = dialog.findViewById(R.id.title);
                TextView msg = dialog.findViewById(R.id.msg);
                nameText.setText(getResources().getString(R.string.page20_title_false));
                msg.setText(getResources().getString(R.string.page20_message_false));
                next.setText(getResources().getString(R.string.page20_ok_button_false));
                next.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int sc = Integer.parseInt(scoreView.getText().toString());
                        int i_ = getIntent().getIntExtra("n19", 0);
                        int i = i_ + sc;
                        Intent intent = new Intent(java20.this, java21.class);
                        intent.putExtra("n20", i);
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
        // Same wrong-answer path as btn4.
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
                final Dialog dialog = new Dialog(java20.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                final Button next = dialog.findViewById(R.id.next);
                TextView nameText = dialog.findViewById(R.id.title);
                TextView msg = dialog.findViewById(R.id.msg);
                nameText.setText(getResources().getString(R.string.page20_title_false));
                msg.setText(getResources().getString(R.string.page20_message_false));
                next.setText(getResources().getString(R.string.page20_ok_button_false));
                next.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int sc = Integer.parseInt(scoreView.getText().toString());
                        int i_ = getIntent().getIntExtra("n19", 0);
                        int i = i_ + sc;
                        Intent intent = new Intent(java20.this, java21.class);
                        intent.putExtra("n20", i);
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
        // The only correct answer: scores 1 and fills the dialog with the page20 true texts.
        btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                int score=1;
                scoreView.setText(Integer.toString(score));
                na.setText(scoreView.getText().toString());
                final Dialog dialog = new Dialog(java20.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                final Button next = dialog.findViewById(R.id.next);
                TextView nameText = dialog.findViewById(R.id.title);
                TextView msg = dialog.findViewById(R.id.msg);
                nameText.setText(getResources().getString(R.string.page20_title_true));
                msg.setText(getResources().getString(R.string.page20_message_true));
                next.setText(getResources().getString(R.string.page20_ok_button_true));
                next.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // With 7 arriving in "n19" this gives 7 + 1 = 8, passed to java21 as
                        // "n20".
                        int sc = Integer.parseInt(scoreView.getText().toString());
                        int i_ = getIntent().getIntExtra("n19", 0);
                        int i = i_ + sc;
                        Intent intent = new Intent(java20.this, java21.class);
                        intent.putExtra("n20", i);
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
     * menu_main needs the note_actuelle item for onPrepareOptionsMenu to find something to update.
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
        // Fetched here so showScore writes to the item of the menu currently being prepared.
        myItem=menu. findItem(R.id.note_actuelle);
        // This method can run more than once; cancelling the old timer keeps two refresh loops
        // from running side by side.
        if (timer != null) timer.cancel();
        // Refreshes the score shown in the menu every 100 ms
        timer=new CountDownTimer(100, 100) {

            // Interval and total length are both 100 ms, so onTick has nothing to do and only
            // onFinish matters.
            @Override
            public void onTick(long arg0) {

            }

            @Override
            public void onFinish() {
                // Exceptions are swallowed; since showScore rearms the timer only after setting
                // the title, a failure there (na text that is not an int, or a null myItem) ends
                // the loop until the menu is prepared again.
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
     * Shows the running total and rearms the timer, so onFinish and showScore call each other
     * roughly every 100 ms.
     */
    public void showScore() {
        // Title = na + incoming "n19" (0 if absent); with 7 received and btn1 pressed, na is "1"
        // and the title reads "8", the same value the dialog sends on.
        myItem.setTitle(Integer.toString(Integer.parseInt(na.getText().toString())+getIntent().getIntExtra("n19", 0)));
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loop so no onFinish reaches the menu or views after the activity is destroyed.
        if (timer != null) timer.cancel();
    }
}
