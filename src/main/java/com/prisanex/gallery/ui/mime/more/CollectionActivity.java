/*
 * Hosts two CollectionFragment pages in a ViewPager2, one per kind string, with two radio buttons
 * acting as tabs. Fragments and radio buttons are added in the same order, so index i in one list
 * matches index i in the other. A page change checks the button at that index, and checking a
 * button moves the pager to its page. initTabs appends to both lists without clearing them, so it
 * is meant to run once, from initView.
 */
package com.prisanex.gallery.ui.mime.more;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.tukubizizaixian.cstzkx.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;
import com.prisanex.gallery.databinding.ActivityCollectionBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
public class CollectionActivity extends WrapperBaseActivity<ActivityCollectionBinding, BasePresenter> {
    /**
     * Indexed by page position; onPageSelected relies on its order matching mFragmentList.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_collection);
    }

    @Override
    public void initView() {
        initToolBar("我的收藏");
        setToolBarBg(null);

        initTabs();
    }

    private void initTabs() {
        mFragmentList.add(CollectionFragment.newInstance("头像壁纸"));
        mFragmentList.add(CollectionFragment.newInstance("最新静态壁纸"));

        radiobuttons.add(binding.radiobuttonTwo);
        radiobuttons.add(binding.radiobuttonThree);

        MainPager2Adapter myfragmentPagerAdapter = new MainPager2Adapter(CollectionActivity.this, mFragmentList);
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(myfragmentPagerAdapter);

        // Keep the radio buttons in sync with the page without re-triggering the listener
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // position comes from the pager, which holds exactly two pages for the two buttons
                // here, so the lookup stays in range.
                RadioButton radioButton = radiobuttons.get(position);
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });

        binding.radiobuttonTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.radiobuttonThree.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // The isChecked guard ignores calls for a button being unchecked, so each switch moves
            // the pager only once.
            if (isChecked) {
                // The ids map to positions 0 and 1, the order in which initTabs added the
                // fragments. An unknown id does nothing.
                switch (compoundButton.getId()) {
                    case R.id.radiobutton_two:
                        binding.viewPager.setCurrentItem(0);
                        break;
                    case R.id.radiobutton_three:
                        binding.viewPager.setCurrentItem(1);
                        break;
                }
            }
        }
    };

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {

    }
}
