/*
 * Shows the remembrance events stored in the default Realm as a swipeable list, where a right-side
 * menu item deletes an event. initBaseView opens the Realm, saves two sample events on the first
 * visit, wires up the list and loads it. refreshData and refreshListAt both re-read every event
 * into the shared events list and pass it to the adapter. The delete listener looks up rows in
 * that same events list, so the list must be re-read after each Realm change to keep its positions
 * in step with the adapter. A preference flag makes onResume reload the list only after the flag
 * has been set.
 */
package com.raldator.remembrance.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.remembrance.core.data.DataDB;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import lib.app.base.common.util.PreferenceUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.modules.remembrance.core.adapter.RemembranceAdapter;
import app.remembrance.datepicker.ClickGuard;

import io.realm.Realm;

import java.util.List;

public class RemembranceDayActivity extends BFYBaseActivity {
    /**
     * Opened in initBaseView with Realm.getDefaultInstance() and used for every read and delete on
     * this screen.
     */
    public Realm realm;
    public RemembranceAdapter adapter = null;
    public SwipeRecyclerView recyclerView;
    public TextView emptyView;
    /**
     * Snapshot from DataDB.getAllImportanceDate that is replaced on each refresh; the delete
     * listener resolves swipe positions against it.
     */
    public List<DataDB> events;

    /**
     * Passes the caller's security string as the "security" extra, which initBaseView checks
     * against the package name.
     */
    public static void startActivity(Context ctx, String security) {
        ctx.startActivity(new Intent(ctx, RemembranceDayActivity.class).putExtra("security",security));
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_remembrance_day;
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void initBaseView(Bundle bundle) {
        realm = Realm.getDefaultInstance();
        // The error layout stays hidden only when SecurityVerify accepts this package name with
        // the supplied extra.
        if (SecurityVerify.securityPackageName(getPackageName(), getIntent().getStringExtra("security"))) {
            findViewById(R.id.csl_error).setVisibility(View.GONE);
        } else {
            findViewById(R.id.csl_error).setVisibility(View.VISIBLE);
        }
        ClickGuard.adjustNotch(this,findViewById(R.id.iv_screen));
        // The flag defaults to true and is written false before the inserts, so the two sample
        // events are saved only on the first visit.
        if (PreferenceUtil.getBoolean("is_first_into_event_remembrance",true)){
            PreferenceUtil.put("is_first_into_event_remembrance",false);
            DataDB.saveImportanceMessage(realm,"左滑可删除事件","2021年1月1日",false,0,"");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            DataDB.saveImportanceMessage(realm,"纪念日","2021年5月20日",false,0,"");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        emptyView = findViewById(R.id.tv_no_data);
        // Reset to false so that onResume reloads only after the flag is set true again.
        PreferenceUtil.put("on_resume", false);
        recyclerView = findViewById(R.id.rc_event);
        initRecyclerView();
        // The list is filled only when DataDB.isHave(realm, 1) is true; otherwise the adapter
        // stays empty and the empty-state text shows.
        if (DataDB.isHave(realm, 1)) {
            refreshData();
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        findViewById(R.id.iv_add).setOnClickListener(view -> {
            if (ClickGuard.isFastClick()){
                return;
            }
            AddEventActivity.startActivity(this);
        });
    }

    /**
     * Must run before refreshData, which uses the adapter created here; the swipe menu creator and
     * the menu click listener are installed before the adapter is attached.
     */
    public final void initRecyclerView() {
        recyclerView.setSwipeMenuCreator(menuCreator);
        recyclerView.setOnItemMenuClickListener(itemMenuClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        adapter = new RemembranceAdapter(RemembranceDayActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPrepareCreate() {

    }

    /**
     * Does the same as refreshData, but passes the affected adapter position to updateData; it is
     * called after a delete.
     */
    public final void refreshListAt(int adapterPosition) {
        events = DataDB.getAllImportanceDate(realm);
        if (DataDB.isHave(realm, 1))
            emptyView.setVisibility(View.GONE);
        else
            emptyView.setVisibility(View.VISIBLE);
        adapter.updateData(events, adapterPosition);
    }

    public final void refreshData() {
        events = DataDB.getAllImportanceDate(realm);
        if (DataDB.isHave(realm, 1))
            emptyView.setVisibility(View.GONE);
        else
            emptyView.setVisibility(View.VISIBLE);
        adapter.updateData(events);
    }

    //    添加事件右滑菜单
    public SwipeMenuCreator menuCreator = (leftMenu, rightMenu, position) -> {
        // Runs for every row and adds a single delete item on the right side, with the dp_83
        // dimension as its width and the full row height.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_83);
        SwipeMenuItem deleteItem = new SwipeMenuItem(RemembranceDayActivity.this);
        deleteItem.setBackground(ContextCompat.getDrawable(RemembranceDayActivity.this, getDeleteBackground(position)));
        deleteItem.setText("删除");
        deleteItem.setTextTypeface(Typeface.DEFAULT_BOLD);
        deleteItem.setTextColor(getResources().getColor( R.color.color_ffffff_100));
        deleteItem.setWidth(width);
        deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);
    };

    /**
     * Returns the same drawable for every position; the position argument is ignored.
     */
    public final int getDeleteBackground(int position) {
        return R.drawable.bg_remembrance_delete_1;
    }

    //    添加事件左滑菜单点击：删除事件
    public OnItemMenuClickListener itemMenuClickListener = (menuBridge, position) -> {
        int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
        int adapterPosition = menuBridge.getPosition(); // RecyclerView的Item的position。
        // The menu is closed first so the row is back in its normal state before it is removed.
        menuBridge.closeMenu();
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            // The event is deleted inside a Realm transaction, then events is re-read so later
            // swipes index into the shortened list.
            DataDB importanceDate = events.get(position);
            realm.beginTransaction();
            importanceDate.deleteFromRealm();
            realm.commitTransaction();
            refreshListAt(position);
            adapter.notifyItemRemoved(position);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the flag is true, and clears it so that one request causes exactly one
        // reload.
        if (PreferenceUtil.getBoolean("on_resume", false)) {
            PreferenceUtil.put("on_resume", false);
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
