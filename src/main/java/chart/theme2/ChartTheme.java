/*
 * Builds fixed colour and drawable palettes for a chart screen in two modes, WHITE and BLACK, and
 * keeps a ready-built WHITE palette in light. ChartThemeBuilder first makes one BaseTheme, then
 * passes it to the candle, indicator, selection, label and quote builders, which copy some of its
 * colours. The toolbar and index builders choose their colours from the mode alone. The period-tab
 * and index-tab themes are filled last by copying colours out of the finished IndexTheme. The
 * nested Theme classes copy some of light's index values into static fields when they are first
 * read.
 */
package chart.theme2;

import android.graphics.Color;

import com.nortevio.chart.R;

public class ChartTheme {

    /**
     * Built once during class initialization, so the first use of ChartTheme, including the first
     * read of a Theme palette, runs the whole WHITE build. The field is not final, but assigning
     * another theme here does not change values that Theme's classes have already copied.
     */
    public static ChartTheme light = new ChartThemeBuilder(ThemeMode.WHITE).build();

    /**
     * Each sub-theme field stays null until ChartThemeBuilder.build fills it, so a ChartTheme made
     * directly with new has none of them set.
     */
    public CandleTheme candle;
    public QuoteColorTheme quote;
    public IndicatorTheme indicator;
    public ToolbarTheme toolbar;

    public IndexTheme index;
    public LabelTheme label;
    public SelectionTheme selection;

    /**
     * The builders read this instance only while they build. Their fields are int copies, so
     * changing base afterwards does not alter the sub-themes.
     */
    public BaseTheme base;
    // 周期 tab (LineTypeTab) and 指标 tab container (VerticalIndexTabContainer)
    public LineTypeTheme lineType;
    public IndexTabTheme indexTab;

    /**
     * Every builder handles WHITE in its own case and sends BLACK to its default branch. A null
     * mode makes each switch throw NullPointerException.
     */
    public enum ThemeMode {
        BLACK,
        WHITE
    }

    public static class ChartThemeBuilder {

        /**
         * Read on every build call, so changing it between calls makes the next theme use the new
         * mode.
         */
        public ThemeMode mode;

        public ChartThemeBuilder(ThemeMode mode) {
            this.mode = mode;
        }

        /**
         * Returns a new ChartTheme on each call, with no caching. The order of the steps below
         * matters because later themes read values from earlier ones.
         */
        public ChartTheme build() {
            ChartTheme theme = new ChartTheme();
            // Must come first, because the candle, indicator, selection, label and quote builders
            // are given this instance and read its fields during their own build.
            theme.base = new BaseTheme.BaseThemeBuilder(mode).build();
            theme.candle = new CandleTheme.CandleThemeBuilder(mode, theme.base).build();
            theme.indicator = new IndicatorTheme.IndicatorThemeBuilder(mode, theme.base).build();
            theme.toolbar = new ToolbarTheme.ToolbarThemeBuilder(mode).build();
            // Built before lineType and indexTab, which copy its background, accent, text and
            // border colours. If it were built after them, they would copy zeros.
            theme.index = new IndexTheme.IndexThemeBuilder(mode).build();
            theme.selection = new SelectionTheme.SelectionThemeBuilder(mode, theme.base).build();
            theme.label = new LabelTheme.LabelThemeBuilder(mode, theme.base).build();
            theme.quote = new QuoteColorTheme.QuoteColorThemeBuilder(mode, theme.base).build();
            // The tab widgets take the index theme's colours of the same mode.
            theme.lineType = new LineTypeTheme();
            // In WHITE mode the line, underline and selected-text colours all get the index
            // accent. In BLACK mode they get Color.WHITE, which is also the index theme's selected
            // text colour.
            theme.lineType.normalBackground = theme.index.backgroundColor;
            theme.lineType.lineColor = theme.index.accentColor;
            theme.lineType.underlineColor = theme.index.accentColor;
            theme.lineType.selectedTextColor = theme.index.accentColor;
            theme.lineType.normalTextColor = theme.index.textColor;
            // The widths are plain dp numbers and are the same in both modes.
            theme.lineType.lineWidth = 2f;
            theme.lineType.bottomOffset = 2f;
            theme.indexTab = new IndexTabTheme();
            theme.indexTab.backgroundColor = theme.index.backgroundColor;
            theme.indexTab.borderColor = theme.index.borderColor;
            // The border is 0.5 dp in both modes; only the colours change with the mode.
            theme.indexTab.borderWidth = 0.5f;
            return theme;
        }
    }

