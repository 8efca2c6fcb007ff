/*
 * Shows a list of PDFFileInfo rows. setData swaps in a new list and rebinds every row, and each
 * bind fills the name, a size-and-time line and a click listener that passes that row's item to
 * the callback given at construction.
 */
package com.vr9.cv62.tvl.util;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.PDFFileInfo;

import java.util.ArrayList;
import java.util.List;

/** A row per document: name, size and date; a tap hands the document to the listener. */
public class FileAdapter extends RecyclerView.Adapter<FileAdapter.Holder> {
    private final Consumer<PDFFileInfo> onClick;
    private List<PDFFileInfo> files = new ArrayList<>();

    public FileAdapter(Consumer<PDFFileInfo> onClick) {
        this.onClick = onClick;
    }

    public void setData(List<PDFFileInfo> files) {
        // The list is kept, not copied, so later changes to it only show after another setData or
        // notify call.
        this.files = files;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PDFFileInfo info = files.get(position);
        holder.tv_name.setText(info.name);
        // The size uses the platform's unit formatting and the time uses the pattern yyyy-MM-dd
        // HH:mm, joined by two spaces.
        holder.tv_info.setText(Formatter.formatFileSize(holder.itemView.getContext(), info.size) + "  "
                + TimeUtils.millis2String(info.time, "yyyy-MM-dd HH:mm"));
        // Set again on every bind because holders are recycled; the lambda captures this
        // position's item, not the holder.
        holder.itemView.setOnClickListener(v -> onClick.accept(info));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tv_name;
        final TextView tv_info;

        Holder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_info = view.findViewById(R.id.tv_info);
        }
    }
}
