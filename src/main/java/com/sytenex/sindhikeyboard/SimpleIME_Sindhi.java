/*
 * Runs an Android soft keyboard. onCreateInputView builds one KeyboardView and six layouts from
 * XML, picks the background from the saved theme, and registers this service as the key listener.
 * Each key press reaches onKey, which plays feedback according to stored settings and then swaps
 * layouts, edits text through the current InputConnection, or opens an emoji popup. The flags
 * check_keyboard, check_symbol_keyboard and check_caps, together with counter, keep toggle states
 * across presses. keyboard_orient records the shown layout so emoji_orientation can restore it
 * after a configuration change. The view and layouts are static, so Themes_Keyboard can restyle
 * the live view.
 */
package com.sytenex.sindhikeyboard;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.RelativeLayout;

import github.ankushsachdeva.emojicon.EmojiconGridView;
import github.ankushsachdeva.emojicon.EmojiconsPopup;
import github.ankushsachdeva.emojicon.emoji.Emojicon;

public class SimpleIME_Sindhi extends InputMethodService implements KeyboardView.OnKeyboardActionListener
{
    /**
     * Codes for the shown layout: 0 is the base qwerty layout, 1 its shift layout, 3 symbols, 4
     * shifted symbols, 5 English and 6 English caps; 2 is never assigned.
     */
    private int keyboard_orient = 0;
    /**
     * Static so Themes_Keyboard can change the background of the latest view; it stays null until
     * onCreateInputView has run.
     */
    public static KeyboardView kv;
    InputConnection ic;
    private boolean caps = false;
    public static Keyboard keyboard, shift_keyboard, symbol_keyboard, symbol_shift_keyboard, english_keyboard,
            english_caps_keyboard;
    /**
     * check_keyboard is true while the shift layout is shown, check_symbol_keyboard while shifted
     * symbols are shown, and check_caps while English caps is shown.
     */
    boolean check_keyboard = false, check_symbol_keyboard = false, check_caps = false;
    EmojiconsPopup popup;
    String emoji;
    YourPreference yourPreference;
    RelativeLayout relativeLayout;
    int theme_number;
    Activity activity;
    /**
     * counter is 1 while English caps is on and 0 otherwise, and the default branch of onKey reads
     * it to pick letter case; theme_number_emoji is the theme read each time an emoji popup is
     * built.
     */
    int counter = 0, theme_number_emoji;

    // Array of background theme drawable.
    int[] background_array = {
            R.drawable.kb_one, R.drawable.kb_two, R.drawable.kb_three, R.drawable.kb_four, R.drawable.kb_five,
            R.drawable.kb_six, R.drawable.kb_seven, R.drawable.kb_eight, R.drawable.kb_nine, R.drawable.kb_ten,
    };

    public View onCreateInputView()
    {
        kv = (KeyboardView) getLayoutInflater().inflate(R.layout.keyboard, null);
        keyboard = new Keyboard(this, R.xml.qwerty);
        yourPreference = YourPreference.getInstance(this);
        // Returns 0 when no theme was ever saved, so a first start gets kb_one.
        theme_number = yourPreference.get_theme("theme");

        // A value outside 0..9 matches no branch and leaves the background set by the layout file.
        if (theme_number == 0)
        {
            kv.setBackgroundResource(background_array[0]);
        }
        else if (theme_number == 1)
        {
            kv.setBackgroundResource(background_array[1]);
        }
        else if (theme_number == 2)
        {
            kv.setBackgroundResource(background_array[2]);
        }
        else if (theme_number == 3)
        {
            kv.setBackgroundResource(background_array[3]);
        }
        else if (theme_number == 4)
        {
            kv.setBackgroundResource(background_array[4]);
        }
        else if (theme_number == 5)
        {
            kv.setBackgroundResource(background_array[5]);
        }
        else if (theme_number == 6)
        {
            kv.setBackgroundResource(background_array[6]);
        }
        else if (theme_number == 7)
        {
            kv.setBackgroundResource(background_array[7]);
        }      else if (theme_number == 8)
        {
            kv.setBackgroundResource(background_array[8]);
        } else if (theme_number == 9)
        {
            kv.setBackgroundResource(background_array[9]);
        }

        relativeLayout = new RelativeLayout(this);
        shift_keyboard = new Keyboard(this, R.xml.urdu_shift);
        symbol_keyboard = new Keyboard(this, R.xml.symbols);
        symbol_shift_keyboard = new Keyboard(this, R.xml.symbols_shift);
        english_keyboard = new Keyboard(this, R.xml.english_qwerty);
        english_caps_keyboard = new Keyboard(this, R.xml.caps_sql_querty);
        kv.setKeyboard(keyboard);
        kv.setOnKeyboardActionListener(this);
        // Previews start off; onKey applies the "pop" setting again at every press.
        kv.setPreviewEnabled(false);
        return kv;
    }

