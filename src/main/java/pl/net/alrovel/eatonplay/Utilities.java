/*
 * Static helpers shared by the activities: custom toasts, Base64 encoding, keeping the KI number
 * in private shared preferences, building the Retrofit REST adapter and checking connectivity.
 * StatusActivity reads the saved KI number back and passes it to getApiService for each request.
 */
package pl.net.alrovel.eatonplay;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import retrofit.RestAdapter;

public class Utilities {
	
	/**************
	 * Constants 
	 **************/
	public static final int MAIN_ACTIVITY_CODE = 1001;
	public static final String KI_NUMBER_PREFERENCE = "KI_NUMBER";
	public static final String SERVER_ENDPOINT = "http://203.0.113.10:50637/api";

	
	/************************************************** 
	 * Used for displaying custom toasts on screen
	 **************************************************/
	public static void newToast(String text, Context context){		
		LayoutInflater inflater = LayoutInflater.from(context);
		// Only an Activity can supply the toast_layout_root parent used to inflate the custom
		// layout, so other contexts fall back to a plain long toast.
		Activity callerActivity = context instanceof Activity ? (Activity) context : null;
		
		if (callerActivity == null){
			Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
			toast.show();
			return; 
		}		
		
		View layout = inflater.inflate(
				R.layout.custom_toast,
				(ViewGroup) callerActivity.findViewById(R.id.toast_layout_root));
		
		TextView toastTextView = (TextView) layout.findViewById(R.id.toast_text);
		toastTextView.setText(text);		
		
		Toast toast = new Toast(context);
		// Anchored at the bottom and raised 300 pixels.
		toast.setGravity(Gravity.BOTTOM, 0, 300);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}
	
	public static String encodeBase64(String string){
		// Base64.DEFAULT appends a line break, which trim removes; the bytes come from the
		// platform default charset.
		return Base64.encodeToString(string.getBytes(), Base64.DEFAULT).trim();
	}
	
	/****************************** 
	 * Static methods for KI number 
	 ******************************/

	public static void saveKiNumber(String kiNumber, Context context){
		 
		SharedPreferences settings = context.getSharedPreferences(
				Utilities.KI_NUMBER_PREFERENCE, Context.MODE_PRIVATE);
 
		// Write into preferences
		SharedPreferences.Editor editor = settings.edit();
		// Stored under key KiNumber in the KI_NUMBER file; passing null removes the entry, which
		// is how the reset menu item clears it.
		editor.putString("KiNumber", kiNumber);
 
		// Save the changes to SharedPreferences
		editor.commit();
	}
 
	public static String getKiNumber(Context context){
 
		SharedPreferences settings = context.getSharedPreferences(Utilities.KI_NUMBER_PREFERENCE, Context.MODE_PRIVATE);
		// Returns null when nothing has been saved or after a reset.
		String kiNumber = settings.getString("KiNumber", null);
 
		return kiNumber;
	}
	
	/**************************** 
	 * For Retrofit REST client 
	 ****************************/
	public static RestAdapter getApiService(String kiNumber){
		// Builds a new adapter on each call. The server.endpoint system property overrides
		// SERVER_ENDPOINT, and every request goes through a KiNumberRequestInterceptor built from
		// the given number.
		return new RestAdapter.Builder()
	            .setEndpoint(System.getProperty("server.endpoint", Utilities.SERVER_ENDPOINT))
	            .setRequestInterceptor(new KiNumberRequestInterceptor(kiNumber))
	            .build();			
	}
	
    public static Boolean IsNetworkActive(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A connection that is still being established counts as active; no active network gives
        // false.
        if (netInfo != null && netInfo.isConnectedOrConnecting())
        {
            return true;
        }
        return false;
    }


}
