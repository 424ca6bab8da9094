package com.zenvira.aiamtalk;

/**
 * One app row of CustomAdapter: its visible label, its package name and whether it is checked.
 */
public class AppInfo {
    private final String appName;
    private final String packageName;
    private boolean selected;

    public AppInfo(String appName, String packageName) {
        this.appName = appName;
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
