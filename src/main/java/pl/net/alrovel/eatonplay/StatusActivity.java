/*
 * Shows a player's promotion status. On every start it fetches the user's info in the background,
 * then draws five stars, the prize count and the KI number, and picks which fragment fills the
 * status slot. The KI number is read from preferences once in onCreate and passed to every
 * request. Codes typed into the send-code fragment arrive through onSendCodeButtonClick and are
 * posted by SendCodeTask. An accepted code starts a fresh GetDataTask so the screen matches the
 * server again.
 */
package pl.net.alrovel.eatonplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class StatusActivity
	extends Activity
	implements SendCodeFragment.OnSendCodeButtonClickListener{
	
	/********* 
	 * Fields 
	 *********/
	private final String STATUS_ACTIVITY_TAG = "pl.net.alrovel.StatusActivity";
	
	/**
	 * Latest data from the server, null until the first GetDataTask succeeds; both tasks and the
	 * fragment logic read it, and SendCodeTask also changes it.
	 */
	private UserInfoViewModel userInfoViewModel;
	/**
	 * May be null when nothing is stored; each task receives it and passes it to getApiService for
	 * its request.
	 */
	private String kiNumber;
	private ArrayList<View> starsList;
	/**
	 * Records which fragment sits in statusCodeFragment; each setup method compares against it so
	 * a fragment is only replaced when the kind changes.
	 */
	private StatusFragment currentFragment;
	
	private EditText promotionCodeEditText;
	private TextView termsLinkTextView;
	private TextView rulesLinkTextView;
	private TextView contactLinkTextView;
	private LinearLayout starsLinearLayout;
	private TextView prizeCountTextView;
	private TextView kiNumberTextView;
	
	
	/******************************************** 
	 * Overriden Activity methods and listeners 
	 ********************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_status);
		
		kiNumber = Utilities.getKiNumber(this);
		
		promotionCodeEditText = (EditText) findViewById(R.id.promotionCodeEditText);
		termsLinkTextView = (TextView) findViewById(R.id.termsLinkTextView);
		rulesLinkTextView = (TextView) findViewById(R.id.rulesLinkTextView);
		contactLinkTextView = (TextView) findViewById(R.id.contactLinkTextView);
		starsLinearLayout = (LinearLayout) findViewById(R.id.starsLinearLayout);
		prizeCountTextView = (TextView) findViewById(R.id.prizeCountTextView);
		kiNumberTextView = (TextView) findViewById(R.id.kiNumberTextView);
		currentFragment = StatusFragment.NotSelected;
		
		termsLinkTextView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				onTermsLinkTextViewClick(v);
			}
		});
		
		rulesLinkTextView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				onRulesLinkTextViewClick(v);
			}
		});
		
		contactLinkTextView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				onContactLinkTextViewClick(v);
			}
		});
		
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		
		// Reset so that the next data load always replaces the fragment, since any target state
		// differs from NotSelected, even if it matches what was shown before the activity stopped.
		currentFragment = StatusFragment.NotSelected;
		
		// Runs on every start, including on return from the rules, terms or contact screens, so
		// stars and prize count are reloaded each time.
		GetDataTask task = new GetDataTask(kiNumber);
		task.execute();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle state){
		// Intentionally saves no state
	}
	
	
	/*******************
	 * Toolbar methods 
	 *******************/
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		// Handle item selection
		switch (item.getItemId()){
			// Clears the stored KI number (storing null removes the key) and opens MainActivity;
			// this activity is not finished, and the call still falls through to super.
			case R.id.reset_settings:
				Utilities.saveKiNumber(null, this);
				Intent i = new Intent(this, MainActivity.class);
				startActivity(i);
				
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	/********************* 
	 * Auxiliary methods 
	 *********************/	
	public void onRulesLinkTextViewClick(View view){
		Intent i = new Intent(this, RulesActivity.class);
		startActivity(i);
	}
	
	public void onTermsLinkTextViewClick(View view){
		Intent i = new Intent(this, TermsActivity.class);
		startActivity(i);
	}
	
	public void onContactLinkTextViewClick(View view){
		Intent i = new Intent(this, ContactActivity.class);
		startActivity(i);
	}
	
	// Helper methods to get info from the child fragments
	@Override
	public void onSendCodeButtonClick(String codeString){
		// Checks run in order: network first, then only the length is tested, so exactly 3
		// characters pass while "AB" or "ABCD" are rejected before any request is made.
		if (Utilities.IsNetworkActive(this) == false){
			Utilities.newToast(getString(R.string.ConnectionError), this);
		} else if (codeString.length() != 3){
			Utilities.newToast("Kod musi składać się z dokładnie trzech dużych liter.", this);
		} else {
			SendCodeTask task = new SendCodeTask(kiNumber, codeString);
			task.execute();
		}
	}
	
	private void updateFragmentStatus(){
		// Five stars completes the collection, and hasWon then chooses the won or not-won notice;
		// every other count shows the code entry fragment.
		switch (userInfoViewModel.getStars()) {
			case 5:
				if (userInfoViewModel.getHasWon()){
					setupHasWonNotificationFragment();
				} else {
					if (currentFragment != StatusFragment.HasNotWon){
						setupHasNotWonNotificationFragment();
					}
				}
				break;
			
			default:
				setupSendCodeFragment();
				break;
		}
	}
	
	private void setupHasNotWonNotificationFragment(){
		// Does nothing when the current layout has no statusCodeFragment container; the other two
		// setup methods behave the same way.
		if (findViewById(R.id.statusCodeFragment) != null) {
			if (currentFragment != StatusFragment.HasNotWon){
				HasNotWonNotificationFragment fragment = new HasNotWonNotificationFragment();
				getFragmentManager()
					.beginTransaction()
					.replace(R.id.statusCodeFragment, fragment)
					.commit();
				
				currentFragment = StatusFragment.HasNotWon;
			}
		}
	}
	
	private void setupHasWonNotificationFragment(){
		if (findViewById(R.id.statusCodeFragment) != null) {
			if (currentFragment != StatusFragment.HasWon){
				HasWonNotificationFragment fragment = new HasWonNotificationFragment();
				getFragmentManager()
				.beginTransaction()
				.replace(R.id.statusCodeFragment, fragment)
				.commit();
				
				currentFragment = StatusFragment.HasWon;
			}
		}
	}
	
	private void setupSendCodeFragment(){
		if (findViewById(R.id.statusCodeFragment) != null) {
			if (currentFragment != StatusFragment.HasNotCollectedStars){
				SendCodeFragment fragment = new SendCodeFragment();
				getFragmentManager()
					.beginTransaction()
					.replace(R.id.statusCodeFragment, fragment)
					.commit();
				
				currentFragment = StatusFragment.HasNotCollectedStars;
			}
		}
	}
	
	private void updateStars(UserInfoViewModel model){
		if (starsLinearLayout != null){
			// Rebuilds the row from scratch; because it was just emptied, getChildAt returns null
			// for every index and each star is newly inflated.
			starsLinearLayout.removeAllViews();
			
			LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			for(int i = 0; i < 5; i++){
				View view = starsLinearLayout.getChildAt(i);
				if( view == null) {
					// Inflated without attaching, so the addView below adds it exactly once.
					view = inflater.inflate(R.layout.star_view, starsLinearLayout, false);
				}
				
				ImageView starImageView = (ImageView) view.findViewById(R.id.starImageView);
				// Fills the first getStars() slots: with 3 stars, indices 0 to 2 are full and 3 to
				// 4 empty.
				if(i < model.getStars()){
					starImageView.setImageResource(R.drawable.star_full);
				} else {
					starImageView.setImageResource(R.drawable.star_empty);
				}
				starsLinearLayout.addView(view);
			}
		}
	}
	
	
	/************************
	 * Async tasks' methods 
	 ************************/	
	// This class is used to get all mandatory data from server to start the Activity
	private class GetDataTask
		extends AsyncTask<Void, Void, UserInfoViewModel>{
		
		private String kiNumber;
		
		public GetDataTask(String kiNumber){
			this.kiNumber = kiNumber;
		}
				
		@Override
		protected UserInfoViewModel doInBackground(Void... voids){
			// Stays null on any failure, which onPostExecute treats as the signal for the server
			// error toast.
			UserInfoViewModel model = null;
			try{
				RestAdapter adapter = Utilities.getApiService(kiNumber);
				EatonPlayService service = adapter.create(EatonPlayService.class);
				model = service.getUserInfo();
			} 
			catch (RetrofitError error){
				error.printStackTrace();
				
				Response response = error.getResponse();
				// Logs the server's error body as UTF-8 text when it is held as a byte array;
				// other failures only get a stack trace.
				if (response != null && response.getBody() instanceof TypedByteArray){
					Log.e(STATUS_ACTIVITY_TAG, new String(((TypedByteArray) response.getBody()).getBytes(), Charsets.UTF_8));
				}
			}			
			catch (Exception e){
				e.printStackTrace();				
			}
			
			return model;
		}
		
		@Override
		protected void onPostExecute(UserInfoViewModel model){
			// Runs on the UI thread; the model is stored first because updateFragmentStatus reads
			// the field.
			if (model != null){
				userInfoViewModel = model;				
				updateStars(userInfoViewModel);
				prizeCountTextView.setText(Integer.toString(userInfoViewModel.getPrizeCount()));
				kiNumberTextView.setText(userInfoViewModel.getKiNumber());
				updateFragmentStatus();
			} else {
				Utilities.newToast("Wystąpił błąd serwera. Sprawdź połączenie z internetem i spróbuj ponownie za chwilę.", StatusActivity.this);
			}
		}
	}
	
	/******************************************************
	 * Asynchronous task used to send promotion code to server 
	 ******************************************************/
	private class SendCodeTask
		extends AsyncTask<Void, Void, Response>{
		
		private String kiNumber;
		private String codeString;
		
		public SendCodeTask(String kiNumber, String codeString){
			this.kiNumber = kiNumber;
			this.codeString = codeString;
		}
		
		@Override
		protected Response doInBackground(Void... voids){
			Response response = null;
			try {
				RestAdapter adapter = Utilities.getApiService(kiNumber);
				EatonPlayService service = adapter.create(EatonPlayService.class);
				response = service.addCode(codeString);
			} catch (RetrofitError error) {
				error.printStackTrace();
				// Retrofit reports HTTP error statuses as RetrofitError, so taking its response
				// lets onPostExecute read a 400 message; a network failure leaves it null.
				response = error.getResponse();
			}
			catch (Exception e){
				e.printStackTrace();				
			}
			
			return response;
		}	
		
		@Override
		protected void onPostExecute(Response response) {
			if (response == null){
				Utilities.newToast("Wystąpił nieoczekiwany błąd. Spróbuj ponownie za chwilę.", StatusActivity.this);
			} else {
				Integer statusCode = response.getStatus();
				
				String givenString;
				try {
					// A missing or unreadable body ends in the catch below, which substitutes a
					// generic error text.
					InputStream is = response.getBody().in();
					givenString = CharStreams.toString(new InputStreamReader(is, Charsets.UTF_8));
					
					// Strip the surrounding quotes of the returned string
					if (givenString.length() >= 2){
						// Drops the first and last characters, so a quoted JSON string such as
						// "Invalid code" loses its quotes; bodies shorter than 2 characters are
						// kept unchanged.
						givenString = givenString.substring(1, givenString.length());
						givenString = givenString.substring(0, givenString.length() - 1);
					}
					
				} catch (Exception e){
					e.printStackTrace();
					givenString = "Wystąpił nieoczekiwany błąd. Spróbuj ponownie za chwilę.";
				} 
				
				switch (statusCode){
					case 200:
						// Counts the new star locally so the row updates at once; the GetDataTask
						// below then replaces the model with server data.
						userInfoViewModel.stars++;
						
						Utilities.newToast("Dodano poprawnie kod.", StatusActivity.this);
						
						updateStars(userInfoViewModel);
						
						// Update UI data to stay consistent with the server
						GetDataTask task = new GetDataTask(this.kiNumber);
						task.execute();
						
						break;
						
					case 400:						
						// A 400 shows the server's own message text.
						Utilities.newToast(givenString, StatusActivity.this);
						break;
					
					default:
						// Every other status, including other 2xx codes, gets a generic server
						// error toast.
						Utilities.newToast("Wystąpił błąd wewnętrzny serwera. Spróbuj ponownie za chwilę.", StatusActivity.this);
						break;
				}
			}
				
		}		
	}
	
}
