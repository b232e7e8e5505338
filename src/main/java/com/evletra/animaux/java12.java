/*
 * Runs one quiz page as an Android activity. Each of four answer buttons disables all four, writes
 * this page's point (0 or 1) into scoreView and na, and opens a dialog that cannot be cancelled.
 * The dialog's button adds the incoming "n11" total to that point and starts java13. Separately,
 * once the options menu is prepared, a repeating 100 ms timer reads na and shows the same running
 * total as the title of a menu item. showScore depends on onPrepareOptionsMenu having set myItem
 * and timer first.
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

/**
 * Twelfth question page. The total passed in as extra "n11", plus 1 for btn2 or 0 for any other
 * button, goes on to java13 as extra "n12".
 */
public class java12 extends AppCompatActivity {

    /**
     * Holds the newest countdown made in onPrepareOptionsMenu. It is cancelled before being
     * replaced and again in onDestroy.
     */
    CountDownTimer timer;
    /**
     * The menu item whose title shows the total. It stays null until onPrepareOptionsMenu runs.
     */
    MenuItem myItem;
    /**
     * Holds the same digits as scoreView. It is a field because showScore reads it from the menu
     * timer, outside onCreate.
     */
    TextView na;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page12);

        // Holds this page's point as text, and the dialog button parses it back into an int. So
        // the text set here must be digits only.
        final TextView scoreView=findViewById(R.id.n12);
        final Button next=findViewById(R.id.next);
        final Button btn1=findViewById(R.id.btn1);
        na=findViewById(R.id.na);
        final Button btn2=findViewById(R.id.btn2);
        final Button btn3=findViewById(R.id.btn3);
        final Button btn4=findViewById(R.id.btn4);

        // Buttons 1, 3 and 4 score 0 and btn2 scores 1.
        // The handlers differ only in that value and in the dialog strings.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every button is disabled before the dialog opens, so no second answer can change
                // the point or open a second dialog.
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                scoreView.setText(Integer.toString(0));
                // na must get the same digits as scoreView, since showScore parses it as an int.
                na.setText(scoreView.getText().toString());
                // Each answer builds a new dialog from the shared window layout. The local next
                // found in it hides the page's own next button in this scope.
                final Dialog dialog = new Dialog(java12.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                // With cancelling off, the back key or a touch outside cannot close the dialog.
                // Its button is the only way out, and that button moves to java13.
                dialog.setCancelable(false);
                final Button next=dialog.findViewById(R.id.next);
                final TextView title=dialog.findViewById(R.id.title);
                final TextView msg=dialog.findViewById(R.id.msg);
                // The three texts use the page12 strings ending in "_false", and btn3 and btn4 use
                // the same ones.
                title.setText(getResources().getString(R.string.page12_title_false));
                msg.setText(getResources().getString(R.string.page12_message_false));
                next.setText(getResources().getString(R.string.page12_ok_button_false));
                next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The text is "0" here, set just above. A missing "n11" counts as
                        // 0. For example, n11 = 6 passes n12 = 6 from this button and 7 from btn2.
                        int m= Integer.parseInt(scoreView.getText().toString());
                        int x=getIntent().getIntExtra("n11",0);
                        m+=x;
                        Intent i=new Intent(java12.this,java13.class);
                        i.putExtra("n12",m);
                        // java13 starts first and the dialog is dismissed before finish(). This
                        // keeps a dialog window from being left on a finishing activity.
                        startActivity(i);
                        dialog.dismiss();
                        // finish() takes this page off the back stack, so back from java13 does
                        // not return to a page whose buttons are already locked.
                        finish();
                    }
                });
                // getDimension gives pixels as a float, and the cast truncates it before the
                // integer division. For example, 301.5 px becomes 301, then 150, then 170 for
                // wmlp.y.
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                wmlp.y = (int) getResources().getDimension(R.dimen.image_height)/2+20;
                dialog.show();

            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                // Only btn2 writes 1, and it uses the page12 strings ending in "_true".
                scoreView.setText(Integer.toString(1));
                na.setText(scoreView.getText().toString());
                final Dialog dialog = new Dialog(java12.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                final Button next=dialog.findViewById(R.id.next);
                final TextView title=dialog.findViewById(R.id.title);
                final TextView msg=dialog.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page12_title_true));
                msg.setText(getResources().getString(R.string.page12_message_true));
                next.setText(getResources().getString(R.string.page12_ok_button_true));
                next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Here the text is "1", so n11 = 4 passes n12 = 5 to java13.
                        int m= Integer.parseInt(scoreView.getText().toString());
                        int x=getIntent().getIntExtra("n11",0);
                        m+=x;
                        Intent i=new Intent(java12.this,java13.class);
                        i.putExtra("n12",m);
                        startActivity(i);
                        dialog.dismiss();
                        finish();
                    }
                });
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                wmlp.y = (int) getResources().getDimension(R.dimen.image_height)/2+20;
                dialog.show();

            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as btn1 with point 0. Only the view being clicked differs.
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                scoreView.setText(Integer.toString(0));
                na.setText(scoreView.getText().toString());
                final Dialog dialog = new Dialog(java12.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                final Button next=dialog.findViewById(R.id.next);
                final TextView title=dialog.findViewById(R.id.title);
                final TextView msg=dialog.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page12_title_false));
                msg.setText(getResources().getString(R.string.page12_message_false));
                next.setText(getResources().getString(R.string.page12_ok_button_false));
                next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The text is "0", so "n12" equals the incoming "n11", or 0 if that extra
                        // is absent.
                        int m= Integer.parseInt(scoreView.getText().toString());
                        int x=getIntent().getIntExtra("n11",0);
                        m+=x;
                        Intent i=new Intent(java12.this,java13.class);
                        i.putExtra("n12",m);
                        startActivity(i);
                        dialog.dismiss();
                        finish();
                    }
                });
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                wmlp.y = (int) getResources().getDimension(R.dimen.image_height)/2+20;
                dialog.show();

            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as btn1 and btn3. A change to scoring or strings has to be repeated in all
                // four handlers.
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);
                scoreView.setText(Integer.toString(0));
                na.setText(scoreView.getText().toString());
                final Dialog dialog = new Dialog(java12.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);
                final Button next=dialog.findViewById(R.id.next);
                final TextView title=dialog.findViewById(R.id.title);
                final TextView msg=dialog.findViewById(R.id.msg);
                title.setText(getResources().getString(R.string.page12_title_false));
                msg.setText(getResources().getString(R.string.page12_message_false));
                next.setText(getResources().getString(R.string.page12_ok_button_false));
                next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The sum is a plain int, so it would wrap past Integer.MAX_VALUE. With
                        // one point per page that stays far out of reach.
                        int m= Integer.parseInt(scoreView.getText().toString());
                        int x=getIntent().getIntExtra("n11",0);
                        m+=x;
                        Intent i=new Intent(java12.this,java13.class);
                        i.putExtra("n12",m);
                        startActivity(i);
                        dialog.dismiss();
                        finish();
                    }
                });
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                wmlp.y = (int) getResources().getDimension(R.dimen.image_height)/2+20;
                dialog.show();

            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_main must contain an item with id note_actuelle, or myItem will be null in
        // showScore.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu){
        // This is looked up again on each prepare, so showScore always writes to the current
        // menu's item.
        myItem= menu.findItem(R.id.note_actuelle);
        // onPrepareOptionsMenu can run many times. Cancelling the old timer keeps two refresh
        // loops from running at once, both restarting through the one field.
        if (timer != null) timer.cancel();
        // One-shot 100 ms timer. showScore restarts it, so the menu title refreshes about every
        // 100 ms. The field keeps the latest timer, and that is the one showScore restarts.
        timer=new CountDownTimer(100,100) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                try{
                    // Any exception from showScore, such as na not holding an integer, is
                    // dropped. timer.start() is then not reached and the refresh stops.
                    showScore();
                }catch (Exception e){}
            }
        }.start();
        // Returning true keeps the menu displayed after this preparation.
        return true;
    }

    /**
     * Shows the running total in the menu as this page's point plus "n11". For example, n11 = 6
     * with btn2 chosen gives the title "7". It runs from the timer, so myItem and na must
     * already be set.
     */
    public void showScore(){
        // Before any answer, na holds whatever text the layout gave it. If that is not an integer,
        // this throws inside onFinish and the refresh stops.
        int k=Integer.parseInt(na.getText().toString());
        // With no "n11" extra the total is just this page's point, for example "0" before an
        // answer if na starts at "0".
        int j=getIntent().getIntExtra("n11",0);
        k+=j;
        // setTitle runs on the main thread, because CountDownTimer calls back on the thread that
        // created it: here, the one running onPrepareOptionsMenu.
        myItem.setTitle(Integer.toString(k));
        // This restarts whichever timer the field holds now, so the loop keeps going until
        // onPrepareOptionsMenu replaces it or onDestroy cancels it.
        timer.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from calling showScore after the activity is
        // destroyed. The null check covers a menu that was never prepared.
        if (timer != null) timer.cancel();
    }
}
