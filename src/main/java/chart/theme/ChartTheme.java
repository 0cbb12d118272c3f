/*
 * Builds chart color palettes for a theme mode (DARK, WHITE or RED) and gathers them into a
 * ChartTheme. ThemeBuilder.build creates the BaseColors palette first and passes it to the
 * builders whose colors read from it. It stores the BaseColors, CandleStyle and PriceColors
 * results in the theme's public fields. Every nested Builder works the same way: its constructor
 * stores the mode, plus a BaseColors where needed, and build switches on that mode to fill a new
 * object from Color.parseColor literals or copied base fields. A shared WHITE-mode defaultTheme is
 * created when the class is first initialized.
 */
package chart.theme;

import android.graphics.Color;
import android.graphics.Paint;

import com.nortevio.stock.vachart.R;

/**
 * A plain holder with public, mutable fields and no constructor logic. A bare new ChartTheme()
 * leaves mode and all three palette references null, so instances are normally obtained from
 * ThemeBuilder.build, which fills all four.
 */
public class ChartTheme {
    /**
     * Selects the palette in every builder. BaseColors handles RED through its default branch, and
     * SelectionColors and HighlightColors have explicit RED cases. Every other builder has cases
     * only for DARK and WHITE, so in RED mode its switch matches nothing and the returned object
     * keeps Java defaults: 0 for ints and null for references.
     */
    public enum ThemeMode {
        DARK, WHITE, RED
    }

    /**
     * Built during static initialization of ChartTheme. Any exception from any builder in the
     * chain, for example an IllegalArgumentException from a malformed Color.parseColor string,
     * surfaces as an ExceptionInInitializerError the first time the class is used. The field is
     * public and non-final, and the palettes it points to have public fields, so any change made
     * through it is seen by every other caller reading it.
     */
    public static ChartTheme defaultTheme = new ChartTheme.ThemeBuilder(ThemeMode.WHITE).build();
    /**
     * Copied from the builder's mode in build; it is not re-applied if changed later, so changing
     * it does not rebuild the palettes.
     */
    public ChartTheme.ThemeMode mode;
    public BaseColors baseColors;
    /**
     * In RED mode CandleStyle.build matches no case, so every color here is 0 and paintStyle is
     * null.
     */
    public CandleStyle candleStyle;
    public PriceColors priceStyle;


    /**
     * The mode field is public, so it can be changed between construction and build. Each build
     * call creates a brand-new ChartTheme with fresh palette objects, so two calls never share
     * palette instances.
     */
    public static class ThemeBuilder {
        public ChartTheme.ThemeMode mode;

        public ThemeBuilder(ChartTheme.ThemeMode mode) {
            this.mode = mode;
        }

        /**
         * A null mode makes the first switch, in BaseColors.build, throw NullPointerException,
         * because switching on a null enum reference fails before any case is tested.
         */
        public ChartTheme build() {
            ChartTheme theme = new ChartTheme();
            theme.mode = this.mode;

            // Build BaseColors first as other colors depend on it
            theme.baseColors = new BaseColors.Builder(mode).build();

            // Now build colors that depend on BaseColors
            theme.candleStyle = new CandleStyle.Builder(mode, theme.baseColors).build();
            // Each of these builders runs on every theme build in this fixed order. An exception
            // in any of them, such as a NullPointerException when a BaseColors argument is null,
            // aborts the whole build and no theme is returned.
            new SelectionColors.Builder(mode, theme.baseColors).build();
            new HighlightColors.Builder(mode, theme.baseColors).build();
            new IndicatorColors.Builder(mode, theme.baseColors).build();

            // In RED mode PriceColors.build matches no case. Every field is then 0, including
            // priceLineResource, and 0 is the value Android uses for no resource.
            theme.priceStyle = new PriceColors.Builder(mode, theme.baseColors).build();
            // Build independent colors
            new BackgroundColors.Builder(mode).build();
            new LabelColors.Builder(mode).build();
            new TextColors.Builder(mode).build();
            new GridColors.Builder(mode).build();
            new ChartTheme.TimeLineColors.Builder(mode).build();
            new ChartTheme.VolumeColors.Builder(mode, theme.baseColors).build();
            return theme;
        }
    }

