/*
 * Robolectric tests that drive the browsing screens: each test opens the main screen, waits until
 * the wallpaper lists are stored, taps an entry and checks the screen it starts, including its
 * title, row count, grid columns and the extras passed on. The helpers build on one another.
 * loaded waits for stored data, next yields the screen that was started, rows and columns read a
 * list, and tapFirst taps a row and returns the intent it fired. The expected counts follow the
 * lists the test data server serves, so changing those files changes these numbers.
 */
package com.prisanex.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.prisanex.gallery.entitys.WallpaperEntity;
import com.prisanex.gallery.ui.mime.main.MainActivity;
import com.prisanex.gallery.ui.mime.main.fra.TwoMainFragment;
import com.prisanex.gallery.ui.mime.more.MoreAllActivity;
import com.prisanex.gallery.ui.mime.more.MoreClassActivity;
import com.prisanex.gallery.ui.mime.more.PopularAvatarActivity;
import com.tukubizizaixian.cstzkx.R;

import org.junit.Test;

public class BrowseTest extends AppTest {
    /**
     * Waits for both the 最新静态壁纸 rows and the type rows, because entries open screens from what is
     * stored, and DataTest shows that an entry with no stored row starts nothing.
     */
    private MainActivity loaded() throws Exception {
        MainActivity main = main();
        waitFor(() -> dao().getCountByKind("最新静态壁纸") > 0 && dao().getCountByKind("type") > 0);
        return main;
    }

    /**
     * The cast throws ClassCastException if the list uses any layout manager other than a grid,
     * which fails the test as well.
     */
    private static int columns(RecyclerView list) {
        return ((GridLayoutManager) list.getLayoutManager()).getSpanCount();
    }

    /** Taps the first row of the screen's list and returns the intent it started. */
    private static Intent tapFirst(android.app.Activity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recycler);
        waitFor(() -> list.getChildCount() > 0);
        // performClick runs the row's listener synchronously, so the started intent can be read on
        // the next line.
        list.getChildAt(0).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void homeEntriesOpenTheRankingAndClassListsAndARowOpensItsDetails() throws Exception {
        MainActivity main = loaded();
        // tv_02 opens the ranking screen, titled 最近更新, with 10 rows in 3 columns.
        main.findViewById(R.id.tv_02).performClick();
        MoreClassActivity ranking = next(main);
        assertNotNull(withText(ranking.getWindow().getDecorView(), "最近更新"));
        assertEquals(10, rows(ranking.findViewById(R.id.recycler)));
        assertEquals(3, columns(ranking.findViewById(R.id.recycler)));

        // tv_03 opens the series screen with 4 rows; its first row must pass a WallpaperEntity
        // under the extra wallpaper whose class is 综合推荐系列.
        main.findViewById(R.id.tv_03).performClick();
        MoreClassActivity series = next(main);
        assertNotNull(withText(series.getWindow().getDecorView(), "3D壁纸"));
        assertEquals(4, rows(series.findViewById(R.id.recycler)));
        WallpaperEntity tapped = (WallpaperEntity) tapFirst(series).getSerializableExtra("wallpaper");
        assertEquals("综合推荐系列", tapped.getClasses());
    }

    @Test
    public void secondTabCategoriesOpenTheirClass() throws Exception {
        MainActivity main = loaded();
        // iv_02 on the second tab is the 动物 category. The class screen gets kind type and classes
        // 动物 as extras and lists the 2 stored rows of that class.
        fragment(main, TwoMainFragment.class).getView().findViewById(R.id.iv_02).performClick();
        MoreClassActivity animals = next(main);
        assertEquals("type", animals.getIntent().getStringExtra("kind"));
        assertEquals("动物", animals.getIntent().getStringExtra("classes"));
        assertEquals(2, rows(animals.findViewById(R.id.recycler)));
    }

    @Test
    public void allClassesShowOneTabPerClassWithTheSelectedOneInBlack() throws Exception {
        MainActivity main = loaded();
        main.findViewById(R.id.tv_04).performClick();
        MoreAllActivity all = next(main);
        TabLayout tabs = all.findViewById(R.id.tab_layout);
        waitFor(() -> true);
        assertEquals(3, tabs.getTabCount());
        String[] classes = {"综合推荐系列", "风景", "动漫"};
        // Selecting tab 1 (风景) must turn its TextView label #333333 and leave the other two
        // #999999; the labels hold the class names in tab order.
        tabs.selectTab(tabs.getTabAt(1));
        waitFor(() -> true);
        for (int i = 0; i < classes.length; i++) {
            TextView tab = (TextView) tabs.getTabAt(i).getCustomView();
            assertEquals(classes[i], tab.getText().toString());
            assertEquals(i == 1 ? Color.parseColor("#333333") : Color.parseColor("#999999"), tab.getCurrentTextColor());
        }
        // Fragment 1 of the activity's manager is taken as the page of the selected tab, 风景, which
        // lists 3 rows.
        RecyclerView page = ((androidx.fragment.app.FragmentActivity) all).getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler);
        assertEquals(3, rows(page));
    }

    @Test
    public void popularAvatarsListTheAvatarsAndOpenTheirClass() throws Exception {
        MainActivity main = loaded();
        main.findViewById(R.id.tv_01).performClick();
        PopularAvatarActivity avatars = next(main);
        // The avatar screen lists the 6 stored 头像壁纸 rows in 2 columns, and its first row opens the
        // class screen for 男生头像 instead of a details screen.
        assertEquals(6, rows(avatars.findViewById(R.id.recycler)));
        assertEquals(2, columns(avatars.findViewById(R.id.recycler)));
        Intent opened = tapFirst(avatars);
        assertEquals("头像壁纸", opened.getStringExtra("kind"));
        assertEquals("男生头像", opened.getStringExtra("classes"));

        // iv_01 on the avatar screen opens the 最近更新 class screen, again with 6 rows in 2 columns.
        avatars.findViewById(R.id.iv_01).performClick();
        MoreClassActivity latest = next(avatars);
        assertEquals("最近更新", latest.getIntent().getStringExtra("classes"));
        assertEquals(6, rows(latest.findViewById(R.id.recycler)));
        assertEquals(2, columns(latest.findViewById(R.id.recycler)));
    }
}
