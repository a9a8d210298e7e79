/*
 * Clicks the status screen's links and the contact screen's buttons, then inspects the intents
 * each activity starts instead of really launching them. Each screen reached is then built from
 * that same intent so its content can be checked.
 */
package pl.net.alrovel.eatonplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends ContestTest {

    /**
     * Pops the next started intent, so each click must be followed by exactly one call. The intent
     * must name the expected class, and the activity is then built from that intent so any extras
     * it carries reach it.
     */
    private Activity follow(Activity from, int link, Class<? extends Activity> screen) {
        from.findViewById(link).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private String scrolledText(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes the root view is a ScrollView whose first child is a TextView; any other layout
        // makes one of the casts throw ClassCastException.
        return ((TextView) ((ScrollView) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void statusLinksOpenContactTermsAndRules() {
        // Saved before the status screen is built, so the contact screen opened from it can show
        // this number.
        Utilities.saveKiNumber("KI12345", context);
        Activity status = Robolectric.buildActivity(StatusActivity.class).setup().get();

        Activity contact = follow(status, R.id.contactLinkTextView, ContactActivity.class);
        assertEquals("KI12345", text(contact, R.id.kiNumberTextView));
        assertEquals("contact@contest.example", text(contact, R.id.eatonEmailTextView));

        // Every follow reads from the same status activity's queue of started intents, which the
        // previous follow has already emptied.
        Activity terms = follow(status, R.id.termsLinkTextView, TermsActivity.class);
        assertEquals(context.getString(R.string.eatonTermsText), scrolledText(terms));

        Activity rules = follow(status, R.id.rulesLinkTextView, RulesActivity.class);
        assertTrue(scrolledText(rules).contains("pięć gwiazdek"));
    }

    @Test
    public void contactMailsAndGoesBack() {
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();

        contact.findViewById(R.id.eatonEmailTextView).performClick();
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent is wrapped in a chooser, so it is read from the chooser's EXTRA_INTENT
        // extra.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@contest.example", mail.getDataString());

        contact.findViewById(R.id.backToStatusButton).performClick();
        // The back button is expected to finish the contact screen; isFinishing turns true once
        // finish has been called.
        assertTrue(contact.isFinishing());
    }
}
