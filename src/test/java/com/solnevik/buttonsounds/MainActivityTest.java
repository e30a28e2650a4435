/*
 * Runs MainActivity under Robolectric and checks it through shadows: the play button, media
 * players, vibrator, native interstitial, app open dialog and banner. setUp gives every media file
 * a 100 ms length and records each new player's shadow in creation order, so tests can inspect the
 * newest one or one by index. The ad classes post their results to the main looper, so tests idle
 * it before asserting on ads.
 */
package com.solnevik.buttonsounds;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.solnevik.buttonsounds.admob.AdMobNativeFullScreenInterstitial;
import com.solnevik.buttonsounds.ui.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Filled by the create listener. JUnit makes a new test instance per test, so each test starts
     * with an empty list.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View playButton;

    @Before
    public void setUp() {
        // Each data source reports a 100 ms duration and no preparation delay, so idling the main
        // looper 100 ms plays a sound to its end.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // setup() drives create, start, resume and visible, so HomeFragment is attached and
        // play_button can be found.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        playButton = activity.findViewById(R.id.play_button);
    }

    private void touch(int action) {
        // The event is at (0,0) with zero times; the tests vary only the action.
        playButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private ShadowVibrator vibrator() {
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
    }

    private int background() {
        // Returns the resource id the current background was inflated from, for comparison with
        // R.drawable ids.
        return shadowOf(playButton.getBackground()).getCreatedFromResId();
    }

    @Test
    public void startsOnTheHomeScreenWithoutUpArrow() {
        assertTrue(playButton.isShown());
        // Masks out the DISPLAY_HOME_AS_UP bit; zero means no up arrow.
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void releasesPlayTheSoundsInTurnAndPressesStopThem() {
        // Seven presses: the five sounds in order, then the first two again, so the sequence is
        // expected to wrap after fart5.
        int[] sounds = {R.raw.fart1, R.raw.fart2, R.raw.fart3, R.raw.fart4, R.raw.fart5, R.raw.fart1, R.raw.fart2};
        for (int sound : sounds) {
            touch(MotionEvent.ACTION_DOWN);
            assertEquals(R.drawable.button_on, background());
            touch(MotionEvent.ACTION_UP);
            assertEquals(R.drawable.button_off, background());
            // The newest player belongs to the latest release.
            ShadowMediaPlayer player = players.get(players.size() - 1);
            assertEquals(sound, player.getSourceResId());
            assertTrue(player.isReallyPlaying());
            assertTrue(vibrator().isVibrating());
            // Repeat index 0 makes the vibration pattern restart from its beginning until it is
            // cancelled.
            assertEquals(0, vibrator().getRepeat());
        }
        // A press after the loop is expected to release the last player and cancel vibration.
        touch(MotionEvent.ACTION_DOWN);
        assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 1).getState());
        assertTrue(vibrator().isCancelled());
    }

    @Test
    public void playLoopsTheIntroUntilStop() {
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        home.play(activity);
        // After 350 ms exactly two players are expected, both on s1, with the second one playing.
        ShadowLooper.idleMainLooper(350, MILLISECONDS);
        assertEquals(2, players.size());
        assertEquals(R.raw.s1, players.get(0).getSourceResId());
        assertEquals(R.raw.s1, players.get(1).getSourceResId());
        assertTrue(players.get(1).isReallyPlaying());
        home.stop();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
        assertTrue(vibrator().isCancelled());
        // A new play followed by destroying the activity is expected to release that third player.
        home.play(activity);
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(2).getState());
    }

    @Test
    public void soundsDoNotVibrateWhenTheSettingIsOff() {
        // commit() writes synchronously, so the setting is stored before the touch below.
        activity.getSharedPreferences(SharedPreferencesUtil.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(SharedPreferencesUtil.VIBRATE, false).commit();
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        assertTrue(players.get(0).isReallyPlaying());
        assertFalse(vibrator().isVibrating());
    }

    @Test
    public void soundPlayedToTheEndShowsTheInterstitialAndCloseOrBackHidesIt() {
        AdMobNativeFullScreenInterstitial interstitial = activity.findViewById(R.id.native_fullscreen_interstitial);
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        // Right after release the overlay is still hidden; it should appear only when the 100 ms
        // sound ends.
        assertFalse(interstitial.isVisible());
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertTrue(interstitial.isVisible());
        assertTrue(vibrator().isCancelled());
        // Child 1 is the close button added in the interstitial's constructor.
        interstitial.getChildAt(1).performClick();
        assertFalse(interstitial.isVisible());

        // Two more sounds played to the end are expected to show the interstitial again.
        for (int i = 0; i < 2; i++) {
            touch(MotionEvent.ACTION_DOWN);
            touch(MotionEvent.ACTION_UP);
            ShadowLooper.idleMainLooper(100, MILLISECONDS);
        }
        assertTrue(interstitial.isVisible());
        // Both key events are sent because Activity calls onBackPressed on the key-up of a tracked
        // back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(interstitial.isVisible());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void appOpenAdIsFetchedOnTheFirstStartAndShownOnTheNext() {
        App app = (App) activity.getApplication();
        // The load posted during setup is expected to have finished, yet no dialog was shown on
        // that first start.
        assertTrue(app.appOpenManager.isAdAvailable());
        assertNull(ShadowDialog.getLatestDialog());
        // Restarting the same activity is expected to show the cached ad as a dialog.
        controller.pause().stop().start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        // Idling after dismiss lets anything posted by the dismiss callback run before
        // availability is checked again.
        ShadowLooper.idleMainLooper();
        assertTrue(app.appOpenManager.isAdAvailable());
        controller.pause().stop();
        // A second activity shows another ad, which is dismissed. The first activity is then
        // destroyed, and a direct showAdIfAvailable call is still expected to show a dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        controller.destroy();
        app.appOpenManager.showAdIfAvailable();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannerIsLoadedOnceOnTheHomeScreen() {
        activity.showBanner();
        // AdView.loadAd posts its text to the main looper, so the text is set only after idling.
        ShadowLooper.idleMainLooper();
        ViewGroup banner = activity.findViewById(R.id.banner_container);
        assertEquals(1, banner.getChildCount());
        assertEquals("Banner ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }
}