    /**
     * Base colours for the whole mode. Int fields hold packed ARGB colours, except normalIcon and
     * quoteImage, which hold drawable resource ids.
     */
    public static class BaseTheme {

        public int background;
        public int normalIcon;
        public int quoteImage;
        public int surfaceColor;

        public int riseColor;
        public int neutralColor;
        public int fallColor;
        public int dividerColor;
        public int highlightColor;
        public int shadowColor;

        public int textColor;
        public int subtextColor;
        public int disabledColor;

        public static class BaseThemeBuilder {

            public ThemeMode mode;

            public BaseThemeBuilder(ThemeMode mode) {
                this.mode = mode;
            }

            /**
             * Both branches assign all thirteen fields, so no field is left at its zero default.
             */
            public BaseTheme build() {
                BaseTheme theme = new BaseTheme();
                switch (mode) {
                    case WHITE:
                        // Color.parseColor reads #RRGGBB as fully opaque and #AARRGGBB with its
                        // own alpha. A malformed string throws IllegalArgumentException while
                        // light is being built.
                        theme.background = Color.parseColor("#dddddd");
                        theme.normalIcon = R.drawable.net_remind_white;
                        Color.parseColor("#e6e6e6");
                        theme.quoteImage = R.drawable.quote_img_to_landscape;
                        theme.surfaceColor = Color.parseColor("#ffffffff");
                        theme.riseColor = Color.parseColor("#E63535");
                        theme.neutralColor = Color.parseColor("#AAAABF");
                        theme.fallColor = Color.parseColor("#1BAA3C");
                        theme.dividerColor = Color.parseColor("#EDEFF3");
                        theme.textColor = Color.parseColor("#AAAABF");
                        theme.subtextColor = Color.parseColor("#ffadadad");
                        // Copies the divider colour, so this line must stay after the dividerColor
                        // assignment above.
                        theme.disabledColor = theme.dividerColor;
                        theme.highlightColor = Color.parseColor("#FDEA60");
                        // The leading 35 is the alpha byte, 0x35 or 53 of 255, so the shadow is
                        // about 21% opaque.
                        theme.shadowColor = Color.parseColor("#350E1118");
                        break;
                    default:
                        theme.background = Color.parseColor("#161616");
                        theme.normalIcon = R.drawable.net_remind_black;
                        // Both modes use the same landscape drawable. Only normalIcon changes
                        // between them.
                        theme.quoteImage = R.drawable.quote_img_to_landscape;
                        theme.surfaceColor = Color.parseColor("#FF2A2E36");
                        theme.riseColor = Color.parseColor("#f44336");
                        theme.neutralColor = Color.WHITE;
                        theme.fallColor = Color.parseColor("#4caf50");
                        theme.dividerColor = Color.parseColor("#FF3A3F48");
                        theme.textColor = Color.parseColor("#FFB4B4B5");
                        theme.subtextColor = Color.parseColor("#FF666666");
                        theme.disabledColor = Color.parseColor("#FF333232");
                        theme.highlightColor = Color.parseColor("#FDEA60");
                        theme.shadowColor = Color.parseColor("#350E1118");
                        break;
                }
                return theme;
            }
        }
    }

    /**
     * In WHITE mode the up, down and border colours are literals; in the default branch all of
     * them come from BaseTheme.
     */
    public static class QuoteColorTheme {

        public int background;
        public int upColor;
        public int textColor;
        public int downColor;
        public int subtextColor;
        public int iconColor;
        public int borderColor;

        public static class QuoteColorThemeBuilder {

            public ThemeMode mode;
            public BaseTheme base;

            public QuoteColorThemeBuilder(ThemeMode mode, BaseTheme base) {
                this.mode = mode;
                this.base = base;
            }

            public QuoteColorTheme build() {
                QuoteColorTheme theme = new QuoteColorTheme();
                switch (mode) {
                    case WHITE:
                        theme.background = base.surfaceColor;
                        // In WHITE mode this literal differs from base.riseColor, so quote and
                        // label rise colours do not match in WHITE.
                        theme.upColor = Color.parseColor("#E11529");
                        theme.textColor = base.textColor;
                        theme.downColor = Color.parseColor("#1BAA3C");
                        theme.subtextColor = base.subtextColor;
                        // Taken from base.disabledColor, which in WHITE mode is the divider
                        // colour.
                        theme.iconColor = base.disabledColor;
                        theme.borderColor = Color.parseColor("#ffdddddd");
                        break;
                    default:
                        theme.background = base.surfaceColor;
                        theme.upColor = base.riseColor;
                        theme.textColor = base.textColor;
                        theme.downColor = base.fallColor;
                        theme.subtextColor = base.subtextColor;
                        theme.iconColor = base.disabledColor;
                        theme.borderColor = base.dividerColor;
                        break;
                }
                return theme;
            }
        }
    }

