/*
 * Lists the documents found on storage, narrowed to a type chosen from a popup menu, with
 * pull-to-refresh rescanning and a search row that opens SearchActivity. A scan stores the full
 * list in files and show() filters it by DocFiles.TYPES[type] and toggles the empty text, so a
 * type change refilters without a new scan. The menu item ids are search_type indexes and become
 * type, so search_type and DocFiles.TYPES must line up by index.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SearchActivity;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.PDFFileInfo;
import com.vr9.cv62.tvl.util.DocFiles;
import com.vr9.cv62.tvl.util.FileAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FileFragment extends BaseFragment {
    public SwipeRecyclerView rc_pdf;
    public TextView tv_no_data;
    public View viewDiv2;
    public TextView tvSearchType;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout ll_specification_top;
    public View viewMask;
    public ImageView iv_back;
    public String[] search_type;
    /**
     * Built with the fragment; requireContext is called only on a tap, when the fragment is
     * attached.
     */
    private final FileAdapter adapter = new FileAdapter(info -> DocFiles.open(requireContext(), info));
    private List<PDFFileInfo> files = new ArrayList<>();
    /** The chosen entry of search_type. */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_file;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(ll_specification_top);
        rc_pdf.setLayoutManager(new LinearLayoutManager(requireContext()));
        rc_pdf.setAdapter(adapter);
        // A pull rescans storage; the refresh spinner stops when the new list arrives.
        refreshLayout.setOnRefreshListener(layout -> scan());
        iv_back.setOnClickListener(v -> requireActivity().finish());
        // The first scan runs as soon as the view is set up.
        scan();
    }

    private void scan() {
        DocFiles.scan(requireActivity(), DocFiles.TYPES[0], list -> {
            // The list can arrive after the view is gone; then the bound views are cleared, so
            // nothing is touched.
            if (getView() == null) {
                return;
            }
            files = list;
            refreshLayout.finishRefresh();
            show();
        });
    }

    /** Shows the scanned documents of the chosen type. */
    private void show() {
        List<PDFFileInfo> shown = new ArrayList<>();
        for (PDFFileInfo info : files) {
            if (DocFiles.matches(info.name, DocFiles.TYPES[type])) {
                shown.add(info);
            }
        }
        adapter.setData(shown);
        // The empty text shows when no document of the chosen type exists, including before any
        // match.
        tv_no_data.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSearchType:
                PopupMenu menu = new PopupMenu(requireContext(), tvSearchType);
                for (int i = 0; i < search_type.length; i++) {
                    // Item id and order are the entry's index, so the chosen id can be used as
                    // type directly.
                    menu.getMenu().add(0, i, i, search_type[i]);
                }
                menu.setOnMenuItemClickListener(item -> {
                    type = item.getItemId();
                    tvSearchType.setText(item.getTitle());
                    show();
                    return true;
                });
                // The mask shows while the menu is open and goes when it closes, chosen or not.
                menu.setOnDismissListener(m -> viewMask.setVisibility(View.GONE));
                viewMask.setVisibility(View.VISIBLE);
                menu.show();
                break;
            case R.id.rl_file_search:
                // Opens the search screen over this one.
                startActivity(new Intent(requireContext(), SearchActivity.class).putExtra("type", 4));
                break;
        }
    }
}
