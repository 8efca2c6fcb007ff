/*
 * Base for the app's fragments: inflates getLayoutId, binds ButterKnife fields once the view
 * exists, then calls finishCreateView, and unbinds when the view goes. The helpers hand on to
 * BaseActivity and ImmersionBar.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void finishCreateView(Bundle savedInstanceState);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds it to the container.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding after the view exists and before finishCreateView lets setup use the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        finishCreateView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and listeners so nothing points at the old view; needs
        // onViewCreated to have run.
        unbinder.unbind();
    }

    public void setStatusHeight(View view) {
        ImmersionBar.setStatusBarView(this, view);
    }

    public void addScaleTouch(View view) {
        BaseActivity.addScaleTouch(view);
    }

    public static boolean isFastClick() {
        return BaseActivity.isFastClick();
    }
}
