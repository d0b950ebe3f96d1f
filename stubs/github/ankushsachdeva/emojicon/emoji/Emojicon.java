/*
 * Stand-in for the emojicon library's Emojicon, which no registry serves: written from the
 * keyboard's calls. One emoji, as the text that a tap commits.
 */
package github.ankushsachdeva.emojicon.emoji;

public class Emojicon {

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
