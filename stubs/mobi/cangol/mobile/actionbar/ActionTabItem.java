// Stand-in for cangol mobile-sdk (not served by any registry): actionbar.ActionTabItem, one tab of
// the custom action bar.
package mobi.cangol.mobile.actionbar;

public class ActionTabItem {

    private final int id;
    private final CharSequence text;

    public ActionTabItem(int id, CharSequence text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public CharSequence getText() {
        return text;
    }
}