    /**
     * Each int is a packed ARGB color as returned by Color.parseColor, with alpha in the top byte.
     * These values are the shared palette that the dependent builders copy from.
     */
    public static class BaseColors {
        public int background;
        public int panelBackground;
        public int upColor;
        public int textColor;
        public int downColor;
        public int secondaryBackground;
        public int divider;

        public static class Builder {
            public ChartTheme.ThemeMode mode;

            public Builder(ChartTheme.ThemeMode mode) {
                this.mode = mode;
            }

            /**
             * Color.parseColor accepts #RRGGBB and #AARRGGBB. For six digits it sets alpha to
             * 0xFF, so "#ff8080" becomes 0xFFFF8080, while eight-digit strings keep their own
             * alpha byte.
             */
            public BaseColors build() {
                BaseColors colors = new BaseColors();

                switch (mode) {
                    case DARK:
                        Color.parseColor("#1a1e2e");
                        colors.background = Color.parseColor("#1a1e2e");
                        colors.panelBackground = Color.parseColor("#12141f");
                        colors.upColor = Color.parseColor("#ff8080");
                        colors.textColor = Color.parseColor("#cccccc");
                        colors.downColor = Color.parseColor("#59b370");
                        colors.secondaryBackground = Color.parseColor("#1a1e2e");
                        colors.divider = Color.parseColor("#323a59");
                        break;

                    case WHITE:
                        Color.parseColor("#ffffff");
                        colors.background = Color.parseColor("#ffffff");
                        colors.panelBackground = Color.parseColor("#e6e6e6");
                        colors.upColor = Color.parseColor("#FE2F32");
                        colors.textColor = Color.parseColor("#666666");
                        colors.downColor = Color.parseColor("#00A622");
                        colors.secondaryBackground = Color.parseColor("#fafafa");
                        colors.divider = Color.parseColor("#e6e6e6");
                        break;

                    // Covers RED, the only mode without its own case. Only background, upColor,
                    // textColor and downColor are set here. panelBackground, secondaryBackground
                    // and divider stay 0, which is a fully transparent color.
                    // SelectionColors.build reads divider and secondaryBackground in its RED case
                    // and so gets 0 for both.
                    default:
                        colors.background = Color.parseColor("#11151a");
                        Color.parseColor("#161616");
                        colors.upColor = Color.parseColor("#e02f30");
                        // An int literal with the same bits parseColor("#FFFFFFFF") would return:
                        // every channel at 0xFF, fully opaque. As a Java int it equals -1.
                        colors.textColor = 0xFFFFFFFF;
                        colors.downColor = Color.parseColor("#00af50");
                        break;
                }

                return colors;
            }
        }
    }

    /**
     * Candle, axis and label colors plus a Paint.Style, all set only by Builder.build. No field
     * here is copied back into BaseColors, so changing one affects only readers of
     * ChartTheme.candleStyle.
     */
    public static class CandleStyle {
        public int background;
        public int panelBackground;
        public int bodyFill;
        public int borderColor;
        public int upColor;
        public int downColor;
        public int crossHair;
        public int axisText;
        public int gridLine;
        public int labelText;
        public int lineColor;
        public int maLine;
        public int markColor;
        public Paint.Style paintStyle;

        public static class Builder {
            public ChartTheme.ThemeMode mode;
            public BaseColors colors;

            public Builder(ChartTheme.ThemeMode mode, BaseColors colors) {
                this.mode = mode;
                this.colors = colors;
            }

