package com.wkq.file.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.wkq.file.R;
import com.wkq.file.util.FilePickerResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Lists the files under external storage whose names end with one of the given endings (searched
 * recursively on a background thread, hidden files and folders skipped, sorted by name). With
 * maxNum 1 a tap answers at once; with a larger maxNum taps mark up to maxNum files and "完成"
 * answers. The answer is setResult(resultCode) with a FilePickerResult under "result".
 */
public class FilePickerActivity extends AppCompatActivity {

    public static final String EXTRA_FILE_TYPE = "fileType";
    public static final String EXTRA_MAX_NUM = "maxNum";
    public static final String EXTRA_RESULT_CODE = "resultCode";

    private ArrayList<String> fileTypes;
    private int maxNum;
    private int resultCode;

    private ListView lvFiles;
    private TextView tvEmpty;
    private TextView tvDone;
    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<File> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wkq_file_picker);
        fileTypes = getIntent().getStringArrayListExtra(EXTRA_FILE_TYPE);
        if (fileTypes == null) {
            fileTypes = new ArrayList<>();
        }
        maxNum = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_NUM, 1));
        resultCode = getIntent().getIntExtra(EXTRA_RESULT_CODE, RESULT_OK);

        lvFiles = findViewById(R.id.lv_files);
        tvEmpty = findViewById(R.id.tv_empty);
        tvDone = findViewById(R.id.tv_done);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());

        adapter = new ArrayAdapter<File>(this, android.R.layout.simple_list_item_activated_2, android.R.id.text1, files) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                File file = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(file.getName());
                ((TextView) view.findViewById(android.R.id.text2)).setText(file.getParent());
                return view;
            }
        };
        lvFiles.setAdapter(adapter);
        lvFiles.setEmptyView(tvEmpty);
        if (maxNum > 1) {
            lvFiles.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            tvDone.setVisibility(View.VISIBLE);
            tvDone.setOnClickListener(v -> answer(checkedFiles()));
        }
        lvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (maxNum == 1) {
                    List<File> picked = new ArrayList<>();
                    picked.add(files.get(position));
                    answer(picked);
                } else if (lvFiles.getCheckedItemCount() > maxNum) {
                    // Over the limit: the tap is undone.
                    lvFiles.setItemChecked(position, false);
                }
            }
        });
        scan();
    }

    private void scan() {
        final File root = Environment.getExternalStorageDirectory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> found = new ArrayList<>();
                collect(root, found);
                Collections.sort(found, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        return a.getName().compareToIgnoreCase(b.getName());
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        files.clear();
                        files.addAll(found);
                        adapter.notifyDataSetChanged();
                        tvEmpty.setText("没有找到文件");
                    }
                });
            }
        }, "FilePickerScan").start();
    }

    private void collect(File dir, List<File> found) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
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
        String lower = name.toLowerCase(Locale.ROOT);
        for (String type : fileTypes) {
            if (lower.endsWith(type.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private List<File> checkedFiles() {
        List<File> picked = new ArrayList<>();
        SparseBooleanArray checked = lvFiles.getCheckedItemPositions();
        for (int i = 0; i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                picked.add(files.get(checked.keyAt(i)));
            }
        }
        return picked;
    }

    private void answer(List<File> picked) {
        if (picked.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("result", new FilePickerResult(picked));
        setResult(resultCode, data);
        finish();
    }
}
