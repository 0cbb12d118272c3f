// Stand-in for the China Mobile one-click login SDK (a carrier's remote login service; not served
// by any registry): its authorisation page. The login service can't be reached, so the SDK never
// opens it.
package com.cmic.gen.sdk.view;

import android.app.Activity;

public class GenLoginAuthActivity extends Activity {
}
