/*
 * Dialog that takes a caller-supplied theme and removes the title bar.
 */
package app.dialog8;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public class NoTitleDialog extends Dialog{
    public NoTitleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before any content is set, or the request throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
