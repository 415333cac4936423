/*
 * Home screen whose three buttons open the other screens: button1 opens KalyanActivity, and the
 * other two open DepoWithActivity, each passing a "type" extra of "Satta Matka", "Deposit" or
 * "Withdraw".
 */
package com.dravevan.sh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
	
	private LinearLayout linear1;
	private Button button1;
	private Button button2;
	private Button button3;
	
	/**
	 * One intent is reused by every button; each click sets both the target class and "type", so
	 * no value from an earlier click carries over.
	 */
	private Intent i = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		button1 = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);
		button3 = (Button) findViewById(R.id.button3);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), KalyanActivity.class);
				i.putExtra("type", "Satta Matka");
				startActivity(i);
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// This button and button3 open the same screen, and only the "type" extra decides
				// which section it starts in.
				i.setClass(getApplicationContext(), DepoWithActivity.class);
				i.putExtra("type", "Deposit");
				startActivity(i);
			}
		});
		
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), DepoWithActivity.class);
				i.putExtra("type", "Withdraw");
				startActivity(i);
			}
		});
	}
	
	private void initializeLogic() {
	}
}
