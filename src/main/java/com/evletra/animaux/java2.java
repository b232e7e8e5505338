/*
 * Runs one multiple-choice question page: each of four answer buttons locks all answers, writes a
 * page point of 1 for the first button or 0 for the others, and opens a result dialog. The
 * dialog's button adds that point to the total passed in as the "n1" extra and starts java3 with
 * the sum as "n2", then closes this page. A 100 ms timer that restarts itself, begun when the
 * options menu is prepared, keeps a menu item's title equal to the same total, taken from the na
 * view.
 */
package com.evletra.animaux;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class java2 extends AppCompatActivity {
/**
 * Text copy of the page point; showScore parses it, so it must hold an integer string.
 */
TextView na;
/**
 * The only refresh timer; onPrepareOptionsMenu replaces it and onDestroy cancels it.
 */
CountDownTimer timer;
/**
 * Null until the menu has been prepared; showScore writes the total into its title.
 */
MenuItem myItem;
	/**
	 * Wires the answer buttons; only the first handler writes point 1 and the "true" dialog
	 * strings, the other three are identical.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
		setContentView(R.layout.page2);
		final TextView scoreView=findViewById(R.id.n2);
		final Button nextButton=findViewById(R.id.next);		
		final Button button1 =findViewById(R.id.btn1);	
		na=findViewById(R.id.na);	
		final Button button2 =findViewById(R.id.btn2);	
		final Button button3 =findViewById(R.id.btn3);	
		final Button button4 =findViewById(R.id.btn4);	
		
		button1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
			// Every answer is locked before the dialog opens, so only the first tap is scored.
			button1.setEnabled(false);
			button2.setEnabled(false);
			button3.setEnabled(false);
			button4.setEnabled(false);
			scoreView.setText(Integer.toString(1));
			// na mirrors the page point because showScore reads na, not scoreView.
			na.setText(scoreView.getText().toString());
			final Dialog dialog = new Dialog(java2.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.window);
			// With Back blocked, the dialog closes only through its button, which carries the
			// score on.
			dialog.setCancelable(false);
			final Button next =dialog.findViewById(R.id.next);
			TextView title=dialog.findViewById(R.id.title);
			TextView message=dialog.findViewById(R.id.msg);
			title.setText(getResources().getString(R.string.page2_title_true));
			message.setText(getResources().getString(R.string.page2_message_true));
			next.setText(getResources().getString(R.string.page2_ok_button_true));
			
			next.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
				// Sums the carried total and this page's point; e.g. "n1" = 4 plus point 1 sends
				// "n2" = 5, and a missing "n1" counts as 0.
				int scoreNumber=Integer.parseInt(scoreView.getText().toString());
				int number=getIntent().getIntExtra("n1",0);
				scoreNumber=number+scoreNumber;
				Intent i=new Intent(java2.this,java3.class);
				i.putExtra("n2",scoreNumber);
				// java3 starts first; the dialog is dismissed before finish() so its window does
				// not outlive this activity, and finishing removes the answered page from the back
				// stack.
				startActivity(i);
				dialog.dismiss();
				finish();
				}			
			});
		    // Adjusted before show() so the offset applies when the dialog appears; from its
		    // default centred placement it moves down by half of image_height plus 20 px, e.g. 200
		    // px gives 120 px.
		    WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            int height=(int)getResources().getDimension(R.dimen.image_height);
            int offsetFromTop=20;
              wmlp.y = height/2+offsetFromTop;
			dialog.show();			
			}
		});
	
		button2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
			button1.setEnabled(false);
			button2.setEnabled(false);
			button3.setEnabled(false);
			button4.setEnabled(false);
			// Wrong answer: point 0, shown with the "false" strings.
			scoreView.setText(Integer.toString(0));	
			na.setText(scoreView.getText().toString());
			final Dialog dialog = new Dialog(java2.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.window);
			dialog.setCancelable(false);			
			final Button next =dialog.findViewById(R.id.next);
			TextView title=dialog.findViewById(R.id.title);
			TextView message=dialog.findViewById(R.id.msg);
			title.setText(getResources().getString(R.string.page2_title_false));
			message.setText(getResources().getString(R.string.page2_message_false));
			next.setText(getResources().getString(R.string.page2_ok_button_false));
			
			next.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
				int scoreNumber=Integer.parseInt(scoreView.getText().toString());
				int number=getIntent().getIntExtra("n1",0);
				scoreNumber=number+scoreNumber;
				Intent i=new Intent(java2.this,java3.class);
				i.putExtra("n2",scoreNumber);
				startActivity(i);
				dialog.dismiss();
				finish();
				}			
			});		
		    WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            int height=(int)getResources().getDimension(R.dimen.image_height);
            int offsetFromTop=20;
              wmlp.y = height/2+offsetFromTop;
			dialog.show();			
			}
		});

		button3.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
			button1.setEnabled(false);
			button2.setEnabled(false);
			button3.setEnabled(false);
			button4.setEnabled(false);
			scoreView.setText(Integer.toString(0));	
			na.setText(scoreView.getText().toString());
			final Dialog dialog = new Dialog(java2.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.window);
			dialog.setCancelable(false);			
			final Button next =dialog.findViewById(R.id.next);
			TextView title=dialog.findViewById(R.id.title);
			TextView message=dialog.findViewById(R.id.msg);
			title.setText(getResources().getString(R.string.page2_title_false));
			message.setText(getResources().getString(R.string.page2_message_false));
			next.setText(getResources().getString(R.string.page2_ok_button_false));
			
			next.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
				int scoreNumber=Integer.parseInt(scoreView.getText().toString());
				int number=getIntent().getIntExtra("n1",0);
				scoreNumber=number+scoreNumber;
				Intent i=new Intent(java2.this,java3.class);
				i.putExtra("n2",scoreNumber);
				startActivity(i);
				dialog.dismiss();
				finish();
				}			
			});							
		    WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            int height=(int)getResources().getDimension(R.dimen.image_height);
            int offsetFromTop=20;
              wmlp.y = height/2+offsetFromTop;
			dialog.show();			
			}
		});

		button4.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
			button1.setEnabled(false);
			button2.setEnabled(false);
			button3.setEnabled(false);
			button4.setEnabled(false);
			scoreView.setText(Integer.toString(0));	
			na.setText(scoreView.getText().toString());
			final Dialog dialog = new Dialog(java2.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.window);
			dialog.setCancelable(false);			
			final Button next =dialog.findViewById(R.id.next);
			TextView title=dialog.findViewById(R.id.title);
			TextView message=dialog.findViewById(R.id.msg);
			title.setText(getResources().getString(R.string.page2_title_false));
			message.setText(getResources().getString(R.string.page2_message_false));
			next.setText(getResources().getString(R.string.page2_ok_button_false));
			
			next.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
				int scoreNumber=Integer.parseInt(scoreView.getText().toString());
				int number=getIntent().getIntExtra("n1",0);
				scoreNumber=number+scoreNumber;
				Intent i=new Intent(java2.this,java3.class);
				i.putExtra("n2",scoreNumber);
				startActivity(i);
				dialog.dismiss();
				finish();
				}			
			});
		    WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            int height=(int)getResources().getDimension(R.dimen.image_height);
            int offsetFromTop=20;
              wmlp.y = height/2+offsetFromTop;
			dialog.show();			
			}
		});		
		
 		nextButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
			}
		});
	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Uses the shared menu containing the item that displays the score.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		return super.onOptionsItemSelected(item);
	}
	 /**
	  * Called before each display of the menu; this is where myItem is captured and the refresh
	  * loop begins.
	  */
	 @Override
	public boolean onPrepareOptionsMenu (Menu menu) {
    // The item is kept so showScore can retitle it once the menu exists.
    myItem = menu.findItem(R.id.note_actuelle);
	// Stops the earlier loop so preparing the menu again does not run two timers side by side.
	if (timer != null) timer.cancel();
	// Refreshes the score shown in the menu every 100 ms
	timer = new CountDownTimer(100, 100)
	{
		// Unused: span and interval are both 100 ms, so the work sits in onFinish.
		public void onTick(long millisUntilFinished) {
		}
		// The 100 ms timer ends once. showScore restarts it, so onFinish repeats every 100 ms.
		public void onFinish() {
		// Exceptions from showScore, such as a non-numeric na or a null myItem, are swallowed
		// here.
		try{
		showScore();
		}
		catch (Exception e) { 
		}
		}
	}.start();
	return true;
	}
	/**
	 * Title = "n1" extra + page point in na; e.g. 4 arriving plus a correct answer displays "5".
	 */
	public void showScore() {
	int nombre=Integer.parseInt(na.getText().toString());
	int r=getIntent().getIntExtra("n1",0);
	myItem.setTitle(Integer.toString(r+nombre));
	// Starting the same timer again schedules the next onFinish 100 ms later; it runs only if the
	// title update above did not throw.
	timer.start();
	}

	/**
	 * Ends the refresh loop so showScore is not called on a destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) timer.cancel();
	}
}
