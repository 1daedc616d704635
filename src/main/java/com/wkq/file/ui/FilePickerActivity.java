/*
 * The caller passes filename endings and an optional result code. The screen starts with an empty
 * list and scans storage on a worker thread. Back on the UI thread it fills the shared files list
 * and answers with the tapped entry.
 */
package com.wkq.file.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wkq.file.R;
import com.wkq.file.util.FilePickerResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the files under external storage whose names end with one of the given endings (searched
 * recursively on a background thread, hidden files and folders skipped). A tap answers
 * setResult(resultCode) with that file as a FilePickerResult under "result".
 */
public class FilePickerActivity extends AppCompatActivity {

    public static final String EXTRA_FILE_TYPE = "fileType";
    public static final String EXTRA_RESULT_CODE = "resultCode";

    private ArrayList<String> fileTypes;
    /**
     * Backs the adapter directly and changes only on the UI thread, so the adapter and the list
     * stay in step.
     */
    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wkq_file_picker);
        fileTypes = getIntent().getStringArrayListExtra(EXTRA_FILE_TYPE);
        int resultCode = getIntent().getIntExtra(EXTRA_RESULT_CODE, RESULT_OK);

        ListView lvFiles = findViewById(R.id.lv_files);
        TextView tvEmpty = findViewById(R.id.tv_empty);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        // Each row shows File.toString(), which is the file's path.
        ArrayAdapter<File> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, files);
        lvFiles.setAdapter(adapter);
        // The empty view also shows during the scan; its text is set only when the scan ends.
        lvFiles.setEmptyView(tvEmpty);
        lvFiles.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("result", new FilePickerResult(Collections.singletonList(files.get(position))));
            setResult(resultCode, data);
            finish();
        });

        final File root = Environment.getExternalStorageDirectory();
        // Walking the whole tree can be slow, so the scan runs off the main thread. It fills a
        // local list, which is handed over in one step.
        new Thread(() -> {
            final List<File> found = new ArrayList<>();
            collect(root, found);
            runOnUiThread(() -> {
                files.addAll(found);
                adapter.notifyDataSetChanged();
                tvEmpty.setText("没有找到文件");
            });
        }, "FilePickerScan").start();
    }

    private void collect(File dir, List<File> found) {
        File[] children = dir.listFiles();
        // listFiles returns null for unreadable folders or on I/O errors, and those folders are
        // skipped.
        if (children == null) {
            return;
        }
        for (File child : children) {
            // This check also skips folders, so nothing below a hidden folder is listed.
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, found);
            } else if (matches(child.getName())) {
                found.add(child);
            }
        }
    }

    private boolean matches(String name) {
        // The test is a case-sensitive suffix match. With ".txt", "a.txt" matches but "a.TXT" does
        // not. The fileType extra must be present, because fileTypes is iterated here.
        for (String type : fileTypes) {
            if (name.endsWith(type)) {
                return true;
            }
        }
        return false;
    }
}
