/*
 * Holds the settings for one notification: a tag, ten PendingIntents (content, delete, click,
 * dismiss and six actions), auto-cancel, color, icon ids, texts, a progress maximum, a number and
 * default flags. Values are collected in the nested Builder, through its chained setters or by
 * writing its public fields, and build() copies them into a new NotificationParams through the
 * Builder's static accessors. Icon ids, progressMax, number and defaultFlags default to -1, texts
 * to empty strings, color to 0, and intents and tag to null. All fields stay public and writable
 * after build.
 */
package app.notification;

import android.app.PendingIntent;

/**
 * 通知参数类
 */
public class NotificationParams {

    /**
     * 通知标签
     */
    public String tag;

    public PendingIntent contentIntent;

    public PendingIntent deleteIntent;

    public PendingIntent clickIntent;

    public PendingIntent dismissIntent;

    public PendingIntent actionIntent1;

    public PendingIntent actionIntent2;

    public PendingIntent actionIntent3;

    public PendingIntent actionIntent4;

    public PendingIntent actionIntent5;

    public PendingIntent actionIntent6;

    /**
     * 是否通知是否开启了自动删除
     */
    public boolean autoCancel = true;

    /**
     * 0 when the Builder's color was never set; unlike the other int settings it has no -1
     * default.
     */
    public int color;

    /**
     * -1 means no small icon resource id was set on the Builder.
     */
    public int smallIconId = -1;

    /**
     * Empty string, not null, when unset; the same holds for text, subtitle and ticker unless a
     * caller assigns null to the Builder's public field.
     */
    public String title = "";

    /**
     * -1 means no large icon resource id was set on the Builder.
     */
    public int largeIconId = -1;

    public String text = "";

    public String subtitle = "";

    /**
     * -1 means no progress maximum was set.
     */
    public int progressMax = -1;

    public String ticker = "";

    /**
     * -1 means no number was set.
     */
    public int number = -1;

    /**
     * -1 means no default flags were set.
     */
    public int defaultFlags = -1;

    /**
     * Mutable collector for NotificationParams with the same defaults as the outer class, plus
     * showWhen, group, category and localOnly; build() only reads it, so one Builder can produce
     * several objects.
     */
    public static class Builder {
        public boolean autoCancel = true;
        public PendingIntent contentIntent;
        public PendingIntent deleteIntent;
        public PendingIntent clickIntent;
        public PendingIntent dismissIntent;
        public PendingIntent actionIntent1;
        public PendingIntent actionIntent2;
        public PendingIntent actionIntent3;
        public PendingIntent actionIntent4;
        public PendingIntent actionIntent5;
        public PendingIntent actionIntent6;
        public int color;
        public int smallIconId = -1;
        public String title = "";
        public int largeIconId = -1;
        public String text = "";
        public String subtitle = "";
        public int progressMax = -1;
        public String ticker = "";
        public int number = -1;
        public int defaultFlags = -1;

        public Builder() {
        }

        /**
         * Chained setters exist only for tag, autoCancel, contentIntent, deleteIntent and
         * actionIntent5; every other setting is assigned through the Builder's public fields
         * before build().
         */
        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public String tag;
        public boolean showWhen;
        public String group;
        public String category;
        public boolean localOnly;

        /**
         * Each static accessor takes the Builder as a parameter and returns its field as is; the
         * NotificationParams constructor reads every copied value through them.
         */
        public static boolean getAutoCancel(Builder builder) {
            return builder.autoCancel;
        }

        public static boolean getShowWhen(Builder builder) {
            return builder.showWhen;
        }

        public static PendingIntent getActionIntent3(Builder builder) {
            return builder.actionIntent3;
        }

        public static PendingIntent getActionIntent4(Builder builder) {
            return builder.actionIntent4;
        }

        public static PendingIntent getActionIntent5(Builder builder) {
            return builder.actionIntent5;
        }

        public static PendingIntent getActionIntent6(Builder builder) {
            return builder.actionIntent6;
        }

        public static PendingIntent getDismissIntent(Builder builder) {
            return builder.dismissIntent;
        }

        public static int getColorIntent(Builder builder) {
            return builder.color;
        }

        public static boolean getLocalOnly(Builder builder) {
            return builder.localOnly;
        }

