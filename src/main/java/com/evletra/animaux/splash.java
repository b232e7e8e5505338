/*
 * Shows the splash layout full screen for splash_duration seconds, then starts java1 and finishes,
 * so Back from java1 does not return here.
 */
package com.evletra.animaux;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class splash extends AppCompatActivity {

    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The resource value is in seconds; for example, 3 gives 3000 ms. The 1000 ms tick has no
        // effect because onTick is empty.
        timer=new CountDownTimer(getResources().getInteger(R.integer.splash_duration)*1000,1000) {

            @Override
            public void onTick(long milliSeconds) {
            }
            @Override
            public void onFinish() {
                Intent intent=new Intent(splash.this,java1.class);
                startActivity(intent);
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from starting java1 after this screen has already been
        // destroyed.
        timer.cancel();
    }
}
