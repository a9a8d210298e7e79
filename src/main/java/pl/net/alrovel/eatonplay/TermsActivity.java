/*
 * Only sets a static layout; the test expects its scrolled text to equal the eatonTermsText
 * string.
 */
package pl.net.alrovel.eatonplay;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the contest's terms.
 */
public class TermsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terms);
	}
}
