/*
 * Shows the user's stored KI number and offers an email link and a back action. onCreate reads the
 * number through Utilities.getKiNumber and attaches a click listener to the email view, which
 * opens a mail chooser. Finishing the activity returns to whichever screen is beneath it.
 */
package pl.net.alrovel.eatonplay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public class ContactActivity extends Activity {

    private TextView kiNumberTextView;
    private TextView emailTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
        kiNumberTextView = (TextView) findViewById(R.id.kiNumberTextView);
        emailTextView = (TextView) findViewById(R.id.eatonEmailTextView);
        // The listener is attached in code, so a tap on the email text is passed to
        // onEatonEmailTextViewClick.
        emailTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEatonEmailTextViewClick(v);
            }
        });
        String kiNumber = Utilities.getKiNumber(this);
        kiNumberTextView.setText(kiNumber);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.contact, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without any action; all other items get the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

    public void onEatonEmailTextViewClick(View view){
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        String uriText = "mailto:" + "contact@contest.example";
        Uri uri = Uri.parse(uriText);

        intent.setData(uri);
        startActivity(Intent.createChooser(intent, "Wyślij email"));
    }

    public void onBackToStatusButtonClick(View view){
        this.finish();
    }

}
