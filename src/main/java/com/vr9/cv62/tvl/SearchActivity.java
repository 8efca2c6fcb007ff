/*
 * Filters the scanned documents by the typed text and opens the one tapped. The full list arrives
 * from DocFiles.scan into files, and show() refilters it both on that arrival and after every
 * edit, so the order of typing and scanning does not matter.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.PDFFileInfo;
import com.vr9.cv62.tvl.util.DocFiles;
import com.vr9.cv62.tvl.util.FileAdapter;

import java.util.ArrayList;
import java.util.List;

/** Finds documents by a part of their name. */
public class SearchActivity extends BaseActivity {
    /**
     * The adapter is built with the activity; its lambda uses this only when a row is tapped.
     */
    private final FileAdapter adapter = new FileAdapter(info -> DocFiles.open(this, info));
    /**
     * Empty until the scan delivers, so any text typed before then shows no rows.
     */
    private List<PDFFileInfo> files = new ArrayList<>();
    private EditText et_search;

    @Override
    public int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(findViewById(R.id.iv_screen));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        et_search = findViewById(R.id.et_search);
        RecyclerView rc_search = findViewById(R.id.rc_search);
        rc_search.setLayoutManager(new LinearLayoutManager(this));
        rc_search.setAdapter(adapter);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refilters the whole list from scratch.
                show();
            }
        });
        // Scans with DocFiles.TYPES[0], the same entry FileFragment scans with.
        DocFiles.scan(this, DocFiles.TYPES[0], list -> {
            files = list;
            show();
        });
    }

    /** Shows the documents whose name holds the search text. */
    private void show() {
        // Trimmed and lowercased, so "  Report " matches "annual report.pdf"; an empty text
        // matches every name, since any string contains "".
        String key = et_search.getText().toString().trim().toLowerCase();
        List<PDFFileInfo> shown = new ArrayList<>();
        for (PDFFileInfo info : files) {
            if (info.name.toLowerCase().contains(key)) {
                shown.add(info);
            }
        }
        adapter.setData(shown);
    }
}
