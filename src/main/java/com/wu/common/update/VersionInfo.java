package com.wu.common.update;

import java.io.Serializable;

/**
 * An offered app version, handed to the update screen as an extra.
 */
public class VersionInfo implements Serializable {

    private int version;
    private String versionName;
    private String description;
    private String downloadUrl;
    private boolean forceUpdating;

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isForceUpdating() {
        return forceUpdating;
    }
}
