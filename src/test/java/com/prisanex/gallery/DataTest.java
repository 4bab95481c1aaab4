/*
 * Tests how the app fetches lists from the test data server, stores them by kind and reads them
 * back. On first start the home and second tabs load their lists, save them and show them. With
 * the server stopped, a new main screen still shows the stored rows and the counts stay the same.
 * When the server knows no data id, it answers with a message that the app shows as a toast while
 * storing nothing.
 */
package com.prisanex.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.prisanex.gallery.entitys.WallpaperEntity;
import com.prisanex.gallery.ui.mime.main.MainActivity;
import com.prisanex.gallery.ui.mime.main.fra.ThreeMainFragment;
import com.prisanex.gallery.ui.mime.main.fra.TwoMainFragment;
import com.prisanex.gallery.ui.mime.more.PopularAvatarActivity;
import com.tukubizizaixian.cstzkx.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.widget.ImageView;

import java.util.Collections;

public class DataTest extends AppTest {
    @Test
    public void homeTabLoadsStoresAndShowsTheListsThenReadsTheDatabase() throws Exception {
        MainActivity main = main();
        // Waiting on the visible list, not the database, also proves the rows reached the adapter.
        waitFor(() -> rows(main.findViewById(R.id.recycler_01)) > 0);
        // 10 latest wallpapers and 6 avatars: these are the counts the other test classes rely on.
        assertEquals(10, dao().getCountByKind("最新静态壁纸"));
        assertEquals(6, dao().getCountByKind("头像壁纸"));
        assertEquals(10, rows(main.findViewById(R.id.recycler_01)));
        // The iv_09 entry gets its image only when that download ends, so it is waited on
        // separately.
        waitFor(() -> ((ImageView) main.findViewById(R.id.iv_09)).getDrawable() != null);

        // From here on there is no network. The 10 rows on the new screen can only come from the
        // database, and the unchanged count shows that the second start stored nothing more.
        server.stop();
        MainActivity later = main();
        waitFor(() -> true);
        assertEquals(10, rows(later.findViewById(R.id.recycler_01)));
        assertEquals(10, dao().getCountByKind("最新静态壁纸"));
    }

    @Test
    public void entriesWithNoStoredRowOpenNothing() throws Exception {
        // A lone stored row of the latest kind, written before the main screen opens. The test
        // expects that neither iv_09 nor the avatar screen's iv_01 then has a stored row behind
        // it, so both taps start nothing.
        WallpaperEntity one = new WallpaperEntity();
        one.setKind("最新静态壁纸");
        one.setUrl(server.address() + "/img/1.png");
        dao().insertAll(Collections.singletonList(one));
        MainActivity main = main();
        waitFor(() -> true);
        main.findViewById(R.id.iv_09).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.tv_01).performClick();
        PopularAvatarActivity avatars = next(main);
        avatars.findViewById(R.id.iv_01).performClick();
        assertNull(shadowOf(avatars).getNextStartedActivity());
    }

    @Test
    public void secondTabLoadsTheListItsDataIdNamesAndTheToolsTabShowsItWhenOpened() throws Exception {
        MainActivity main = main();
        waitFor(() -> rows(fragment(main, TwoMainFragment.class).getView().findViewById(R.id.recycler)) > 0);
        // 13 rows of kind type are both stored and shown. The tools tab shows the same 13 once
        // rb_three opens it.
        assertEquals(13, dao().getCountByKind("type"));
        assertEquals(13, rows(fragment(main, TwoMainFragment.class).getView().findViewById(R.id.recycler)));

        main.findViewById(R.id.rb_three).performClick();
        waitFor(() -> true);
        assertEquals(13, rows(fragment(main, ThreeMainFragment.class).getView().findViewById(R.id.recycler)));
    }

    @Test
    public void anUnknownDataIdShowsTheServersMessageAndStoresNothing() throws Exception {
        // With no ids known, DataServer answers getOssUrlByDataId with code 10001 and msg 数据不存在.
        // That message must reach the user as a toast, no type row may be stored, and the list
        // stays empty.
        server.dataIds.clear();
        MainActivity main = main();
        waitFor(() -> "数据不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, dao().getCountByKind("type"));
        assertEquals(0, rows(fragment(main, TwoMainFragment.class).getView().findViewById(R.id.recycler)));
    }
}
