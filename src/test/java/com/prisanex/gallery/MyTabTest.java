/*
 * Tests the My tab of the main screen; myTab selects it with rb_my and returns its fragment's
 * view. The personalised-ads switch starts on and its state is stored, so a new main screen shows
 * it off after one tap. Each entry opens its own page, and the terms and privacy entries pass
 * their details on to the shared agreement page.
 */
package com.prisanex.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.prisanex.gallery.common.App;
import com.prisanex.gallery.ui.mime.main.MainActivity;
import com.prisanex.gallery.ui.mime.main.fra.MyMainFragment;
import com.prisanex.gallery.ui.mime.more.CollectionActivity;
import com.tukubizizaixian.cstzkx.R;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

import org.junit.Test;

public class MyTabTest extends AppTest {
    private static View myTab(MainActivity main) {
        main.findViewById(R.id.rb_my).performClick();
        return fragment(main, MyMainFragment.class).getView();
    }

    @Test
    public void personalisedAdsSwitchIsKeptAcrossLaunches() throws Exception {
        // The switch defaults to on. After one tap, a second main screen built from scratch must
        // show it off, which only holds if the change was saved.
        CompoundButton toggle = myTab(main()).findViewById(R.id.st_gxh);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertFalse(((CompoundButton) myTab(main()).findViewById(R.id.st_gxh)).isChecked());
    }

    @Test
    public void entriesOpenTheirPages() throws Exception {
        MainActivity main = main();
        View my = myTab(main);
        assertEquals(View.GONE, my.findViewById(R.id.ll_yinsi_setting).getVisibility());
        int[] entries = {R.id.ll_mine_about_us, R.id.ll_mine_message, R.id.ll_mine_sc, R.id.ll_mine_tiaokuan, R.id.ll_mine_yinsi};
        Class<?>[] pages = {AboutActivity.class, FeedbackActivity.class, CollectionActivity.class,
                UserPrivacyOrAgreementActivity.class, UserPrivacyOrAgreementActivity.class};
        Intent opened = null;
        // Entries and pages pair by index. The loop also keeps the last intent, which belongs to
        // ll_mine_yinsi, for the checks after it.
        for (int i = 0; i < entries.length; i++) {
            my.findViewById(entries[i]).performClick();
            opened = shadowOf(main).getNextStartedActivity();
            assertEquals(pages[i].getName(), opened.getComponent().getClassName());
            // Only the terms entry is checked for type agreement and the company name.
            if (entries[i] == R.id.ll_mine_tiaokuan) {
                assertEquals("agreement", opened.getStringExtra("type"));
                assertEquals("示例科创集团", opened.getStringExtra("replayCompanyName"));
            }
        }
        // The privacy page gets type privacy, App.channel and App.privacyUrl.
        assertEquals("privacy", opened.getStringExtra("type"));
        assertEquals(App.channel, opened.getStringExtra("channelType"));
        assertEquals(App.privacyUrl, opened.getStringExtra("app_privacy"));
    }
}
