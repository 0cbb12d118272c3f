package presets;

import android.graphics.Color;

/** Colours of the hot-money (主力筹码) indicator's text; the default is for its tooltip label. */
public class HotMoneyCategories {

    public static final HotMoneyCategories INSTANCE = new HotMoneyCategories();

    private final int defaultColor = Color.parseColor("#FF333333");

    public int getDefaultColor() {
        return defaultColor;
    }
}
