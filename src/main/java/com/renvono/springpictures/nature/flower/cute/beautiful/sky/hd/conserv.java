package com.renvono.springpictures.nature.flower.cute.beautiful.sky.hd;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Result screen after a set or a save: shows the "hypothesis" preference.
 */
public class conserv extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conserv);
		((TextView) findViewById(R.id.hypothesis)).setText(
				getSharedPreferences("dwijain", MODE_PRIVATE).getString("hypothesis", ""));
	}
}
