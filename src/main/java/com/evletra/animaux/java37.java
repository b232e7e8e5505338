/*
 * Runs one multiple-choice step of a scored chain. Each of four buttons locks all four, records 1
 * for btn4 or 0 for the rest as text in n37 and na, and opens a dialog with the matching true or
 * false strings. The dialog's button adds that digit to the total received in the "n36" extra,
 * passes the sum as "n37" to java38, and closes this screen. Meanwhile the options menu shows the
 * same total in its note_actuelle item. A 100 ms CountDownTimer drives that refresh, and showScore
 * re-arms it on every pass. The menu path and the click handlers share only the fields myItem,
 * timer and na.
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

public class java37 extends AppCompatActivity {
    /**
     * Menu item whose title shows the running total. It stays null until onPrepareOptionsMenu
     * runs, and showScore relies on that order.
     */
    MenuItem myItem;
    /**
     * Single polling timer. Each onPrepareOptionsMenu call replaces it, and onDestroy cancels it.
     */
    CountDownTimer timer;
    /**
     * Copy of the page score, kept as a field so that showScore, outside onCreate, can read it. It
     * holds layout text until a choice is made, then "0" or "1".
     */
    TextView na;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page37);

        // Local to onCreate, so only the click handlers and their dialog listeners can reach it.
        // The menu path reads na instead.
        final TextView n37=findViewById(R.id.n37);
        final Button next= findViewById(R.id.next);
        final Button btn1 = findViewById(R.id.btn1);
        na=findViewById(R.id.na);
        final Button btn2= findViewById(R.id.btn2);
        final Button btn3= findViewById(R.id.btn3);
        final Button btn4= findViewById(R.id.btn4);

        btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Disabling all four buttons makes the first choice final, so a second tap cannot
                // open another dialog or record a different digit.
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                // The answer is kept as text in n37 and parsed back when moving on, so it must stay
                // a plain integer.
                n37.setText(Integer.toString(0));
                // Copying into na lets the menu title pick up the new score on the next timer
                // pass, without waiting for the dialog.
                na.setText(n37.getText().toString());

                final Dialog dialog = new Dialog(java37.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                // Not cancelable, so a back press or an outside tap cannot close it. The only way
                // forward is its own button.
                dialog.setCancelable(false);

                final Button next =dialog.findViewById(R.id.next);
                final TextView title = dialog.findViewById(R.id.title);
                final TextView msg = dialog.findViewById(R.id.msg);

                // Wrong-answer strings. btn1, btn2 and btn3 all use the page37 false set, and only
                // btn4 uses the true set.
                title.setText(getResources().getString(R.string.page37_title_false));
                msg.setText(getResources().getString(R.string.page37_message_false));
                next.setText(getResources().getString(R.string.page37_ok_button_false));

                next.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The default 0 applies when no "n36" extra came with the intent, so the
                        // total then starts from this page's digit alone.
                        int n36=0;
                        int a=Integer.parseInt(n37.getText().toString());
                        int b=getIntent().getIntExtra("n36", n36);
                        // Example: with an incoming "n36" of 5 and this wrong choice, a = 0 and c
                        // = 5, the value handed on.
                        int c=a+b;
                        Intent intent = new Intent(java37.this, java38.class);
                        intent.putExtra("n37", c);
                        // The next screen starts before this one finishes. The dialog is dismissed
                        // before finish() so that it is not left showing over a finishing
                        // activity.
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                final Window window = dialog.getWindow();
                final WindowManager.LayoutParams windowAttributes = window.getAttributes();
                // Pushes the dialog down by half the image_height dimension in pixels, truncated
                // to an int, plus 20. For example, 301.0 px gives 150 + 20 = 170.
                windowAttributes.y=(int) (getResources().getDimension(R.dimen.image_height)/2) + 20;
                dialog.show();

            }
        });
        // Same wrong-answer path as btn1: it records 0 and shows the false strings.
        btn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                n37.setText(Integer.toString(0));
                na.setText(n37.getText().toString());

                final Dialog dialog = new Dialog(java37.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);

                final Button next =dialog.findViewById(R.id.next);
                final TextView title = dialog.findViewById(R.id.title);
                final TextView msg = dialog.findViewById(R.id.msg);

                title.setText(getResources().getString(R.string.page37_title_false));
                msg.setText(getResources().getString(R.string.page37_message_false));
                next.setText(getResources().getString(R.string.page37_ok_button_false));

                next.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int n36=0;
                        int a=Integer.parseInt(n37.getText().toString());
                        int b=getIntent().getIntExtra("n36", n36);
                        int c=a+b;
                        Intent intent = new Intent(java37.this, java38.class);
                        intent.putExtra("n37", c);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                final Window window = dialog.getWindow();
                final WindowManager.LayoutParams windowAttributes = window.getAttributes();
                windowAttributes.y=(int) (getResources().getDimension(R.dimen.image_height)/2) + 20;
                dialog.show();

            }
        });
        // Also a wrong choice. Its flow matches btn1 and btn2 line for line.
        btn3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                n37.setText(Integer.toString(0));
                na.setText(n37.getText().toString());

                final Dialog dialog = new Dialog(java37.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);

                final Button next =dialog.findViewById(R.id.next);
                final TextView title = dialog.findViewById(R.id.title);
                final TextView msg = dialog.findViewById(R.id.msg);

                title.setText(getResources().getString(R.string.page37_title_false));
                msg.setText(getResources().getString(R.string.page37_message_false));
                next.setText(getResources().getString(R.string.page37_ok_button_false));

                next.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int n36=0;
                        int a=Integer.parseInt(n37.getText().toString());
                        int b=getIntent().getIntExtra("n36", n36);
                        int c=a+b;
                        Intent intent = new Intent(java37.this, java38.class);
                        intent.putExtra("n37", c);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                final Window window = dialog.getWindow();
                final WindowManager.LayoutParams windowAttributes = window.getAttributes();
                windowAttributes.y=(int) (getResources().getDimension(R.dimen.image_height)/2) + 20;
                dialog.show();

            }
        });
        // The one choice on this page that records 1 and shows the page37 true strings. Everything
        // else matches the other three handlers.
        btn4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                // Example: with an incoming "n36" of 5, the dialog button sends 1 + 5 = 6 on as
                // "n37".
                n37.setText(Integer.toString(1));
                na.setText(n37.getText().toString());

                final Dialog dialog = new Dialog(java37.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);

                final Button next =dialog.findViewById(R.id.next);
                final TextView title = dialog.findViewById(R.id.title);
                final TextView msg = dialog.findViewById(R.id.msg);

                title.setText(getResources().getString(R.string.page37_title_true));
                msg.setText(getResources().getString(R.string.page37_message_true));
                next.setText(getResources().getString(R.string.page37_ok_button_true));

                next.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int n36=0;
                        int a=Integer.parseInt(n37.getText().toString());
                        int b=getIntent().getIntExtra("n36", n36);
                        int c=a+b;
                        Intent intent = new Intent(java37.this, java38.class);
                        intent.putExtra("n37", c);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                final Window window = dialog.getWindow();
                final WindowManager.LayoutParams windowAttributes = window.getAttributes();
                windowAttributes.y=(int) (getResources().getDimension(R.dimen.image_height)/2) + 20;
                dialog.show();

            }
        });
        // The layout's own next button has an empty listener. Advancing happens only through the
        // dialog's button.
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_main, which must contain the note_actuelle item that onPrepareOptionsMenu
        // looks up.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // All item handling is left to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // This must be set before the timer below fires, because showScore writes into this item.
        myItem=menu.findItem(R.id.note_actuelle);

        // This method can run more than once. Cancelling first keeps an earlier timer from firing
        // alongside the new one.
        if (timer != null) timer.cancel();
        // The timer fires once after 100 ms. showScore restarts it, so the menu title refreshes
        // about every 100 ms for as long as each pass succeeds.
        timer = new CountDownTimer(100, 100) {
            // Ticks do nothing, and all work happens in onFinish.
            public void onTick(long millisUntilFinished) {}
            public void onFinish() {
                // Any exception from showScore is caught and dropped, for instance when na holds
                // text that is not an integer. The restart at the end of showScore is then
                // skipped, so the title stays as it is until the menu is prepared again.
                try {
                    showScore();

                }
                catch (Exception e) {}
            }
        };
        timer.start();
        return true;
    }

    /**
     * Computes the same sum the dialog button would send: na's digit plus the "n36" extra, with a
     * default of 0. After btn4 with an incoming 5, for example, the title reads 6. The
     * timer.start() at the end must come after setTitle, so a failed parse stops the loop before
     * re-arming it.
     */
    public void showScore() {
        int a=Integer.parseInt(na.getText().toString());
        int n36=0;
        int b=getIntent().getIntExtra("n36", n36);
        int c=a+b;
        myItem.setTitle(Integer.toString(c));
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending countdown so that showScore does not run against a destroyed
        // activity.
        if (timer != null) timer.cancel();
    }

}
