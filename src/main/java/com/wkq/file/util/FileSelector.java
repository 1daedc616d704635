package com.wkq.file.util;

import android.app.Activity;
import android.content.Intent;

import com.wkq.file.ui.FilePickerActivity;

import java.util.ArrayList;

/**
 * Opens the file picker for result. The caller gets onActivityResult(requestCode, resultCode,
 * data) with the chosen files as a FilePickerResult in the extra "result"; leaving the picker
 * without a choice answers RESULT_CANCELED.
 */
public class FileSelector {

    private final ArrayList<String> fileType;
    private final int maxNum;

    private FileSelector(FileSelectorBulider builder) {
        fileType = builder.fileType;
        maxNum = builder.maxNum;
    }

    public void startActivity(Activity activity, int requestCode, int resultCode) {
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putStringArrayListExtra(FilePickerActivity.EXTRA_FILE_TYPE, fileType);
        intent.putExtra(FilePickerActivity.EXTRA_MAX_NUM, maxNum);
        intent.putExtra(FilePickerActivity.EXTRA_RESULT_CODE, resultCode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static class FileSelectorBulider {
        private ArrayList<String> fileType = new ArrayList<>();
        private int maxNum = 1;

        /**
         * File name endings to list, e.g. ".txt"; matched ignoring case.
         */
        public FileSelectorBulider setFileType(ArrayList<String> fileType) {
            this.fileType = fileType;
            return this;
        }

        /**
         * The most files one pick may return.
         */
        public FileSelectorBulider setMaxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public FileSelector bulid() {
            return new FileSelector(this);
        }
    }
}