    public void onKey(int primary, int[] keyCodes)
    {
        // Fetched again on each key so that ic refers to the field focused now; the Enter and
        // default branches commit through it.
        ic = getCurrentInputConnection();

        if (yourPreference.get_sound("sound") == true)
        {
            playClick(primary);
        }

        if (yourPreference.get_viberate("vib") == true)
        {
            key_vibration();
        }

        // Because this runs inside onKey, a changed preview setting only shows from the key after
        // the current one.
        if (yourPreference.get_pop("pop") == true)
        {
            kv.setPreviewEnabled(true);
        }

        if (yourPreference.get_pop("pop") == false)
        {
            kv.setPreviewEnabled(false);
        }

        switch (primary)
        {

            // Toggles between the base and shift layouts, with check_keyboard telling which one is
            // up. For example, the first press shows shift_keyboard and sets orient 1, and the
            // second press brings back keyboard and sets orient 0.
            case Keyboard.KEYCODE_SHIFT:
                if (check_keyboard == false)
                {
                    kv.invalidateAllKeys();
                    kv.setKeyboard(shift_keyboard);
                    kv.setOnKeyboardActionListener(this);
                    keyboard_orient = 1;
                    check_keyboard = true;
                }
                else if (check_keyboard == true)
                {
                    kv.invalidateAllKeys();
                    kv.setKeyboard(keyboard);
                    keyboard_orient = 0;
                    kv.setOnKeyboardActionListener(this);
                    check_keyboard = false;
                }
                break;
            case Keyboard.KEYCODE_DELETE:
                // Sends only a key-down for KEYCODE_DEL, flagged as coming from a soft keyboard,
                // and leaves the deletion to the editor.
                getCurrentInputConnection().sendKeyEvent(
                        new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
                break;
            // Code 10 is the newline character, which the Enter key sends.
            case 10:
                // Masking keeps only the editor's action bits; for example, a search box gives
                // IME_ACTION_SEARCH.
                int action = (getCurrentInputEditorInfo().imeOptions) & EditorInfo.IME_MASK_ACTION;

                switch (action)
                {
                    case EditorInfo.IME_ACTION_GO:
                        sendDefaultEditorAction(true);
                        break;
                    case EditorInfo.IME_ACTION_SEARCH:
                        sendDefaultEditorAction(true);
                        break;
                    case EditorInfo.IME_ACTION_SEND:
                        sendDefaultEditorAction(true);
                        break;
                    // Every other action, including DONE and NEXT, lands here and sends an Enter
                    // key-down instead of running the editor action.
                    case EditorInfo.IME_ACTION_NONE:
                    default:
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent
                                .KEYCODE_ENTER));
                        break;

                }

                break;
            case Keyboard.KEYCODE_CANCEL:

                // Hides the whole input method, then closing() dismisses any key preview or popup
                // keyboard that the view still shows.
                this.requestHideSelf(0);
                kv.closing();

                break;

            // The emoji key builds a fresh popup over kv on every press, styled with the theme
            // saved at that moment.
            case 500000:
                theme_number_emoji = yourPreference.get_theme("theme");

                popup = new EmojiconsPopup(kv, this, theme_number_emoji);

                int height = kv.getKeyboard().getHeight();

                // The height is the current layout's height plus 30 pixels, for example 600 + 30 =
                // 630; the width is the largest width the service allows.
                popup.setHeight(height + 30);
                popup.setWidth(getMaxWidth());
                popup.showAtBottom();
                popup.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener()
                {
                    @Override
                    public void onEmojiconClicked(Emojicon emoji)
                    {
                        SimpleIME_Sindhi.this.emoji = emoji.getEmoji();

                        // Commits to the field focused now, not to the one of the last key press.
                        getCurrentInputConnection().commitText(emoji.getEmoji(), 1);
                    }
                });



