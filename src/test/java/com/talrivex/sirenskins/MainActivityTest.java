/*
 * Drives MainActivity under Robolectric against skins and stored utils that each test sets up
 * first. The open helper builds the activity, waits until the grid adapter reports skins, then
 * idles the main looper so that pending layout work runs. The tests check four things: the looping
 * slider and its timer; grid paging from 10 to 12 items; the intents that taps start; and how the
 * slider and the grid behave without stored utils. The last test checks that the creator button
 * asks for the camera permission and opens ChooseActivity once it is granted.
 */
package com.talrivex.sirenskins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrivex.sirenskins.activity.MainActivity;
import com.talrivex.sirenskins.activity.SkinsActivity;
import com.talrivex.sirenskins.activity.TrialActivity;
import com.talrivex.sirenskins.activity.settings.SettingsActivity;
import com.talrivex.sirenskins.activity.skinFace.ChooseActivity;
import com.talrivex.sirenskins.adapter.CustomViewPager;
import com.talrivex.sirenskins.adapter.SkinObjectAdapter;
import com.talrivex.sirenskins.adapter.SkinPagerAdapter;
import com.talrivex.sirenskins.adapter.slider.SliderTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    /**
     * The 100 ms idle runs the work the adapter posted after its count went above zero, so that
     * callers find item views laid out.
     */
    private MainActivity open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SkinObjectAdapter adapter = adapter(main);
        waitUntil(() -> adapter.getItemSkinCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return main;
    }

    private static SkinObjectAdapter adapter(MainActivity main) {
        return (SkinObjectAdapter) ((RecyclerView) main.findViewById(R.id.recycle_main)).getAdapter();
    }

    @Test
    public void showsTheSliderAndTheGridPageByPage() throws Exception {
        insert(skins(12));
        storeUtils();
        MainActivity main = open();
        CustomViewPager slider = main.findViewById(R.id.gif_pager);
        // Expects three slider images repeated LOOPS_COUNT times, which is the count this setup's
        // stored utils must yield.
        assertEquals(3 * SkinPagerAdapter.LOOPS_COUNT, slider.getAdapter().getCount());
        SliderTimer timer = new SliderTimer(slider, 2, main);
        // With a count of 2 passed to the timer, each run moves the page on by one and wraps.
        // Starting at page 0, the first run gives 1 and the second gives 0, and idling after each
        // run applies the page change.
        for (int expected : new int[]{1, 0}) {
            timer.run();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected, slider.getCurrentItem());
        }

        SkinObjectAdapter adapter = adapter(main);
        // Only 10 of the 12 inserted skins load at first; the 2000 px scroll below must fetch the
        // remaining two.
        assertEquals(10, adapter.getItemSkinCount());
        RecyclerView grid = main.findViewById(R.id.recycle_main);
        View first = grid.getLayoutManager().findViewByPosition(0);
        assertEquals("Skin 1", ((TextView) first.findViewById(R.id.item_title)).getText().toString());

        grid.smoothScrollBy(0, 2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> adapter.getItemSkinCount() == 12);

        // Reuses the first item view captured before scrolling; its title and link must match skin
        // 1.
        first.findViewById(R.id.item_skin).performClick();
        // getNextStartedActivity takes intents off the queue in order, so each later check sees
        // only the next start.
        Intent skin = shadowOf(main).getNextStartedActivity();
        assertEquals(SkinsActivity.class.getName(), skin.getComponent().getClassName());
        assertEquals("Skin 1", skin.getStringExtra("title"));
        assertEquals(CONTENT + "skins/siren_01.png", skin.getStringExtra("resource_link"));

        main.findViewById(R.id.button_premium).performClick();
        Intent trial = shadowOf(main).getNextStartedActivity();
        assertTrue(trial.getBooleanExtra(TrialActivity.IS_FROM_MAIN, false));
        main.findViewById(R.id.button_settings).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSliderTimerWrapsAfterTheLastImageAndStopsWithTheScreen() throws Exception {
        insert(skins(1));
        storeUtils();
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        CustomViewPager leftSlider = left.get().findViewById(R.id.gif_pager);
        waitUntil(() -> leftSlider.getAdapter() != null);
        // The first screen is torn down before its slider is moved to 2. The check at the end
        // expects that page still to be 2, so a destroyed screen's timer must not advance it.
        left.pause().stop().destroy();
        leftSlider.setCurrentItem(2, false);
        CustomViewPager slider = open().findViewById(R.id.gif_pager);
        waitUntil(() -> slider.getAdapter() != null);
        slider.setCurrentItem(2, false);
        // A real 4.5 s sleep gives the live screen's timer time to fire. The idle that follows
        // runs anything it posted, so page 2, the last of three, wraps to 0.
        Thread.sleep(4500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, slider.getCurrentItem());
        assertEquals(2, leftSlider.getCurrentItem());
    }

    @Test
    public void withoutStoredUtilsTheSliderStaysEmptyAndTheGridStopsAtTheCount() throws Exception {
        insert(skins(3));
        MainActivity main = open();
        // Without storeUtils no slider adapter is ever set.
        assertNull(((CustomViewPager) main.findViewById(R.id.gif_pager)).getAdapter());
        // Calling onLoadMore directly when all 3 skins are already shown must neither add items
        // nor leave the progress row showing.
        main.onLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(3, adapter(main).getItemSkinCount());
        assertTrue(!adapter(main).isShowProgress());
    }

    @Test
    public void theCreatorAsksForTheCameraAndOpensOnceGranted() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Denying CAMERA forces the click down the permission request path.
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.button_creator).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(307, request.requestCode);
        // Robolectric records the permission prompt as a started activity carrying this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(main).getNextStartedActivity().getAction());

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer the request, so the test delivers the grant itself, using
        // the request code 307 it saw.
        main.onRequestPermissionsResult(307, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ChooseActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
