/*
 * Only sets a static layout and keeps no state; it is opened from the status screen's rules link.
 */
package pl.net.alrovel.eatonplay;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows how the contest is played.
 */
public class RulesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rules);
	}
}