            /**
             * Only DARK and WHITE have cases. In RED mode the returned style has every color at 0
             * and paintStyle null, because reference fields default to null.
             */
            public CandleStyle build() {
                CandleStyle style = new CandleStyle();

                switch (mode) {
                    case DARK:
                        // "#00000000" has alpha 0, so parseColor returns 0, a fully transparent
                        // color equal to the int default.
                        style.background = Color.parseColor("#00000000");
                        style.panelBackground = Color.parseColor("#161826");
                        style.bodyFill = Color.parseColor("#12141f");
                        // Reuses the value just assigned to bodyFill, 0xFF12141F, so in DARK mode
                        // border and fill always match. Editing the bodyFill literal changes both.
                        // WHITE sets borderColor separately to 0xFFECECEC.
                        style.borderColor = style.bodyFill;
                        style.upColor = Color.parseColor("#ff8080");
                        style.downColor = Color.parseColor("#59b370");
                        style.crossHair = Color.parseColor("#999999");

                        style.axisText = Color.parseColor("#999999");
                        style.gridLine = Color.parseColor("#666666");
                        style.labelText = Color.parseColor("#f2f2f2");
                        style.lineColor = Color.parseColor("#ff8080");
                        style.markColor = Color.parseColor("#ff8080");
                        style.maLine = Color.parseColor("#cccccc");
                        style.paintStyle = Paint.Style.FILL;
                        break;

                    case WHITE:
                        style.background = Color.parseColor("#00000000");
                        style.panelBackground = Color.parseColor("#ffffff");
                        style.bodyFill = Color.parseColor("#FFFFFF");
                        style.borderColor = Color.parseColor("#ECECEC");

                        style.upColor = Color.parseColor("#FE2F32");
                        style.downColor = Color.parseColor("#00A622");
                        // The only field in this builder read from the BaseColors argument. In
                        // WHITE mode it equals BaseColors' WHITE textColor, parsed from "#666666"
                        // to 0xFF666666. A null colors argument therefore throws
                        // NullPointerException only in WHITE mode; DARK never touches colors.
                        style.crossHair = colors.textColor;

                        style.axisText = Color.parseColor("#333333");
                        style.gridLine = Color.parseColor("#333333");
                        style.labelText = Color.parseColor("#ffffff");
                        style.lineColor = Color.parseColor("#666666");
                        // Eight digits, so the leading CC becomes the alpha byte: 0xCC is 204 of
                        // 255, roughly 80% opaque, over a 0x444444 color.
                        style.markColor = Color.parseColor("#CC444444");
                        style.maLine = Color.parseColor("#999999");
                        style.paintStyle = Paint.Style.FILL;
                        break;

                }

                return style;
            }
        }
    }

    /**
     * Its Builder needs a non-null BaseColors, because every one of the three cases reads
     * colors.background, colors.divider and colors.secondaryBackground. A null argument throws
     * NullPointerException in any mode.
     */
    public static class SelectionColors {

        public static class Builder {
            public ChartTheme.ThemeMode mode;
            public BaseColors colors;

            public Builder(ChartTheme.ThemeMode mode, BaseColors colors) {
                this.mode = mode;
                this.colors = colors;
            }

            public SelectionColors build() {
                SelectionColors selection = new SelectionColors();

                // Unlike most builders, all three modes have a case. In RED mode the base palette
                // comes from BaseColors' default branch, so divider and secondaryBackground read
                // as 0 there.
                switch (mode) {
                    case DARK: {
                        int background = colors.background;
                        Color.parseColor("#999999");
                        Color.parseColor("#ff8080");
                        Color.parseColor("#ff8080");
                        Color.parseColor("#12141f");
                        int divider = colors.divider;
                        int secondaryBackground = colors.secondaryBackground;
                        break;
                    }

                    case WHITE: {
                        int background = colors.background;
                        Color.parseColor("#262D40");
                        Color.parseColor("#007AFF");
                        Color.parseColor("#007AFF");
                        Color.parseColor("#007AFF");
                        int divider = colors.divider;
                        int secondaryBackground = colors.secondaryBackground;
                        break;
                    }

                    case RED: {
                        int background = colors.background;
                        Color.parseColor("#262D40");
                        Color.parseColor("#F43737");
                        Color.parseColor("#F43737");
                        Color.parseColor("#F43737");
                        int divider = colors.divider;
                        int secondaryBackground = colors.secondaryBackground;
                        break;
                    }
                }

                return selection;
            }
        }
    }

