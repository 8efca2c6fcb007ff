/*
 * Scans storage for the documents that the task picked by extra "type" accepts and lists them. A
 * tap runs DocTask on a worker thread; the result comes back to the main thread, where a toast
 * shows the outcome, an UpdateDocEvent(true) tells listeners the document list changed, and the
 * output path goes back to the caller as extra "path" before the screen closes.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.PDFFileInfo;
import com.vr9.cv62.tvl.bean.UpdateDocEvent;
import com.vr9.cv62.tvl.util.DocFiles;
import com.vr9.cv62.tvl.util.DocTask;
import com.vr9.cv62.tvl.util.FileAdapter;

import java.io.File;

import lib.app.base.common.util.CommonUtil;

import org.greenrobot.eventbus.EventBus;

/** Lists the documents the task of extra "type" takes (see DocTask) and runs it on the one tapped. */
public class AllFileActivity extends BaseActivity {
    private int type;

    @Override
    public int getLayout() {
        return R.layout.activity_all_file;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(findViewById(R.id.iv_screen));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        PDFBoxResourceLoader.init(getApplicationContext());
        // With no extra the type is 0, and it indexes DocTask.INPUTS, so a caller must pass a
        // valid index.
        type = getIntent().getIntExtra("type", 0);
        FileAdapter adapter = new FileAdapter(this::run);
        RecyclerView rc_file = findViewById(R.id.rc_file);
        rc_file.setLayoutManager(new LinearLayoutManager(this));
        rc_file.setAdapter(adapter);
        // The scan hands its list straight to the adapter; only documents of the task's input kind
        // are listed.
        DocFiles.scan(this, DocTask.INPUTS[type], adapter::setData);
    }

    /** Runs the task off the main thread, then shows and returns the result's path. */
    private void run(PDFFileInfo info) {
        // The task reads and writes files, so it runs off the main thread to keep the screen
        // responsive.
        new Thread(() -> {
            File out = DocTask.run(type, new File(info.path));
            // Toasts, events and finish touch the UI, so they go back to the main thread.
            runOnUiThread(() -> {
                // A null result means the task could not read the document; the screen stays open
                // for another try.
                if (out == null) {
                    CommonUtil.showToast(this, "无法读取该文件");
                    return;
                }
                CommonUtil.showToast(this, "已保存到：" + out.getPath());
                EventBus.getDefault().post(new UpdateDocEvent(true));
                // The caller reads the saved file's path from extra "path".
                setResult(RESULT_OK, new Intent().putExtra("path", out.getPath()));
                finish();
            });
        }).start();
    }
}
