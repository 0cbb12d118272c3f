package indextab;

import listener.IndexActionListener;

/**
 * An indicator tab host that also offers the indicator setting popup (shown at the anchor) and
 * reports its setting buttons.
 */
public interface SettingIndexTabHost extends IndexTabHost {

    void setAnchor(Object anchor);

    void setSettingListener(IndexActionListener listener);
}