    /**
     * Every case, including RED, reads colors.background, so the Builder needs a non-null
     * BaseColors for all three modes.
     */
    public static class HighlightColors {

        public static class Builder {
            public ChartTheme.ThemeMode mode;
            public BaseColors colors;

            public Builder(ChartTheme.ThemeMode mode, BaseColors colors) {
                this.mode = mode;
                this.colors = colors;
            }

            public HighlightColors build() {
                HighlightColors highlight = new HighlightColors();

                // "#ffdddddd" in the WHITE case and "#FFDDDDDD" in the RED case parse to the same
                // int, because Color.parseColor does not depend on the case of the hex letters.
                switch (mode) {
                    case DARK: {
                        Color.parseColor("#00000000");
                        int background = colors.background;
                        Color.parseColor("#999999");
                        Color.parseColor("#ff8080");
                        Color.parseColor("#ff8080");
                        Color.parseColor("#12141f");
                        break;
                    }

                    case WHITE: {
                        Color.parseColor("#00000000");
                        int background = colors.background;
                        Color.parseColor("#262D40");
                        Color.parseColor("#007AFF");
                        Color.parseColor("#007AFF");
                        Color.parseColor("#ffdddddd");
                        break;
                    }

                    case RED: {
                        Color.parseColor("#00000000");
                        int background = colors.background;
                        Color.parseColor("#262D40");
                        Color.parseColor("#F43737");
                        Color.parseColor("#F43737");
                        Color.parseColor("#FFDDDDDD");
                        break;
                    }
                }

                return highlight;
            }
        }
    }

    /**
     * The DARK case reads upColor, textColor and downColor from the base palette, while the WHITE
     * case reads only upColor and downColor. Either mode needs a non-null BaseColors, while RED
     * has no case and never reads it.
     */
    public static class IndicatorColors {

        public static class Builder {
            public ChartTheme.ThemeMode mode;
            public BaseColors colors;

            public Builder(ChartTheme.ThemeMode mode, BaseColors colors) {
                this.mode = mode;
                this.colors = colors;
            }

            public IndicatorColors build() {
                IndicatorColors indicator = new IndicatorColors();

                switch (mode) {
                    case DARK: {
                        Color.parseColor("#323a59");
                        Color.parseColor("#475280");
                        Color.parseColor("#999999");

                        Color.parseColor("#999999");
                        int upColor = colors.upColor;
                        int textColor = colors.textColor;
                        int downColor = colors.downColor;
                        break;
                    }

                    case WHITE: {
                        Color.parseColor("#fafafa");
                        Color.parseColor("#80b5ff");
                        Color.parseColor("#0A1428");
                        Color.parseColor("#333333");
                        int upColor = colors.upColor;
                        Color.parseColor("#0A1428");
                        int downColor = colors.downColor;
                        break;
                    }

                }

                return indicator;
            }
        }
    }

    /**
     * Depends only on the mode. RED matches no case, so build returns a fresh TextColors without
     * touching any palette.
     */
    public static class TextColors {

        public static class Builder {
            public ChartTheme.ThemeMode mode;

            public Builder(ChartTheme.ThemeMode mode) {
                this.mode = mode;
            }

            public TextColors build() {
                TextColors text = new TextColors();

                switch (mode) {
                    case DARK:
                        Color.parseColor("#1a1e2e");
                        Color.parseColor("#999999");
                        Color.parseColor("#999999");
                        Color.parseColor("#12141f");
                        Color.parseColor("#e6e6e6");
                        break;

                    case WHITE:
                        Color.parseColor("#ffffff");
                        Color.parseColor("#0A1428");
                        Color.parseColor("#61697E");
                        Color.parseColor("#EDEFF3");
                        Color.parseColor("#98A0B3");
                        break;

                }

                return text;
            }
        }
    }

    /**
     * Mode-only like TextColors. DARK and WHITE each parse three literals, and RED falls through
     * the switch untouched.
     */
    public static class LabelColors {

        public static class Builder {
            public ChartTheme.ThemeMode mode;

            public Builder(ChartTheme.ThemeMode mode) {
                this.mode = mode;
            }

