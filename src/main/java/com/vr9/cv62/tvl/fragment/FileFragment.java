package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_file;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(ll_specification_top);
    }

    public void onViewClicked(View view) {
    }
}
