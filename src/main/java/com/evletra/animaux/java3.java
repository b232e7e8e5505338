/*
 * Runs one quiz question screen. Each of the four answer buttons locks all four answers, records a
 * page score of 1 (button2 only) or 0, and opens a non-cancelable dialog filled with the matching
 * _true or _false strings. The dialog's button adds that score to the running total received in
 * the "n2" extra and passes the sum to java4 as "n3", then closes this screen. Meanwhile
 * onPrepareOptionsMenu starts a 100 ms CountDownTimer whose finish calls showScore, which writes
 * na plus "n2" into a menu item's title and restarts the timer. The na view is the state the
 * answer handlers share with that refresh loop.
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

public class java3 extends AppCompatActivity {
    /**
     * Shared by onPrepareOptionsMenu, showScore and onDestroy; it stays null until the menu is
     * first prepared, which is why both cancel calls check for null.
     */
    CountDownTimer timer;
    /**
     * Holds the page score as text once an answer is picked; showScore parses it with
     * Integer.parseInt, so any non-integer text makes the menu refresh throw.
     */
    TextView na;
    /**
     * Menu item whose title shows the running total; it is assigned in onPrepareOptionsMenu before
     * the timer is created, so showScore never runs while it is unset.
     */
    MenuItem myItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page3);
        // This page's score lives only as text in this view; the dialog's OK handler parses it
        // back to an int instead of reading a number field.
        final TextView scoreTextView = findViewById(R.id.n3);
        Button nextButton = findViewById(R.id.next);
        Button button1 = findViewById(R.id.btn1);
        na=findViewById(R.id.na);
        Button button2 =findViewById(R.id.btn2);
        Button button3 = findViewById(R.id.btn3);
        Button button4 = findViewById(R.id.btn4);
        // Wrong answer: scores 0 and fills the dialog with the _false strings.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four buttons are disabled first, so a second tap cannot overwrite the score
                // or open a second dialog.
                button1.setEnabled(false);
                button2.setEnabled(false);
                button3.setEnabled(false);
                button4.setEnabled(false);
                scoreTextView.setText(Integer.toString(0));
                // The score is copied into na because showScore reads it from there to refresh
                // the menu title.
                na.setText(scoreTextView.getText().toString());

                // The title bar is removed before setContentView because Android requires window
                // features to be requested before content is added.
                final Dialog dialog = new Dialog(java3.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                // Not cancelable, so back or a touch outside cannot close it; the OK button is the
                // only way on from here.
                dialog.setCancelable(false);
                Button buttonOk = dialog.findViewById(R.id.next);
                TextView textView1= dialog.findViewById(R.id.title);
                TextView textView3= dialog.findViewById(R.id.msg);
                textView1.setText(getResources().getString(R.string.page3_title_false));
                textView3.setText(getResources().getString(R.string.page3_message_false));
                buttonOk.setText(getResources().getString(R.string.page3_ok_button_false));
                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Running total = this page's score + the "n2" extra, or + 0 if that extra
                        // is absent. For example, a score of 1 with n2 = 4 sends n3 = 5 to java4.
                        String scoreStr = scoreTextView.getText().toString();
                        int temp = Integer.parseInt(scoreStr);
                        int b = temp + getIntent().getIntExtra("n2", 0);
                        Intent intent = new Intent(java3.this, java4.class);
                        intent.putExtra("n3", b);
                        startActivity(intent);
                        // The dialog is dismissed before finish, so the activity is not torn down
                        // with its dialog window still attached; finish then leads to onDestroy,
                        // which cancels the menu timer.
                        dialog.dismiss();
                        finish();

                    }
                });
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                // The cast binds before the division, so this is integer arithmetic on pixels: an
                // image_height of 300 px gives 300 / 2 + 20 = 170 as the dialog's vertical offset,
                // set on the window's attributes before show.
                int topcenteredActivityAreaY = (int) getResources().getDimension(R.dimen.image_height)/2 +20;
                wmlp.y = topcenteredActivityAreaY;

                dialog.show();

            }
        });
        // The only scoring answer: it sets 1 and uses the _true strings, and otherwise takes the
        // same steps as the other three handlers.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button1.setEnabled(false);
                button2.setEnabled(false);
                button3.setEnabled(false);
                button4.setEnabled(false);
                scoreTextView.setText(Integer.toString(1));
                na.setText(scoreTextView.getText().toString());

                final Dialog dialog = new Dialog(java3.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button buttonOk = dialog.findViewById(R.id.next);
                TextView textView1= dialog.findViewById(R.id.title);
                TextView textView3= dialog.findViewById(R.id.msg);
                textView1.setText(getResources().getString(R.string.page3_title_true));
                textView3.setText(getResources().getString(R.string.page3_message_true));
                buttonOk.setText(getResources().getString(R.string.page3_ok_button_true));
                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String scoreStr = scoreTextView.getText().toString();
                        int temp = Integer.parseInt(scoreStr);
                        int b = temp + getIntent().getIntExtra("n2", 0);
                        Intent intent = new Intent(java3.this, java4.class);
                        intent.putExtra("n3", b);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();

                    }
                });
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                int topcenteredActivityAreaY = (int) getResources().getDimension(R.dimen.image_height)/2 +20;
                wmlp.y = topcenteredActivityAreaY;

                dialog.show();

            }
        });

        // Wrong answer: same steps and score as button1.
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button1.setEnabled(false);
                button2.setEnabled(false);
                button3.setEnabled(false);
                button4.setEnabled(false);
                scoreTextView.setText(Integer.toString(0));
                na.setText(scoreTextView.getText().toString());

                final Dialog dialog = new Dialog(java3.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button buttonOk = dialog.findViewById(R.id.next);
                TextView textView1= dialog.findViewById(R.id.title);
                TextView textView3= dialog.findViewById(R.id.msg);
                textView1.setText(getResources().getString(R.string.page3_title_false));
                textView3.setText(getResources().getString(R.string.page3_message_false));
                buttonOk.setText(getResources().getString(R.string.page3_ok_button_false));
                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String scoreStr = scoreTextView.getText().toString();
                        int temp = Integer.parseInt(scoreStr);
                        int b = temp + getIntent().getIntExtra("n2", 0);
                        Intent intent = new Intent(java3.this, java4.class);
                        intent.putExtra("n3", b);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();

                    }
                });
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                int topcenteredActivityAreaY = (int) getResources().getDimension(R.dimen.image_height)/2 +20;
                wmlp.y = topcenteredActivityAreaY;

                dialog.show();

            }
        });

        // Wrong answer: same steps and score as button1.
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button1.setEnabled(false);
                button2.setEnabled(false);
                button3.setEnabled(false);
                button4.setEnabled(false);
                scoreTextView.setText(Integer.toString(0));
                na.setText(scoreTextView.getText().toString());

                final Dialog dialog = new Dialog(java3.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button buttonOk = dialog.findViewById(R.id.next);
                TextView textView1= dialog.findViewById(R.id.title);
                TextView textView3= dialog.findViewById(R.id.msg);
                textView1.setText(getResources().getString(R.string.page3_title_false));
                textView3.setText(getResources().getString(R.string.page3_message_false));
                buttonOk.setText(getResources().getString(R.string.page3_ok_button_false));
                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String scoreStr = scoreTextView.getText().toString();
                        int temp = Integer.parseInt(scoreStr);
                        int b = temp + getIntent().getIntExtra("n2", 0);
                        Intent intent = new Intent(java3.this, java4.class);
                        intent.putExtra("n3", b);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();

                    }
                });
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                int topcenteredActivityAreaY = (int) getResources().getDimension(R.dimen.image_height)/2 +20;
                wmlp.y = topcenteredActivityAreaY;

                dialog.show();

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds note_actuelle, the item onPrepareOptionsMenu looks up for
        // the score display.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }
    /**
     * A new 100 ms timer starts each time the menu is prepared. Its onFinish calls showScore,
     * which restarts the same timer, so the refresh keeps repeating.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Kept in a field because the timer callback updates this item after this method has
        // returned.
        myItem = menu.findItem(R.id.note_actuelle);
        // Cancels any earlier timer, so preparing the menu again does not leave two refresh loops
        // running.
        if (timer != null) timer.cancel();
        // Refreshes the score shown in the menu every 100 ms
        timer = new CountDownTimer(100, 100) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                // Any exception here is swallowed, including na holding non-integer text.
                // showScore restarts the timer only after setTitle succeeds, so one failure ends
                // the refresh loop.
                try{
                    showScore();
                }catch (Exception e){

                }

            }
        }.start();
        return true;
    }
    public void showScore() {
        // Title is na's integer plus the "n2" extra, default 0; for example, na "1" with n2 = 4
        // shows "5". A parse failure throws here, before the restart below.
        myItem.setTitle(Integer.toString(Integer.parseInt(na.getText().toString()) + getIntent().getIntExtra("n2", 0)));
        // start() on the same CountDownTimer runs it again from 100 ms, so its onFinish calls this
        // method again.
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-restarting loop so it no longer fires and updates the menu item after the
        // activity is destroyed.
        if (timer != null) timer.cancel();
    }
}