    /**
     * Mixes copies of BaseTheme with per-mode literals. Border, up and down are literals only in
     * WHITE mode.
     */
    public static class CandleTheme {

        public int background;
        public int textColor;
        public int subtextColor;
        public int iconColor;
        public int borderColor;
        public int upColor;
        public int downColor;
        public int lineColor;
        public int highlightColor;

        public static class CandleThemeBuilder {

            public ThemeMode mode;
            public BaseTheme base;

            public CandleThemeBuilder(ThemeMode mode, BaseTheme base) {
                this.mode = mode;
                this.base = base;
            }

            public CandleTheme build() {
                CandleTheme theme = new CandleTheme();
                switch (mode) {
                    case WHITE:
                        theme.background = base.surfaceColor;
                        theme.textColor = base.textColor;
                        theme.subtextColor = base.subtextColor;
                        theme.iconColor = base.disabledColor;
                        // The same literal as the quote theme's WHITE border.
                        theme.borderColor = Color.parseColor("#ffdddddd");
                        theme.upColor = Color.parseColor("#E11529");
                        theme.downColor = Color.parseColor("#1BAA3C");
                        theme.lineColor = Color.parseColor("#AAAABF");
                        // In WHITE mode the line and highlight colours are different literals. In
                        // the default branch both are Color.WHITE.
                        theme.highlightColor = Color.parseColor("#007AFF");
                        break;
                    default:
                        theme.background = base.surfaceColor;
                        theme.textColor = base.textColor;
                        theme.subtextColor = base.subtextColor;
                        theme.iconColor = base.disabledColor;
                        theme.borderColor = base.dividerColor;
                        theme.upColor = base.riseColor;
                        theme.downColor = base.fallColor;
                        theme.lineColor = Color.WHITE;
                        theme.highlightColor = Color.WHITE;
                        break;
                }
                return theme;
            }
        }
    }

    /**
     * borderWidth is an integer, unlike the float widths elsewhere, and darkFlag is an integer
     * flag rather than a colour.
     */
    public static class ToolbarTheme {

        public int background;
        public int titleColor;
        public int accentColor;
        public int lineColor;
        public int borderWidth;
        public int tint;
        public int shadowColor;
        public int darkFlag;

        public static class ToolbarThemeBuilder {

            public ThemeMode mode;

            public ToolbarThemeBuilder(ThemeMode mode) {
                this.mode = mode;
            }

            public ToolbarTheme build() {
                ToolbarTheme theme = new ToolbarTheme();
                switch (mode) {
                    case WHITE:
                        theme.background = Color.parseColor("#FFFFFF");
                        int background = Color.parseColor("#fff5f5f5");
                        theme.titleColor = Color.parseColor("#60606C");
                        theme.accentColor = Color.parseColor("#A78460");
                        theme.lineColor = Color.parseColor("#EDEFF3");
                        theme.borderWidth = 1;
                        // tint copies background, so it has to be set after background, and both
                        // branches do that.
                        theme.tint = theme.background;
                        theme.shadowColor = Color.parseColor("#ffdddddd");
                        // darkFlag is 0 here and 1 in the default branch. It is the only field
                        // that records the mode as a number.
                        theme.darkFlag = 0;
                        break;
                    default:
                        theme.background = Color.parseColor("#FF2A2E36");
                        background = Color.parseColor("#FF2A2E36");
                        theme.titleColor = Color.parseColor("#FF57595C");
                        theme.accentColor = Color.parseColor("#e53935");
                        theme.lineColor = Color.parseColor("#e53935");
                        theme.borderWidth = 1;
                        theme.tint = theme.background;
                        theme.shadowColor = Color.parseColor("#ff3a3f48");
                        theme.darkFlag =  1;
                        break;
                }
                return theme;
            }
        }
    }

    /**
     * lineWidth is a float, and lineStyle is a plain integer code.
     */
    public static class IndicatorTheme {

        public int background;
        public int gridColor;
        public int textColor;
        public int lineColor;
        public float lineWidth;
        public int highlightColor;
        public int lineStyle;

        public static class IndicatorThemeBuilder {

            public ThemeMode mode;
            public BaseTheme base;

            public IndicatorThemeBuilder(ThemeMode mode, BaseTheme base) {
                this.mode = mode;
                this.base = base;
            }

