// Stand-in for the support library's Fragment (android.support.v4.app), absent from this AndroidX build:
// arouter-compiler 1.5.2 looks the type up by name when it starts; no route here targets it.
package android.support.v4.app;

public class Fragment {
}