                // The popup's backspace sends the same Delete key-down as the Delete key, to the
                // field focused when it is tapped.
                popup.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener()
                {
                    @Override
                    public void onEmojiconBackspaceClicked(View v)
                    {
                        getCurrentInputConnection()
                                .sendKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent
                                        .KEYCODE_DEL, 0, 0, 0, 0,
                                        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
                    }
                });

                popup.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener()
                {

                    @Override
                    public void onKeyboardOpen(int keyBoardHeight)
                    {
                        ;
                    }

                    @Override
                    public void onKeyboardClose()
                    {
                        ;
                    }
                });
                // cancel_pop is reached through the class, so each new popup binds it again; a
                // click dismisses whatever popup the field holds at that time.
                EmojiconsPopup.cancel_pop.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        popup.dismiss();
                    }
                });
                break;

            // Switches to English and resets every toggle, so caps starts off and counter 0 makes
            // letters lower case.
            case 100000:
                check_symbol_keyboard = false;
                check_keyboard = false;
                check_caps = false;
                counter = 0;

                kv.invalidateAllKeys();
                kv.setKeyboard(english_keyboard);
                keyboard_orient = 5;
                kv.setOnKeyboardActionListener(this);
                break;

            // Resetting check_symbol_keyboard means the next -420 press shows the shifted symbols.
            case 200000:
                check_symbol_keyboard = false;
                check_keyboard = false;
                check_caps = false;
                counter = 0;
                kv.invalidateAllKeys();
                kv.setKeyboard(symbol_keyboard);
                keyboard_orient = 3;
                kv.setOnKeyboardActionListener(this);
                break;

            // Returns to the base layout and clears every toggle, including English caps.
            case 300000:
                check_symbol_keyboard = false;
                check_keyboard = false;
                check_caps = false;
                counter = 0;

                kv.invalidateAllKeys();
                kv.setKeyboard(keyboard);
                keyboard_orient = 0;
                kv.setOnKeyboardActionListener(this);
                break;

            case 400000:
                // Opens this app's own launcher activity; when the package has none,
                // getLaunchIntentForPackage gives null and nothing opens.
                Intent intent_ = getPackageManager().getLaunchIntentForPackage(getPackageName());

                if (intent_ != null)
                {
                    startActivity(intent_);
                }

                break;

            // Toggles between symbols and shifted symbols using check_symbol_keyboard; going back
            // to symbols also clears check_keyboard.
            case -420:
                if (check_symbol_keyboard == false)
                {
                    kv.invalidateAllKeys();
                    kv.setKeyboard(symbol_shift_keyboard);
                    keyboard_orient = 4;
                    kv.setOnKeyboardActionListener(this);
                    check_symbol_keyboard = true;
                }
                else if (check_symbol_keyboard == true)
                {
                    check_keyboard = false;
                    kv.invalidateAllKeys();
                    kv.setKeyboard(symbol_keyboard);
                    keyboard_orient = 3;
                    kv.setOnKeyboardActionListener(this);
                    check_symbol_keyboard = false;
                }
                break;
            // Caps toggle for English: turning it on shows the caps layout and raises counter from
            // 0 to 1, and turning it off shows English and lowers counter back to 0, so counter
            // stays within 0..1.
            case -421:
                if (check_caps == false)
                {
                    kv.invalidateAllKeys();
                    keyboard_orient = 6;
                    kv.setKeyboard(english_caps_keyboard);
                    kv.setOnKeyboardActionListener(this);
                    check_caps = true;
                    if (counter == 0)
                    {
                        counter = counter + 1;
                    }
                }
                else if (check_caps == true || counter == 0)
                {
                    kv.invalidateAllKeys();
                    keyboard_orient = 5;
                    kv.setKeyboard(english_keyboard);
                    kv.setOnKeyboardActionListener(this);
                    check_caps = false;
                    if (counter > 0)
                    {
                        counter = counter - 1;
                    }
                }
                break;
            default:
                // Any other code is cast to char, which keeps only the low 16 bits of the int.
                char code = (char) primary;
                // With counter 1 a letter is upper-cased, so 'a' (97) commits "A"; with counter 0
                // it is lower-cased. Letters that have no case pass through unchanged.
                if (Character.isLetter(code))
                {
                    if (counter == 1)
                    {
                        code = Character.toUpperCase(code);

                        ic.commitText(String.valueOf(code), 1);
                    }
                    else if (counter == 0)
                    {

                        code = Character.toLowerCase(code);

                        ic.commitText(String.valueOf(code), 1);
                    }
                }
                else
                {
                    ic.commitText(String.valueOf(code), 1);
                }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {

        super.onConfigurationChanged(newConfig);


        // Only landscape and portrait restore the layout; any other orientation value changes
        // nothing here.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            emoji_orientation();
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            emoji_orientation();
        }
    }

    /**
     * Sets the layout recorded in keyboard_orient again and, if an emoji popup is showing,
     * replaces it with one sized to the current layout. A popup that exists but is hidden is left
     * alone.
     */
    public void emoji_orientation()
    {


        if (keyboard_orient == 0)
        {
            kv.invalidateAllKeys();
            kv.setKeyboard(keyboard);
            kv.setOnKeyboardActionListener(this);
        }

        if (keyboard_orient == 1)
        {
            kv.setKeyboard(shift_keyboard);
            kv.setOnKeyboardActionListener(this);
        }


        if (keyboard_orient == 3)
        {
            kv.invalidateAllKeys();
            kv.setKeyboard(symbol_keyboard);
            kv.setOnKeyboardActionListener(this);
        }

        if (keyboard_orient == 4)
        {
            kv.invalidateAllKeys();
            kv.setKeyboard(symbol_shift_keyboard);
            kv.setOnKeyboardActionListener(this);
        }

        if (keyboard_orient == 5)
        {
            kv.invalidateAllKeys();
            kv.setKeyboard(english_keyboard);
            kv.setOnKeyboardActionListener(this);
        }

        if (keyboard_orient == 6)
        {
            kv.invalidateAllKeys();
            kv.setKeyboard(english_caps_keyboard);
            kv.setOnKeyboardActionListener(this);
        }

        if (popup != null)
        {
            if (popup.isShowing())
            {
                // The old popup is dismissed and rebuilt so that the new one takes the height and
                // width of the new orientation.
                popup.dismiss();
                popup = null;

                theme_number_emoji = yourPreference.get_theme("theme");

                popup = new EmojiconsPopup(kv, this, theme_number_emoji);

                int height = kv.getKeyboard().getHeight();

                popup.setHeight(height + 30);
                popup.setWidth(getMaxWidth());
                popup.showAtBottom();
                popup.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener()
                {
                    @Override
                    public void onEmojiconClicked(Emojicon emoji)
                    {
                        SimpleIME_Sindhi.this.emoji = emoji.getEmoji();

                        getCurrentInputConnection().commitText(emoji.getEmoji(), 1);
                    }
                });

                popup.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener()
                {
                    @Override
                    public void onEmojiconBackspaceClicked(View v)
                    {
                        getCurrentInputConnection()
                                .sendKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent
                                        .KEYCODE_DEL, 0, 0, 0, 0,
                                        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
                    }
                });

                EmojiconsPopup.cancel_pop.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        popup.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Picks the system click sound from the key code: 32 (space) plays the spacebar sound,
     * KEYCODE_DONE or 10 play the return sound, delete plays the delete sound, and any other key
     * plays the standard sound.
     */
    private void playClick(int keyCode)
    {
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);

        switch (keyCode)
        {
            case 32:
                am.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR);
                break;
            case Keyboard.KEYCODE_DONE:
            case 10:
                am.playSoundEffect(AudioManager.FX_KEYPRESS_RETURN);
                break;
            case Keyboard.KEYCODE_DELETE:
                am.playSoundEffect(AudioManager.FX_KEYPRESS_DELETE);
                break;
            default:
                am.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
        }
    }

    private void key_vibration()
    {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 50 milliseconds on each key press while the "vib" setting is on.
        vibrator.vibrate(50);
    }

    /**
     * These callbacks are required by OnKeyboardActionListener and do nothing, so text that a key
     * sends through onText is dropped.
     */
    public void onPress(int arg0)
    {
    }

    public void onRelease(int primaryCode)
    {
    }

    public void onText(CharSequence text)
    {
    }

    public void swipeDown()
    {
    }

    public void swipeLeft()
    {
    }

    public void swipeRight()
    {
    }

    public void swipeUp()
    {
    }
}
