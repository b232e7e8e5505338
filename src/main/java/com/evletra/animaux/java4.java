/*
 * Each answer tap locks the four buttons, writes the page score into both resultView and na, and
 * shows a dialog with right or wrong texts whose button moves on to the next page and finishes
 * this one. A CountDownTimer created in onPrepareOptionsMenu restarts itself through showScore
 * every 100 ms, keeping the note_actuelle menu item titled with na plus the incoming total. The
 * loop ends when onDestroy cancels it or when one refresh throws.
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

/**
 * One quiz page. Of the four buttons, only btn4 scores 1 and the others score 0. The score is
 * added to the running total received as "n3", and the sum is handed to java5 as "n4".
 */
public class java4 extends AppCompatActivity {

    /**
     * The page score as text; showScore parses it as an integer every 100 ms.
     */
    TextView na ;
    /**
     * Assigned only in onPrepareOptionsMenu, so showScore needs that callback to have run first.
     */
    MenuItem myItem;
    /**
     * The single refresh timer: onPrepareOptionsMenu cancels and replaces it, and onDestroy
     * cancels it.
     */
    CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.page4);


        // Final so the anonymous listeners can read it; each dialog handler parses its text to get
        // this page's score.
        final TextView resultView = findViewById(R.id.n4 );
                final Button next = findViewById(R.id.next);
                final Button btn1 = findViewById(R.id.btn1);

        na = findViewById(R.id.na );

        final Button btn2 = findViewById(R.id.btn2);
        final Button btn3 = findViewById(R.id.btn3);
        final Button btn4 = findViewById(R.id.btn4);



        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking every answer before anything else keeps a second tap from overwriting
                // the score or opening another dialog.
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                // 0 marks this choice as wrong.
                resultView.setText(Integer.toString(0));
                // na mirrors the score because showScore reads it from na, not from resultView,
                // when refreshing the menu title.
                na.setText(resultView.getText().toString());

                final Dialog dialog = new Dialog(java4.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                // Not cancelable: back presses and outside touches are ignored, so leaving the
                // page always goes through next_page.
                dialog.setCancelable(false);
                Button  next_page = dialog.findViewById(R.id.next);
                TextView  title = dialog.findViewById(R.id.title);
                TextView  msg = dialog.findViewById(R.id.msg);

                // btn1 gets the _false texts, matching its 0 score.
                title.setText(getResources().getString(R.string.page4_title_false));
                msg.setText(getResources().getString(R.string.page4_message_false));
                next_page.setText(getResources().getString(R.string.page4_ok_button_false));

                next_page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sums this page's score and the incoming total, with a missing "n3" extra
                        // read as 0; for example, incoming 2 with btn1 gives k = 0 + 2 = 2.
                        int j = Integer.parseInt(resultView.getText().toString());
                        int n3 = getIntent().getIntExtra("n3", 0);
                        int k = 0 ;
                        k= j + n3;
                        Intent i = new Intent(java4.this, java5.class);
                        i.putExtra("n4", k );
                        startActivity(i);
                        // java5 is launched first, then the dialog is dismissed before finish() so
                        // it does not outlive this activity's window.
                        dialog.dismiss();
                        finish();
                    }
                });
                // Moves the dialog down by half the image height plus 20 px: the pixel value from
                // getDimension is truncated by the cast and then halved with integer division, so
                // 240.8 px becomes 240, then 120, plus 20 gives 140. It is applied before show().
                dialog.getWindow().getAttributes().y = ((int) (getResources().getDimension(R.dimen.image_height))/2)+20;
                dialog.show();

            }
        });

        // Same as btn1: score 0 and the _false texts.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                resultView.setText(Integer.toString(0));

                na.setText(resultView.getText().toString());

                final Dialog dialog = new Dialog(java4.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button  next_page = dialog.findViewById(R.id.next);
                TextView  title = dialog.findViewById(R.id.title);
                TextView  msg = dialog.findViewById(R.id.msg);

                title.setText(getResources().getString(R.string.page4_title_false));
                msg.setText(getResources().getString(R.string.page4_message_false));
                next_page.setText(getResources().getString(R.string.page4_ok_button_false));

                next_page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int j = Integer.parseInt(resultView.getText().toString());
                        int n3 = getIntent().getIntExtra("n3", 0);
                        int k = 0 ;
                        k= j + n3;
                        Intent i = new Intent(java4.this, java5.class);
                        i.putExtra("n4", k );
                        startActivity(i);
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.getWindow().getAttributes().y = ((int) (getResources().getDimension(R.dimen.image_height))/2)+20;
                dialog.show();

            }
        });
        // Same as btn1 and btn2: score 0 and the _false texts.
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                resultView.setText(Integer.toString(0));

                na.setText(resultView.getText().toString());

                final Dialog dialog = new Dialog(java4.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button  next_page = dialog.findViewById(R.id.next);
                TextView  title = dialog.findViewById(R.id.title);
                TextView  msg = dialog.findViewById(R.id.msg);

                title.setText(getResources().getString(R.string.page4_title_false));
                msg.setText(getResources().getString(R.string.page4_message_false));
                next_page.setText(getResources().getString(R.string.page4_ok_button_false));

                next_page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int j = Integer.parseInt(resultView.getText().toString());
                        int n3 = getIntent().getIntExtra("n3", 0);
                        int k = 0 ;
                        k= j + n3;
                        Intent i = new Intent(java4.this, java5.class);
                        i.putExtra("n4", k );
                        startActivity(i);
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.getWindow().getAttributes().y = ((int) (getResources().getDimension(R.dimen.image_height))/2)+20;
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
                // The only choice that scores 1.
                resultView.setText(Integer.toString(1));
                na.setText(resultView.getText().toString());

                final Dialog dialog = new Dialog(java4.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                Button  next_page = dialog.findViewById(R.id.next);
                TextView  title = dialog.findViewById(R.id.title);
                TextView  msg = dialog.findViewById(R.id.msg);

                // The _true texts are used only for btn4.
                title.setText(getResources().getString(R.string.page4_title_true));
                msg.setText(getResources().getString(R.string.page4_message_true));
                next_page.setText(getResources().getString(R.string.page4_ok_button_true));

                next_page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With j = 1, an incoming total of 2 reaches java5 as 3.
                        int j = Integer.parseInt(resultView.getText().toString());
                        int n3 = getIntent().getIntExtra("n3", 0);
                        int k = 0 ;
                        k= j + n3;
                        Intent i = new Intent(java4.this, java5.class);
                        i.putExtra("n4", k );
                        startActivity(i);
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.getWindow().getAttributes().y = ((int) (getResources().getDimension(R.dimen.image_height))/2)+20;
                dialog.show();

            }
        });


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    /**
     * Returning true lets the menu be shown; note_actuelle is looked up in onPrepareOptionsMenu
     * rather than here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);


        return true;
    }

    /**
     * Nothing is handled locally; every selection falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu){
        // findItem returns null if menu_main has no note_actuelle item. showScore then throws,
        // and the catch in onFinish ends the refresh.
        myItem = menu.findItem(R.id.note_actuelle);
        // Cancelling first keeps a single refresh loop, since each call builds and starts a new
        // timer.
        if (timer != null) timer.cancel();
        // Refreshes the score shown in the menu every 100 ms
        timer = new CountDownTimer(100, 100){
            // With a 100 ms length and a 100 ms interval, the refresh is done once per run in
            // onFinish, so this stays empty.
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                // Any exception here is dropped. Because timer.start() in showScore is then never
                // reached, the refresh loop stops for good.
                try{
                    showScore();
                }catch (Exception e){

                }
            }
        }.start();
        // true lets the prepared menu be displayed.
        return true;
    }

    // Shows the running score (this page's answer plus the previous total) and restarts the timer
    public void showScore(){

        // Title is na plus the "n3" total, with 0 if the extra is absent; for example, na "0" and
        // n3 = 5 give "5". Text in na that is not an integer makes parseInt throw before the
        // restart.
        myItem.setTitle((Integer.toString(Integer.parseInt(na.getText().toString())+getIntent().getIntExtra("n3", 0))));
        // Restarting the timer after a successful update is what makes the 100 ms refresh repeat.
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending run so showScore is not called after the activity has been
        // destroyed.
        if (timer != null) timer.cancel();
    }
}
