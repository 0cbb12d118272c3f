// Stand-in for cangol mobile-sdk (not served by any registry): actionbar.ActionMenuItem, one item
// of the custom action bar's menu.
package mobi.cangol.mobile.actionbar;

public class ActionMenuItem {

    private final int id;
    private final int text;
    private final int drawable;
    private final int show;

    public ActionMenuItem(int id, int text, int drawable, int show) {
        this.id = id;
        this.text = text;
        this.drawable = drawable;
        this.show = show;
    }

    public int getId() {
        return id;
    }

    /** String resource of the label. */
    public int getText() {
        return text;
    }

    /** Drawable resource of the icon, or -1 for none. */
    public int getDrawable() {
        return drawable;
    }

    /** 1 shows the item on the bar itself. */
    public int getShow() {
        return show;
    }
}
