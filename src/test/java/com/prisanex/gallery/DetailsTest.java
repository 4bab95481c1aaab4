/*
 * Tests the wallpaper details screen: marking a favourite, the favourites screen, saving and
 * sharing the image, and setting it as the home or lock wallpaper. Every test starts from a home
 * tab whose list has loaded, with storage permissions granted. details() opens the first image and
 * waits until its dialog has closed, so the download has ended before any button is tapped.
 * Favourites live in the database, so they survive closing the screen and show up in the
 * favourites list. Actions that need the image show a toast instead when the download failed.
 */
package com.prisanex.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.gallery.entitys.WallpaperEntity;
import com.prisanex.gallery.ui.mime.main.MainActivity;
import com.prisanex.gallery.ui.mime.main.fra.MyMainFragment;
import com.prisanex.gallery.ui.mime.more.CollectionActivity;
import com.prisanex.gallery.ui.mime.more.CollectionFragment;
import com.prisanex.gallery.ui.mime.wallpaperDetails.WallpaperDetailsActivity;
import com.tukubizizaixian.cstzkx.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class DetailsTest extends AppTest {
    private MainActivity main;

    @Before
    public void openHome() throws Exception {
        // Granted before the main screen opens, so that saving to the public pictures folder needs
        // no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = main();
        waitFor(() -> rows(main.findViewById(R.id.recycler_01)) > 0);
    }

    /** The details of the home tab's first image, once its download has ended. */
    private WallpaperDetailsActivity details() throws Exception {
        main.findViewById(R.id.iv_02).performClick();
        WallpaperDetailsActivity details = next(main);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return details;
    }

    private static int favouriteIcon(WallpaperDetailsActivity details) {
        // Reads which mipmap the favourite icon was made from: aa_yl_sc when the image is not a
        // favourite, aa_yl_sc2 when it is.
        return shadowOf(((ImageView) details.findViewById(R.id.iv_sc)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Taps the positive button of the newest AlertDialog, which is the confirmation shown before a
     * wallpaper is set. The waits on each side are there for the dialog to appear and for the work
     * it starts.
     */
    private static void confirm() throws Exception {
        waitFor(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    @Test
    public void favouriteIsStoredAndShownAgainOnReopening() throws Exception {
        WallpaperDetailsActivity details = details();
        assertEquals(R.mipmap.aa_yl_sc, favouriteIcon(details));
        // One tap switches the icon at once and stores the favourite. After back finishes the
        // screen, a fresh details screen must read the favourite from the database, and exactly
        // one latest-kind row is marked.
        details.findViewById(R.id.iv_sc).performClick();
        assertEquals(R.mipmap.aa_yl_sc2, favouriteIcon(details));
        details.findViewById(R.id.iv_back).performClick();
        assertTrue(details.isFinishing());
        assertEquals(R.mipmap.aa_yl_sc2, favouriteIcon(details()));
        assertEquals(1, dao().getByKindAndCollect("最新静态壁纸", true).size());
    }

    @Test
    public void favouritesTabsListTheFavouritesOrShowTheHint() throws Exception {
        // Makes one wallpaper a favourite, then builds the favourites screen by hand through an
        // ActivityController, so the test can pause and resume it later.
        details().findViewById(R.id.iv_sc).performClick();
        fragment(main, MyMainFragment.class).getView().findViewById(R.id.ll_mine_sc).performClick();
        ActivityController<CollectionActivity> favourites = Robolectric.buildActivity(CollectionActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // radiobutton_three shows the wallpaper page. Fragment 0 holds avatar favourites and
        // fragment 1 wallpaper favourites, so the avatar page shows its empty hint tv_warn, and
        // the wallpaper page shows one row with the hint hidden.
        favourites.get().findViewById(R.id.radiobutton_three).performClick();
        waitFor(() -> true);
        CollectionFragment avatars = (CollectionFragment) favourites.get().getSupportFragmentManager().getFragments().get(0);
        CollectionFragment wallpapers = (CollectionFragment) favourites.get().getSupportFragmentManager().getFragments().get(1);
        assertTrue(avatars.getView().findViewById(R.id.tv_warn).isShown());
        assertEquals(1, rows(wallpapers.getView().findViewById(R.id.recycler)));
        assertFalse(wallpapers.getView().findViewById(R.id.tv_warn).isShown());

        RecyclerView list = wallpapers.getView().findViewById(R.id.recycler);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // Opening the favourite and tapping iv_sc again removes it. The resume must make the page
        // read its list again, which leaves 0 rows and shows the hint.
        WallpaperDetailsActivity details = next(favourites.get());
        details.findViewById(R.id.iv_sc).performClick();
        details.findViewById(R.id.iv_back).performClick();
        favourites.pause().resume();
        assertEquals(0, rows(list));
        assertTrue(wallpapers.getView().findViewById(R.id.tv_warn).isShown());
    }

    @Test
    public void saveWritesTheImageOnceAndShareSendsThatFile() throws Exception {
        WallpaperDetailsActivity details = details();
        // The first save reports 图片保存成功. A second tap on the same image must not write another
        // file, so the dearxy folder under Pictures holds exactly one.
        details.findViewById(R.id.tv_down).performClick();
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.tv_down).performClick();
        java.io.File[] saved = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "dearxy").listFiles();
        assertEquals(1, saved.length);

        // Sharing wraps an ACTION_SEND in a chooser. Its EXTRA_STREAM is a content Uri of the
        // app's fileProvider authority whose path ends in the saved file's name, so sharing reuses
        // the file that save wrote.
        details.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.tukubizizaixian.cstzkx.fileProvider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(saved[0].getName()));
    }

    @Test
    public void homeAndLockScreenWallpapersAreSetAfterConfirming() throws Exception {
        WallpaperDetailsActivity details = details();
        WallpaperManager manager = WallpaperManager.getInstance(details);
        // tv_01 sets the home screen (FLAG_SYSTEM) and tv_02 sets the lock screen (FLAG_LOCK),
        // each only after confirming. The shadow WallpaperManager keeps the bitmap set for each
        // flag.
        details.findViewById(R.id.tv_01).performClick();
        confirm();
        assertEquals("图片设置成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        details.findViewById(R.id.tv_02).performClick();
        confirm();
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void anImageThatDidNotArriveIsNotSet() throws Exception {
        // The data server has no missing.png and answers 404, so this row's download fails.
        WallpaperEntity missing = new WallpaperEntity();
        missing.setKind("最新静态壁纸");
        missing.setUrl(server.address() + "/img/missing.png");
        dao().insertAll(Collections.singletonList(missing));
        // start is called directly so details open for a stored row without tapping the home list.
        WallpaperDetailsActivity.start(main, dao().getByKindLimit("最新静态壁纸", 1).get(0));
        WallpaperDetailsActivity details = next(main);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("图片下载失败,请重新打开", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.tv_01).performClick();
        confirm();
        assertEquals("图片下载失败,请重新打开", ShadowToast.getTextOfLatestToast());
        // The expected toast text is the same as before, so the record is cleared first. Otherwise
        // the last assertion would pass on the earlier toast even if the lock-screen attempt
        // showed none.
        ShadowToast.reset();
        details.findViewById(R.id.tv_02).performClick();
        confirm();
        assertEquals("图片下载失败,请重新打开", ShadowToast.getTextOfLatestToast());
    }
}
