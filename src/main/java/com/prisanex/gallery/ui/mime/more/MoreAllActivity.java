/*
 * Shows every class of one kind as a tab, each tab holding a WallpaperFragment for that kind and
 * class. initTabs creates the pager adapter and the tab colour listener only on the first call. On
 * every call it rebuilds the fragments from the DAO's class rows for the kind and attaches a fresh
 * TabLayoutMediator. Tab titles come from the same query result, so tab positions match fragment
 * positions. The kind arrives through the intent extra set by start.
 */
package com.prisanex.gallery.ui.mime.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tukubizizaixian.cstzkx.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.baseUi.baseAdapter.ViewPager2Adapter;
import com.prisanex.gallery.dao.DatabaseManager;
import com.prisanex.gallery.databinding.ActivityMoreAllBinding;
import com.prisanex.gallery.entitys.WallpaperEntity;

import java.util.ArrayList;
import java.util.List;

public class MoreAllActivity extends WrapperBaseActivity<ActivityMoreAllBinding, BasePresenter> {
    private ViewPager2Adapter v2Adapter;
    private TabLayoutMediator mMediator;

    private String kind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_more_all);
    }

    @Override
    public void initView() {
        kind = getIntent().getStringExtra("kind");
        initToolBar("全部分类");

        initTabs();

        CoreManager.getInstance().showInContainer(this, binding.container);
    }

    private void initTabs() {
        // The null check lets repeated initTabs calls reuse the adapter without adding a second
        // selection listener.
        if (v2Adapter == null) {
            v2Adapter = new ViewPager2Adapter(this);
            binding.viewPager.setOffscreenPageLimit(4);

            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tabs get a TextView as their custom view in onConfigureTab. The selected tab
                    // turns dark and unselected ones grey, and the cast depends on that custom
                    // view having been set.
                    TextView tv = (TextView) tab.getCustomView();
                    tv.setTextColor(getResources().getColor(R.color.colorBlack333, null));
                    tv.setGravity(Gravity.CENTER);
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView tv = (TextView) tab.getCustomView();
                    tv.setTextColor(getResources().getColor(R.color.colorGrey999, null));
                    tv.setGravity(Gravity.CENTER);
                }
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            binding.viewPager.setAdapter(v2Adapter);
        }

        // Old fragments are dropped before rebuilding, so a second call does not double the pages.
        v2Adapter.clearAllFragment();
        final List<WallpaperEntity> list = DatabaseManager.getInstance(mContext).getWallpaperDao().getClassesByKind(kind);
        final List<String> classNames = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            final String className = list.get(i).getClasses();
            classNames.add(className);
            // Each fragment takes its kind from the row itself, and classNames gets the same
            // index, so tab title i names page i. An empty result gives no pages and no tabs.
            v2Adapter.addFragment(WallpaperFragment.newInstance(list.get(i).getKind(), className));
        }
        // The previous mediator is detached before a new one is attached to the same tab layout
        // and pager.
        if (mMediator != null) {
            mMediator.detach();
        }

        mMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                String title = classNames.get(position);
                TextView tv = new TextView(mContext);
                tv.setText(title);
                tv.setTextColor(getResources().getColor(R.color.colorGrey999, null));
                tv.setGravity(Gravity.CENTER);
                tab.setCustomView(tv);
            }
        });
        mMediator.attach();
        v2Adapter.notifyDataSetChanged();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {

    }

    /**
     * The caller's kind decides which classes become tabs. It reaches getClassesByKind unchanged.
     */
    public static void start(Context context, String kind) {
        Intent intent = new Intent(context, MoreAllActivity.class);
        intent.putExtra("kind", kind);
        context.startActivity(intent);
    }
}
