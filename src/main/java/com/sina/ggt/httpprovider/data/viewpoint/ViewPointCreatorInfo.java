/*
 * Holds a post creator's profile; getFocus and isLive turn the numeric follow flag and the text
 * live flag into booleans, each true only for 1.
 */
package com.sina.ggt.httpprovider.data.viewpoint;

public class ViewPointCreatorInfo {
	public long cTime;
	public long uTime;
	public int foucus;
	public String image;
	public String info;
	public String nickName;
	//------ support-----------
	public String userCode;
	public int status;
	public int sex;
	public int forbidden;
	public int type;
	public String teacherCode;
	public int concernStatus;

	public String live;
	public String roomNo;
	public String periodNo;

	public boolean getFocus() {
		return 1 == foucus;
	}

	public boolean isLive() {
		// Comparing from the literal side makes a null live read as false.
		return "1".equals(live);
	}
}