            public IndicatorTheme build() {
                IndicatorTheme theme = new IndicatorTheme();
                switch (mode) {
                    case WHITE:
                        theme.background = base.surfaceColor;
                        theme.gridColor = Color.parseColor("#EDEFF3");
                        theme.textColor = Color.parseColor("#515168");
                        theme.lineColor = Color.parseColor("#007AFF");
                        int kdjRed = Color.parseColor("#ff6600");
                        int kdjBlue =  Color.parseColor("#fafafa");
                        int gray = Color.parseColor("#e6e6e6");
                        // In WHITE mode the line is 0.5 wide with style 2, and lineColor and
                        // highlightColor share one colour.
                        theme.lineWidth = 0.5f;
                        theme.lineColor = Color.parseColor("#007AFF");
                        theme.highlightColor = Color.parseColor("#007AFF");
                        theme.lineStyle = 2;
                        break;
                    default:
                        // The default background is a literal rather than base.surfaceColor, while
                        // the grid colour still follows base.dividerColor.
                        theme.background = Color.parseColor("#FF1F222A");
                        theme.gridColor = base.dividerColor;
                        theme.textColor = Color.parseColor("#FF717171");
                        theme.lineColor = Color.parseColor("#e53935");
                        int normalRed = Color.parseColor("#e53935");
                        break;
                }
                return theme;
            }
        }
    }

    /**
     * Holds colours and setting-icon resource ids. It is built from the mode alone, without
     * BaseTheme, so its colours are independent of the base palette.
     */
    public static class IndexTheme {
        public int textColor;
        public int subtextColor;
        public int backgroundColor;
        public int surfaceColor;
        public int dividerColor;
        public int hintColor;
        public int iconColor;
        public int selectedTextColor;
        public int borderColor;
        public int accentColor;
        public int shadowColor;
        public int normalIcon;
        public int disabledIcon;

        public static class IndexThemeBuilder {
            public ThemeMode mode;

            public IndexThemeBuilder(ThemeMode mode) {
                this.mode = mode;
            }

            public IndexTheme build() {
                IndexTheme theme = new IndexTheme();
                switch (mode) {
                    case WHITE:
                        int base = Color.parseColor("#ffffff");
                        theme.textColor = Color.parseColor("#585d66");
                        theme.subtextColor = Color.parseColor("#AAAAAA");
                        theme.backgroundColor = Color.parseColor("#FFFFFF");
                        theme.surfaceColor = Color.parseColor("#F5F5F5");
                        theme.dividerColor = Color.parseColor("#C9C9C9");
                        theme.hintColor = Color.parseColor("#666666");
                        theme.iconColor = Color.parseColor("#AAAAAA");
                        theme.selectedTextColor = Color.WHITE;
                        theme.borderColor = Color.parseColor("#AAAAAA");
                        theme.accentColor = Color.parseColor("#2987EE");
                        theme.shadowColor = Color.parseColor("#cccccc");
                        theme.normalIcon = R.drawable.btn_index_setting_white;
                        // Both modes point disabledIcon at the same drawable; only normalIcon
                        // differs by mode.
                        theme.disabledIcon = R.drawable.btn_index_setting_disable_black;
                        break;
                    default:
                        int base2 = Color.parseColor("#2a2e36");
                        theme.textColor = Color.parseColor("#c9c9c9");
                        theme.subtextColor = Color.parseColor("#373c45");
                        // In the default branch backgroundColor and surfaceColor end up equal,
                        // while in WHITE they differ.
                        theme.backgroundColor = base2;
                        theme.surfaceColor = Color.parseColor("#2a2e36");
                        theme.dividerColor = Color.parseColor("#666666");
                        theme.hintColor = Color.parseColor("#c9c9c9");
                        theme.iconColor = Color.parseColor("#3c4045");
                        theme.selectedTextColor = Color.WHITE;
                        theme.borderColor = Color.parseColor("#0b9328");
                        // Equal to selectedTextColor in this branch, so the tab widgets that copy
                        // the accent get white in BLACK mode.
                        theme.accentColor = Color.WHITE;
                        theme.shadowColor = Color.GRAY;
                        theme.normalIcon = R.drawable.btn_index_setting_black;
                        theme.disabledIcon = R.drawable.btn_index_setting_disable_black;
                        break;
                }
                return theme;
            }
        }
    }

    /**
     * Holds a main colour, a text colour and an overlay colour used together.
     */
    public static class SelectionTheme {

        public int color;
        public int textColor;
        public int overlayColor;

        public static class SelectionThemeBuilder {
            public ThemeMode mode;

