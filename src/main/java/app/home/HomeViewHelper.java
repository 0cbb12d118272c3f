/*
 * Static helper that takes a HomeView and an untyped item list.
 */
package app.home;

import java.util.List;

public final class HomeViewHelper {
    public static void bindData(HomeView v, List items) {

    }
}
