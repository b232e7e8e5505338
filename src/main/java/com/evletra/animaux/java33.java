/*
 * Shows one multiple-choice page with four answer buttons, where btn1 is the only choice worth a
 * point, and passes a running score on to java34. Each answer handler locks all four buttons and
 * writes 1 or 0 into the views n and na. It then opens a dialog that cannot be cancelled, using
 * either the true or the false texts. The dialog's button adds that 0 or 1 to the score received
 * under the extra n32, starts java34 with the sum under n33 and closes this page. Meanwhile a
 * timer created in onPrepareOptionsMenu and restarted by showScore keeps the note_actuelle menu
 * title equal to na plus the incoming score, until onDestroy cancels it.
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

public class java33 extends AppCompatActivity {
    /**
     * Action-bar item whose title shows the running score. It is set in onPrepareOptionsMenu and
     * read by showScore, so it stays null until the menu has been prepared.
     */
    MenuItem myItem;
    /**
     * Only one refresh timer is kept at a time; onPrepareOptionsMenu and onDestroy cancel it
     * before replacing or dropping it.
     */
    CountDownTimer timer;
    /**
     * Unlike n, this is a field because showScore reads it outside onCreate. Every answer handler
     * copies n's text into it, so it reads 0 or 1 once any button has been pressed.
     */
    TextView na;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page33);
        // Holds this page's points as text. The dialog button parses it back, which works because
        // every handler writes an integer into it before showing the dialog.
        final TextView n=findViewById(R.id.n33);
        final Button next=  findViewById(R.id.next);
        final Button btn1=   findViewById(R.id.btn1);
        na=   findViewById(R.id.na);
        final Button btn2 = findViewById(R.id.btn2);
        final Button btn3 = findViewById(R.id.btn3);
        final Button btn4 = findViewById(R.id.btn4);
        // The btn4, btn2 and btn3 handlers are the wrong answers. Apart from the button they are
        // attached to, they are identical: each awards 0 points and uses the page33 false texts.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking every choice means only one answer is scored, and a second dialog cannot
                // be opened for the same page.
                btn1.setEnabled(false); btn2.setEnabled(false); btn3.setEnabled(false); btn4.setEnabled(false);
                n.setText(Integer.toString(0));
                // na gets the same value so that the menu title refreshed by showScore already
                // includes this answer.
                na.setText(n.getText().toString());
                final Dialog dialog = new Dialog(java33.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                // With cancelling off, neither back nor a tap outside closes the dialog, so its
                // button is the only way forward.
                dialog.setCancelable(false);
                final Button dialogButton = dialog.findViewById(R.id.next);
                final TextView title = dialog.findViewById(R.id.title);
                final TextView msg = dialog.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page33_title_false));
                msg.setText(getResources().getString(R.string.page33_message_false));
                dialogButton.setText(getResources().getString(R.string.page33_ok_button_false));
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int nScore = Integer.parseInt(n.getText().toString());
                        Intent intent = getIntent();
                        // This is the score built up by earlier pages. It falls back to 0 when the
                        // extra is missing, for example if this page is launched with a bare
                        // intent.
                        int score = intent.getIntExtra("n32", 0);
                        // Example: 4 points arrive under n32 and this handler wrote 0, so 4 is
                        // forwarded. After btn1 the total would be 5.
                        int total_score = nScore + score;
                        Intent intentResult = new Intent(java33.this, java34.class);
                        // The key is named after this page; java34 reads it under n33 and forwards
                        // its own total under n34.
                        intentResult.putExtra("n33", total_score);
                        startActivity(intentResult);
                        dialog.dismiss();
                        // Finishing right after starting java34 keeps this answered page out of
                        // the back stack.
                        finish();

                    }
                });
                // getDimension returns a pixel float and the cast drops any fraction. For example,
                // 250.0 gives 250, and the dialog's vertical offset becomes 125 + 20 = 145.
                int height = (int)getResources().getDimension(R.dimen.image_height);
                dialog.getWindow().getAttributes().y = (height / 2) + 20;
                dialog.show();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setEnabled(false); btn2.setEnabled(false); btn3.setEnabled(false); btn4.setEnabled(false);
                n.setText(Integer.toString(0));
                na.setText(n.getText().toString());
                final Dialog dialog = new Dialog(java33.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                final Button dialogButton = dialog.findViewById(R.id.next);
                final TextView title = dialog.findViewById(R.id.title);
                final TextView msg = dialog.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page33_title_false));
                msg.setText(getResources().getString(R.string.page33_message_false));
                dialogButton.setText(getResources().getString(R.string.page33_ok_button_false));
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int nScore = Integer.parseInt(n.getText().toString());
                        Intent intent = getIntent();
                        int score = intent.getIntExtra("n32", 0);
                        int total_score = nScore + score;
                        Intent intentResult = new Intent(java33.this, java34.class);
                        intentResult.putExtra("n33", total_score);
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
                final Dialog dialog = new Dialog(java33.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                final Button dialogButton = dialog.findViewById(R.id.next);
                final TextView title = dialog.findViewById(R.id.title);
                final TextView msg = dialog.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page33_title_false));
                msg.setText(getResources().getString(R.string.page33_message_false));
                dialogButton.setText(getResources().getString(R.string.page33_ok_button_false));
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int nScore = Integer.parseInt(n.getText().toString());
                        Intent intent = getIntent();
                        int score = intent.getIntExtra("n32", 0);
                        int total_score = nScore + score;
                        Intent intentResult = new Intent(java33.this, java34.class);
                        intentResult.putExtra("n33", total_score);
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
        // btn1 is the only correct choice. It writes 1 and shows the page33 true texts, while its
        // dialog button runs the same scoring code as the other handlers.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setEnabled(false); btn2.setEnabled(false); btn3.setEnabled(false); btn4.setEnabled(false);
                n.setText(Integer.toString(1));
                na.setText(n.getText().toString());
                final Dialog dialog = new Dialog(java33.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                final Button dialogButton = dialog.findViewById(R.id.next);
                final TextView title = dialog.findViewById(R.id.title);
                final TextView msg = dialog.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page33_title_true));
                msg.setText(getResources().getString(R.string.page33_message_true));
                dialogButton.setText(getResources().getString(R.string.page33_ok_button_true));
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int nScore = Integer.parseInt(n.getText().toString());
                        Intent intent = getIntent();
                        int score = intent.getIntExtra("n32", 0);
                        int total_score = nScore + score;
                        Intent intentResult = new Intent(java33.this, java34.class);
                        intentResult.putExtra("n33", total_score);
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
     * Returning true shows the inflated menu, and onPrepareOptionsMenu looks up the note_actuelle
     * item in it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * No item is handled here; every selection is passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * The menu can be prepared more than once. Each time, myItem is fetched again and any running
     * timer is replaced.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        myItem = menu.findItem(R.id.note_actuelle);
        // Without this cancel, each further menu preparation would leave an extra refresh loop
        // running next to the new one.
        if (timer != null) timer.cancel();
        // Total and interval are both 100 ms, so onTick does nothing and onFinish fires once after
        // about 100 ms. showScore restarts the timer, which turns this into a repeating refresh.
        timer = new CountDownTimer(100, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                // Any exception is swallowed here. Because it is thrown before timer.start() in
                // showScore, the refresh loop then stops. This happens, for example, if na's text
                // is not an integer or myItem is null.
                try {
                    showScore();
                } catch (Exception e) {
                }
            }
        }.start();
        // Returning true lets the menu be displayed.
        return true;
    }
    /**
     * Called from the timer's onFinish. It rebuilds the title from na plus the incoming n32 score,
     * then starts the same timer again.
     */
    public void showScore() {
        // Example: n32 carries 7 and na reads 1, so the title becomes 8, the same total the dialog
        // button will send on.
        myItem.setTitle(Integer.toString(Integer.parseInt(na.getText().toString()) + getIntent().getIntExtra("n32", 0)));
        // Relance le minuteur pour rafraîchir la note affichée
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the loop, so no later onFinish calls showScore on a destroyed activity.
        if (timer != null) timer.cancel();
    }
}
