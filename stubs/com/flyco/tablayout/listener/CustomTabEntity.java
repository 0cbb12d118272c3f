// Stand-in for FlycoTabLayout 2.x (not served by any registry): a CommonTabLayout tab:
// its title and its selected and unselected icons.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
