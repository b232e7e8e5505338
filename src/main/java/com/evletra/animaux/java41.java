/*
 * Shows the final score received in the "n40" extra as a mark out of 40, with one of two remarks
 * split at 30. The retry button starts java1 again.
 */
package com.evletra.animaux;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class java41 extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page41);

        Button retry = findViewById(R.id.retry);
        TextView mark = findViewById(R.id.mark);
        TextView observations = findViewById(R.id.observations);

        int n40 = getIntent().getIntExtra("n40", 0);
        // Example: 30 arrives and "30/40" is shown. A missing extra shows "0/40".
        mark.setText(n40 + "/40");

        // The two tests cover every int: below 30 gets observation0, and 30 and above get
        // observation1, so 29 and 30 fall on either side.
        if(n40 < 30) {
            observations.setText(getResources().getText(R.string.observation0));
        }
        if(n40 >= 30) {
            observations.setText(getResources().getText(R.string.observation1));
        }

        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extra is put, so java1 starts without a score. This page is not finished.
                Intent myIntent = new Intent(java41.this, java1.class);
                java41.this.startActivity(myIntent);
            }
        });
    }
}
