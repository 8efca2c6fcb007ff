package com.vr9.cv62.tvl.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.core.util.Consumer;

import com.vr9.cv62.tvl.bean.PDFFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Finds the documents on external storage and opens one in another app. */
public class DocFiles {
    /** The extensions of each entry of the search_type array: all, PDF, Word, Excel, PPT, TXT. */
    public static final String[][] TYPES = {{"pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt"},
            {"pdf"}, {"doc", "docx"}, {"xls", "xlsx"}, {"ppt", "pptx"}, {"txt"}};

    /** Scans external storage off the main thread and hands the documents, newest first, to done on it. */
    public static void scan(Activity activity, String[] extensions, Consumer<List<PDFFileInfo>> done) {
        new Thread(() -> {
            List<PDFFileInfo> files = new ArrayList<>();
            collect(Environment.getExternalStorageDirectory(), extensions, files);
            Collections.sort(files, (a, b) -> Long.compare(b.time, a.time));
            activity.runOnUiThread(() -> done.accept(files));
        }).start();
    }

    private static void collect(File dir, String[] extensions, List<PDFFileInfo> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            if (file.isDirectory()) {
                collect(file, extensions, files);
            } else if (matches(file.getName(), extensions)) {
                files.add(new PDFFileInfo(file.getName(), file.getPath(), file.length(), file.lastModified()));
            }
        }
    }

    public static boolean matches(String name, String[] extensions) {
        return Arrays.asList(extensions).contains(extension(name));
    }

    private static String extension(String name) {
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase();
    }

    /** Opens the document with a view intent, through the app's FileProvider. */
    public static void open(Context context, PDFFileInfo info) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(info.path)),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(info.name)))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
