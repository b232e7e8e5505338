/*
 * Runs one quiz question with four answer buttons. btn2 scores 1 and every other button scores 0,
 * and the running total is handed on to java14. A tap disables all four buttons, writes the score
 * into numberView and na, and opens a dialog that cannot be cancelled. The dialog's button adds
 * the incoming "n12" extra to the score and starts java14 with the sum under "n13". Separately, a
 * CountDownTimer created in onPrepareOptionsMenu and restarted by showScore keeps the
 * note_actuelle menu title set to na plus "n12", until onDestroy cancels it.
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

public class java13 extends AppCompatActivity {
    /**
     * Shared by onPrepareOptionsMenu, which replaces it, showScore, which restarts it, and
     * onDestroy, which cancels it. It stays null until the menu is first prepared.
     */
    CountDownTimer timer;
    /**
     * Holds this page's score as text. Any answer button writes it and showScore parses it, so
     * before the first tap it holds whatever text the layout gives it.
     */
    TextView na;
    /**
     * Set only in onPrepareOptionsMenu, so showScore relies on the menu having been prepared
     * before the timer first fires.
     */
    MenuItem myItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.page13);

        // Shows the chosen score, and it is also the value the dialog button parses, so the total
        // passed on comes from this view's text rather than from a field.
        final TextView numberView = findViewById(R.id.n13);
        Button ok = findViewById(R.id.next);
        final Button btn1 = findViewById(R.id.btn1);
        na = findViewById(R.id.na);
        final Button btn2 = findViewById(R.id.btn2);
        final Button btn3 = findViewById(R.id.btn3);
        final Button btn4 = findViewById(R.id.btn4);

        // Wrong answer, scored 0. The four listeners differ only in the score they write and in
        // whether the _true or _false strings fill the dialog.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every button is disabled before anything else, so only one answer is recorded
                // and only one dialog opens per page.
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                int number = 0;
                numberView.setText(Integer.toString(number));
                // na mirrors this page's result so showScore can put the running total in the
                // menu.
                na.setText(numberView.getText().toString());
                final Dialog dialog = new Dialog(java13.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                // Back and outside taps cannot close the dialog, so its button is the only way on,
                // and that button always moves to java14.
                dialog.setCancelable(false);
                Button ok = dialog.findViewById(R.id.next);
                TextView t = dialog.findViewById(R.id.title);
                TextView m = dialog.findViewById(R.id.msg);

                t.setText(getResources().getString(R.string.page13_title_false));
                m.setText(getResources().getString(R.string.page13_message_false));
                ok.setText(getResources().getString(R.string.page13_ok_button_false));

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Adds this page's 0 or 1 to the total carried in "n12", which counts as 0
                        // when the extra is absent. For example, n12 = 7 with btn2 chosen sends 1
                        // + 7 = 8 as "n13".
                        int n =Integer.parseInt(numberView.getText().toString());
                        n += getIntent().getIntExtra("n12",0);
                        Intent myIntent = new Intent(java13.this, java14.class);
                        myIntent.putExtra("n13", n);
                        java13.this.startActivity(myIntent);
                        // The dialog is dismissed before finish() so its window is not left
                        // attached to an activity that is finishing.
                        dialog.dismiss();
                        // Finishing removes this page from the back stack, so the next page cannot
                        // return here to answer again.
                        java13.this.finish();
                    }
                });

                WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
                // The cast applies before the division. A dimension of 301.5 px becomes 301, 301 /
                // 2 is 150 in integer math, and adding 20 gives an offset of 170.
                wlp.y = (int) getResources().getDimension(R.dimen.image_height) / 2 + 20;
                dialog.show();
            }
        });

        // Correct answer. This is the only listener here that scores 1 and uses the page13 _true
        // strings.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                int number = 1;
                numberView.setText(Integer.toString(number));
                na.setText(numberView.getText().toString());
                final Dialog dialog = new Dialog(java13.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button ok = dialog.findViewById(R.id.next);
                TextView t = dialog.findViewById(R.id.title);
                TextView m = dialog.findViewById(R.id.msg);

                t.setText(getResources().getString(R.string.page13_title_true));
                m.setText(getResources().getString(R.string.page13_message_true));
                ok.setText(getResources().getString(R.string.page13_ok_button_true));

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same total as the other buttons. For example, "1" plus an n12 of 4 sends
                        // 5 as "n13".
                        int n =Integer.parseInt(numberView.getText().toString());
                        n += getIntent().getIntExtra("n12",0);
                        Intent myIntent = new Intent(java13.this, java14.class);
                        myIntent.putExtra("n13", n);
                        java13.this.startActivity(myIntent);
                        dialog.dismiss();
                        java13.this.finish();
                    }
                });
                WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
                wlp.y = (int) getResources().getDimension(R.dimen.image_height) / 2 + 20;
                dialog.show();
            }
        });
        // Wrong answer, scored 0, and it produces the same dialog and total as btn1.
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                int number = 0;
                numberView.setText(Integer.toString(number));
                na.setText(numberView.getText().toString());
                final Dialog dialog = new Dialog(java13.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button ok = dialog.findViewById(R.id.next);
                TextView t = dialog.findViewById(R.id.title);
                TextView m = dialog.findViewById(R.id.msg);

                t.setText(getResources().getString(R.string.page13_title_false));
                m.setText(getResources().getString(R.string.page13_message_false));
                ok.setText(getResources().getString(R.string.page13_ok_button_false));

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int n =Integer.parseInt(numberView.getText().toString());
                        n += getIntent().getIntExtra("n12",0);
                        Intent myIntent = new Intent(java13.this, java14.class);
                        myIntent.putExtra("n13", n);
                        java13.this.startActivity(myIntent);
                        dialog.dismiss();
                        java13.this.finish();
                    }
                });

                WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
                wlp.y = (int) getResources().getDimension(R.dimen.image_height) / 2 + 20;
                dialog.show();
            }
        });
        // Wrong answer, scored 0. Each of the four listeners builds its own dialog, so changing
        // the layout or position means changing all four.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                int number = 0;
                numberView.setText(Integer.toString(number));
                na.setText(numberView.getText().toString());
                final Dialog dialog = new Dialog(java13.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button ok = dialog.findViewById(R.id.next);
                TextView t = dialog.findViewById(R.id.title);
                TextView m = dialog.findViewById(R.id.msg);

                t.setText(getResources().getString(R.string.page13_title_false));
                m.setText(getResources().getString(R.string.page13_message_false));
                ok.setText(getResources().getString(R.string.page13_ok_button_false));

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int n =Integer.parseInt(numberView.getText().toString());
                        n += getIntent().getIntExtra("n12",0);
                        Intent myIntent = new Intent(java13.this, java14.class);
                        myIntent.putExtra("n13", n);
                        java13.this.startActivity(myIntent);
                        dialog.dismiss();
                        java13.this.finish();
                    }
                });
                WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
                wlp.y = (int) getResources().getDimension(R.dimen.image_height) / 2 + 20;
                dialog.show();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // No item is handled here, so every selection goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override

    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Fetched again on every prepare, so myItem always points at the current menu's item.
        myItem = menu.findItem(R.id.note_actuelle);
        // Cancelling the previous timer before creating a new one keeps a single refresh loop
        // running when the menu is prepared again.
        if (timer != null) timer.cancel();
        // A single 100 ms countdown. showScore restarts it, so the title refreshes about every
        // 100 ms for as long as it succeeds.
        timer = new CountDownTimer(100, 100) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                // Any exception is dropped here. Since timer.start() comes after the parse in
                // showScore, a failure stops the refresh loop.
                try {
                    java13.this.showScore();
                } catch (Exception e) {

                }
            }

        }.start();
        return true;
    }

    public void showScore() {
        // na must hold digits. Empty or other text throws here, before the timer is restarted.
        int i1 = Integer.parseInt(na.getText().toString());
        int i2= getIntent().getIntExtra("n12",0);
        // For example, na "1" with an n12 of 7 titles the item "8". The page score has already
        // been counted in that title before the dialog button passes the same sum on.
        int i= i1+i2;
        myItem.setTitle(Integer.toString(i));
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending timer callbacks so showScore does not keep running after the activity is
        // gone.
        if (timer != null) timer.cancel();
    }
}
