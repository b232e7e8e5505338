/*
 * Runs another quiz question screen with the same flow, registering its answer handlers in the
 * order button4, button2, button3, button1. Only button1 scores 1; the others score 0, and every
 * answer first disables all four buttons and then opens a non-cancelable dialog with the page30
 * _true or _false strings. Confirming the dialog adds the page score to the "n29" extra and starts
 * java31 with the sum as "n30". A 100 ms CountDownTimer, begun in onPrepareOptionsMenu and
 * restarted by showScore, keeps the menu item's title equal to na plus "n29".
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

public class java30 extends AppCompatActivity {
    /**
     * Null until onPrepareOptionsMenu first runs; onPrepareOptionsMenu and onDestroy cancel it
     * only when set, and showScore restarts it.
     */
    CountDownTimer timer;
    /**
     * Text copy of the page score, read by showScore on every timer finish; it must parse as an
     * int for the title to update.
     */
    TextView na;
    /**
     * Set before the timer is created, so the timer's callback always finds it assigned.
     */
    MenuItem myItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page30);
        // Holds the page score as text; the OK handler reads it back with Integer.parseInt.
        final TextView scoreTextView = findViewById(R.id.n30);
        Button nextButton = findViewById(R.id.next);
        Button button1 = findViewById(R.id.btn1);
        na=findViewById(R.id.na);
        Button button2 =findViewById(R.id.btn2);
        Button button3 = findViewById(R.id.btn3);
        Button button4 = findViewById(R.id.btn4);

        // Wrong answer: scores 0 and shows the _false strings.
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locks every answer before anything else, so only the first tap sets the score
                // and only one dialog opens.
                button1.setEnabled(false);
                button2.setEnabled(false);
                button3.setEnabled(false);
                button4.setEnabled(false);
                scoreTextView.setText(Integer.toString(0));
                // The score is copied into na because showScore reads it from there to refresh
                // the menu title.
                na.setText(scoreTextView.getText().toString());

                // The no-title feature is requested before setContentView, as Android requires for
                // window features.
                final Dialog dialog = new Dialog(java30.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                // With cancel turned off, back and outside touches are ignored, so the dialog can
                // only be left through its OK button.
                dialog.setCancelable(false);
                Button buttonOk = dialog.findViewById(R.id.next);
                TextView textView1= dialog.findViewById(R.id.title);
                TextView textView3= dialog.findViewById(R.id.msg);
                textView1.setText(getResources().getString(R.string.page30_title_false));
                textView3.setText(getResources().getString(R.string.page30_message_false));
                buttonOk.setText(getResources().getString(R.string.page30_ok_button_false));
                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String scoreStr = scoreTextView.getText().toString();
                        int temp = Integer.parseInt(scoreStr);
                        // Page score plus the "n29" extra, which is 0 when missing: a score of 0
                        // with n29 = 7 passes n30 = 7 to java31.
                        int b = temp + getIntent().getIntExtra("n29", 0);
                        Intent intent = new Intent(java30.this, java31.class);
                        intent.putExtra("n30", b);
                        startActivity(intent);
                        // Dismissing before finish keeps the dialog window from outliving its
                        // activity; finish then removes this screen, and onDestroy stops the
                        // timer.
                        dialog.dismiss();
                        finish();

                    }
                });
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                // Integer arithmetic after the cast: an image_height of 240 px gives 240 / 2 + 20
                // = 140 as the vertical offset applied before show.
                int topcenteredActivityAreaY = (int) getResources().getDimension(R.dimen.image_height)/2 +20;
                wmlp.y = topcenteredActivityAreaY;

                dialog.show();

            }
        });

        // Wrong answer: identical to the button4 handler.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button1.setEnabled(false);
                button2.setEnabled(false);
                button3.setEnabled(false);
                button4.setEnabled(false);
                scoreTextView.setText(Integer.toString(0));
                na.setText(scoreTextView.getText().toString());

                final Dialog dialog = new Dialog(java30.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button buttonOk = dialog.findViewById(R.id.next);
                TextView textView1= dialog.findViewById(R.id.title);
                TextView textView3= dialog.findViewById(R.id.msg);
                textView1.setText(getResources().getString(R.string.page30_title_false));
                textView3.setText(getResources().getString(R.string.page30_message_false));
                buttonOk.setText(getResources().getString(R.string.page30_ok_button_false));
                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String scoreStr = scoreTextView.getText().toString();
                        int temp = Integer.parseInt(scoreStr);
                        int b = temp + getIntent().getIntExtra("n29", 0);
                        Intent intent = new Intent(java30.this, java31.class);
                        intent.putExtra("n30", b);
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
        // Wrong answer: identical to the button4 handler.
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button1.setEnabled(false);
                button2.setEnabled(false);
                button3.setEnabled(false);
                button4.setEnabled(false);
                scoreTextView.setText(Integer.toString(0));
                na.setText(scoreTextView.getText().toString());

                final Dialog dialog = new Dialog(java30.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button buttonOk = dialog.findViewById(R.id.next);
                TextView textView1= dialog.findViewById(R.id.title);
                TextView textView3= dialog.findViewById(R.id.msg);
                textView1.setText(getResources().getString(R.string.page30_title_false));
                textView3.setText(getResources().getString(R.string.page30_message_false));
                buttonOk.setText(getResources().getString(R.string.page30_ok_button_false));
                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String scoreStr = scoreTextView.getText().toString();
                        int temp = Integer.parseInt(scoreStr);
                        int b = temp + getIntent().getIntExtra("n29", 0);
                        Intent intent = new Intent(java30.this, java31.class);
                        intent.putExtra("n30", b);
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
        // The scoring answer on this page: it sets 1 and switches all three dialog texts to the
        // _true strings.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button1.setEnabled(false);
                button2.setEnabled(false);
                button3.setEnabled(false);
                button4.setEnabled(false);
                scoreTextView.setText(Integer.toString(1));
                na.setText(scoreTextView.getText().toString());

                final Dialog dialog = new Dialog(java30.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button buttonOk = dialog.findViewById(R.id.next);
                TextView textView1= dialog.findViewById(R.id.title);
                TextView textView3= dialog.findViewById(R.id.msg);
                textView1.setText(getResources().getString(R.string.page30_title_true));
                textView3.setText(getResources().getString(R.string.page30_message_true));
                buttonOk.setText(getResources().getString(R.string.page30_ok_button_true));
                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same sum as the other handlers: with a score of 1 and n29 = 7, java31
                        // receives n30 = 8.
                        String scoreStr = scoreTextView.getText().toString();
                        int temp = Integer.parseInt(scoreStr);
                        int b = temp + getIntent().getIntExtra("n29", 0);
                        Intent intent = new Intent(java30.this, java31.class);
                        intent.putExtra("n30", b);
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
        // Provides the note_actuelle item that the refresh loop writes into.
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
        // Stored so showScore can update the title later from the timer callback.
        myItem = menu.findItem(R.id.note_actuelle);
        // Prevents a second loop when the menu is prepared again.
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
        // Shows na + "n29" (default 0): na "1" with n29 = 7 shows "8". If na does not parse, the
        // exception stops here, before the timer restarts.
        myItem.setTitle(Integer.toString(Integer.parseInt(na.getText().toString()) + getIntent().getIntExtra("n29", 0)));
        // Restarts the same timer for another 100 ms, which leads back here through onFinish.
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the repeating refresh so it stops firing once the activity is destroyed.
        if (timer != null) timer.cancel();
    }
}
