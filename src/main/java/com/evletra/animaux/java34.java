/*
 * Shows the next four-choice page, where btn2 is the only answer worth a point, and forwards the
 * running score to java35. Pressing any choice disables all four, records 1 or 0 in n and na, and
 * opens a dialog that cannot be cancelled with the matching true or false texts. Its button adds
 * that value to the score received under n33, starts java35 with the result under n34 and
 * finishes. A 100 ms CountDownTimer, set up in onPrepareOptionsMenu, calls showScore, which
 * mirrors the same sum into the note_actuelle menu title and restarts the timer. onDestroy cancels
 * the timer.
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

public class java34 extends AppCompatActivity {
    /**
     * Menu item that displays the running score. It is assigned when the menu is prepared, and
     * stays null before then.
     */
    MenuItem myItem;
    /**
     * Holds the current refresh timer, so a newer menu preparation or onDestroy can cancel it.
     */
    CountDownTimer timer;
    /**
     * A field because showScore needs it after onCreate returns. Each answer handler sets it to
     * the same 0 or 1 as n.
     */
    TextView na;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page34);
        // Per-page points as text. Each dialog button parses it, and it always holds an integer by
        // then.
        final TextView n=findViewById(R.id.n34);
        final Button next=  findViewById(R.id.next);
        final Button btn1=   findViewById(R.id.btn1);
        na=   findViewById(R.id.na);
        final Button btn2 = findViewById(R.id.btn2);
        final Button btn3 = findViewById(R.id.btn3);
        final Button btn4 = findViewById(R.id.btn4);
        // btn2 is the correct choice here: it stores 1 and shows the page34 true texts.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every choice is disabled at once, so the page is scored a single time and only
                // one dialog can appear.
                btn1.setEnabled(false); btn2.setEnabled(false); btn3.setEnabled(false); btn4.setEnabled(false);
                n.setText(Integer.toString(1));
                // Copying into na lets the menu-title refresh show the total including this
                // answer.
                na.setText(n.getText().toString());
                final Dialog dialog = new Dialog(java34.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                // The dialog cannot be dismissed by back or an outside tap; the button below is
                // the only exit.
                dialog.setCancelable(false);
                final Button dialogButton = dialog.findViewById(R.id.next);
                final TextView title = dialog.findViewById(R.id.title);
                final TextView msg = dialog.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page34_title_true));
                msg.setText(getResources().getString(R.string.page34_message_true));
                dialogButton.setText(getResources().getString(R.string.page34_ok_button_true));
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int nScore = Integer.parseInt(n.getText().toString());
                        Intent intent = getIntent();
                        // This is the total carried in from java33. It is 0 if the extra is
                        // absent.
                        int score = intent.getIntExtra("n33", 0);
                        // Example: 6 points arrive under n33 and btn2 wrote 1, so 7 is passed on.
                        // A wrong choice would pass 6.
                        int total_score = nScore + score;
                        Intent intentResult = new Intent(java34.this, java35.class);
                        // java35 is expected to read this total under the key n34.
                        intentResult.putExtra("n34", total_score);
                        startActivity(intentResult);
                        dialog.dismiss();
                        // Finishing after the new page starts leaves this answered page off the
                        // back stack.
                        finish();

                    }
                });
                // The float pixel size is truncated to int. For example, 301.0 becomes 301, and
                // the offset becomes 150 + 20 = 170, because the division is integer division.
                int height = (int)getResources().getDimension(R.dimen.image_height);
                dialog.getWindow().getAttributes().y = (height / 2) + 20;
                dialog.show();
            }
        });
        // btn1, btn3 and btn4 are wrong answers. They store 0, show the page34 false texts, and
        // otherwise match the btn2 handler.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setEnabled(false); btn2.setEnabled(false); btn3.setEnabled(false); btn4.setEnabled(false);
                n.setText(Integer.toString(0));
                na.setText(n.getText().toString());
                final Dialog dialog = new Dialog(java34.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                final Button dialogButton = dialog.findViewById(R.id.next);
                final TextView title = dialog.findViewById(R.id.title);
                final TextView msg = dialog.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page34_title_false));
                msg.setText(getResources().getString(R.string.page34_message_false));
                dialogButton.setText(getResources().getString(R.string.page34_ok_button_false));
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int nScore = Integer.parseInt(n.getText().toString());
                        Intent intent = getIntent();
                        int score = intent.getIntExtra("n33", 0);
                        int total_score = nScore + score;
                        Intent intentResult = new Intent(java34.this, java35.class);
                        intentResult.putExtra("n34", total_score);
                        startActivity(intentResult);
                        dialog.dismiss();
                        finish();

                    }
                });
                int height = (int)getResources().getDimension(R.dimen.image_height);
                dialog.getWindow().getAttributes().y = (height / 2) + 20;
                dialog.show();
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setEnabled(false); btn2.setEnabled(false); btn3.setEnabled(false); btn4.setEnabled(false);
                n.setText(Integer.toString(0));
                na.setText(n.getText().toString());
                final Dialog dialog = new Dialog(java34.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                final Button dialogButton = dialog.findViewById(R.id.next);
                final TextView title = dialog.findViewById(R.id.title);
                final TextView msg = dialog.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page34_title_false));
                msg.setText(getResources().getString(R.string.page34_message_false));
                dialogButton.setText(getResources().getString(R.string.page34_ok_button_false));
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int nScore = Integer.parseInt(n.getText().toString());
                        Intent intent = getIntent();
                        int score = intent.getIntExtra("n33", 0);
                        int total_score = nScore + score;
                        Intent intentResult = new Intent(java34.this, java35.class);
                        intentResult.putExtra("n34", total_score);
                        startActivity(intentResult);
                        dialog.dismiss();
                        finish();

                    }
                });
                int height = (int)getResources().getDimension(R.dimen.image_height);
                dialog.getWindow().getAttributes().y = (height / 2) + 20;
                dialog.show();
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setEnabled(false); btn2.setEnabled(false); btn3.setEnabled(false); btn4.setEnabled(false);
                n.setText(Integer.toString(0));
                na.setText(n.getText().toString());
                final Dialog dialog = new Dialog(java34.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                final Button dialogButton = dialog.findViewById(R.id.next);
                final TextView title = dialog.findViewById(R.id.title);
                final TextView msg = dialog.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page34_title_false));
                msg.setText(getResources().getString(R.string.page34_message_false));
                dialogButton.setText(getResources().getString(R.string.page34_ok_button_false));
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int nScore = Integer.parseInt(n.getText().toString());
                        Intent intent = getIntent();
                        int score = intent.getIntExtra("n33", 0);
                        int total_score = nScore + score;
                        Intent intentResult = new Intent(java34.this, java35.class);
                        intentResult.putExtra("n34", total_score);
                        startActivity(intentResult);
                        dialog.dismiss();
                        finish();

                    }
                });
                int height = (int)getResources().getDimension(R.dimen.image_height);
                dialog.getWindow().getAttributes().y = (height / 2) + 20;
                dialog.show();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

            }
        });

    }
    /**
     * Returning true makes the menu, including note_actuelle, visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * No item gets special handling; every selection goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * This can run on every menu preparation. It re-fetches the item and replaces the timer so
     * that only one refresh loop exists.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        myItem = menu.findItem(R.id.note_actuelle);
        // Cancelling first stops an older loop from running alongside the new timer.
        if (timer != null) timer.cancel();
        // The interval equals the total, so only onFinish matters. It fires once per start, and
        // showScore restarts the timer to repeat.
        timer = new CountDownTimer(100, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                try {
                    showScore();
                } catch (Exception e) {
                }
            }
        }.start();
        // Returning true lets the menu be shown.
        return true;
    }
    /**
     * Reached from the timer's onFinish. It updates the title and then starts the timer again for
     * the next cycle.
     */
    public void showScore() {
        // Example: n33 carries 6 and na reads 1, so the title shows 7, the same total the dialog
        // button sends to java35.
        myItem.setTitle(Integer.toString(Integer.parseInt(na.getText().toString()) + getIntent().getIntExtra("n33", 0)));
        // Relance le minuteur pour rafraîchir la note affichée
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled here so that showScore no longer runs once the activity is
        // destroyed.
        if (timer != null) timer.cancel();
    }
}