        public static int getSmallIconId(Builder builder) {
            return builder.smallIconId;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static int getLargeIconId(Builder builder) {
            return builder.largeIconId;
        }

        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public static String getText(Builder builder) {
            return builder.text;
        }

        public static String getSubtitle(Builder builder) {
            return builder.subtitle;
        }

        public static int getProgressMax(Builder builder) {
            return builder.progressMax;
        }

        public static String getTicker(Builder builder) {
            return builder.ticker;
        }

        public static int getNumber(Builder builder) {
            return builder.number;
        }

        public static int getDefaultFlags(Builder builder) {
            return builder.defaultFlags;
        }

        public static String getGroup(Builder builder) {
            return builder.group;
        }

        public static String getCategory(Builder builder) {
            return builder.category;
        }

        public static PendingIntent getContentIntent(Builder builder) {
            return builder.contentIntent;
        }

        public static PendingIntent getDeleteIntent(Builder builder) {
            return builder.deleteIntent;
        }

        public static PendingIntent getClickIntent(Builder builder) {
            return builder.clickIntent;
        }

        public static PendingIntent getActionIntent1(Builder builder) {
            return builder.actionIntent1;
        }

        public static PendingIntent getActionIntent2(Builder builder) {
            return builder.actionIntent2;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        public Builder setContentIntent(PendingIntent contentIntent) {
            this.contentIntent = contentIntent;
            return this;
        }

        //设置通知被删除的事件
        public Builder setDeleteIntent(PendingIntent deleteIntent) {
            this.deleteIntent = deleteIntent;
            return this;
        }

        public Builder setActionIntent5(PendingIntent actionIntent5) {
            this.actionIntent5 = actionIntent5;
            return this;
        }

        /**
         * Each call creates a new NotificationParams from the Builder's current fields, so later
         * reassignments on the Builder leave objects already built unchanged.
         */
        public NotificationParams build() {
            return new NotificationParams(this);
        }
    }


    /**
     * Copies each Builder setting into the matching field by reference, so PendingIntent objects
     * are shared between the Builder and the built object. A null builder throws
     * NullPointerException at the first accessor.
     */
    public NotificationParams(Builder builder) {
        autoCancel = Builder.getAutoCancel(builder);
        Builder.getShowWhen(builder);
        tag = Builder.getTag(builder);
        Builder.getGroup(builder);
        Builder.getCategory(builder);
        contentIntent = Builder.getContentIntent(builder);
        deleteIntent = Builder.getDeleteIntent(builder);
        // These accessors are static; calling them through the builder reference still dispatches
        // statically, with the builder passed as the argument.
        clickIntent = builder.getClickIntent(builder);
        actionIntent1 = builder.getActionIntent1(builder);
        actionIntent2 = builder.getActionIntent2(builder);
        actionIntent3 = builder.getActionIntent3(builder);
        actionIntent4 = builder.getActionIntent4(builder);
        actionIntent5 = builder.getActionIntent5(builder);
        actionIntent6 = builder.getActionIntent6(builder);
        dismissIntent = builder.getDismissIntent(builder);
        color = builder.getColorIntent(builder);
        Builder.getLocalOnly(builder);
        smallIconId = builder.getSmallIconId(builder);
        title = builder.getTitle(builder);
        largeIconId = builder.getLargeIconId(builder);
        text = builder.getText(builder);
        subtitle = builder.getSubtitle(builder);
        progressMax = builder.getProgressMax(builder);
        ticker = builder.getTicker(builder);
        number = builder.getNumber(builder);
        defaultFlags = builder.getDefaultFlags(builder);
    }

    /**
     * Getters return the stored references directly, so callers share the same PendingIntent
     * objects.
     */
    public PendingIntent getClickIntent() {
        return clickIntent;
    }

    public PendingIntent getDismissIntent() {
        return dismissIntent;
    }

    public PendingIntent getActionIntent1() {
        return actionIntent1;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTicker() {
        return ticker;
    }

    public PendingIntent getActionIntent2() {
        return actionIntent2;
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    public int getProgressMax() {
        return progressMax;
    }

    public PendingIntent getActionIntent4() {
        return actionIntent4;
    }

    public int getColor() {
        return color;
    }

    public int getNumber() {
        return number;
    }

    public PendingIntent getActionIntent3() {
        return actionIntent3;
    }

    public PendingIntent getActionIntent5() {
        return actionIntent5;
    }

    public PendingIntent getDeleteIntent() {
        return deleteIntent;
    }

    public int getLargeIconId() {
        return largeIconId;
    }

    public String getText() {
        return text;
    }

    public int getSmallIconId() {
        return smallIconId;
    }

    public String getTitle() {
        return title;
    }

    public int getDefaultFlags() {
        return defaultFlags;
    }

    public PendingIntent getActionIntent6() {
        return actionIntent6;
    }

    public String getTag() {
        return tag;
    }

    /**
     * true unless setAutoCancel(false) or a direct write to the Builder's autoCancel field turned
     * it off before build().
     */
    public boolean isAutoCancel() {
        return autoCancel;
    }
}
