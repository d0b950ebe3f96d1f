/*
 * Stand-in for the emojicon library's popup, which no registry serves: written from the
 * keyboard's calls. A window at the bottom of the keyboard with a grid of emoji, a key back to
 * the keyboard (cancel_pop) and a backspace key, on a background colour of the keyboard theme's.
 */
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Holds a single grid and two buttons in this stub, where the library's popup pages its emoji by
 * category.
 */
public class EmojiconsPopup extends PopupWindow {

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    public interface OnSoftKeyboardOpenCloseListener {
        void onKeyboardOpen(int keyBoardHeight);

        void onKeyboardClose();
    }

    /**
     * The popup's key back to the keyboard; its click listener is the caller's to set.
     */
    public static View cancel_pop;

    private final View rootView;
    private final EmojiconGridView gridView;
    private OnEmojiconBackspaceClickedListener onEmojiconBackspaceClickedListener;

    public EmojiconsPopup(View rootView, Context context, int theme) {
        super(context);
        this.rootView = rootView;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // One hue for each of the ten keyboard themes.
        layout.setBackgroundColor(Color.HSVToColor(new float[]{(theme * 36) % 360, 0.5f, 0.35f}));

        gridView = new EmojiconGridView(context);
        layout.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout keys = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("ABC");
        cancel_pop = cancel;
        keys.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button backspace = new Button(context);
        backspace.setText("Del");
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEmojiconBackspaceClickedListener != null) {
                    onEmojiconBackspaceClickedListener.onEmojiconBackspaceClicked(v);
                }
            }
        });
        keys.addView(backspace, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(keys);

        setContentView(layout);
    }

    public void showAtBottom() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void setOnEmojiconClickedListener(EmojiconGridView.OnEmojiconClickedListener listener) {
        gridView.onEmojiconClickedListener = listener;
    }

    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener) {
        onEmojiconBackspaceClickedListener = listener;
    }

    /**
     * The popup covers the keyboard that it belongs to, so no soft keyboard opens or closes under
     * it and the listener has nothing to hear.
     */
    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
    }
}
