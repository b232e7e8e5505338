/*
 * Runs the next quiz question. Here btn4 scores 1 and btn1, btn2 and btn3 score 0, and the total
 * continues from java13 on to java15. Tapping an answer locks all four buttons, stores the score
 * as text in numberView and na, and shows a dialog that cannot be cancelled. The dialog's button
 * adds the incoming "n13" extra and launches java15 carrying the sum as "n14". A 100 ms
 * CountDownTimer is recreated on each menu prepare and restarted from showScore, so the
 * note_actuelle title keeps showing na plus "n13" until onDestroy cancels it.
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

public class java14 extends AppCompatActivity {
    /**
     * Created in onPrepareOptionsMenu, restarted in showScore and cancelled in onDestroy. It is
     * null before the menu is first prepared.
     */
    CountDownTimer timer;
    /**
     * Text copy of this page's score, read by showScore. Until an answer is tapped, its content
     * comes from the page14 layout.
     */
    TextView na;
    /**
     * Assigned in onPrepareOptionsMenu. showScore uses it without a check, which is sound only
     * because the timer that calls showScore is started in that same method.
     */
    MenuItem myItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.page14);

        // The score shown here is what the dialog button parses, so its text must stay a plain
        // integer.
        final TextView numberView = findViewById(R.id.n14);
        Button ok = findViewById(R.id.next);
        final Button btn1 = findViewById(R.id.btn1);
        na = findViewById(R.id.na);
        final Button btn2 = findViewById(R.id.btn2);
        final Button btn3 = findViewById(R.id.btn3);
        final Button btn4 = findViewById(R.id.btn4);

        // Wrong answer, scored 0, with the page14 _false strings in the dialog.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locking all four buttons first means one tap decides the page, and a second
                // dialog cannot open on top of the first.
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                int number = 0;
                numberView.setText(Integer.toString(number));
                // na holds this page's 0 or 1 for the menu total in showScore.
                na.setText(numberView.getText().toString());
                final Dialog dialog = new Dialog(java14.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                // With cancelling disabled, leaving the dialog is possible only through its
                // button, which always advances to java15.
                dialog.setCancelable(false);
                Button ok = dialog.findViewById(R.id.next);
                TextView t = dialog.findViewById(R.id.title);
                TextView m = dialog.findViewById(R.id.msg);

                t.setText(getResources().getString(R.string.page14_title_false));
                m.setText(getResources().getString(R.string.page14_message_false));
                ok.setText(getResources().getString(R.string.page14_ok_button_false));

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sums this page's 0 or 1 with the "n13" total, using 0 if the extra is
                        // missing. For example, an n13 of 8 with btn4 chosen sends 9 as "n14".
                        int n =Integer.parseInt(numberView.getText().toString());
                        n += getIntent().getIntExtra("n13",0);
                        Intent myIntent = new Intent(java14.this, java15.class);
                        myIntent.putExtra("n14", n);
                        java14.this.startActivity(myIntent);
                        // Dismissing before finish() keeps the dialog window from outliving the
                        // activity that owns it.
                        dialog.dismiss();
                        // This page is finished after java15 starts, so going back skips this
                        // question instead of allowing a second answer.
                        java14.this.finish();
                    }
                });

                WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
                // The int cast applies before the halving. A 240.0 px dimension becomes 240, then
                // 120, then 140 after the +20.
                wlp.y = (int) getResources().getDimension(R.dimen.image_height) / 2 + 20;
                dialog.show();
            }
        });

        // Correct answer. btn4 is the only listener on this page that writes 1 and the page14
        // _true strings.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                int number = 1;
                numberView.setText(Integer.toString(number));
                na.setText(numberView.getText().toString());
                final Dialog dialog = new Dialog(java14.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button ok = dialog.findViewById(R.id.next);
                TextView t = dialog.findViewById(R.id.title);
                TextView m = dialog.findViewById(R.id.msg);

                t.setText(getResources().getString(R.string.page14_title_true));
                m.setText(getResources().getString(R.string.page14_message_true));
                ok.setText(getResources().getString(R.string.page14_ok_button_true));

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With "1" shown and an n13 of 3, 4 is sent as "n14".
                        int n =Integer.parseInt(numberView.getText().toString());
                        n += getIntent().getIntExtra("n13",0);
                        Intent myIntent = new Intent(java14.this, java15.class);
                        myIntent.putExtra("n14", n);
                        java14.this.startActivity(myIntent);
                        dialog.dismiss();
                        java14.this.finish();
                    }
                });
                WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
                wlp.y = (int) getResources().getDimension(R.dimen.image_height) / 2 + 20;
                dialog.show();
            }
        });
        // Wrong answer, scored 0. Its dialog and total match btn1 and btn3.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                int number = 0;
                numberView.setText(Integer.toString(number));
                na.setText(numberView.getText().toString());
                final Dialog dialog = new Dialog(java14.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button ok = dialog.findViewById(R.id.next);
                TextView t = dialog.findViewById(R.id.title);
                TextView m = dialog.findViewById(R.id.msg);

                t.setText(getResources().getString(R.string.page14_title_false));
                m.setText(getResources().getString(R.string.page14_message_false));
                ok.setText(getResources().getString(R.string.page14_ok_button_false));

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int n =Integer.parseInt(numberView.getText().toString());
                        n += getIntent().getIntExtra("n13",0);
                        Intent myIntent = new Intent(java14.this, java15.class);
                        myIntent.putExtra("n14", n);
                        java14.this.startActivity(myIntent);
                        dialog.dismiss();
                        java14.this.finish();
                    }
                });

                WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
                wlp.y = (int) getResources().getDimension(R.dimen.image_height) / 2 + 20;
                dialog.show();
            }
        });
        // Wrong answer, scored 0. The dialog code is repeated in every listener, so edits to it
        // must be made four times.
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
                final Dialog dialog = new Dialog(java14.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button ok = dialog.findViewById(R.id.next);
                TextView t = dialog.findViewById(R.id.title);
                TextView m = dialog.findViewById(R.id.msg);

                t.setText(getResources().getString(R.string.page14_title_false));
                m.setText(getResources().getString(R.string.page14_message_false));
                ok.setText(getResources().getString(R.string.page14_ok_button_false));

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int n =Integer.parseInt(numberView.getText().toString());
                        n += getIntent().getIntExtra("n13",0);
                        Intent myIntent = new Intent(java14.this, java15.class);
                        myIntent.putExtra("n14", n);
                        java14.this.startActivity(myIntent);
                        dialog.dismiss();
                        java14.this.finish();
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
        // Selections are passed straight to the superclass, since nothing here acts on the item
        // id.
        return super.onOptionsItemSelected(item);
    }

    @Override

    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Looked up on every prepare, so the title update targets the menu currently shown.
        myItem = menu.findItem(R.id.note_actuelle);
        // Replacing the timer without cancelling it would leave the old loop running alongside the
        // new one.
        if (timer != null) timer.cancel();
        // A 100 ms one-shot timer that becomes a repeating refresh because showScore calls
        // timer.start() again.
        timer = new CountDownTimer(100, 100) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                // Any exception, such as na holding non-numeric text, is swallowed. Because
                // showScore restarts the timer only after parsing, the title then stops updating.
                try {
                    java14.this.showScore();
                } catch (Exception e) {

                }
            }

        }.start();
        return true;
    }

    public void showScore() {
        // The parse comes first, so bad text in na ends the call before the menu title or the
        // timer is touched.
        int i1 = Integer.parseInt(na.getText().toString());
        int i2= getIntent().getIntExtra("n13",0);
        // For example, na "0" with an n13 of 8 titles the item "8".
        int i= i1+i2;
        myItem.setTitle(Integer.toString(i));
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further onFinish callbacks from calling showScore on a destroyed
        // activity.
        if (timer != null) timer.cancel();
    }
}