            public LabelColors build() {
                LabelColors label = new LabelColors();

                switch (mode) {
                    case DARK:
                        Color.parseColor("#1a1e2e");
                        Color.parseColor("#cccccc");
                        Color.parseColor("#999999");
                        break;

                    case WHITE:
                        Color.parseColor("#ffffff");
                        Color.parseColor("#8C9295");
                        Color.parseColor("#0A1428");
                        break;

                }

                return label;
            }
        }
    }

    /**
     * Mode-only. Each of DARK and WHITE parses two literals, so a malformed string here would
     * still fail the whole theme build in those modes.
     */
    public static class BackgroundColors {

        public static class Builder {
            public ChartTheme.ThemeMode mode;

            public Builder(ChartTheme.ThemeMode mode) {
                this.mode = mode;
            }

            public BackgroundColors build() {
                BackgroundColors bg = new BackgroundColors();

                switch (mode) {
                    case DARK:
                        Color.parseColor("#1a1e2e");
                        Color.parseColor("#999999");
                        break;

                    case WHITE:
                        Color.parseColor("#ffffff");
                        Color.parseColor("#0A1428");
                        break;

                }

                return bg;
            }
        }
    }

    /**
     * All fields but one are packed ARGB colors. priceLineResource instead holds an Android
     * drawable resource id from the generated R class, so it must be passed to resource lookups,
     * not used as a color.
     */
    public static class PriceColors {
        public int up;
        public int down;
        public int background;
        public int text;
        public int divider;
        public int tooltipBackground;
        public int selected;
        public int priceLineResource;
        public int accent;

        public static class Builder {
            public ChartTheme.ThemeMode mode;

            public Builder(ThemeMode mode, ChartTheme.BaseColors baseColors) {
                this.mode = mode;
            }

            /**
             * Only DARK and WHITE have cases. Every Color.parseColor call in a case runs on each
             * build, so any malformed string among them throws IllegalArgumentException even if
             * its result is never stored in a field.
             */
            public PriceColors build() {
                PriceColors price = new PriceColors();

                switch (mode) {
                    case DARK:
                        Color.parseColor("#00000000");
                        price.background = Color.parseColor("#1a1e2e");
                        price.up = Color.parseColor("#ff8080");
                        Color.parseColor("#999999");
                        price.down = Color.parseColor("#59b370");
                        Color.parseColor("#666666");
                        Color.parseColor("#161826");
                        Color.parseColor("#12141f");
                        price.text = Color.parseColor("#ff8080");
                        price.divider = Color.parseColor("#f2f2f2");
                        price.tooltipBackground = Color.parseColor("#ff8080");
                        price.selected = Color.parseColor("#8fa8cc");
                        // R.drawable ids are generated from the app's resources at build time.
                        // Renaming or removing these drawables turns these lines into compile
                        // errors rather than runtime failures.
                        price.priceLineResource = R.drawable.bg_dark_price_line;
                        price.accent = Color.parseColor("#ff8080");
                        Color.parseColor("#475280");
                        Color.parseColor("#FFFFFF");
                        Color.parseColor("#E63535");
                        Color.parseColor("#007AFF");
                        Color.parseColor("#A0FFFFFF");
                        Color.parseColor("#FFC0CB");
                        Color.parseColor("#DC143C");
                        Color.parseColor("#00FF7F");
                        Color.parseColor("#00FFFF");
                        Color.parseColor("#FFFFFFFF");
                        Color.parseColor("#FFFFFFFF");
                        Color.parseColor("#FFFFFFFF");
                        break;

                    case WHITE:
                        Color.parseColor("#00000000");
                        price.up = Color.parseColor("#FE2F32");
                        Color.parseColor("#333333");
                        price.down = Color.parseColor("#00A622");
                        price.background = Color.parseColor("#ffffff");
                        Color.parseColor("#333333");
                        Color.parseColor("#ffffff");
                        Color.parseColor("#ECECEC");
                        price.text = Color.parseColor("#666666");
                        price.divider = Color.parseColor("#ffffff");
                        // The CC prefix is alpha 0xCC, so the tooltip background is about 80%
                        // opaque over 0x444444. The DARK case uses the fully opaque "#ff8080"
                        // instead.
                        price.tooltipBackground = Color.parseColor("#CC444444");
                        price.selected = Color.parseColor("#447EFF");
                        price.priceLineResource = R.drawable.bg_white_price_line;
                        price.accent = Color.parseColor("#FE9100");
                        Color.parseColor("#ECECEC");
                        Color.parseColor("#333333");
                        Color.parseColor("#E63535");
                        Color.parseColor("#007AFF");
                        Color.parseColor("#A0FFFFFF");
                        Color.parseColor("#1AFE2F32");
                        Color.parseColor("#FE2F32");
                        Color.parseColor("#1A00A622");
                        Color.parseColor("#00A622");
                        Color.parseColor("#FFFFFFFF");
                        Color.parseColor("#FF3B4152");
                        Color.parseColor("#FFFFFFFF");
                        break;

                }

                return price;
            }
        }
    }


