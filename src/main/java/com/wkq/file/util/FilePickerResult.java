package com.wkq.file.util;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * The picker's answer, sent back under the extra "result".
 */
public class FilePickerResult implements Serializable {

    private final List<File> fileList;

    public FilePickerResult(List<File> fileList) {
        this.fileList = fileList;
    }

    public List<File> getFileList() {
        return fileList;
    }
}
