/*
 * Shows one quiz question with four answer buttons and passes a running score on to java28. Any
 * tap disables all four buttons, writes this page's point into n27 (1 for btn2, 0 for btn1, btn3
 * and btn4) and copies it into na. It then shows a dialog that cannot be cancelled. Its button
 * adds the point to the total received under "n26" and sends the sum to java28 as "n27". While the
 * page is open, a CountDownTimer started from onPrepareOptionsMenu repeatedly runs showScore,
 * which sets a menu item's title to the incoming total plus na's value.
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

public class java27 extends AppCompatActivity {
    TextView na;
    /**
     * A single timer is kept: it is replaced in onPrepareOptionsMenu after the previous one is
     * cancelled, restarted by showScore, and cancelled in onDestroy.
     */
    CountDownTimer  timer;
    /**
     * Assigned before the timer is created in onPrepareOptionsMenu; showScore is only reached
     * through that timer, so it sees a non-null item.
     */
    MenuItem myItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page27);

        // n27 holds this page's point as text and is parsed back with parseInt when moving on, so
        // it must only ever hold an integer string.
        final TextView n27=findViewById(R.id.n27);
        Button next=findViewById(R.id.next);

        final Button btn1=findViewById(R.id.btn1);
        // na copies n27's text so showScore can read the current point from a field for the menu
        // title.
        na=findViewById(R.id.na);
        final Button btn2=findViewById(R.id.btn2);
        final Button btn3=findViewById(R.id.btn3);
        final Button btn4=findViewById(R.id.btn4);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling every answer first means only the first tap counts and only one dialog
                // appears.
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);

                // Scores 0; the single correct answer on this page is btn2, which writes 1.
                n27.setText(Integer.toString(0));
                na.setText(n27.getText().toString());

                Dialog dialog = new Dialog(java27.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                // With cancelling off, the dialog's button is the only path forward, so the point
                // is always passed on before leaving.
                dialog.setCancelable(false);

                Button dialogButton = dialog.findViewById(R.id.next);
                TextView _title=dialog.findViewById(R.id.title);
                TextView _message=dialog.findViewById(R.id.msg);

                // btn1, btn3 and btn4 all show the _false strings; btn2 alone shows the _true
                // ones.
                _title.setText(getResources().getString(R.string.page27_title_false));
                _message.setText(getResources().getString(R.string.page27_message_false));
                dialogButton.setText(getResources().getString(R.string.page27_ok_button_false));

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: if java26 sent 8 as n26 and this answer is wrong, s = 0 and r =
                        // 8. A missing extra makes getIntExtra return 0, so r is just this page's
                        // point.
                        int s = Integer.parseInt(n27.getText().toString());
                        int r = s+getIntent().getIntExtra("n26", 0);
                        Intent intent = new Intent(java27.this, java28.class);
                        // java28 is expected to read this key as its incoming total.
                        intent.putExtra("n27", r);
                        startActivity(intent);
                        // Dismissing before finish keeps the dialog from outliving the activity
                        // window it belongs to.
                        dialog.dismiss();
                        finish();
                    }
                });
                // getDimension's float is cast to int before halving, so the halving is integer
                // division. For example, 301.5 px gives 301 / 2 = 150, and 150 + 20 = 170 px of
                // vertical offset.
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

                n27.setText(Integer.toString(0));
                na.setText(n27.getText().toString());

                Dialog dialog = new Dialog(java27.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);

                Button dialogButton = dialog.findViewById(R.id.next);
                TextView _title=dialog.findViewById(R.id.title);
                TextView _message=dialog.findViewById(R.id.msg);

                _title.setText(getResources().getString(R.string.page27_title_false));
                _message.setText(getResources().getString(R.string.page27_message_false));
                dialogButton.setText(getResources().getString(R.string.page27_ok_button_false));

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int s = Integer.parseInt(n27.getText().toString());
                        int r = s+getIntent().getIntExtra("n26", 0);
                        Intent intent = new Intent(java27.this, java28.class);
                        intent.putExtra("n27", r);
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

                n27.setText(Integer.toString(0));
                na.setText(n27.getText().toString());

                Dialog dialog = new Dialog(java27.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);

                Button dialogButton = dialog.findViewById(R.id.next);
                TextView _title=dialog.findViewById(R.id.title);
                TextView _message=dialog.findViewById(R.id.msg);

                _title.setText(getResources().getString(R.string.page27_title_false));
                _message.setText(getResources().getString(R.string.page27_message_false));
                dialogButton.setText(getResources().getString(R.string.page27_ok_button_false));

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int s = Integer.parseInt(n27.getText().toString());
                        int r = s+getIntent().getIntExtra("n26", 0);
                        Intent intent = new Intent(java27.this, java28.class);
                        intent.putExtra("n27", r);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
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

                // The only answer scoring 1. With 8 arriving as n26, the dialog button sends 1 + 8
                // = 9 as n27.
                n27.setText(Integer.toString(1));
                na.setText(n27.getText().toString());

                Dialog dialog = new Dialog(java27.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);

                Button dialogButton = dialog.findViewById(R.id.next);
                TextView _title=dialog.findViewById(R.id.title);
                TextView _message=dialog.findViewById(R.id.msg);

                // This is the only handler that picks the _true title, message and button strings.
                _title.setText(getResources().getString(R.string.page27_title_true));
                _message.setText(getResources().getString(R.string.page27_message_true));
                dialogButton.setText(getResources().getString(R.string.page27_ok_button_true));

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int s = Integer.parseInt(n27.getText().toString());
                        int r = s+getIntent().getIntExtra("n26", 0);
                        Intent intent = new Intent(java27.this, java28.class);
                        intent.putExtra("n27", r);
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
        // onPrepareOptionsMenu expects this menu to contain the note_actuelle item.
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

        // The menu can be prepared repeatedly, so the old timer is stopped before a new one is
        // built; otherwise two chains would write the title.
        if (timer != null) timer.cancel();
        // Refreshes the score shown in the menu every 100 ms
        timer = new CountDownTimer(100, 100) {
            public void onTick(long millisUntilFinished) {

            }

            // Each finish calls showScore, which restarts the timer, giving a refresh every 100
            // ms. Any exception skips the restart and ends the cycle.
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
        // Reads the same key and default as the dialog buttons, so the title shows the same total
        // the dialog would pass on.
        int k = getIntent().getIntExtra("n26", defaultValue);
        // na starts with its layout text. If that text is not an integer string, parseInt throws
        // before the title is set. Example: an incoming 8 and na showing "1" give 9.
        int m = Integer.parseInt(na.getText().toString())+k;

        myItem.setTitle(Integer.toString(m));

        // Restarted only after the title update, so each pass schedules exactly one more.
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending onFinish from running showScore after the page is destroyed.
        if (timer != null) timer.cancel();
    }

}
