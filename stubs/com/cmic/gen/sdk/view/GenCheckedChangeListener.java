// Stand-in for the China Mobile one-click login SDK (not served by any registry): called when the
// agreement box of the authorisation page is checked or unchecked.
package com.cmic.gen.sdk.view;

public interface GenCheckedChangeListener {
    void onCheckedChanged(boolean isChecked);
}
