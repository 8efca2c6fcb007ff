/*
 * Offers two storage-permission-gated file actions plus a back button. Each action calls
 * PermissionUtil.requestPermission, and a granted result opens AllFileActivity for a result. The
 * "type" extra chooses the task: 0 from iv_change_pdf, 3 from iv_compress_word. A refusal shows a
 * toast pointing to the app permission settings. Taps that isFastClick flags return early.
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
public class FileMangerActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    /**
     * Read and write storage permissions are always requested together.
     */
    public String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    @Override
    public int getLayout() {
        return R.layout.activity_file_manger;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
    }

    @OnClick({R.id.iv_back,R.id.iv_change_pdf,R.id.iv_compress_word
    })
    public void onViewClicked(View view){
        if (isFastClick())
            return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_change_pdf://格式转化
                // Request code 1134 marks this button's permission request; FileHandleActivity
                // uses the same value for iv_add_water.
                PermissionUtil.requestPermission(FileMangerActivity.this, "storage", 1134, "存储权限:用于读取相关系统文件", permissions, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(FileMangerActivity.this, AllFileActivity.class);
                            intent.putExtra("type", 0);
                            // AllFileActivity is started with request code 0, the same for both
                            // buttons.
                            startActivityForResult(intent, 0);
                        } else {
                            CommonUtil.showToast(FileMangerActivity.this, "请到设置-应用-权限管理中开启存储权限");
                        }
                    }
                });
                break;
            case R.id.iv_compress_word://压缩word
                // Request code 1133 keeps this request distinct from the one above;
                // FileHandleActivity uses it for iv_get_text.
                PermissionUtil.requestPermission(FileMangerActivity.this, "storage", 1133, "存储权限:用于读取相关系统文件", permissions, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(FileMangerActivity.this, AllFileActivity.class);
                            intent.putExtra("type", 3);
                            startActivityForResult(intent, 0);
                        } else {
                            CommonUtil.showToast(FileMangerActivity.this, "请到设置-应用-权限管理中开启存储权限");
                        }
                    }
                });
                break;
        }

    }
}
