package com.wkq.file.util;

import android.app.Activity;
import android.content.Intent;

import com.wkq.file.ui.FilePickerActivity;

import java.util.ArrayList;

/**
 * Opens the file picker for result. The caller gets onActivityResult(requestCode, resultCode,
 * data) with the chosen file as a FilePickerResult in the extra "result"; leaving the picker
 * without a choice answers RESULT_CANCELED.
 */
public class FileSelector {

    private final ArrayList<String> fileType;

    private FileSelector(FileSelectorBulider builder) {
        fileType = builder.fileType;
    }

    public void startActivity(Activity activity, int requestCode, int resultCode) {
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putStringArrayListExtra(FilePickerActivity.EXTRA_FILE_TYPE, fileType);
        intent.putExtra(FilePickerActivity.EXTRA_RESULT_CODE, resultCode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static class FileSelectorBulider {
        private ArrayList<String> fileType;

        /**
         * File name endings to list, e.g. ".txt".
         */
        public FileSelectorBulider setFileType(ArrayList<String> fileType) {
            this.fileType = fileType;
            return this;
        }

        /**
         * The picker answers with the first tapped file, so one pick is all it supports.
         */
        public FileSelectorBulider setMaxNum(int maxNum) {
            return this;
        }

        public FileSelector bulid() {
            return new FileSelector(this);
        }
    }
}
