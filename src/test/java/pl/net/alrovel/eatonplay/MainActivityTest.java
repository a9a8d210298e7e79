package pl.net.alrovel.eatonplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private MainActivity launch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void freshInstallForgetsKiNumberAndShowsForm() {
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
        VersionChecker.setVersion(context);
        Utilities.saveKiNumber("KI12345", context);

        MainActivity activity = launch();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
