/*
 * Holds the Android resource id of the umcsdk loading animation as an int constant.
 */
package cm.pass.sdk;

public final class R$anim {
    public static final int umcsdk_anim_loading = 2130772125;
}
