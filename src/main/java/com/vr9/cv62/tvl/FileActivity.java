/*
 * Hosts a single FileFragment, placing it into the R.id.tb container once initView runs.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.FileFragment;

public class FileActivity extends BaseActivity {

    public FileFragment fileFragment = new FileFragment();
    public FragmentManager fragmentManager;

    public final void showFileFragment(){
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so the reused fileFragment
        // instance is the only one shown.
        transaction.replace(R.id.tb, fileFragment);
        transaction.commit();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_file;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showFileFragment();
    }
}
