/*
 * Records the installed version code in the same KI_NUMBER preferences file that Utilities uses
 * for the KI number, and reads it back. Comparing getVersion with getVersionInstalled shows
 * whether the installed code differs from the one last stored by setVersion. Both report 0 when no
 * value is available.
 */
package pl.net.alrovel.eatonplay;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 *	Class for checking and storing the app version.
 */
public class VersionChecker {
   
	/**  Preference where the flag to store the version is set */
	public static final String KI_NUMBER_PREFERENCE = "KI_NUMBER";


	/** The key to the version information */
	public static final String PREFERENCE_VERSION_KEY = "pl.net.alrovel.eatonplay.APP_VERSION"; 
    
	/**
     * Stores the installed version code into the preferences.
     * @return true if the version was found and saved
     */
    public static boolean setVersion(Context ctx){
        
        long v = getVersionInstalled(ctx);
        
        boolean out = false;
        // A version of 0 or below is never stored and gives false; getVersionInstalled returns 0
        // when the package lookup fails.
        if (v > 0){
            SharedPreferences prf = getPreferences(ctx);
            // commit writes synchronously, and its success flag becomes the return value.
            out = prf.edit().putLong(PREFERENCE_VERSION_KEY, v).commit();
        }            
        return out;      
    }
     
    /**  
     * Get the version from the Android Manifest
     * @return The defined version code for this application, or 0 if not found
     */
    public static long getVersionInstalled(Context ctx){
        long v = 0;
        try {
            PackageInfo pInfo = getPackageInfo(ctx);
            // The int versionCode is widened to long to match the stored preference type.
            v = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return v;
    }
     
	/**
	 * Get the version code saved into the preferences file.<br>
	 * This is the last version stored, or 0 if none was stored.
	 */
	public static long getVersion(Context ctx){
	    SharedPreferences prf = getPreferences(ctx);
	    return prf.getLong(PREFERENCE_VERSION_KEY, 0);
	}
 
	/**
	 * Get the shared preferences with the key: {@link #KI_NUMBER_PREFERENCE}
	 */
	public static SharedPreferences getPreferences(Context ctx){
	    // The file name equals Utilities.KI_NUMBER_PREFERENCE, so the version and the KI number
	    // share one preferences file.
	    return ctx.getApplicationContext()
	            .getSharedPreferences(KI_NUMBER_PREFERENCE, Context.MODE_PRIVATE);
	}
 
	public static PackageInfo getPackageInfo(Context ctx) throws PackageManager.NameNotFoundException{
	    return ctx.getPackageManager().
	            getPackageInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
	}
 
}
