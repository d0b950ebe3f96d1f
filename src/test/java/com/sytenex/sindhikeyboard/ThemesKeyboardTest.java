/*
 * Checks the Themes_Keyboard list: ten rows, the tick on the saved theme, and a tap that saves the
 * theme, shows a toast, moves the tick and repaints the keyboard's static view. Setup clears the
 * preference singleton and SimpleIME_Sindhi.kv, so the first test runs with no keyboard view to
 * repaint and the second creates one itself.
 */
package com.sytenex.sindhikeyboard;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemesKeyboardTest {

    private YourPreference preference;

    @Before
    public void freshPreferences() {
        ReflectionHelpers.setStaticField(YourPreference.class, "yourPreference", null);
        SimpleIME_Sindhi.kv = null;
        preference = YourPreference.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds every row fresh through the adapter and returns the index whose tick image is
     * visible, or -1 when none is; a second visible tick fails the test.
     */
    private static int tickedRow(ListView list) {
        ListAdapter adapter = list.getAdapter();
        int ticked = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row.findViewById(R.id.tick_image).getVisibility() == View.VISIBLE) {
                assertEquals(-1, ticked);
                ticked = i;
            }
        }
        return ticked;
    }

    @Test
    public void tenRowsWithTheTickOnTheSavedTheme() {
        preference.save_theme("theme", 4);
        // The theme is saved before setup(), so the list reads 4 when the activity is created.
        ListView list = Robolectric.buildActivity(Themes_Keyboard.class).setup().get().findViewById(R.id.list_view);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(4, tickedRow(list));
    }

    @Test
    public void tapSavesTheThemeAndRepaintsTheKeyboard() {
        // Creating the input view fills SimpleIME_Sindhi.kv, the view the tap is expected to
        // repaint.
        SimpleIME_Sindhi ime = Robolectric.setupService(SimpleIME_Sindhi.class);
        ime.onCreateInputView();
        ListView list = Robolectric.buildActivity(Themes_Keyboard.class).setup().get().findViewById(R.id.list_view);

        // No row view is passed, so the activity's item listener must work from the position
        // alone.
        list.performItemClick(null, 3, 3);

        assertEquals(3, preference.get_theme("theme"));
        assertEquals("Theme Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(3, tickedRow(list));
        assertEquals(R.drawable.kb_four, shadowOf(SimpleIME_Sindhi.kv.getBackground()).getCreatedFromResId());
    }
}
