/*
 * Runs one multiple-choice question. Each of four buttons records a point value for this page,
 * locks the answers and opens a result dialog that cannot be cancelled. The dialog's button adds
 * the running total received as the "n34" extra and starts java36 with the sum as "n35". Only btn4
 * scores 1; btn1, btn2 and btn3 score 0 and show the _false texts. The chosen value is kept as
 * text in n35 and mirrored into na, and a self-restarting 100 ms CountDownTimer, created in
 * onPrepareOptionsMenu, keeps the menu item's title at na plus the incoming total until the
 * activity is destroyed.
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

public class java35 extends AppCompatActivity {
    /**
     * The single refresh timer, replaced on each menu preparation and cancelled in onDestroy.
     */
    CountDownTimer timer;
    /**
     * The menu item whose title showScore rewrites; it stays null until onPrepareOptionsMenu has
     * run.
     */
    MenuItem myItem;
    /**
     * Holds this page's points as text for showScore; if its text does not parse as an int, that
     * refresh throws and onFinish catches it, which ends the timer loop.
     */
    TextView na;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page35);
        final TextView n35=findViewById(R.id.n35);
        Button btn_next=findViewById(R.id.next);
        final Button btn1=findViewById(R.id.btn1);
        na=findViewById(R.id.na);
        final Button btn2=findViewById(R.id.btn2);
        final Button btn3=findViewById(R.id.btn3);
        final Button btn4=findViewById(R.id.btn4);
        // The scoring answer records 1 point for this page and shows the page35_*_true texts.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four answers are disabled first, so a second tap cannot overwrite n35 or
                // open a second dialog.
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                n35.setText(Integer.toString(1));
                // na copies n35 only after n35 is set, because showScore reads na to show the
                // total in the menu.
                na.setText(n35.getText().toString());
                // The dialog uses R.layout.window with no title bar, and back or an outside touch
                // cannot close it, so its next button is the only way forward.
                final Dialog dialog = new Dialog(java35.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button d_next = dialog.findViewById(R.id.next);
                TextView d_title = dialog.findViewById(R.id.title);
                TextView d_msg = dialog.findViewById(R.id.msg);
                d_title.setText(getResources().getString(R.string.page35_title_true));
                d_msg.setText(getResources().getString(R.string.page35_message_true));
                d_next.setText(getResources().getString(R.string.page35_ok_button_true));
                d_next.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Adds this page's points to the total carried in from the previous
                            // page, which is 0 when the "n34" extra is absent; for example, n35
                            // "1" and n34 4 give 5, which is sent on as "n35".
                            int score = Integer.parseInt(n35.getText().toString());
                            int n34=getIntent().getIntExtra("n34",0);
                            score=score+n34;
                            Intent intent = new Intent(java35.this, java36.class);
                            intent.putExtra("n35", score);
                            startActivity(intent);
                            // The dialog is dismissed before finish() so its window does not
                            // outlive the activity.
                            dialog.dismiss();
                            finish();
                        }
                    });
                    // The vertical offset in pixels is half the image_height dimension, truncated,
                    // plus 20; for example, 300 px gives 150 + 20 = 170. It is written into the
                    // window's attributes before show().
                    int y=((int) getResources().getDimension(R.dimen.image_height))/2;
                    y=y+20;
                    dialog.getWindow().getAttributes().y=y;
                    dialog.show();
                }
            });
        // This wrong answer follows the same flow as btn4 but records 0 and uses the
        // page35_*_false texts, so the forwarded total equals the incoming "n34" value.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                n35.setText(Integer.toString(0));
                na.setText(n35.getText().toString());
                final Dialog dialog = new Dialog(java35.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button d_next = dialog.findViewById(R.id.next);
                TextView d_title = dialog.findViewById(R.id.title);
                TextView d_msg = dialog.findViewById(R.id.msg);
                d_title.setText(getResources().getString(R.string.page35_title_false));
                d_msg.setText(getResources().getString(R.string.page35_message_false));
                d_next.setText(getResources().getString(R.string.page35_ok_button_false));
                d_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int score = Integer.parseInt(n35.getText().toString());
                        int n34=getIntent().getIntExtra("n34",0);
                        score=score+n34;
                        Intent intent = new Intent(java35.this, java36.class);
                        intent.putExtra("n35", score);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                int y=((int) getResources().getDimension(R.dimen.image_height))/2;
                y=y+20;
                dialog.getWindow().getAttributes().y=y;
                dialog.show();
            }
        });
        // This wrong answer is handled the same way as btn2, recording 0 and passing the incoming
        // total on unchanged.
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                n35.setText(Integer.toString(0));
                na.setText(n35.getText().toString());
                final Dialog dialog = new Dialog(java35.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button d_next = dialog.findViewById(R.id.next);
                TextView d_title = dialog.findViewById(R.id.title);
                TextView d_msg = dialog.findViewById(R.id.msg);
                d_title.setText(getResources().getString(R.string.page35_title_false));
                d_msg.setText(getResources().getString(R.string.page35_message_false));
                d_next.setText(getResources().getString(R.string.page35_ok_button_false));
                d_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int score = Integer.parseInt(n35.getText().toString());
                        int n34=getIntent().getIntExtra("n34",0);
                        score=score+n34;
                        Intent intent = new Intent(java35.this, java36.class);
                        intent.putExtra("n35", score);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                int y=((int) getResources().getDimension(R.dimen.image_height))/2;
                y=y+20;
                dialog.getWindow().getAttributes().y=y;
                dialog.show();
            }
        });
        // This wrong answer is also handled like btn2, so among the four buttons only btn4 adds a
        // point.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                n35.setText(Integer.toString(0));
                na.setText(n35.getText().toString());
                final Dialog dialog = new Dialog(java35.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button d_next = dialog.findViewById(R.id.next);
                TextView d_title = dialog.findViewById(R.id.title);
                TextView d_msg = dialog.findViewById(R.id.msg);
                d_title.setText(getResources().getString(R.string.page35_title_false));
                d_msg.setText(getResources().getString(R.string.page35_message_false));
                d_next.setText(getResources().getString(R.string.page35_ok_button_false));
                d_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int score = Integer.parseInt(n35.getText().toString());
                        int n34=getIntent().getIntExtra("n34",0);
                        score=score+n34;
                        Intent intent = new Intent(java35.this, java36.class);
                        intent.putExtra("n35", score);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                int y=((int) getResources().getDimension(R.dimen.image_height))/2;
                y=y+20;
                dialog.getWindow().getAttributes().y=y;
                dialog.show();
            }
        });
        // The next button's listener is empty; the page advances only through the result dialog.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }


    /**
     * Inflates menu_main and returns true so the menu is displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Item selection is left to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }


    /**
     * This runs every time the menu is prepared. The item is kept because showScore writes the
     * total into its title.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item is looked up on every preparation so that myItem refers to the current menu's
        // item.
        myItem = menu.findItem(R.id.note_actuelle);

        // Any earlier timer is cancelled so that repeated menu preparation leaves only one refresh
        // loop running.
        if (timer != null) timer.cancel();
        // Refreshes the score shown in the menu item every 100 ms
        timer = new CountDownTimer(100, 100) {

            public void onTick(long millisUntilFinished) {
            }

            // The timer fires once after 100 ms, and showScore restarts it, which gives the
            // repeating refresh. Any exception thrown there is swallowed.
            public void onFinish() {
                try {
                    showScore();
                } catch (Exception e) {}
            }

        }.start();

        return true;
    }
    /**
     * The title is na's value plus the "n34" extra (0 if absent); for example, na "0" and n34 3
     * show "3". Restarting the same timer at the end schedules the next refresh; if the parse
     * throws, start() is skipped and refreshing stops until the menu is prepared again.
     */
    public void showScore(){
        int xx=Integer.parseInt(na.getText().toString());
        myItem.setTitle(Integer.toString(xx + getIntent().getIntExtra("n34", 0)));
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending 100 ms callback so showScore does not run after the activity is
        // destroyed.
        if (timer != null) timer.cancel();
    }
}
