/*
 * Mutable holder of an update description: version code and name, upload time, change text,
 * download URL, package size, an MD5 string and a status code, each read and written through a
 * plain getter and setter with no checks.
 */
package cn.wu.net.model;

public class UpdateInfo {

    /**
     * Field names start with capitals; a field-based JSON mapper such as Gson's default matches
     * keys to these exact names, so renaming a field changes the key it reads.
     */
    int VersionCode;
    String VersionName;
    String UploadTime;
    String ModifyContent;
    String DownloadUrl;
    int ApkSize;
    String ApkMd5;

    int UpdateStatus;

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int VersionCode) {
        this.VersionCode = VersionCode;
    }

    public int getApkSize() {
        return ApkSize;
    }

    public void setApkSize(int ApkSize) {
        this.ApkSize = ApkSize;
    }

    public int getUpdateStatus() {
        return UpdateStatus;
    }

    public void setUpdateStatus(int UpdateStatus) {
        this.UpdateStatus = UpdateStatus;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String VersionName) {
        this.VersionName = VersionName;
    }

    public String getUploadTime() {
        return UploadTime;
    }

    public void setUploadTime(String UploadTime) {
        this.UploadTime = UploadTime;
    }

    public String getModifyContent() {
        return ModifyContent;
    }

    public void setModifyContent(String ModifyContent) {
        this.ModifyContent = ModifyContent;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String DownloadUrl) {
        this.DownloadUrl = DownloadUrl;
    }

    public String getApkMd5() {
        return ApkMd5;
    }

    public void setApkMd5(String ApkMd5) {
        this.ApkMd5 = ApkMd5;
    }
}
