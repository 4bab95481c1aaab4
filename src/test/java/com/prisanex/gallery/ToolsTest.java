/*
 * Tests the tools tab's image tools (jigsaw, drawing board and beauty editor) and, on its own, the
 * PhotoEnhance filter class. openTools writes three coloured PNGs to Pictures/camera and opens the
 * tab. pick taps a tool and tick selects images in the picker, where positions follow the files'
 * ages, newest first. Each editor is built from the intent the main screen started for a result,
 * and result decodes the file the editor returned, so the assertions compare real pixels.
 */
package com.prisanex.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.utils.DoubleUtils;
import com.prisanex.gallery.ui.mime.bitmap.ImageBeautyActivity;
import com.prisanex.gallery.ui.mime.bitmap.LayoutJigsawActivity;
import com.prisanex.gallery.ui.mime.main.MainActivity;
import com.prisanex.gallery.ui.mime.main.fra.ThreeMainFragment;
import com.prisanex.gallery.widget.view.PhotoEnhance;
import com.tukubizizaixian.cstzkx.R;
import com.viterbi.board.ui.BoardActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Native graphics mode makes Robolectric draw and keep real pixels, which every getPixel check
 * depends on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest extends AppTest {
    /**
     * File i gets COLORS[i], so 0.png is red, 1.png blue and 2.png green.
     */
    private static final int[] COLORS = {Color.RED, Color.BLUE, Color.GREEN};
    private MainActivity main;

    /**
     * Three photo-sized images on the device (the picker leaves out files under 1 KB), the red one
     * newest, and the tools tab open.
     */
    @Before
    public void openTools() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "camera");
        dir.mkdirs();
        for (int i = 0; i < COLORS.length; i++) {
            // The 600 by 900 size is also what the board test scales its touches to.
            Bitmap image = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888);
            image.eraseColor(COLORS[i]);
            File file = new File(dir, i + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The files are one second apart in age: red at 1,000,000,000,000 ms, blue 1,000 ms
            // older and green 2,000 ms older. The picker therefore lists red, blue and green at
            // positions 0, 1 and 2.
            file.setLastModified(1_000_000_000_000L - i * 1000L);
        }
        main = main();
        main.findViewById(R.id.rb_three).performClick();
        // The picker's guard against a second tap keeps the last tap's time, while the clock starts
        // again with each test.
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // lastClickTime is static, so the field is set with a null target.
        lastTap.set(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps a tool of the tools tab, then ticks the picker's images at the positions and confirms. */
    private void pick(View from, int id, int... positions) throws Exception {
        from.findViewById(id).performClick();
        waitFor(() -> true);
        tick(main, positions);
    }

    /**
     * In the picker that the activity opened, ticks the images at the positions and confirms. The
     * clock then moves on a second (as after opening the tab), since the picker does not open for a
     * tap close after another.
     */
    private static void tick(Activity from, int... positions) throws Exception {
        Activity picker = next(from);
        RecyclerView grid = picker.findViewById(R.id.recycler);
        // Waits until all three images are in the grid, since ticking goes by child position.
        waitFor(() -> grid.getChildCount() == COLORS.length);
        for (int position : positions) grid.getChildAt(position).findViewById(R.id.btnCheck).performClick();
        picker.findViewById(R.id.ps_complete_select).performClick();
        waitFor(() -> true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private <A extends Activity> A editor(Class<A> type) {
        // Editors are started for a result, so their intent comes from
        // getNextStartedActivityForResult. Building the editor from that same intent hands it the
        // picked images.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void confirm() throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** The image the editor returned as its "image" extra. */
    private static Bitmap result(Activity editor) {
        // Fails unless the editor finished with RESULT_OK; the image extra is a file path, decoded
        // here.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        return BitmapFactory.decodeFile(shadowOf(editor).getResultIntent().getStringExtra("image"));
    }

    private View tools() {
        return fragment(main, ThreeMainFragment.class).getView();
    }

    @Test
    public void jigsawReplacesAnImageAndSavesTheStripInTheOrientationShown() throws Exception {
        // Ticks red and blue, so the strip starts with 2 rows; rb_long_bitmap_h then turns it
        // horizontal.
        pick(tools(), R.id.tv_01, 0, 1);
        LayoutJigsawActivity jigsaw = editor(LayoutJigsawActivity.class);
        RecyclerView strip = jigsaw.findViewById(R.id.recycler);
        assertEquals(2, rows(strip));
        jigsaw.findViewById(R.id.rb_long_bitmap_h).performClick();
        waitFor(() -> true);
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) strip.getLayoutManager()).getOrientation());

        // Tapping the first image shows a popup, and tapping its content opens the picker again.
        // Ticking position 2 (green) replaces that image.
        strip.getChildAt(0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        waitFor(() -> true);
        tick(jigsaw, 2);
        Bitmap first = ((BitmapDrawable) ((ImageView) strip.getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(Color.GREEN, first.getPixel(0, 0));

        jigsaw.findViewById(R.id.tv_ok).performClick();
        confirm();
        Bitmap saved = result(jigsaw);
        // Side by side: the strip's top row starts green and ends blue.
        int last = saved.getPixel(saved.getWidth() - 5, 5);
        assertTrue(Color.green(saved.getPixel(5, 5)) > 200 && Color.blue(last) > 200 && Color.red(last) < 50);
    }

    @Test
    public void jigsawWithOneImageOnlyShowsTheToast() throws Exception {
        // With only one image ticked, no editor starts. The toast's custom view holds the single
        // text 最少选择两张图片, which toString prints in brackets.
        pick(tools(), R.id.tv_01, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("[最少选择两张图片]", texts(ShadowToast.getLatestToast().getView()).toString());
    }

    @Test
    public void beautyEditorShowsAndSavesTheLastOfQuickBrightnessChangesAfterSwitchingToContrast() throws Exception {
        pick(tools(), R.id.tv_03, 0);
        ImageBeautyActivity beauty = editor(ImageBeautyActivity.class);
        ImageView shown = beauty.findViewById(R.id.iv_img_edit);
        SeekBar bar = beauty.findViewById(R.id.seekbar);
        // Steps the bar from 128 to 227 in quick succession. Brightness offsets by progress minus
        // 127 (177 adds 50 in the last test), so the final step adds 100 and turns the red image
        // (255, 0, 0) into (255, 100, 100).
        for (int progress = 128; progress <= 227; progress++) bar.setProgress(progress);
        // Switching to contrast right after must still leave the last brightness on screen.
        // Waiting for green 100 and then 300 ms more checks that no earlier, slower change lands
        // afterwards.
        beauty.findViewById(R.id.radiobutton_three).performClick();
        waitFor(() -> Color.green(((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0)) == 100);
        long settled = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(100, Color.green(((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0)));
        beauty.findViewById(R.id.tv_ok).performClick();
        confirm();
        // The saved pixel must still be red, with green within 4 of 100.
        int pixel = result(beauty).getPixel(30, 45);
        assertTrue(Color.red(pixel) > 250 && Math.abs(Color.green(pixel) - 100) < 4);
    }

    @Test
    public void drawingBoardSavesTheStrokeOnTheImage() throws Exception {
        // Picks position 1, the blue image, as the board's picture.
        pick(tools(), R.id.tv_02, 1);
        BoardActivity board = editor(BoardActivity.class);
        // The drawing view is the first child of the first child of the content view.
        View canvas = ((ViewGroup) board.findViewById(android.R.id.content)).getChildAt(0);
        canvas = ((ViewGroup) canvas).getChildAt(0);
        // scale fits the 600 by 900 image into the view. A stroke from (0, 0) to (600·scale,
        // 900·scale) therefore crosses the whole picture diagonally in view coordinates.
        float scale = Math.min(canvas.getWidth() / 600f, canvas.getHeight() / 900f);
        long time = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, 0, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 600 * scale, 900 * scale, 0));
        withText(board.getWindow().getDecorView(), "保存").performClick();
        Bitmap saved = result(board);
        // The diagonal passes through the image centre (300, 450), which must be red from the
        // stroke; (550, 50) lies far from it and keeps the blue picture.
        assertEquals(Color.RED, saved.getPixel(300, 450));
        assertEquals(Color.BLUE, saved.getPixel(550, 50));
    }

    @Test
    public void photoEnhanceAppliesBrightnessContrastAndSaturation() {
        // A single pixel of (100, 150, 200) makes each filter's effect readable as exact numbers.
        Bitmap image = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(100, 150, 200));
        PhotoEnhance enhance = new PhotoEnhance(image);
        // At the default contrast the colour is unchanged.
        assertEquals(Color.rgb(100, 150, 200), enhance.applyEnhance(PhotoEnhance.ENHANCE_CONTRAST).getPixel(0, 0));
        // Brightness 177 adds 50 to each channel, so (100, 150, 200) becomes (150, 200, 250).
        enhance.setBrightness(177);
        assertEquals(Color.rgb(150, 200, 250), enhance.applyEnhance(PhotoEnhance.ENHANCE_BRIGHTNESS).getPixel(0, 0));
        // Setting 127 and applying again returns brightness to neutral, so the contrast check
        // starts from the original colour.
        enhance.setBrightness(127);
        enhance.applyEnhance(PhotoEnhance.ENHANCE_BRIGHTNESS);
        // Contrast 254 doubles each channel's distance from 128: 100 gives 72, 150 gives 172, and
        // 200 gives 272, which is clipped to 255.
        enhance.setContrast(254);
        assertEquals(Color.rgb(72, 172, 255), enhance.applyEnhance(PhotoEnhance.ENHANCE_CONTRAST).getPixel(0, 0));
        enhance.setContrast(127);
        enhance.applyEnhance(PhotoEnhance.ENHANCE_CONTRAST);
        // Saturation 0 gives grey: red and blue are equal, and green is 143 within 1, matching
        // 0.213·100 + 0.715·150 + 0.072·200 ≈ 143.
        enhance.setSaturation(0);
        int grey = enhance.applyEnhance(PhotoEnhance.ENHANCE_SATURATION).getPixel(0, 0);
        assertEquals(Color.red(grey), Color.blue(grey));
        assertEquals(143, Color.green(grey), 1);
    }
}
