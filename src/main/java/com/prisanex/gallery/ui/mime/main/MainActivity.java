/*
 * Hosts four tab fragments in a ViewPager2 and keeps the pager in step with four radio buttons.
 * initView builds the fragment list and the button list in the same order, so position i means
 * page i and the i-th button. Checking a button moves the pager. When the page changes, the
 * matching button is checked while its listener is detached, so the two never trigger each other.
 * The MainView data callbacks do nothing here.
 */
package com.prisanex.gallery.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.tukubizizaixian.cstzkx.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;
import com.prisanex.gallery.databinding.ActivityMainBinding;
import com.prisanex.gallery.entitys.WallpaperEntity;
import com.prisanex.gallery.ui.mime.main.fra.MyMainFragment;
import com.prisanex.gallery.ui.mime.main.fra.OneMainFragment;
import com.prisanex.gallery.ui.mime.main.fra.ThreeMainFragment;
import com.prisanex.gallery.ui.mime.main.fra.TwoMainFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainPresenter> implements MainView {
    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private ThreeMainFragment threeFra;
    private MyMainFragment myFra;
    /**
     * The order must match mFragmentList, because onPageSelected looks the button up by page
     * position.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public void initView() {
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        threeFra = ThreeMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();
        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(threeFra);
        mFragmentList.add(myFra);

        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbTwo);
        radiobuttons.add(binding.rbThree);
        radiobuttons.add(binding.rbMy);

        MainPager2Adapter adapter = new MainPager2Adapter(this, mFragmentList);
        // With four pages, a limit of 3 keeps every other page alive, so no tab fragment is torn
        // down while switching.
        binding.mainPage.setOffscreenPageLimit(3);
        binding.mainPage.setAdapter(adapter);
        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                RadioButton radioButton = radiobuttons.get(position);
                // Detaching first stops setChecked from re-entering onCheckedChanged and calling
                // setCurrentItem for the page that is already selected.
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });
        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbThree.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);

        CoreManager.getInstance().attachMainActivity(this);
    }

    /**
     * Only a button becoming checked counts; unchecked events are ignored. Ids map to pages 0 to
     * 3, for example rb_three selects page 2.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.rb_one:
                        binding.mainPage.setCurrentItem(0);
                        break;
                    case R.id.rb_two:
                        binding.mainPage.setCurrentItem(1);
                        break;
                    case R.id.rb_three:
                        binding.mainPage.setCurrentItem(2);
                        break;
                    case R.id.rb_my:
                        binding.mainPage.setCurrentItem(3);
                        break;

                }
            }
        }
    };

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    /**
     * Wallpaper results from the presenter are accepted but not used by this activity.
     */
    @Override
    public void getWallpaperSuccess(List<WallpaperEntity> list) {
    }

    @Override
    public void queryJsonSuccess(List<WallpaperEntity> list1) {
    }

    @Override
    public void networkstateChange(boolean flag) {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
