/*
 * Checks MainActivity and Splash under Robolectric by reading what the shadows record when an
 * activity or service is started. mainWithEnabled seeds the input method manager's enabled list
 * before the activity is built, because the enable button's text depends on it. click taps a view
 * and takes the next activity intent. The ad test swaps the activity's private interstitial for
 * one that claims to be loaded, and the picker test installs PickerShadow so the picker request
 * can be seen.
 */
package com.sytenex.sindhikeyboard;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.facebook.ads.AbstractAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The host's input method manager, noting the picker request that Robolectric leaves out. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static and only ever set, never cleared here, so it proves the request only in the one
         * test that installs the shadow.
         */
        static boolean pickerShown;

        @Implementation
        protected void showInputMethodPicker() {
            pickerShown = true;
        }
    }

    /**
     * The InputMethodInfo arguments are package, class name, label and settings activity; the list
     * is set before setup() so it is in place while the activity is created and resumed.
     */
    private static MainActivity mainWithEnabled(String imeClass) {
        InputMethodManager imm = (InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo("com.sytenex.sindhikeyboard", imeClass, "Keyboard", null)));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns null when the tap started no activity, which the ad test relies on; each call
     * consumes the intent it returns, so a later click reads only its own.
     */
    private static Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void splashOpensMainActivity() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ((Thread) ReflectionHelpers.getField(splash, "splashThread")).join();
        // Without the join the thread may not yet have started MainActivity, the shadow would give
        // null and getComponent would throw.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startsTheKeyboardAndTellsWhetherItIsEnabled() {
        MainActivity main = mainWithEnabled("com.sytenex.sindhikeyboard.SimpleIME_Sindhi");
        // MainActivity starts the keyboard service while it is set up; this reads that start.
        ComponentName service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent();
        assertEquals(SimpleIME_Sindhi.class.getName(), service.getClassName());
        assertEquals("Keyboard Enabled", main.enable_btn.getText().toString());

        // Building again with another enabled class shows that the text follows the list current
        // at creation.
        main = mainWithEnabled("com.example.OtherKeyboard");
        assertEquals("Enable Keyboard", main.enable_btn.getText().toString());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity main = mainWithEnabled("com.example.OtherKeyboard");
        // The enable button opens the system input method settings by action, so its intent has no
        // component to read.
        assertEquals(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS, click(main, R.id.enable_btn).getAction());
        assertEquals(Themes_Keyboard.class.getName(), click(main, R.id.theme_btn).getComponent().getClassName());
        assertEquals(Settings.class.getName(), click(main, R.id.settings_btn).getComponent().getClassName());

        // Sharing goes through a chooser, so the send intent and its type are found in the
        // chooser's EXTRA_INTENT extra.
        Intent chooser = click(main, R.id.share_btn);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());

        Intent more = click(main, R.id.more_btn);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("play.google.com", more.getData().getHost());
        assertEquals(Uri.parse("market://details?id=com.sytenex.sindhikeyboard"), click(main, R.id.rate_btn).getData());

        main.findViewById(R.id.remove_btn).performClick();
        assertEquals("To Be Added Very Soon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsOpensWhenALoadedAdIsDismissed() {
        MainActivity main = mainWithEnabled("com.example.OtherKeyboard");
        // The ad network's part: an interstitial that has loaded and hands back its dismissal.
        final AbstractAdListener[] listener = new AbstractAdListener[1];
        // isAdLoaded is forced true so the settings tap takes the ad path, and setAdListener keeps
        // whatever listener the activity registers.
        com.facebook.ads.InterstitialAd loaded = new com.facebook.ads.InterstitialAd(main, "placement") {
            @Override
            public boolean isAdLoaded() {
                return true;
            }

            @Override
            public void setAdListener(AbstractAdListener adListener) {
                listener[0] = adListener;
            }
        };
        // The field is replaced after setup, so the test needs the activity to register its
        // listener on this object when settings is tapped; a listener set earlier would leave
        // listener[0] null and the dismissal call would throw a NullPointerException.
        ReflectionHelpers.setField(main, "fbInterstitialAd", loaded);
        // Null shows that Settings waits for the ad: no activity starts on the tap itself.
        assertNull(click(main, R.id.settings_btn));
        listener[0].onInterstitialDismissed(loaded);
        assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = PickerShadow.class)
    public void selectRestartsTheKeyboardAndAsksForThePicker() {
        MainActivity main = mainWithEnabled("com.example.OtherKeyboard");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Drops the service start made during setup, so the started service read below is the one
        // the tap caused.
        app.clearStartedServices();
        main.findViewById(R.id.start_btn).performClick();
        // Stops and starts are queued apart, so these two checks show that the tap both stopped
        // and started the service, not which came first.
        assertEquals(SimpleIME_Sindhi.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertEquals(SimpleIME_Sindhi.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertTrue(PickerShadow.pickerShown);
    }
}
