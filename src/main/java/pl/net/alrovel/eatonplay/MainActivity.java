/*
 * Entry screen that collects a KI number and registers it with the server before moving on to
 * StatusActivity. onCreate first clears the saved number when a newer app version is installed,
 * then goes straight to the status screen if a number is still saved. A button click normalises
 * the input and runs SendKiTask, which calls register in the background. The task maps the HTTP
 * status to a toast or, on 200, saves the number and redirects.
 */
package pl.net.alrovel.eatonplay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainActivity extends Activity {

    private EditText kiNumberEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This must run before getKiNumber below; otherwise a number saved by an older version
        // would still trigger the redirect.
        CheckSoftwareVersion();
        String kiNumber = Utilities.getKiNumber(this);
        if(kiNumber != null){
            redirectToStatus();
        }

        kiNumberEditText = (EditText) findViewById(R.id.kiNumberEditText);
    }

    private void CheckSoftwareVersion(){
        long versionInstalled = VersionChecker.getVersionInstalled(this);
        long versionInPreferences = VersionChecker.getVersion(this);

        // Clearing the saved number makes a user who upgraded enter and register it again. Storing
        // the installed version makes this happen once per upgrade.
        if(versionInstalled > versionInPreferences){
            Utilities.saveKiNumber(null, this);
            VersionChecker.setVersion(this);
        }
    }


    public void onSendKiNumberButtonClick(View view){
        String kiNumber = kiNumberEditText.getText().toString().toUpperCase();
        // 5 - minimalna dopuszczalna długość numeru KI
        if(kiNumber.length() < 5){
            Utilities.newToast("Numer KI musi składać się z 5 cyfr.", this);
            return;
        }
        if(!Utilities.IsNetworkActive(this)) {
            Utilities.newToast(getString(R.string.ConnectionError), this);
            return;
        }
        //Do not change order, substring first.
        String kiSubString = kiNumber.substring(0,2);
        if(!kiSubString.toUpperCase().equals("KI")){
            kiNumber = "KI"+kiNumber;
        }

        SendKiTask sendKiTask = new SendKiTask(kiNumber);
        sendKiTask.execute();
    }

    private void redirectToStatus(){
        Intent statusActivityIntent = new Intent(this, StatusActivity.class);
        startActivity(statusActivityIntent);
        // Finishing removes this screen, so going back from the status screen does not return
        // here.
        finish();
    }


    public void onForgotPasswordTextViewClick(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://contest.example/moj-profil/remindKI.html"));
        startActivity(browserIntent);
    }

    private class SendKiTask extends AsyncTask<Void, Void, Integer> {
        private String kiNumber;
        public SendKiTask(String kiNumber){
            this.kiNumber = kiNumber;
        }

        /**
         * The result is the server's HTTP status. It is 0 when the call failed with no HTTP
         * response and 1 for any other exception, which onPostExecute reports as a server error.
         */
        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                final RestAdapter restAdapter = Utilities.getApiService(kiNumber);

                final EatonPlayService service = restAdapter.create(EatonPlayService.class);

                Response kiProgramValidationResult = service.register();

                return kiProgramValidationResult.getStatus();
            } catch (RetrofitError e) {
                e.printStackTrace();
                Response r = e.getResponse();
                if (r == null)
                    return 0;

                return r.getStatus();

            } catch (Exception e) {
                e.printStackTrace();
                return 1;
            }
        }

        @Override
        protected void onPostExecute(Integer httpStatusCode){
            // This runs on the UI thread after the call. Both 403 and 404 mean an unknown KI
            // number, and only 200 saves the number.
            switch (httpStatusCode){
                case 403:
                    Utilities.newToast(getString(R.string.WrongKiNumber), MainActivity.this);
                    break;
                case 404:
                    Utilities.newToast(getString(R.string.WrongKiNumber), MainActivity.this);
                    break;
                case 200:
                    Utilities.saveKiNumber(kiNumber, MainActivity.this);
                    redirectToStatus();
                    break;
                case 0:
                    Utilities.newToast(getString(R.string.ConnectionError), MainActivity.this);
                    break;
                default:
                    Utilities.newToast(getString(R.string.ServerInternalError), MainActivity.this);
                    break;
            }

        }

    }
}