            public SelectionThemeBuilder(ThemeMode mode, BaseTheme base) {
                this.mode = mode;
            }

            public SelectionTheme build() {
                SelectionTheme theme = new SelectionTheme();
                switch (mode) {
                    case WHITE:
                        theme.color = Color.parseColor("#007AFF");
                        // This is the colour above with alpha 0x80, which is 128 of 255, so it is
                        // about half opaque.
                        theme.overlayColor = Color.parseColor("#80007AFF");
                        theme.textColor = Color.WHITE;
                        break;
                    default:
                        theme.color = Color.WHITE;
                        break;
                }
                return theme;
            }
        }
    }

    /**
     * The background and text colours are literals per mode, while the up, neutral and down
     * colours come from BaseTheme.
     */
    public static class LabelTheme {

        public int backgroundColor;
        public int textColor;
        public int subtextColor;
        public int upColor;
        public int neutralColor;
        public int downColor;

        public static class LabelThemeBuilder {

            public ThemeMode mode;
            public BaseTheme base;

            public LabelThemeBuilder(ThemeMode mode, BaseTheme base) {
                this.mode = mode;
                this.base = base;
            }

            public LabelTheme build() {
                LabelTheme theme = new LabelTheme();
                switch (mode) {
                    case WHITE:
                        theme.backgroundColor = Color.parseColor("#F5F6FA");
                        int backgroundHighlight = Color.parseColor("#000000");
                        theme.textColor = Color.parseColor("#85859D");
                        theme.subtextColor = Color.parseColor("#85859D");
                        // In both modes these follow BaseTheme, not the quote theme's WHITE
                        // literals. In WHITE, label up is therefore base.riseColor while quote up
                        // is a different red.
                        theme.upColor = base.riseColor;
                        theme.neutralColor = base.neutralColor;
                        theme.downColor = base.fallColor;
                        break;
                    default:
                        theme.backgroundColor = Color.parseColor("#FF1F222A");
                        theme.textColor = Color.WHITE;
                        theme.subtextColor = Color.parseColor("#c8c8c8");
                        theme.upColor = base.riseColor;
                        theme.neutralColor = base.neutralColor;
                        theme.downColor = base.fallColor;
                        break;
                }
                return theme;
            }
        }
    }

    /** Colours of the period tab: background, underline, text; widths in dp. */
    public static class LineTypeTheme {
        /**
         * A plain holder that is filled field by field in ChartThemeBuilder.build.
         */
        public int normalBackground;
        public int lineColor;
        public int underlineColor;
        public int selectedTextColor;
        public int normalTextColor;
        public float lineWidth;
        public float bottomOffset;
    }

    /** Colours of the vertical index tab container; borderWidth in dp. */
    public static class IndexTabTheme {
        /**
         * Filled in ChartThemeBuilder.build from the index theme's background and border colours.
         */
        public int backgroundColor;
        public int borderColor;
        public float borderWidth;
    }

    /**
     * Static palette of the index tabs, taken from the {@link #light} theme's index colours when
     * first read. Sizes are in dp; icons are drawable resource ids.
     */
    public static final class Theme {
        /**
         * Reading any field here triggers ChartTheme's initialization, and so the build of light,
         * before the copies are made.
         */
        public static final class LineTypeColors {
            /**
             * Both colours copy the same accent once, when the class initializes. Later edits to
             * light.index do not reach them because the ints are copied.
             */
            public static int indicatorColor = light.index.accentColor;
            public static int bottomColor = light.index.accentColor;
            /**
             * The 14 by 2 dp indicator size is fixed and does not depend on any theme.
             */
            public static float indicatorWidth = 14f;
            public static float indicatorHeight = 2f;
        }

        /**
         * Each nested class initializes on its own first access. If light is replaced between two
         * first accesses, IndexTabColors and LineTypeColors may copy from different themes.
         */
        public static final class IndexTabColors {
            /**
             * Takes surfaceColor, not backgroundColor, which goes to containerBackground below. In
             * WHITE mode these two are different colours.
             */
            public static int unselectedBackground = light.index.surfaceColor;
            public static int selectedTextColor = light.index.accentColor;
            public static int unselectedTextColor = light.index.textColor;
            public static int borderColor = light.index.borderColor;
            public static int containerBackground = light.index.backgroundColor;
            /**
             * The gap between tabs, in dp.
             */
            public static float spacing = 0.5f;
        }

        public static final class Icons {
            /**
             * These are drawable resource ids, not colours.
             */
            public static int enabledSettingIcon = light.index.normalIcon;
            public static int disabledSettingIcon = light.index.disabledIcon;
        }
    }
}
