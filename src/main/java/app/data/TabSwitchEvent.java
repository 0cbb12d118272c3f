/*
 * The one-argument constructor passes null params on, and the two-argument constructor turns null
 * into a new empty map.
 */
package app.data;

import java.util.HashMap;
import java.util.Map;

/**
 * 切换首页底部 tab 的事件（MainActivity 接收）
 * tabIndex：目标 tab；params：附带参数（如 selected_child_tab），无参数时为空表
 */
public class TabSwitchEvent {

    public final int tabIndex;
    public final Map<String, String> params;

    public TabSwitchEvent(int tabIndex) {
        this(tabIndex, null);
    }

    public TabSwitchEvent(int tabIndex, Map<String, String> params) {
        this.tabIndex = tabIndex;
        // A non-null map is kept as passed, not copied.
        this.params = params == null ? new HashMap<String, String>() : params;
    }
}
