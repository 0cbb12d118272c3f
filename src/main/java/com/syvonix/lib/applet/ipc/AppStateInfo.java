// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them). The state of one open applet as the applet
// process reports it to the main process.
package com.syvonix.lib.applet.ipc;

import android.os.Parcel;
import android.os.Parcelable;

public class AppStateInfo implements Parcelable {
    private final int pid;
    private final int taskId;
    private final String activityName;
    private final String appId;
    private final String appType;
    private final String appVersion;
    private final String md5;

    public AppStateInfo(int pid, int taskId, String activityName, String appId, String appType,
                        String appVersion, String md5) {
        this.pid = pid;
        this.taskId = taskId;
        this.activityName = activityName;
        this.appId = appId;
        this.appType = appType;
        this.appVersion = appVersion;
        this.md5 = md5;
    }

    /**
     * Java evaluates the arguments left to right, so the fields are read as two ints and then five
     * strings, in the order writeToParcel writes them; reordering one side without the other
     * silently swaps values between fields.
     */
    protected AppStateInfo(Parcel in) {
        this(in.readInt(), in.readInt(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString());
    }

    public int getPid() { return pid; }
    public int getTaskId() { return taskId; }
    public String getActivityName() { return activityName; }
    public String getAppId() { return appId; }
    public String getAppType() { return appType; }
    public String getAppVersion() { return appVersion; }
    public String getMd5() { return md5; }

    /**
     * The write order here is the read order the Parcel constructor expects: pid, taskId,
     * activityName, appId, appType, appVersion, md5.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pid);
        dest.writeInt(taskId);
        dest.writeString(activityName);
        dest.writeString(appId);
        dest.writeString(appType);
        dest.writeString(appVersion);
        dest.writeString(md5);
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by its name, CREATOR, to rebuild an AppStateInfo from a
     * parcel; without it the object cannot be unparcelled.
     */
    public static final Creator<AppStateInfo> CREATOR = new Creator<AppStateInfo>() {
        @Override
        public AppStateInfo createFromParcel(Parcel in) {
            return new AppStateInfo(in);
        }

        @Override
        public AppStateInfo[] newArray(int size) {
            return new AppStateInfo[size];
        }
    };
}
