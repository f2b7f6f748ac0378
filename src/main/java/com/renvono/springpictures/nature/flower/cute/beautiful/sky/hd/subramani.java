package com.renvono.springpictures.nature.flower.cute.beautiful.sky.hd;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown before an interstitial: shows the "flee" text and the seconds left for "villages" ms,
 * then returns RESULT_OK. Leaving it earlier (back) keeps the result cancelled, so no ad is shown.
 */
public class subramani extends Activity {
	private CountDownTimer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subramani);
		final TextView text = findViewById(R.id.flee);
		final String flee = getIntent().getStringExtra("flee");
		timer = new CountDownTimer(getIntent().getLongExtra("villages", 0), 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				text.setText(flee + " " + (millisUntilFinished + 999) / 1000);
			}

			@Override
			public void onFinish() {
				setResult(RESULT_OK);
				finish();
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