    /**
     * Both modes parse identical literals and read panelBackground, divider and
     * secondaryBackground from the BaseColors argument. Only those copied base fields differ
     * between DARK and WHITE, so a null BaseColors throws NullPointerException in either mode.
     */
    public static class VolumeColors {


        public static class Builder {
            public ChartTheme.ThemeMode mode;
            public BaseColors colors;

            public Builder(ChartTheme.ThemeMode mode, BaseColors colors) {
                this.mode = mode;
                this.colors = colors;
            }

            public VolumeColors build() {
                VolumeColors volume = new VolumeColors();

                switch (mode) {
                    case DARK: {
                        Color.parseColor("#323a59");
                        Color.parseColor("#323a59");
                        Color.parseColor("#999999");
                        Color.parseColor("#cccccc");

                        int panelBackground = colors.panelBackground;
                        int divider = colors.divider;
                        int secondaryBackground = colors.secondaryBackground;
                        break;
                    }

                    case WHITE: {
                        Color.parseColor("#323a59");
                        Color.parseColor("#323a59");
                        Color.parseColor("#999999");
                        Color.parseColor("#cccccc");

                        int panelBackground = colors.panelBackground;
                        int divider = colors.divider;
                        int secondaryBackground = colors.secondaryBackground;
                        break;
                    }

                }

                return volume;
            }
        }
    }

    /**
     * DARK and WHITE parse exactly the same strings. "#FF0077FF" is the eight-digit form with
     * alpha 0xFF, so it yields the same int as "#0077FF".
     */
    public static class TimeLineColors {


        public static class Builder {
            public ChartTheme.ThemeMode mode;

            public Builder(ChartTheme.ThemeMode mode) {
                this.mode = mode;
            }

            public TimeLineColors build() {
                TimeLineColors timeLine = new TimeLineColors();

                switch (mode) {
                    case DARK:
                        Color.parseColor("#FF0077FF");
                        Color.parseColor("#FF999999");

                        break;

                    case WHITE:
                        Color.parseColor("#FF0077FF");
                        Color.parseColor("#FF999999");

                        break;

                }

                return timeLine;
            }
        }
    }

    /**
     * Mode-only like the other independent builders. In the WHITE case "#ffffff" and "#FFFFFF"
     * parse to the same value, 0xFFFFFFFF.
     */
    public static class GridColors {


        public static class Builder {
            public ChartTheme.ThemeMode mode;

            public Builder(ChartTheme.ThemeMode mode) {
                this.mode = mode;
            }

            public GridColors build() {
                GridColors grid = new GridColors();

                switch (mode) {
                    case DARK:
                        Color.parseColor("#323a59");
                        Color.parseColor("#344368");
                        Color.parseColor("#cccccc");
                        Color.parseColor("#FFFFFF");

                        break;

                    case WHITE:
                        Color.parseColor("#ffffff");
                        Color.parseColor("#FFFFFF");
                        Color.parseColor("#333333");
                        Color.parseColor("#FFFFFF");

                        break;

                }

                return grid;
            }
        }
    }
}
