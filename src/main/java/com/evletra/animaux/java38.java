/*
 * Runs the next multiple-choice step of the same scored chain, with btn2 as the choice that
 * scores. Any button press locks all four, writes 1 or 0 into n38 and na, and shows a
 * non-cancelable result dialog. The dialog's button adds that digit to the "n37" extra from the
 * previous screen and starts java39 with the sum as "n38", then finishes. Alongside this, a 100 ms
 * CountDownTimer set up in onPrepareOptionsMenu calls showScore, which writes the same running
 * total into the note_actuelle menu item and re-arms the timer. The fields myItem, timer and na
 * carry that state between the menu path and the handlers.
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

public class java38 extends AppCompatActivity {
    /**
     * Title target for the running total. It is assigned in onPrepareOptionsMenu before the timer
     * is created, so showScore always sees it set.
     */
    MenuItem myItem;
    /**
     * The one live polling timer. It is swapped on each menu preparation and cancelled when the
     * activity is destroyed.
     */
    CountDownTimer timer;
    /**
     * Field copy of n38's text that showScore parses. It holds layout text until a button is
     * pressed.
     */
    TextView na;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page38);

        // The handlers reach this view through their closures only, and showScore reads na rather
        // than this.
        final TextView n38=findViewById(R.id.n38);
        final Button next= findViewById(R.id.next);
        final Button btn1 = findViewById(R.id.btn1);
        na=findViewById(R.id.na);
        final Button btn2= findViewById(R.id.btn2);
        final Button btn3= findViewById(R.id.btn3);
        final Button btn4= findViewById(R.id.btn4);

        // Handlers are registered in the order btn1, btn4, btn3, btn2. The order has no effect,
        // because each listener only runs on its own button.
        btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Locking every choice at once keeps a later tap from overwriting the digit or
                // stacking a second dialog.
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                // The result lives as text in n38 and is parsed again on advance, so only integer
                // text may be written here.
                n38.setText(Integer.toString(0));
                // Keeps na in step so the next timer pass shows the updated total in the menu.
                na.setText(n38.getText().toString());

                final Dialog dialog = new Dialog(java38.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                // The dialog ignores back presses and outside taps, so its button is the only exit
                // from this page.
                dialog.setCancelable(false);

                final Button next =dialog.findViewById(R.id.next);
                final TextView title = dialog.findViewById(R.id.title);
                final TextView msg = dialog.findViewById(R.id.msg);

                // The page38 false strings are shared by btn1, btn3 and btn4.
                title.setText(getResources().getString(R.string.page38_title_false));
                msg.setText(getResources().getString(R.string.page38_message_false));
                next.setText(getResources().getString(R.string.page38_ok_button_false));

                next.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // When no "n37" extra is present, the incoming total counts as 0.
                        int n37=0;
                        int a=Integer.parseInt(n38.getText().toString());
                        int b=getIntent().getIntExtra("n37", n37);
                        // Example: if the previous screen passed "n37" = 6 and this choice is
                        // wrong, c = 0 + 6 = 6.
                        int c=a+b;
                        Intent intent = new Intent(java38.this, java39.class);
                        intent.putExtra("n38", c);
                        // The next page starts before this one finishes. The dialog is dismissed
                        // first so it does not outlive the activity's window.
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                final Window window = dialog.getWindow();
                final WindowManager.LayoutParams windowAttributes = window.getAttributes();
                // Vertical offset equals half the image_height dimension in pixels, truncated,
                // plus 20. An image_height of 240.0 px gives 120 + 20 = 140.
                windowAttributes.y=(int) (getResources().getDimension(R.dimen.image_height)/2) + 20;
                dialog.show();

            }
        });
        // Wrong choice. It takes the same path as btn1: record 0, then show the false strings.
        btn4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                n38.setText(Integer.toString(0));
                na.setText(n38.getText().toString());

                final Dialog dialog = new Dialog(java38.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);

                final Button next =dialog.findViewById(R.id.next);
                final TextView title = dialog.findViewById(R.id.title);
                final TextView msg = dialog.findViewById(R.id.msg);

                title.setText(getResources().getString(R.string.page38_title_false));
                msg.setText(getResources().getString(R.string.page38_message_false));
                next.setText(getResources().getString(R.string.page38_ok_button_false));

                next.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int n37=0;
                        int a=Integer.parseInt(n38.getText().toString());
                        int b=getIntent().getIntExtra("n37", n37);
                        int c=a+b;
                        Intent intent = new Intent(java38.this, java39.class);
                        intent.putExtra("n38", c);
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
        // Another wrong choice, built the same way as btn1 and btn4.
        btn3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                n38.setText(Integer.toString(0));
                na.setText(n38.getText().toString());

                final Dialog dialog = new Dialog(java38.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);

                final Button next =dialog.findViewById(R.id.next);
                final TextView title = dialog.findViewById(R.id.title);
                final TextView msg = dialog.findViewById(R.id.msg);

                title.setText(getResources().getString(R.string.page38_title_false));
                msg.setText(getResources().getString(R.string.page38_message_false));
                next.setText(getResources().getString(R.string.page38_ok_button_false));

                next.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int n37=0;
                        int a=Integer.parseInt(n38.getText().toString());
                        int b=getIntent().getIntExtra("n37", n37);
                        int c=a+b;
                        Intent intent = new Intent(java38.this, java39.class);
                        intent.putExtra("n38", c);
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
        // The correct choice on this page: it alone records 1 and shows the page38 true strings.
        btn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                // Example: with an incoming "n37" of 6, the dialog button sends 1 + 6 = 7 to
                // java39 as "n38".
                n38.setText(Integer.toString(1));
                na.setText(n38.getText().toString());

                final Dialog dialog = new Dialog(java38.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);

                final Button next =dialog.findViewById(R.id.next);
                final TextView title = dialog.findViewById(R.id.title);
                final TextView msg = dialog.findViewById(R.id.msg);

                title.setText(getResources().getString(R.string.page38_title_true));
                msg.setText(getResources().getString(R.string.page38_message_true));
                next.setText(getResources().getString(R.string.page38_ok_button_true));

                next.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int n37=0;
                        int a=Integer.parseInt(n38.getText().toString());
                        int b=getIntent().getIntExtra("n37", n37);
                        int c=a+b;
                        Intent intent = new Intent(java38.this, java39.class);
                        intent.putExtra("n38", c);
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
        // The layout's next button does nothing when tapped. Leaving the page goes through the
        // dialog.
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu_main must contain note_actuelle, or findItem in onPrepareOptionsMenu
        // finds no item for showScore to update.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Every selected item is passed straight to the superclass handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // The item must be found before the timer fires, because showScore sets its title.
        myItem=menu.findItem(R.id.note_actuelle);

        // Because this callback can run repeatedly, the old countdown is stopped before it is
        // replaced, so only one loop polls at a time.
        if (timer != null) timer.cancel();
        // This is a single 100 ms countdown. Continuous refresh comes only from showScore
        // restarting it.
        timer = new CountDownTimer(100, 100) {
            // Ticks have no work to do. The refresh happens only when the countdown ends.
            public void onTick(long millisUntilFinished) {}
            public void onFinish() {
                // Exceptions are caught and dropped. A throw skips the restart in showScore,
                // which ends the polling.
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
     * Parses na, adds the "n37" extra (0 if absent) and writes the sum into the menu title. With
     * na = "1" and an incoming 6, the title becomes 7. The loop runs only while na parses as an
     * integer, since a parse failure throws before timer.start().
     */
    public void showScore() {
        int a=Integer.parseInt(na.getText().toString());
        int n37=0;
        int b=getIntent().getIntExtra("n37", n37);
        int c=a+b;
        // The title is set before the restart, so a failure here also ends the polling.
        myItem.setTitle(Integer.toString(c));
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending countdown so that showScore cannot fire after the activity is gone.
        if (timer != null) timer.cancel();
    }

}
