/*
 * Shows one quiz question with four answer buttons and carries a running score to the next page.
 * Tapping any button locks all four, stores this page's point in n26 (1 for btn4, 0 for the
 * others) and copies it into na. It then opens a dialog that cannot be cancelled. The dialog's
 * button adds that point to the total received as the "n25" extra and starts java27 with the sum
 * under "n26". Separately, a CountDownTimer created when the options menu is prepared keeps
 * calling showScore, which shows the incoming total plus na's value as the title of a menu item.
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

public class java26 extends AppCompatActivity {
    TextView na;
    /**
     * Only one timer chain runs at a time. onPrepareOptionsMenu cancels the old timer before
     * replacing it, showScore restarts this same instance, and onDestroy cancels it so no refresh
     * fires after the page is gone.
     */
    CountDownTimer  timer;
    /**
     * Set in onPrepareOptionsMenu before the timer is created, so showScore, which is only called
     * from that timer, always finds it set.
     */
    MenuItem myItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page26);

        // n26 holds this page's point as text and is parsed back with parseInt when moving on, so
        // it must only ever hold an integer string.
        final TextView n26=findViewById(R.id.n26);
        Button next=findViewById(R.id.next);

        final Button btn1=findViewById(R.id.btn1);
        // na copies n26's text so showScore can read the current point from a field for the menu
        // title.
        na=findViewById(R.id.na);
        final Button btn2=findViewById(R.id.btn2);
        final Button btn3=findViewById(R.id.btn3);
        final Button btn4=findViewById(R.id.btn4);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking all four answers at once stops a second tap from overwriting the point
                // or stacking a second dialog.
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);

                // A wrong answer scores 0; only btn4 writes 1.
                n26.setText(Integer.toString(0));
                na.setText(n26.getText().toString());

                // A new dialog is built on each tap, but since the buttons are now disabled, at
                // most one is created per page.
                Dialog dialog = new Dialog(java26.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                // The back key and outside taps can't close the dialog, so its button is the only
                // way to leave the question.
                dialog.setCancelable(false);

                Button dialogButton = dialog.findViewById(R.id.next);
                TextView _title=dialog.findViewById(R.id.title);
                TextView _message=dialog.findViewById(R.id.msg);

                // The _false strings are shared by btn1, btn2 and btn3; only btn4 uses the _true
                // ones.
                _title.setText(getResources().getString(R.string.page26_title_false));
                _message.setText(getResources().getString(R.string.page26_message_false));
                dialogButton.setText(getResources().getString(R.string.page26_ok_button_false));

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: if 7 arrives as n25, a wrong answer gives s = 0 and r = 0 + 7 =
                        // 7. When no n25 extra was sent, getIntExtra falls back to 0 and r equals
                        // this page's point alone.
                        int s = Integer.parseInt(n26.getText().toString());
                        int r = s+getIntent().getIntExtra("n25", 0);
                        Intent intent = new Intent(java26.this, java27.class);
                        // java27 reads this key back as its incoming total, so the name must match
                        // what that page asks for.
                        intent.putExtra("n26", r);
                        startActivity(intent);
                        // The dialog is dismissed before finish so it does not outlive the
                        // activity window it is attached to.
                        dialog.dismiss();
                        finish();
                    }
                });
                // The cast binds to the float from getDimension before the division, so the
                // division is integer division. For example, 301.5 px becomes 301, then 301 / 2 =
                // 150, and adding 20 gives a vertical offset of 170 px for the dialog window.
                dialog.getWindow().getAttributes().y=(int) getResources().getDimension(R.dimen.image_height)/2+20;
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

                n26.setText(Integer.toString(0));
                na.setText(n26.getText().toString());

                Dialog dialog = new Dialog(java26.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);

                Button dialogButton = dialog.findViewById(R.id.next);
                TextView _title=dialog.findViewById(R.id.title);
                TextView _message=dialog.findViewById(R.id.msg);

                _title.setText(getResources().getString(R.string.page26_title_false));
                _message.setText(getResources().getString(R.string.page26_message_false));
                dialogButton.setText(getResources().getString(R.string.page26_ok_button_false));

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int s = Integer.parseInt(n26.getText().toString());
                        int r = s+getIntent().getIntExtra("n25", 0);
                        Intent intent = new Intent(java26.this, java27.class);
                        intent.putExtra("n26", r);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.getWindow().getAttributes().y=(int) getResources().getDimension(R.dimen.image_height)/2+20;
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

                n26.setText(Integer.toString(0));
                na.setText(n26.getText().toString());

                Dialog dialog = new Dialog(java26.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);

                Button dialogButton = dialog.findViewById(R.id.next);
                TextView _title=dialog.findViewById(R.id.title);
                TextView _message=dialog.findViewById(R.id.msg);

                _title.setText(getResources().getString(R.string.page26_title_false));
                _message.setText(getResources().getString(R.string.page26_message_false));
                dialogButton.setText(getResources().getString(R.string.page26_ok_button_false));

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int s = Integer.parseInt(n26.getText().toString());
                        int r = s+getIntent().getIntExtra("n25", 0);
                        Intent intent = new Intent(java26.this, java27.class);
                        intent.putExtra("n26", r);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.getWindow().getAttributes().y=(int) getResources().getDimension(R.dimen.image_height)/2+20;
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

                // This is the only answer worth a point. With 7 arriving as n25, the dialog button
                // below sends 1 + 7 = 8 as n26.
                n26.setText(Integer.toString(1));
                na.setText(n26.getText().toString());

                Dialog dialog = new Dialog(java26.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);

                Button dialogButton = dialog.findViewById(R.id.next);
                TextView _title=dialog.findViewById(R.id.title);
                TextView _message=dialog.findViewById(R.id.msg);

                _title.setText(getResources().getString(R.string.page26_title_true));
                _message.setText(getResources().getString(R.string.page26_message_true));

                dialogButton.setText(getResources().getString(R.string.page26_ok_button_true));


                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int s = Integer.parseInt(n26.getText().toString());
                        int r = s+getIntent().getIntExtra("n25", 0);
                        Intent intent = new Intent(java26.this, java27.class);
                        intent.putExtra("n26", r);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.getWindow().getAttributes().y=(int) getResources().getDimension(R.dimen.image_height)/2+20;
                dialog.show();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu must contain note_actuelle, the item onPrepareOptionsMenu looks up to
        // show the score.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {

        myItem = menu.findItem(R.id.note_actuelle);

        // onPrepareOptionsMenu can run more than once, so the earlier timer is cancelled first;
        // otherwise two chains would keep updating the title.
        if (timer != null) timer.cancel();
        // Refreshes the score shown in the menu every 100 ms
        timer = new CountDownTimer(100, 100) {
            public void onTick(long millisUntilFinished) {

            }

            // After 100 ms this runs showScore, which starts the timer again, so the refresh
            // repeats. An exception ends the cycle because timer.start() is never reached, and the
            // catch keeps it off the main thread.
            public void onFinish() {
                try {
                    showScore();
                } catch (Exception e) {

                }
            }
        }.start();

        return true;
    }

    public void showScore() {
        int defaultValue = 0;
        // Uses the same extra and the same default as the dialog buttons, so the title matches the
        // total the dialog would send.
        int k = getIntent().getIntExtra("n25", defaultValue);
        // Before any answer, na holds whatever text the layout gives it. If that is not an integer
        // string, parseInt throws here before the title is touched. Example: an incoming 7 and na
        // showing "1" give a title of 8.
        int m = Integer.parseInt(na.getText().toString())+k;
        myItem.setTitle(Integer.toString(m));

        // Restarts the same instance only after the title is set, so each pass schedules exactly
        // one next pass.
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a pending onFinish from calling showScore on a destroyed page.
        if (timer != null) timer.cancel();
    }

}
