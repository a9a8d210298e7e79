/*
 * Checks the entry screen. A saved KI number and the stored app version decide between the sign-in
 * form and going straight to status. A typed number is checked locally, then sent to the server,
 * and refusals and connection failures are shown as toasts.
 */
package pl.net.alrovel.eatonplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ContestTest {

    /**
     * Builds from the package's launcher intent, so MainActivity gets the same intent as on a real
     * start from the home screen.
     */
    private MainActivity launch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void freshInstallForgetsKiNumberAndShowsForm() {
        // A saved number but no stored version, as after a fresh install: the launch is expected
        // to clear the number and store the installed version.
        Utilities.saveKiNumber("KI12345", context);

        MainActivity activity = launch();

        assertNotNull(activity.findViewById(R.id.kiNumberEditText));
        assertFalse(activity.isFinishing());
        assertNull(Utilities.getKiNumber(context));
        assertEquals(VersionChecker.getVersionInstalled(context), VersionChecker.getVersion(context));
        assertTrue(VersionChecker.getVersion(context) > 0);
    }

    @Test
    public void savedKiNumberOpensStatus() {
        // Stores the current version first; without it the launch counts as a fresh install and
        // clears the number, as the test above shows.
        VersionChecker.setVersion(context);
        Utilities.saveKiNumber("KI12345", context);

        MainActivity activity = launch();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toastWithoutActivityIsPlain() {
        // Given the application context rather than an activity, the toast is expected to hold
        // plain text, readable by getTextOfLatestToast rather than toastText.
        Utilities.newToast("Numer KI musi składać się z 5 cyfr.", context);

        assertEquals("Numer KI musi składać się z 5 cyfr.", ShadowToast.getTextOfLatestToast());
    }

    private void signIn(MainActivity activity, String kiNumber) {
        ((EditText) activity.findViewById(R.id.kiNumberEditText)).setText(kiNumber);
        activity.findViewById(R.id.sendKiNumberButton).performClick();
        // The click only queues the request; runTasks sends it and delivers the reply.
        runTasks();
    }

    @Test
    public void knownKiNumberSignsIn() {
        MainActivity activity = launch();

        // Five bare digits are expected to be saved with the KI prefix, giving KI12345.
        signIn(activity, "12345");

        assertEquals("KI12345", Utilities.getKiNumber(context));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void unknownKiNumberIsRefused() {
        MainActivity activity = launch();

        // The expected toast is WrongKiNumber, not the five-digit format message, so this number
        // gets past the local check and is refused afterwards.
        signIn(activity, "KI99999");

        assertEquals(activity.getString(R.string.WrongKiNumber), toastText());
        assertNull(Utilities.getKiNumber(context));
    }

    @Test
    public void shortKiNumberSendsNoRequest() {
        MainActivity activity = launch();

        ((EditText) activity.findViewById(R.id.kiNumberEditText)).setText("1234");
        activity.findViewById(R.id.sendKiNumberButton).performClick();

        assertEquals("Numer KI musi składać się z 5 cyfr.", toastText());
        // A failed format check must leave no background task queued.
        assertFalse(tasks.hasQueuedTasks());
    }

    @Test
    public void missingConnectionIsReported() {
        MainActivity activity = launch();
        String connectionError = activity.getString(R.string.ConnectionError);
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        // First failure: no active network at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        signIn(activity, "12345");
        assertEquals(connectionError, toastText());

        // Reset so that toastText reads a toast from the second attempt, not the one left from the
        // first.
        ShadowToast.reset();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Second failure: the network is back but the server is stopped, so the request itself
        // fails; both cases must show the same message.
        server.stop(0);
        signIn(activity, "12345");
        assertEquals(connectionError, toastText());
        assertNull(Utilities.getKiNumber(context));
    }

    @Test
    public void forgottenKiNumberLinkOpensReminderPage() {
        MainActivity activity = launch();

        activity.findViewById(R.id.rememberKiNumberLinkTextView).performClick();

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://contest.example/moj-profil/remindKI.html", browser.getDataString());
    }
}
