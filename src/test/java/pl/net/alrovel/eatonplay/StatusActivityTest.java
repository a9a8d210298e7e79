/*
 * Checks the status screen against the contest data loaded by ContestTest: star images, the prize
 * count, promotion codes, the win and no-win notifications, and resetting. Each test saves a KI
 * number, builds the screen and runs its load task before asserting. Server state lasts for the
 * whole test, so later requests see the effects of earlier ones.
 */
package pl.net.alrovel.eatonplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest extends ContestTest {

    /**
     * Stars are compared by the drawable resource each image was created from.
     */
    private static final int FULL = R.drawable.star_full;
    private static final int EMPTY = R.drawable.star_empty;

    /**
     * The number is saved before the screen is built, and runTasks lets the load finish before
     * anything is checked.
     */
    private StatusActivity open(String kiNumber) {
        Utilities.saveKiNumber(kiNumber, context);
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class).setup().get();
        runTasks();
        return activity;
    }

    /**
     * Reads one starImageView per child of starsLinearLayout, in order; for example, full, full,
     * empty would mean two of three stars earned.
     */
    private List<Integer> stars(StatusActivity activity) {
        LinearLayout layout = activity.findViewById(R.id.starsLinearLayout);
        List<Integer> stars = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            ImageView star = layout.getChildAt(i).findViewById(R.id.starImageView);
            stars.add(shadowOf(star.getDrawable()).getCreatedFromResId());
        }
        return stars;
    }

    /**
     * The code form and the notifications share the statusCodeFragment slot, so its class tells
     * which one is showing.
     */
    private Fragment codeFragment(StatusActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.statusCodeFragment);
    }

    private void sendCode(StatusActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.promotionCodeEditText)).setText(code);
        activity.findViewById(R.id.sendPromotionCodeButton).performClick();
    }

    @Test
    public void showsStarsPrizesAndCodeForm() {
        StatusActivity activity = open("KI44441");

        assertEquals(Arrays.asList(FULL, FULL, FULL, FULL, EMPTY), stars(activity));
        assertEquals("1", text(activity, R.id.prizeCountTextView));
        assertEquals("KI44441", text(activity, R.id.kiNumberTextView));
        assertTrue(codeFragment(activity) instanceof SendCodeFragment);
    }

    @Test
    public void failedLoadIsReported() {
        open("KI99999");

        assertEquals("Wystąpił błąd serwera. Sprawdź połączenie z internetem i spróbuj ponownie za chwilę.", toastText());
        // The logged message is the raw JSON body, quotes included, written under the activity's
        // log tag.
        assertEquals("\"Nieznany numer KI.\"", ShadowLog.getLogsForTag("pl.net.alrovel.StatusActivity").get(0).msg);
    }

    @Test
    public void sendsPromotionCodes() {
        StatusActivity activity = open("KI12345");

        sendCode(activity, "ABC");
        runTasks();
        assertEquals("Dodano poprawnie kod.", toastText());
        assertEquals(Arrays.asList(FULL, EMPTY, EMPTY, EMPTY, EMPTY), stars(activity));

        // The same code again is refused because the first send used it up.
        sendCode(activity, "ABC");
        runTasks();
        assertEquals("Kod jest nieprawidłowy albo został już wykorzystany.", toastText());

        // Two letters fail the local check, so no request is queued and runTasks is not needed.
        sendCode(activity, "AB");
        assertEquals("Kod musi składać się z dokładnie trzech dużych liter.", toastText());
        assertFalse(tasks.hasQueuedTasks());
    }

    @Test
    public void fifthStarWinsWhilePrizesAreLeft() {
        // KI44441 starts with four stars and one prize left, as the first test shows, so its fifth
        // star wins. The second participant then finds no prize left, gets the no-win fragment and
        // sees a count of 0.
        StatusActivity first = open("KI44441");
        sendCode(first, "ABC");
        runTasks();
        assertTrue(codeFragment(first) instanceof HasWonNotificationFragment);

        StatusActivity second = open("KI44442");
        sendCode(second, "DEF");
        runTasks();
        assertTrue(codeFragment(second) instanceof HasNotWonNotificationFragment);
        assertEquals("0", text(second, R.id.prizeCountTextView));
    }

    @Test
    public void resetForgetsKiNumber() {
        StatusActivity activity = open("KI12345");

        // Choosing reset is expected to clear the saved number and start MainActivity.
        shadowOf(activity).clickMenuItem(R.id.reset_settings);

        assertNull(Utilities.getKiNumber(context));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
