/*
 * Shows one drawable resource whose id, width and height come from the launching intent, sized to
 * that width:height ratio, with a back button that closes the screen. initView passes the three
 * extras to showLongImage. showLongImage sets the ConstraintLayout dimension ratio and picks how
 * to load the image. For tall images on older platforms it decodes the bitmap itself and shrinks
 * it to the height limit from getMaxImageSize.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

import lib.app.base.common.util.CommonUtil;

@SuppressLint("NonConstantResourceId")
public class EveryDayLongActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_src)
    public ImageView iv_src;

    @Override
    public int getLayout() {
        return R.layout.activity_every_day_long;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        // Extras default to 0 when absent, so all three values must be supplied by the caller.
        if (getIntent() != null) {
            showLongImage(getIntent().getIntExtra("width", 0), getIntent().getIntExtra("height", 0),
                    getIntent().getIntExtra("src", 0));
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view){
        if (isFastClick())
            return;
        if (view.getId() == R.id.iv_back){
            finish();
        }
    }

    // Very tall images are scaled down before API 26 so their height stays within the maximum image size
    public final void showLongImage(int width, int height, int src){

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_src.getLayoutParams();
        // A "width:height" string such as "1080:6000" makes the view's height follow its
        // constrained width.
        layoutParams.dimensionRatio = width + ":" + height;

        // The ratio uses integer division: 1000x5999 gives 5 and takes the plain path, so the
        // image must be at least 6 times taller than wide to be decoded here.
        if (( height / width )> 5 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Bitmap loadedBitmap = BitmapFactory.decodeResource(getResources(), src);
            int maxH = getMaxImageSize();
            // Scaling keeps the aspect ratio; a 1000x8000 bitmap with maxH 4096 becomes
            // 1000*4096/8000 = 512 wide by 4096 high, multiplying before dividing to avoid
            // truncating early.
            if (loadedBitmap.getHeight() > maxH)
                loadedBitmap = CommonUtil.scaleBitmap(loadedBitmap,
                        loadedBitmap.getWidth() * maxH / loadedBitmap.getHeight(),
                        maxH);
            iv_src.setImageBitmap(loadedBitmap);
        }else {
            iv_src.setImageResource(src);
        }
        // Reassigning the params makes the changed dimensionRatio take effect.
        iv_src.setLayoutParams(layoutParams);
    }

    public final int getMaxImageSize() {
        int result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                CommonUtil.getMaxTextureSizeApi24() :
                CommonUtil.getMaxTextureSizeLegacy();
        // A zero from the texture-size query falls back to 4096.
        return result == 0 ? 4096 : result;
    }

}
