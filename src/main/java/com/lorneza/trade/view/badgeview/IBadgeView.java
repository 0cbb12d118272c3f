package com.lorneza.trade.view.badgeview;

/**
 * Each setter returns the utility so calls can be chained.
 */
public interface IBadgeView {

	BadgeViewUtil setBadgeCount(int i);


	BadgeViewUtil setBadgeColor(int i);

	BadgeViewUtil setmDefaultTopPadding(int i);


	BadgeViewUtil setmDefaultRightPadding(int i);


	BadgeViewUtil setBadgeShown(boolean b);
}
