/*
 * Presents the next question in the same chain, taking the running total from java28 under "n28".
 * Any of the four answers disables all of them and stores 0 or 1 point in the page label and in
 * scoreLabel. It then opens a non-cancelable result dialog. Confirming that dialog adds the stored
 * points to the incoming total, starts java30 with the sum under "n29", and closes this activity.
 * A self-restarting 100 ms timer keeps a menu item showing that sum until onDestroy cancels it.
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

public class java29 extends AppCompatActivity {
    /**
     * Text copy of this question's points, read by showScore on each timer pass; it must parse as
     * an integer for the refresh to continue.
     */
    TextView scoreLabel;
    /**
     * Target of the score title; set in onPrepareOptionsMenu, which also starts the timer, so it
     * is assigned before showScore runs.
     */
    MenuItem myItem;
    /**
     * Shared between the menu preparation, showScore and onDestroy, so exactly one timer reference
     * can be restarted or stopped.
     */
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page29);

        final Button button, button1, button2, button3, button4;
        final TextView label;
        // Points for a wrong answer; btn4 records n + 1, all other buttons record n.
        final int n = 0;

        // The n29 view stores this question's points; the dialog handlers parse it when computing
        // the forwarded total.
        label = findViewById(R.id.n29);
        button = findViewById(R.id.next);
        button1 = findViewById(R.id.btn1) ;
        scoreLabel = findViewById(R.id.na) ;
        button2 = findViewById(R.id.btn2) ;
        button3 = findViewById(R.id.btn3) ;
        button4 = findViewById(R.id.btn4) ;

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All answers are disabled before anything else, so the score for this question is
                // fixed by the first tap only.
                button1.setEnabled(false);button2.setEnabled(false);button3.setEnabled(false);button4.setEnabled(false);
                // Wrong answer: 0.
                label.setText(Integer.toString(n));
                // scoreLabel follows the label so the menu total reflects the answer immediately.
                scoreLabel.setText(label.getText().toString());
                // Built fresh for each answer; the feature request must precede setContentView or
                // Android refuses it.
                final Dialog dialog = new Dialog(java29.this);
                //вызываем оокно диалога
                //скрываем заголовок
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                //устанавливаем layout
                dialog.setContentView(R.layout.window);
                //запрет окну диалога
                dialog.setCancelable(false);
                //инициализация текста в диалоге
                final Button dialogButton=dialog.findViewById(R.id.next);
                //инициализация названия и и текста сообщения в диалоге
                final TextView title=dialog.findViewById(R.id.title);
                final TextView msg=dialog.findViewById(R.id.msg);
                //установка текста
                String s = getResources().getString(R.string.page29_title_false);
                title.setText(s);
                s = getResources().getString(R.string.page29_message_false);
                msg.setText(s);
                s = getResources().getString(R.string.page29_ok_button_false);
                dialogButton.setText(s);
                //обработка нажатия на кнопку в диалоге
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Incoming total from "n28" (0 when absent) plus this question's points,
                        // e.g. 8 + 0 = 8.
                        int m = Integer.parseInt(label.getText().toString()) + getIntent().getIntExtra("n28", 0);
                        Intent intent = new Intent(java29.this, java30.class);
                        // Forwarded under "n29", the key for the next activity in the chain.
                        intent.putExtra("n29", m);
                        startActivity(intent);
                        // Dismissing before finish() keeps the dialog window from outliving its
                        // activity.
                        dialog.dismiss();
                        finish();
                    }
                });
                // Same vertical offset as in java28: half of image_height in pixels plus 20,
                // truncated.
                int h = (int) (getResources().getDimension(R.dimen.image_height)/2+20);
                // Applied to the window attributes before the dialog is shown.
                dialog.getWindow().getAttributes().y=h;


                //показываем диалог
                dialog.show();
            }
        });

        // The single correct answer on this page.
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button1.setEnabled(false);button2.setEnabled(false);button3.setEnabled(false);button4.setEnabled(false);
                // Stores 1 point, so the forwarded total grows by one.
                label.setText(Integer.toString(n + 1));
                scoreLabel.setText(label.getText().toString());
                final Dialog dialog = new Dialog(java29.this);
                //вызываем оокно диалога
                //скрываем заголовок
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                //устанавливаем layout
                dialog.setContentView(R.layout.window);
                //запрет окну диалога
                dialog.setCancelable(false);
                //инициализация текста в диалоге
                final Button dialogButton=dialog.findViewById(R.id.next);
                //инициализация названия и и текста сообщения в диалоге
                final TextView title=dialog.findViewById(R.id.title);
                final TextView msg=dialog.findViewById(R.id.msg);
                //установка текста
                String s = getResources().getString(R.string.page29_title_true);
                title.setText(s);
                s = getResources().getString(R.string.page29_message_true);
                msg.setText(s);
                s = getResources().getString(R.string.page29_ok_button_true);
                dialogButton.setText(s);
                //обработка нажатия на кнопку в диалоге
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // e.g. 8 carried in plus 1 here gives 9 under "n29".
                        int m = Integer.parseInt(label.getText().toString()) + getIntent().getIntExtra("n28", 0);
                        Intent intent = new Intent(java29.this, java30.class);
                        intent.putExtra("n29", m);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                int h = (int) (getResources().getDimension(R.dimen.image_height)/2+20);
                dialog.getWindow().getAttributes().y=h;


                //показываем диалог
                dialog.show();
            }
        });

        // Wrong answer, same effect as btn1.
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button1.setEnabled(false);button2.setEnabled(false);button3.setEnabled(false);button4.setEnabled(false);
                // 0 points, leaving the incoming total unchanged.
                label.setText(Integer.toString(n));
                scoreLabel.setText(label.getText().toString());
                final Dialog dialog = new Dialog(java29.this);
                //вызываем оокно диалога
                //скрываем заголовок
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                //устанавливаем layout
                dialog.setContentView(R.layout.window);
                //запрет окну диалога
                dialog.setCancelable(false);
                //инициализация текста в диалоге
                final Button dialogButton=dialog.findViewById(R.id.next);
                //инициализация названия и и текста сообщения в диалоге
                final TextView title=dialog.findViewById(R.id.title);
                final TextView msg=dialog.findViewById(R.id.msg);
                //установка текста
                String s = getResources().getString(R.string.page29_title_false);
                title.setText(s);
                s = getResources().getString(R.string.page29_message_false);
                msg.setText(s);
                s = getResources().getString(R.string.page29_ok_button_false);
                dialogButton.setText(s);
                //обработка нажатия на кнопку в диалоге
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int m = Integer.parseInt(label.getText().toString()) + getIntent().getIntExtra("n28", 0);
                        Intent intent = new Intent(java29.this, java30.class);
                        intent.putExtra("n29", m);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                int h = (int) (getResources().getDimension(R.dimen.image_height)/2+20);
                dialog.getWindow().getAttributes().y=h;


                //показываем диалог
                dialog.show();
            }
        });

        // Wrong answer, same effect as btn1 and btn3.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button1.setEnabled(false);button2.setEnabled(false);button3.setEnabled(false);button4.setEnabled(false);
                // 0 points.
                label.setText(Integer.toString(n));
                scoreLabel.setText(label.getText().toString());
                final Dialog dialog = new Dialog(java29.this);
                //вызываем оокно диалога
                //скрываем заголовок
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                //устанавливаем layout
                dialog.setContentView(R.layout.window);
                //запрет окну диалога
                dialog.setCancelable(false);
                //инициализация текста в диалоге
                final Button dialogButton=dialog.findViewById(R.id.next);
                //инициализация названия и и текста сообщения в диалоге
                final TextView title=dialog.findViewById(R.id.title);
                final TextView msg=dialog.findViewById(R.id.msg);
                //установка текста
                String s = getResources().getString(R.string.page29_title_false);
                title.setText(s);
                s = getResources().getString(R.string.page29_message_false);
                msg.setText(s);
                s = getResources().getString(R.string.page29_ok_button_false);
                dialogButton.setText(s);
                //обработка нажатия на кнопку в диалоге
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Incoming "n28" total plus 0.
                        int m = Integer.parseInt(label.getText().toString()) + getIntent().getIntExtra("n28", 0);
                        Intent intent = new Intent(java29.this, java30.class);
                        intent.putExtra("n29", m);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                });
                int h = (int) (getResources().getDimension(R.dimen.image_height)/2+20);
                dialog.getWindow().getAttributes().y=h;


                //показываем диалог
                dialog.show();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * menu_main supplies the note_actuelle item that carries the score title.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Selections are left to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs whenever the menu is prepared; it rebinds the item and replaces the refresh timer.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        myItem = menu.findItem(R.id.note_actuelle);

        // The old timer is cancelled so repeated preparations do not start parallel loops.
        if (timer != null) timer.cancel();
        // Tick pour mettre à jour l'affichage.
        timer = new CountDownTimer(100, 100) {

            // Intentionally empty; only onFinish matters for this one-step countdown.
            public void onTick(long millisUntilFinished){

            }

            // Each finish calls showScore, which starts the timer again, forming a loop of roughly
            // 100 ms steps.
            public void onFinish() {
                try {
                    // Any exception, such as a non-numeric scoreLabel, is swallowed. showScore
                    // then stops before timer.start(), so the refreshing ends.
                    showScore();
                } catch (Exception e) {}
            }
        }.start();
        return true;
    }

    /**
     * Recomputes the title from scoreLabel and the incoming "n28" total, e.g. "1" and 8 give "9".
     */
    public void showScore()
    {
        int score = Integer.parseInt(scoreLabel.getText().toString())+getIntent().getIntExtra("n28", 0);
        myItem.setTitle(Integer.toString(score));
        // Restarting here, after the title is set, is what keeps the loop going.
        timer.start();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Ends the loop when the activity is destroyed.
        if (timer != null) timer.cancel();
    }
}
