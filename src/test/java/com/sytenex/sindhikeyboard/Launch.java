/*
 * Drives the app's first screens under Robolectric and prints what each shows, asserting nothing.
 * Splash is built through its lifecycle and the test waits on its private splashThread. The Intent
 * that Splash started is then used to build MainActivity, and each screen's view tree is walked to
 * list its texts. Last, the keyboard service is created and its input view's key labels are
 * listed.
 */
package com.sytenex.sindhikeyboard;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host: Splash, then the screen it opens, then the keyboard. Run it with
 * mvn -B test -Dtest=Launch; it prints each screen's name and the text of its buttons, then the
 * labels of the keys that the keyboard shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        print(splash, splash.findViewById(android.R.id.content));
        ((Thread) ReflectionHelpers.getField(splash, "splashThread")).join();
        // Reads the Intent that Splash passed to startActivity, which is recorded only once the
        // joined thread has run, so the join must come first.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        print(main, main.findViewById(android.R.id.content));

        SimpleIME_Sindhi ime = Robolectric.setupService(SimpleIME_Sindhi.class);
        // The cast holds only while onCreateInputView returns a KeyboardView.
        KeyboardView kv = (KeyboardView) ime.onCreateInputView();
        StringBuilder keys = new StringBuilder("SimpleIME_Sindhi keys:");
        for (Keyboard.Key key : kv.getKeyboard().getKeys()) {
            // A key without a label adds the text null, as StringBuilder does with a null
            // CharSequence.
            keys.append(' ').append(key.label);
        }
        System.out.println(keys);
    }

    private static void print(Object screen, View content) {
        StringBuilder text = new StringBuilder(screen.getClass().getSimpleName() + ":");
        collect(content, text);
        System.out.println(text);
    }

    /**
     * Pre-order walk: a TextView, buttons included, gives its text and never its content
     * description, and any other view gives its description when set; children follow in index
     * order, so a layout described x holding a button OK yields " [x] [OK]".
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view.getContentDescription() != null) {
            text.append(" [").append(view.getContentDescription()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
