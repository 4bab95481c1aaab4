/*
 * Tests the launcher's first-run agreement dialog and the main screen's bottom bar. Agreeing
 * finishes the launcher, opens the main screen and is remembered, so the next launch goes straight
 * to MainActivity. Refusing closes the launcher, starts nothing and leaves AgreementPrefs
 * unagreed. The dialog's two links open the shared privacy or agreement page with the app name,
 * and the bottom radio buttons and the ViewPager2 must follow each other in both directions.
 */
package com.prisanex.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.prisanex.gallery.ui.mime.launcher.LauncherActivity;
import com.prisanex.gallery.ui.mime.main.MainActivity;
import com.tukubizizaixian.cstzkx.R;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import androidx.viewpager2.widget.ViewPager2;

public class LaunchTest extends AppTest {
    /**
     * Returns the newest dialog and fails the test at once if it is not showing.
     */
    private AlertDialog firstRunDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void agreeingOpensTheMainScreenAndLaterLaunchesSkipTheDialog() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        firstRunDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertTrue(launcher.isFinishing());
        MainActivity main = next(launcher);
        // The main pager holds 4 pages. rb_three maps to page 2 and rb_my to page 3, as the last
        // test checks.
        assertEquals(4, ((ViewPager2) main.findViewById(R.id.main_page)).getAdapter().getItemCount());

        // A second launcher in the same test finds the agreement stored, so it starts MainActivity
        // and finishes.
        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void linksOpenThePagesAndRefusingClosesTheApp() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AlertDialog dialog = firstRunDialog();
        // Each link opens UserPrivacyOrAgreementActivity with type privacy or agreement, told
        // apart by 隐私 in the link text, and with the app name 1861图库.
        for (String link : new String[]{"《隐私政策》", "《用户协议》"}) {
            withText(dialog.getWindow().getDecorView(), link).performClick();
            Intent page = shadowOf(launcher).getNextStartedActivity();
            assertEquals(UserPrivacyOrAgreementActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(link.contains("隐私") ? "privacy" : "agreement", page.getStringExtra("type"));
            assertEquals("1861图库", page.getStringExtra("replayAppName"));
        }
        // Refusing must finish the launcher without starting anything and without storing the
        // agreement.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(launcher::isFinishing);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(com.viterbi.common.utils.AgreementPrefs.isAgreed(launcher));
    }

    @Test
    public void radioButtonsAndPagerStayInStep() throws Exception {
        MainActivity main = main();
        ViewPager2 pager = main.findViewById(R.id.main_page);
        // Tapping rb_three moves the pager to page 2. Moving the pager to page 3 must then check
        // rb_my and uncheck rb_three, so the buttons follow the pager too.
        main.findViewById(R.id.rb_three).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        waitFor(() -> true);
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rb_my)).isChecked());
        assertFalse(((android.widget.RadioButton) main.findViewById(R.id.rb_three)).isChecked());
    }
}
