/*
 * Shows the bundled readme text in a scrolling help screen. The text is read from a raw resource
 * as UTF-8 and put into the text view. The Continue button is the way out, because the back key is
 * consumed.
 */
package com.zenvidex.mame4droid;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class HelpActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		Button button = findViewById(R.id.ButtonContinue);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			 }
		});

		TextView tv = findViewById(R.id.TextView01);

		// If the resource is missing or reading fails, the text view keeps the text the layout
		// gave it.
		try {
			InputStream is = getResources()
					.openRawResource(R.raw.readme);

			tv.setText(convertStreamToString(is));

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			
		}
	}

	/**
	 * Reads the stream line by line as UTF-8 and adds "\n" after each line, so every line ending
	 * becomes "\n". The stream is closed in finally even when reading throws. A null stream gives
	 * "".
	 */
	public  String convertStreamToString(InputStream is)
			throws IOException {
		if (is != null) {
			StringBuilder sb = new StringBuilder();
			String line;

			try {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "UTF-8"));
				while ((line = reader.readLine()) != null) {
					sb.append(line).append("\n");
				}
			} finally {
				is.close();
			}
			return sb.toString();
		} else {
			return "";
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){

	    // Returning true for back and home marks them as handled; the D-pad keys return false so
	    // the default focus movement still runs.
	    switch (keyCode){
	        case KeyEvent.KEYCODE_BACK:
	            return true;
	        case KeyEvent.KEYCODE_HOME:
	            return true;
	        case KeyEvent.KEYCODE_DPAD_UP: 
	        case KeyEvent.KEYCODE_DPAD_DOWN: 
	            return false;
	    }
	    return false;
	}
	
}
