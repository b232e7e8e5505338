/*
 * Runs one quiz page with four answer buttons: btn1 scores 1 point and btn2, btn3 and btn4 score
 * 0. A choice locks all four buttons, stores the point as text in n22 and na, and opens a dialog
 * that cannot be cancelled. The dialog's button adds the point to the running total received as
 * the extra "n21" and passes the sum to java23 as the extra "n22", then closes this page.
 * Meanwhile a 100 ms CountDownTimer keeps the note_actuelle menu item's title set to that same
 * total. onPrepareOptionsMenu starts the timer and showScore restarts it.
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
 * Per-instance state is only the two fields and na, shared by onPrepareOptionsMenu, showScore and
 * onDestroy. The answer views are final locals of onCreate, captured by the click listeners.
 */
public class java22 extends AppCompatActivity
{
    /**
     * Holds a copy of the chosen point so that showScore can read it outside onCreate for the
     * menu title.
     */
    TextView na;

    /**
     * Assigned on every onPrepareOptionsMenu call. If the inflated menu has no note_actuelle item,
     * findItem returns null and showScore throws when it sets the title.
     */
    MenuItem myItem;
    /**
     * The one timer expected to be pending at a time. showScore restarts whatever this field
     * holds, so the field must always point at the newest timer built in onPrepareOptionsMenu.
     */
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page22);

        // Holds the chosen point as text. The dialog button parses it back with Integer.parseInt,
        // so it must contain a plain integer when that button is pressed.
        final TextView n22 = findViewById(R.id.n22);
        Button next = findViewById(R.id.next);

        final Button btn1 = findViewById(R.id.btn1);
            na = findViewById(R.id.na);
        final Button btn2 = findViewById(R.id.btn2);
        final Button btn3 = findViewById(R.id.btn3);
        final Button btn4 = findViewById(R.id.btn4);
        // Correct answer: awards 1 point and fills the dialog with the page22 true strings. The
        // other three listeners differ only in writing 0 and using the false strings.
        btn1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Disabling all four answers before anything else stops a second tap from opening
                // another dialog or replacing the recorded point.
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);

                n22.setText(Integer.toString(1));
                // na mirrors n22 because showScore cannot reach this local view. From the next
                // poll on, the menu title includes this answer.
                na.setText(n22.getText().toString());

                final Dialog dialog = new Dialog(java22.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                // Back presses and outside taps cannot close the dialog. Its own button is the
                // only way out, and that button always leaves the page.
                dialog.setCancelable(false);

                    Button nim = dialog.findViewById(R.id.next);
                    TextView title = dialog.findViewById(R.id.title);
                    TextView msg = dialog.findViewById(R.id.msg);

                    title.setText(getResources().getString(R.string.page22_title_true));
                    msg.setText(getResources().getString(R.string.page22_message_true));
                    nim.setText(getResources().getString(R.string.page22_ok_button_true));

                nim.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Example: arriving with n21 = 3 and choosing btn1 gives 3 + 1 = 4, sent
                        // on as n22. When the extra is absent getIntExtra yields 0, so the total
                        // is just this page's point.
                        String r22s = n22.getText().toString();
                        int r22 = Integer.parseInt(r22s);
                        int r21 = getIntent().getIntExtra("n21", 0);
                        int r22f = r21 + r22;
                        Intent intent = new Intent(java22.this, java23.class);
                        intent.putExtra("n22", r22f);
                        // The next page is started first. Dismissing the dialog before finish
                        // keeps it from outliving this activity's window.
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                // Vertical offset for the dialog window. The int cast applies before the division,
                // so an image_height of 301.5 px becomes 301, then 301 / 2 = 150, giving y = 170.
                // It is set before show so the first layout uses it.
                dialog.getWindow().getAttributes().y = ((int) getResources().getDimension(R.dimen.image_height) / 2) + 20;
                dialog.show();

            }
        });
        // Wrong answer: writes 0 and shows the page22 false strings. The flow still advances to
        // java23, just with the total unchanged.
        btn2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);

                n22.setText(Integer.toString(0));
                na.setText(n22.getText().toString());

                final Dialog dialog = new Dialog(java22.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);

                    Button nim = dialog.findViewById(R.id.next);
                    TextView title = dialog.findViewById(R.id.title);
                    TextView msg = dialog.findViewById(R.id.msg);

                    title.setText(getResources().getString(R.string.page22_title_false));
                    msg.setText(getResources().getString(R.string.page22_message_false));
                    nim.setText(getResources().getString(R.string.page22_ok_button_false));

                nim.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        String r22s = n22.getText().toString();
                        int r22 = Integer.parseInt(r22s);
                        int r21 = getIntent().getIntExtra("n21", 0);
                        int r22f = r21 + r22;
                        Intent intent = new Intent(java22.this, java23.class);
                        intent.putExtra("n22", r22f);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.getWindow().getAttributes().y = ((int) getResources().getDimension(R.dimen.image_height) / 2) + 20;
                dialog.show();
            }
        });
        // Another 0-point answer, identical to btn2's handling.
        btn3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);

                n22.setText(Integer.toString(0));
                na.setText(n22.getText().toString());

                final Dialog dialog = new Dialog(java22.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);

                    Button nim = dialog.findViewById(R.id.next);
                    TextView title = dialog.findViewById(R.id.title);
                    TextView msg = dialog.findViewById(R.id.msg);

                    title.setText(getResources().getString(R.string.page22_title_false));
                    msg.setText(getResources().getString(R.string.page22_message_false));
                    nim.setText(getResources().getString(R.string.page22_ok_button_false));

                nim.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        String r22s = n22.getText().toString();
                        int r22 = Integer.parseInt(r22s);
                        int r21 = getIntent().getIntExtra("n21", 0);
                        int r22f = r21 + r22;
                        Intent intent = new Intent(java22.this, java23.class);
                        intent.putExtra("n22", r22f);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.getWindow().getAttributes().y = ((int) getResources().getDimension(R.dimen.image_height) / 2) + 20;
                dialog.show();
            }
        });
        // Last 0-point answer, again identical to btn2's handling.
        btn4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);

                n22.setText(Integer.toString(0));
                na.setText(n22.getText().toString());

                final Dialog dialog = new Dialog(java22.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.window);
                dialog.setCancelable(false);

                    Button nim = dialog.findViewById(R.id.next);
                    TextView title = dialog.findViewById(R.id.title);
                    TextView msg = dialog.findViewById(R.id.msg);

                    title.setText(getResources().getString(R.string.page22_title_false));
                    msg.setText(getResources().getString(R.string.page22_message_false));
                    nim.setText(getResources().getString(R.string.page22_ok_button_false));

                nim.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        String r22s = n22.getText().toString();
                        int r22 = Integer.parseInt(r22s);
                        int r21 = getIntent().getIntExtra("n21", 0);
                        int r22f = r21 + r22;
                        Intent intent = new Intent(java22.this, java23.class);
                        intent.putExtra("n22", r22f);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.getWindow().getAttributes().y = ((int) getResources().getDimension(R.dimen.image_height) / 2) + 20;
                dialog.show();
            }
        });

        next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the menu visible, which leads to onPrepareOptionsMenu and so to the
        // start of the score poll.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {

        // Must be assigned before the timer below starts, because that timer's first finish reads
        // it through showScore.
        myItem = menu.findItem(R.id.note_actuelle);

        // Cancelling first leaves a single pending timer. Otherwise the replaced timer would still
        // finish and call showScore alongside the new one.
        if (timer != null) timer.cancel();
        // One 100 ms tick ends in onFinish, and showScore restarts the timer, so the menu title
        // is refreshed about every 100 ms. Each call here replaces the field with a new timer.
        timer = new CountDownTimer(100, 100)
        {
            @Override
            public void onTick(long l)
            {

            }

            @Override
            public void onFinish()
            {
                // An exception, such as na not holding an integer or myItem being null, is
                // swallowed. The restart in showScore comes after the parse, so polling then
                // stops until onPrepareOptionsMenu runs again.
                try
                {
                    showScore();
                } catch (Exception e)
                {

                }
            }
        }.start();

        // true keeps the menu displayed after preparation.
        return true;
    }


    public void showScore()
    {
        // Example: with n21 = 5 and na showing "0" after a wrong answer, the title becomes "5".
        String r22s = na.getText().toString();
        int r22 = Integer.parseInt(r22s);
        int r21 = getIntent().getIntExtra("n21", 0);
        int r22f = r21 + r22;
        String r22f1 = Integer.toString(r22f);

        // The timer was built on the main thread in onPrepareOptionsMenu, so its callbacks, and
        // this menu update, run there.
        myItem.setTitle(r22f1);

        // Restart timer to check again
        timer.start();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling stops a pending finish from calling showScore on a destroyed activity and
        // restarting the poll.
        if (timer != null) timer.cancel();
    }
}
