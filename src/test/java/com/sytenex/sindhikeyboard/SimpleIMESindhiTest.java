/*
 * Runs SimpleIME_Sindhi without a host. bind attaches it to a real single-line EditText by writing
 * InputMethodService's private connection and editor fields, through a wrapper that records each
 * sent key code. press finds a key on the layout on screen and calls onKey as the keyboard view
 * would. The field's text, the recorded codes and the view's current Keyboard then show the
 * effect. sentKeys is never cleared, so it spans rebinds within a test.
 */
package com.sytenex.sindhikeyboard;

import android.content.Context;
import android.content.res.Configuration;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import github.ankushsachdeva.emojicon.EmojiconsPopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SimpleIMESindhiTest {

    /** The keyboard as the host runs it, noting only the host's hide request. */
    public static class HostedIme extends SimpleIME_Sindhi {
        /**
         * Set when the keyboard asks to hide itself; the override still makes the real request.
         */
        boolean hideRequested;

        @Override
        public void requestHideSelf(int flags) {
            hideRequested = true;
            super.requestHideSelf(flags);
        }
    }

    private HostedIme ime;
    private KeyboardView kv;
    private EditText field;
    private EditorInfo editorInfo;
    private final List<Integer> sentKeys = new ArrayList<>();
    private int editorAction;

    @Before
    public void bindToAField() {
        ReflectionHelpers.setStaticField(YourPreference.class, "yourPreference", null);
        // Theme 2 is saved before the service exists, so the input view is painted with it at
        // creation, which the first test expects as R.drawable.kb_three.
        YourPreference.getInstance(RuntimeEnvironment.getApplication()).save_theme("theme", 2);
        ime = Robolectric.setupService(HostedIme.class);
        kv = (KeyboardView) ime.onCreateInputView();
        bind(EditorInfo.IME_ACTION_UNSPECIFIED);
    }

    private void bind(int imeOptions) {
        field = new EditText(RuntimeEnvironment.getApplication());
        // For multi-line text the EditText adds IME_FLAG_NO_ENTER_ACTION to the editor info, which
        // would mask the search action that the enter test sets.
        field.setSingleLine(true);
        field.setImeOptions(imeOptions);
        field.setOnEditorActionListener((v, actionId, event) -> {
            editorAction = actionId;
            return true;
        });
        editorInfo = new EditorInfo();
        // Fills editorInfo from the field and wraps the field's own connection; each sendKeyEvent
        // adds one code to sentKeys before passing the event on.
        InputConnectionWrapper connection = new InputConnectionWrapper(field.onCreateInputConnection(editorInfo), true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                sentKeys.add(event.getKeyCode());
                return super.sendKeyEvent(event);
            }
        };
        // Setting these in place of a real input start makes getCurrentInputConnection and
        // getCurrentInputEditorInfo return this field's.
        ReflectionHelpers.setField(ime, "mStartedInputConnection", connection);
        ReflectionHelpers.setField(ime, "mInputEditorInfo", editorInfo);
    }

    /** Presses the key with this code on the layout on screen; it fails if the layout has none. */
    private void press(int code) {
        // Only codes[0] is compared and the first match is used; the whole codes array goes to
        // onKey, as KeyboardView passes it.
        for (Keyboard.Key key : kv.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                ime.onKey(code, key.codes);
                return;
            }
        }
        throw new AssertionError("no key " + code + " on the layout on screen");
    }

    /**
     * Each char is pressed as its own code, so a character outside the Basic Multilingual Plane
     * would go as two surrogate codes.
     */
    private void press(String letters) {
        for (char letter : letters.toCharArray()) {
            press(letter);
        }
    }

    @Test
    public void showsTheSindhiLayoutOnTheSavedTheme() {
        assertSame(SimpleIME_Sindhi.keyboard, kv.getKeyboard());
        assertEquals(R.drawable.kb_three, shadowOf(kv.getBackground()).getCreatedFromResId());
    }

    @Test
    public void lettersCommitInTheirLayoutsCase() {
        // 100000 turns to English and -421 flips caps, so "ab" commits lower case, "CD" upper, and
        // "e" lower again after the second flip.
        press("بس");
        press(100000);
        press("ab");
        press(-421);
        press("CD");
        press(-421);
        press("e");
        assertEquals("بسabCDe", field.getText().toString());
    }

    @Test
    public void deleteAndEnter() {
        press(Keyboard.KEYCODE_DELETE);
        press(10);
        assertEquals(List.of(KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_ENTER), sentKeys);

        // With the search action, enter goes to the editor action listener, and sentKeys keeps
        // just the two codes from before the rebind.
        bind(EditorInfo.IME_ACTION_SEARCH);
        press(10);
        assertEquals(EditorInfo.IME_ACTION_SEARCH, editorAction);
        assertEquals(2, sentKeys.size());
    }

    @Test
    public void layoutKeysShowTheirLayouts() {
        // Shift toggles the Sindhi pair, 200000 opens symbols where -420 toggles their shift,
        // 100000 and -421 give the English pair, and 300000 returns to Sindhi.
        press(Keyboard.KEYCODE_SHIFT);
        assertSame(SimpleIME_Sindhi.shift_keyboard, kv.getKeyboard());
        press(Keyboard.KEYCODE_SHIFT);
        assertSame(SimpleIME_Sindhi.keyboard, kv.getKeyboard());
        press(200000);
        assertSame(SimpleIME_Sindhi.symbol_keyboard, kv.getKeyboard());
        press(-420);
        assertSame(SimpleIME_Sindhi.symbol_shift_keyboard, kv.getKeyboard());
        press(-420);
        assertSame(SimpleIME_Sindhi.symbol_keyboard, kv.getKeyboard());
        press(100000);
        assertSame(SimpleIME_Sindhi.english_keyboard, kv.getKeyboard());
        press(-421);
        assertSame(SimpleIME_Sindhi.english_caps_keyboard, kv.getKeyboard());
        press(300000);
        assertSame(SimpleIME_Sindhi.keyboard, kv.getKeyboard());
    }

    @Test
    public void hideAndAppKeys() {
        press(Keyboard.KEYCODE_CANCEL);
        assertTrue(ime.hideRequested);
        press(400000);
        assertEquals(Splash.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emojiPopupCommitsDeletesAndCloses() {
        press(500000);
        EmojiconsPopup popup = ime.popup;
        assertTrue(popup.isShowing());
        // Rebinding after the popup opened shows that its listeners use the connection current at
        // tap time.
        bind(EditorInfo.IME_ACTION_UNSPECIFIED);
        // Child 0 of the popup's content is the emoji grid and child 1 the row whose second button
        // deletes; position 0 is the grid's first emoji, U+1F600.
        GridView grid = (GridView) ((ViewGroup) popup.getContentView()).getChildAt(0);
        grid.performItemClick(null, 0, 0);
        assertEquals("\uD83D\uDE00", field.getText().toString());
        ((LinearLayout) ((ViewGroup) popup.getContentView()).getChildAt(1)).getChildAt(1).performClick();
        assertEquals(List.of(KeyEvent.KEYCODE_DEL), sentKeys);
        EmojiconsPopup.cancel_pop.performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void settingsTurnVibrationAndPreviewOnAndOff() {
        Vibrator vibrator = (Vibrator) ime.getSystemService(Context.VIBRATOR_SERVICE);
        press("ب");
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(kv.isPreviewEnabled());

        YourPreference preference = YourPreference.getInstance(ime);
        // Set after the view exists, these take effect on the next key, so they are read on each
        // press.
        preference.set_viberate("vib", true);
        preference.set_pop("pop", true);
        press("ب");
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        assertTrue(kv.isPreviewEnabled());
    }

    @Test
    public void rotationKeepsTheLayoutAndRebuildsAnOpenPopup() {
        // English, then caps twice back to lower case, then the emoji popup, so a layout and an
        // open popup are both on screen when the orientation changes.
        press(100000);
        press(-421);
        press(-421);
        press(500000);
        EmojiconsPopup before = ime.popup;
        Configuration landscape = new Configuration(ime.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The change closes the old popup and opens a new one while English stays; the new popup
        // still commits to a newly bound field.
        ime.onConfigurationChanged(landscape);
        assertSame(SimpleIME_Sindhi.english_keyboard, kv.getKeyboard());
        assertFalse(before.isShowing());
        assertNotSame(before, ime.popup);
        assertTrue(ime.popup.isShowing());
        bind(EditorInfo.IME_ACTION_UNSPECIFIED);
        ((GridView) ((ViewGroup) ime.popup.getContentView()).getChildAt(0)).performItemClick(null, 0, 0);
        assertEquals("\uD83D\uDE00", field.getText().toString());
    }
}
