package com.cyleza.neeraj.quicktatkal.activity;

import static com.cyleza.neeraj.quicktatkal.activity.LandingTest.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.cyleza.neeraj.quicktatkal.R;
import com.cyleza.neeraj.quicktatkal.fragments.TatkalFragment;
import com.cyleza.neeraj.quicktatkal.util.LocaleContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Tests the Setting screen's language and lock switches, its credit, rate and share links, and the
 * two tabs of the Instruction screen. The stored language is read back through
 * LocaleContextWrapper, and the password dialogs are answered with LandingTest.answer.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void hindiSwitchesTheAppsTexts() {
        // Nothing stored means English, so the language switch starts unchecked.
        Setting english = Robolectric.buildActivity(Setting.class).setup().get();
        String credits = ((TextView) english.findViewById(R.id.credits)).getText().toString();
        Switch lang = english.findViewById(R.id.switch_lang);
        assertFalse(lang.isChecked());

        // Turning the switch on stores "hi" and starts Landing again.
        lang.setChecked(true);
        assertEquals("hi", LocaleContextWrapper.getLanguage(english));
        assertEquals(Landing.class.getName(), shadowOf(english).getNextStartedActivity().getComponent().getClassName());

        // A Setting built after the change is in Hindi: its switch starts checked, and both the
        // switch label and the credits text differ from the English ones.
        Setting hindi = Robolectric.buildActivity(Setting.class).setup().get();
        Switch hindiLang = hindi.findViewById(R.id.switch_lang);
        assertTrue(hindiLang.isChecked());
        assertEquals(hindi.getString(R.string.hte), hindiLang.getText().toString());
        assertNotEquals(english.getString(R.string.hte), hindi.getString(R.string.hte));
        assertNotEquals(credits, ((TextView) hindi.findViewById(R.id.credits)).getText().toString());

        // Turning the switch off stores "en" again.
        hindiLang.setChecked(false);
        assertEquals("en", LocaleContextWrapper.getLanguage(hindi));
    }

    @Test
    public void lockSwitchSetsAndRemovesThePassword() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Setting screen = Robolectric.buildActivity(Setting.class).setup().get();
        Switch lock = screen.findViewById(R.id.switch_lock);

        // An empty password is refused with a toast. The switch goes back to unchecked and no lock
        // is stored.
        lock.performClick();
        answer("");
        assertEquals(screen.getString(R.string.enter_pwd), ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isChecked());
        assertFalse(prefs.getBoolean("islock", false));

        lock.performClick();
        answer("4321");
        assertTrue(prefs.getBoolean("islock", false));
        // Once locked, the switch label changes to the remove-password text.
        assertEquals(screen.getString(R.string.remove_pwd), lock.getText().toString());

        // Removing the lock needs the same password. A wrong one leaves the switch on and the lock
        // kept.
        lock.performClick();
        answer("0000");
        assertEquals(screen.getString(R.string.incorrect), ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isChecked());
        assertTrue(prefs.getBoolean("islock", false));

        // The right password removes the lock, and the label returns to the lock text.
        lock.performClick();
        answer("4321");
        assertFalse(prefs.getBoolean("islock", false));
        assertEquals(screen.getString(R.string.lock_book), lock.getText().toString());
    }

    @Test
    public void creditsRateAndShareOpenTheirScreens() {
        Setting screen = Robolectric.buildActivity(Setting.class).setup().get();
        screen.findViewById(R.id.credits).performClick();
        assertEquals(Credit.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Credit is built as well, so its screen is checked to start without error.
        Robolectric.buildActivity(Credit.class).setup();

        screen.findViewById(R.id.rating).performClick();
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().startsWith("market://details?id="));

        screen.findViewById(R.id.share).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("text/plain", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void instructionsShowTwoTabs() {
        Instruction screen = Robolectric.buildActivity(Instruction.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Tatkal", tabs.getTabAt(0).getText().toString());
        assertEquals("Faq's", tabs.getTabAt(1).getText().toString());
        // The fragment manager's first fragment is the Tatkal tab's.
        assertTrue(screen.getSupportFragmentManager().getFragments().get(0) instanceof TatkalFragment);
    }
}
