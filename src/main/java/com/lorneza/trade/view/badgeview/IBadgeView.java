/*
 * Declares badge setters for count, colour, padding and visibility, each returning a
 * BadgeViewUtil.
 */
package com.lorneza.trade.view.badgeview;

public interface IBadgeView {

	BadgeViewUtil setBadgeCount(int count);


	BadgeViewUtil setBadgeColor(int color);

	BadgeViewUtil setmDefaultTopPadding(int padding);


	BadgeViewUtil setmDefaultRightPadding(int padding);


	BadgeViewUtil setBadgeShown(boolean shown);
}
