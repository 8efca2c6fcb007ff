/*
 * Offers two file actions, each gated on storage permission, plus a back button. Each action calls
 * PermissionUtil.requestPermission. When the callback reports true, the action opens
 * AllFileActivity for a result with a "type" extra telling it which task to run: 2 from
 * iv_add_water, 1 from iv_get_text. When it reports false, a toast tells the user to enable
 * storage permission in settings. Taps that isFastClick flags are dropped before any of this.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

import lib.app.base.common.util.CommonUtil;
import lib.app.base.common.util.PermissionUtil;

@SuppressLint("NonConstantResourceId")
public class FileHandleActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    /**
     * Both read and write storage are requested together for either action.
     */
    public String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    @Override
    public int getLayout() {
        return R.layout.activity_file_handle;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
    }

    @OnClick({R.id.iv_back, R.id.iv_get_text,R.id.iv_add_water})
    public void onViewClicked(View view) {
        if (isFastClick())
            return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_water://水印
                // Request code 1134 is paired with iv_add_water; FileMangerActivity reuses the
                // same code for its iv_change_pdf button.
                PermissionUtil.requestPermission(FileHandleActivity.this, "storage", 1134, "存储权限:用于读取相关系统文件", permissions, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(FileHandleActivity.this, AllFileActivity.class);
                            intent.putExtra("type", 2);
                            // Request code 0 is used for AllFileActivity whichever type is sent.
                            startActivityForResult(intent, 0);
                        } else {
                            CommonUtil.showToast(FileHandleActivity.this, "请到设置-应用-权限管理中开启存储权限");
                        }
                    }
                });
                break;
            case R.id.iv_get_text://文本提取
                // Request code 1133 separates this request from the one above; FileMangerActivity
                // reuses it for iv_compress_word.
                PermissionUtil.requestPermission(FileHandleActivity.this, "storage", 1133, "存储权限:用于读取相关系统文件", permissions, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(FileHandleActivity.this, AllFileActivity.class);
                            intent.putExtra("type", 1);
                            startActivityForResult(intent, 0);
                        } else {
                            CommonUtil.showToast(FileHandleActivity.this, "请到设置-应用-权限管理中开启存储权限");
                        }
                    }
                });
                break;
        }

    }
}
