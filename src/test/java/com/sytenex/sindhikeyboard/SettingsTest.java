/*
 * Checks that the Settings screen's three switches show the values kept in YourPreference and
 * write each toggle straight back. Each test first clears the singleton's static field, so
 * getInstance builds a new one on this test's application instead of returning one from an earlier
 * test.
 */
package com.sytenex.sindhikeyboard;

import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private YourPreference preference;

    @Before
    public void freshPreferences() {
        ReflectionHelpers.setStaticField(YourPreference.class, "yourPreference", null);
        preference = YourPreference.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void switchesShowAndSaveTheSettings() {
        // The keys pop, vib and sound must match the ones Settings reads; sound is left unset and
        // shows off.
        preference.set_pop("pop", true);
        preference.set_viberate("vib", true);
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        Switch pop = settings.findViewById(R.id.pop_key);
        Switch sound = settings.findViewById(R.id.sound_key);
        Switch vibrate = settings.findViewById(R.id.vibrate_key);
        assertTrue(pop.isChecked());
        assertFalse(sound.isChecked());
        assertTrue(vibrate.isChecked());

        // Each toggle fires the switch's change listener, and the checks below need the value
        // saved at once, without leaving the screen.
        pop.toggle();
        sound.toggle();
        vibrate.toggle();
        assertFalse(preference.get_pop("pop"));
        assertTrue(preference.get_sound("sound"));
        assertFalse(preference.get_viberate("vib"));
    }
}
