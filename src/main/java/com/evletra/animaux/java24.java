/*
 * Runs one quiz question with four answer buttons, where only btn4 earns a point, and passes the
 * running score on to java25. Pressing any button disables all four, writes the point (0 or 1)
 * into both n24 and na, and opens a dialog that cannot be cancelled and shows the page24 true or
 * false strings. The dialog's button adds that point to the incoming "n23" extra, starts java25
 * with the sum under "n24" and finishes this page. Meanwhile onPrepareOptionsMenu starts a 100 ms
 * CountDownTimer that showScore restarts on each finish, keeping a menu item's title at na plus
 * the carried score. The shared timer is cancelled when the menu is prepared again and in
 * onDestroy.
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
 * Each answer handler repeats the same dialog setup and differs only in the point written and in
 * whether the true or false strings are shown.
 */
public class java24 extends AppCompatActivity {
    /**
     * Holds the same text as n24, so showScore can add this page's point to the carried score in
     * the menu title.
     */
    TextView na;
    /**
     * Menu item whose title shows the running score; it is assigned in onPrepareOptionsMenu and
     * written by showScore, so it stays null until the menu is first prepared.
     */
    MenuItem myItem;
    /**
     * One timer reference shared by onPrepareOptionsMenu, showScore and onDestroy, so each of them
     * cancels or restarts the same refresh chain.
     */
    CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page24);
        final TextView n24 = findViewById(R.id.n24);
        final Button next = findViewById(R.id.next);
        final Button btn1 = findViewById(R.id.btn1);
         na = findViewById(R.id.na);
        final Button btn2 = findViewById(R.id.btn2);
        final Button btn3 = findViewById(R.id.btn3);
        final Button btn4 = findViewById(R.id.btn4);
        // btn1 is a wrong answer: it scores 0 and shows the page24 false strings.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling all four buttons first means only one answer can be chosen, and a
                // second tap cannot overwrite the point.
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                // The page's point is stored as text in n24 and parsed back in the dialog button's
                // handler, so it must hold a plain integer.
                n24.setText(Integer.toString(0));
                // Copying the point into na lets the menu title, which showScore refreshes,
                // include this answer before the page is left.
                na.setText(n24.getText().toString());
                final Dialog fb = new Dialog(java24.this);
                fb.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fb.setContentView(R.layout.window);
                // Because the dialog is not cancelable, back or an outside touch does not close
                // it, so its button is the only way forward.
                fb.setCancelable(false);
                final Button next =  fb.findViewById(R.id.next);
                final TextView title =fb.findViewById(R.id.title);
                final TextView msg = fb.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page24_title_false));
                msg.setText(getResources().getString(R.string.page24_message_false));
                next.setText(getResources().getString(R.string.page24_ok_button_false));
                next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads back the point written above; for btn1 this is always 0.
                        int intFromN24 = Integer.parseInt(n24.getText().toString());
                        // A missing n23 extra counts as 0. Example: n23 = 7 and a wrong answer
                        // give 7 + 0 = 7.
                        int finalScore = getIntent().getIntExtra("n23", 0)+intFromN24;
                        Intent intent=new Intent(java24.this,java25.class);
                        // java25 reads this total back under the key n24 as its carried score.
                        intent.putExtra("n24",finalScore);
                        startActivity(intent);
                        fb.dismiss();
                        // Finishing removes this answered page from the back stack, so back from
                        // java25 does not return to it.
                        finish();
                    }
                });
                // getDimension returns pixels as a float and the cast truncates. Example: an
                // image_height of 300 px gives y = 150 + 20 = 170.
                int height_of_Image = (int) getResources().getDimension(R.dimen.image_height);
                WindowManager.LayoutParams wmlp = fb.getWindow().getAttributes();
                // The offset is written into the window's attributes before show, so the dialog
                // appears already shifted.
                wmlp.y = height_of_Image / 2 + 20; //y position
                fb.show();
            }
        });
        // btn2 behaves like btn1: 0 points and the false strings.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                n24.setText(Integer.toString(0));
                na.setText(n24.getText().toString());
                final Dialog fb = new Dialog(java24.this);
                fb.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fb.setContentView(R.layout.window);
                fb.setCancelable(false);
                final Button next =  fb.findViewById(R.id.next);
                final TextView title =fb.findViewById(R.id.title);
                final TextView msg = fb.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page24_title_false));
                msg.setText(getResources().getString(R.string.page24_message_false));
                next.setText(getResources().getString(R.string.page24_ok_button_false));
                next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int intFromN24 = Integer.parseInt(n24.getText().toString());
                        int finalScore = getIntent().getIntExtra("n23", 0)+intFromN24;
                        Intent intent=new Intent(java24.this,java25.class);
                        intent.putExtra("n24",finalScore);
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
        // btn3 also scores 0 and shows the false strings.
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                n24.setText(Integer.toString(0));
                na.setText(n24.getText().toString());
                final Dialog fb = new Dialog(java24.this);
                fb.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fb.setContentView(R.layout.window);
                fb.setCancelable(false);
                final Button next =  fb.findViewById(R.id.next);
                final TextView title =fb.findViewById(R.id.title);
                final TextView msg = fb.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page24_title_false));
                msg.setText(getResources().getString(R.string.page24_message_false));
                next.setText(getResources().getString(R.string.page24_ok_button_false));
                next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int intFromN24 = Integer.parseInt(n24.getText().toString());
                        int finalScore = getIntent().getIntExtra("n23", 0)+intFromN24;
                        Intent intent=new Intent(java24.this,java25.class);
                        intent.putExtra("n24",finalScore);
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
        // btn4 is the only correct answer on this page: it writes 1 into n24 and shows the true
        // strings.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                n24.setText(Integer.toString(1));
                na.setText(n24.getText().toString());
                final Dialog fb = new Dialog(java24.this);
                fb.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fb.setContentView(R.layout.window);
                fb.setCancelable(false);
                final Button next =  fb.findViewById(R.id.next);
                final TextView title =fb.findViewById(R.id.title);
                final TextView msg = fb.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page24_title_true));
                msg.setText(getResources().getString(R.string.page24_message_true));
                next.setText(getResources().getString(R.string.page24_ok_button_true));
                next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int intFromN24 = Integer.parseInt(n24.getText().toString());
                        // Example: n23 = 7 and this answer give 7 + 1 = 8, sent on as n24.
                        int finalScore = getIntent().getIntExtra("n23", 0)+intFromN24;
                        Intent intent=new Intent(java24.this,java25.class);
                        intent.putExtra("n24",finalScore);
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
        // The page's own next button has an empty handler; moving on happens through the dialog's
        // button.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
}
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_main supplies the note_actuelle item that onPrepareOptionsMenu looks up.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        // Every item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // myItem must be set before the timer first fires, because showScore writes to it.
        myItem = menu.findItem(R.id.note_actuelle);
        // onPrepareOptionsMenu can run more than once, so the previous timer is cancelled to keep
        // it from calling showScore alongside the new one.
        if (timer != null) timer.cancel();
        // Periodically refreshes the score shown in the menu
        timer = new CountDownTimer(100, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            // The timer runs once and finishes after 100 ms. showScore restarts it, so the title
            // refreshes about ten times a second.
            @Override
            public void onFinish() {
                try {

                    // Any exception, such as na not holding an integer, is swallowed.
                    // timer.start() inside showScore is then skipped, and the refresh stops.
                    showScore();

                } catch (Exception e) {

                }
            }
        }.start();
        // Returning true keeps the menu shown.
        return true;
    }
    /**
     * Called from the timer's onFinish; the title it sets equals the total the dialog button sends
     * to java25.
     */
    public void showScore() {
        // Example: na holding "1" and n23 = 7 give the title "8". Before any answer, na keeps its
        // layout text, which must parse as an integer for the title to update.
        myItem.setTitle(Integer.toString(Integer.parseInt(na.getText().toString()) + getIntent().getIntExtra("n23", 0)));
        // Restarting the finished timer schedules the next refresh 100 ms later.
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling ends the chain, so onFinish no longer calls showScore after the activity is
        // destroyed.
        if (timer != null) timer.cancel();
    }

}
