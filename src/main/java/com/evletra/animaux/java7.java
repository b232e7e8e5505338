/*
 * Runs the next quiz question, where btn2 is the only answer worth a point and the options menu
 * shows the running total. Pressing any of the four buttons disables them all, stores 0 or 1 in
 * n7, copies it into na, and opens a dialog that cannot be cancelled. Its button adds the point to
 * the "n6" extra passed in by java6 and starts java8 with the sum under "n7", then closes this
 * screen. In parallel, a self-restarting 100 ms CountDownTimer keeps the menu item's title at na
 * plus "n6".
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

public class java7 extends AppCompatActivity {

    /**
     * Score item in the menu; onPrepareOptionsMenu looks it up and showScore sets its title.
     */
    MenuItem myItem;
    /**
     * Shared by onPrepareOptionsMenu, which cancels and replaces it, by showScore, which restarts
     * it, and by onDestroy, which cancels it.
     */
    CountDownTimer timer;
    /**
     * Text field that carries this question's point; showScore needs it to parse as an integer.
     */
    TextView na;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        {
            setContentView(R.layout.page7);
            TextView n7=findViewById(R.id.n7);
            final Button nextButton= findViewById(R.id.next);
            final Button btn1= findViewById(R.id.btn1);
            // Only na becomes a field, because showScore reads it after onCreate has returned; n7
            // is used only by the click listeners.
            na=findViewById(R.id.na);
            final Button btn2= findViewById(R.id.btn2);
            final Button btn3= findViewById(R.id.btn3);
            final Button btn4= findViewById(R.id.btn4);

            btn1.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Locking every button before the dialog opens means only the first answer is
                    // recorded.
                    btn1.setEnabled(false);
                    btn2.setEnabled(false);
                    btn3.setEnabled(false);
                    btn4.setEnabled(false);

                    // Wrong answer, scored 0; n7 is what the dialog's button parses, and na
                    // mirrors it for the menu title.
                    n7.setText(Integer.toString (0));
                    na.setText(n7.getText().toString());
                    final Dialog dialog = new Dialog(java7.this);
                    // Android requires requestWindowFeature before setContentView; it drops the
                    // default title bar in favour of the window layout's title view.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.window);
                    // With cancelling off, the dialog stays open until its button is pressed.
                    dialog.setCancelable(false);
                    Button nextButton= dialog.findViewById(R.id.next);
                    TextView dialogTitle = dialog.findViewById(R.id.title);
                    TextView dialogMsg = dialog.findViewById(R.id.msg);

                    dialogTitle.setText(getResources().getString( R.string.page7_title_false));
                    dialogMsg.setText(getResources().getString( R.string.page7_message_false));
                    nextButton.setText(getResources().getString( R.string.page7_ok_button_false));
                    nextButton.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View view) {

                            // Sum passed on is the point in n7 plus the "n6" extra, or 0 when that
                            // extra is missing. Example: "n6" = 4 and a wrong answer send "n7" = 4
                            // to java8.
                            int score=Integer.parseInt(n7.getText().toString());
                            int result =getIntent().getIntExtra("n6",0)+score;
                            Intent intent= new Intent(java7.this,java8.class);
                            intent.putExtra("n7",result);
                            startActivity(intent);
                            dialog.dismiss();
                            // Finishing after java8 starts takes this question off the back stack.
                            finish();
                        }
                    });


                    WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                    // getDimension gives pixels as a float; the cast truncates it before the
                    // integer division, so 301.5 px gives 301 / 2 + 20 = 170.
                    wmlp.y = (int) getResources().getDimension(R.dimen.image_height) / 2 + 20;//Y Axis

                    dialog.show();

                }
            });

            btn2.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    btn1.setEnabled(false);
                    btn2.setEnabled(false);
                    btn3.setEnabled(false);
                    btn4.setEnabled(false);

                    // The correct answer: n7 and na become "1" and the "true" strings are shown.
                    // Example: "n6" = 4 makes the dialog's button send "n7" = 5.
                    n7.setText(Integer.toString (1));
                    na.setText(n7.getText().toString());
                    final Dialog dialog = new Dialog(java7.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.window);
                    dialog.setCancelable(false);
                    Button nextButton= dialog.findViewById(R.id.next);
                    TextView dialogTitle = dialog.findViewById(R.id.title);
                    TextView dialogMsg = dialog.findViewById(R.id.msg);

                    dialogTitle.setText(getResources().getString( R.string.page7_title_true));
                    dialogMsg.setText(getResources().getString( R.string.page7_message_true));
                    nextButton.setText(getResources().getString( R.string.page7_ok_button_true));
                    nextButton.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View view) {

                            int score=Integer.parseInt(n7.getText().toString());
                            int result =getIntent().getIntExtra("n6",0)+score;
                            Intent intent= new Intent(java7.this,java8.class);
                            intent.putExtra("n7",result);
                            startActivity(intent);
                            dialog.dismiss();
                            finish();
                        }
                    });


                    WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                    wmlp.y = (int) getResources().getDimension(R.dimen.image_height) / 2 + 20;//Y Axis

                    dialog.show();

                }
            });

            btn3.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Wrong answer, like btn1: the point is 0 with the "false" strings.
                    btn1.setEnabled(false);
                    btn2.setEnabled(false);
                    btn3.setEnabled(false);
                    btn4.setEnabled(false);

                    n7.setText(Integer.toString (0));
                    na.setText(n7.getText().toString());
                    final Dialog dialog = new Dialog(java7.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.window);
                    dialog.setCancelable(false);
                    Button nextButton= dialog.findViewById(R.id.next);
                    TextView dialogTitle = dialog.findViewById(R.id.title);
                    TextView dialogMsg = dialog.findViewById(R.id.msg);

                    dialogTitle.setText(getResources().getString( R.string.page7_title_false));
                    dialogMsg.setText(getResources().getString( R.string.page7_message_false));
                    nextButton.setText(getResources().getString( R.string.page7_ok_button_false));
                    nextButton.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View view) {

                            int score=Integer.parseInt(n7.getText().toString());
                            int result =getIntent().getIntExtra("n6",0)+score;
                            Intent intent= new Intent(java7.this,java8.class);
                            intent.putExtra("n7",result);
                            startActivity(intent);
                            dialog.dismiss();
                            finish();
                        }
                    });


                    WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                    wmlp.y = (int) getResources().getDimension(R.dimen.image_height) / 2 + 20;//Y Axis

                    dialog.show();

                }
            });

            btn4.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Also wrong: the point is 0 and the "false" strings are shown.
                    btn1.setEnabled(false);
                    btn2.setEnabled(false);
                    btn3.setEnabled(false);
                    btn4.setEnabled(false);

                    n7.setText(Integer.toString (0));
                    na.setText(n7.getText().toString());
                    final Dialog dialog = new Dialog(java7.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.window);
                    dialog.setCancelable(false);
                    Button nextButton= dialog.findViewById(R.id.next);
                    TextView dialogTitle = dialog.findViewById(R.id.title);
                    TextView dialogMsg = dialog.findViewById(R.id.msg);

                    dialogTitle.setText(getResources().getString( R.string.page7_title_false));
                    dialogMsg.setText(getResources().getString( R.string.page7_message_false));
                    nextButton.setText(getResources().getString( R.string.page7_ok_button_false));
                    nextButton.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View view) {

                            int score=Integer.parseInt(n7.getText().toString());
                            int result =getIntent().getIntExtra("n6",0)+score;
                            Intent intent= new Intent(java7.this,java8.class);
                            intent.putExtra("n7",result);
                            startActivity(intent);
                            dialog.dismiss();
                            finish();
                        }
                    });


                    WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                    wmlp.y = (int) getResources().getDimension(R.dimen.image_height) / 2 + 20;//Y Axis

                    dialog.show();

                }
            });

            nextButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {


                }
            });



        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_main, menu);

        // The menu is shown because this returns true.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // On le récupère pour l'afficher

        myItem    = menu.findItem(R.id.note_actuelle);
        // The menu may be prepared several times, so any running timer is cancelled before a new
        // one replaces it, leaving one refresh loop.
        if (timer != null) timer.cancel();
        // A single 100 ms countdown whose tick does nothing; all work happens in onFinish.
        timer     = new CountDownTimer(100, 100)
        {

            @Override
            public void onTick(long millisUntilFinished)
            {

            }

            @Override
            public void onFinish()
            {
                try {
                    // Any exception here is dropped, such as na holding text that is not an
                    // integer. The refresh loop then stops, because timer.start() in showScore is
                    // never reached.
                    showScore();
                } catch (Exception ignored) {}
            }
        }.start() ;
        // true keeps the menu visible.
        return true ;
    }

    public void showScore() {
        // The title adds the point in na to the "n6" extra. Example: na "1" with "n6" = 4 gives
        // "5".
        myItem.setTitle(Integer.toString(Integer.parseInt(na.getText().toString())+getIntent().getIntExtra("n6",0)));
        // Starting the timer again schedules the next refresh about 100 ms later, repeating until
        // the timer is cancelled.
        this.timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here ends the refresh loop with the activity; the timer is null if the menu
        // was never prepared.
        if (timer != null) timer.cancel();
    }
}
