// Stand-in for cangol mobile-sdk (not served by any registry): actionbar.ActionMenu, the items a
// fragment puts on the custom action bar (ActionBar renders them and reports clicks).
package mobi.cangol.mobile.actionbar;

import java.util.ArrayList;
import java.util.List;

public class ActionMenu {

    private final List<ActionMenuItem> items = new ArrayList<>();
    private final Runnable onChanged;

    public ActionMenu(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    public ActionMenuItem addMenu(int id, int text, int drawable, int show) {
        ActionMenuItem item = new ActionMenuItem(id, text, drawable, show);
        items.add(item);
        changed();
        return item;
    }

    public void clear() {
        items.clear();
        changed();
    }

    public int size() {
        return items.size();
    }

    public List<ActionMenuItem> getActions() {
        return new ArrayList<>(items);
    }

    private void changed() {
        if (onChanged != null) {
            onChanged.run();
        }
    }
}
