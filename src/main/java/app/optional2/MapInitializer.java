/*
 * Builds an empty HashMap at class load and on each initMap call, keeping neither.
 */
package app.optional2;

import java.util.HashMap;

public class MapInitializer {


    static {
        new HashMap<>();
    }

    public static void initMap() {
        new HashMap<>();
    }
}
