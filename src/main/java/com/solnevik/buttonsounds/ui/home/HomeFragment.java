/*
 * Home screen with a single button that plays one of five short sounds in rotation, optionally
 * with vibration. Pressing the button swaps in the pressed background and stops any current
 * playback; releasing it swaps the background back and plays the next sound with vibration. When
 * that sound finishes, vibration is cancelled and the base class's showInterstitial is called.
 * stop releases both media players and cancels vibration; it runs on each press, before each
 * playback and when the fragment is destroyed.
 */
package com.solnevik.buttonsounds.ui.home;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.solnevik.buttonsounds.BaseFragment;
import com.solnevik.buttonsounds.R;
import com.solnevik.buttonsounds.SharedPreferencesUtil;

public class HomeFragment extends BaseFragment {

    private HomeViewModel homeViewModel;
    private Button playButton;
    private ImageView hairButton;
    /**
     * mMediaPlayer plays the one-shot sounds and loopPlayer plays the looping track that play
     * starts; each is null once released.
     */
    private MediaPlayer mMediaPlayer,loopPlayer;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private Vibrator vibrator;
    /**
     * Index of the next sound in playFart, kept within 0 to 4.
     */
    private int counter=0;
    AnimationDrawable buttonAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        showBanner();

        // Uses getActivity, which is available during onCreateView; playVibrate reads the
        // vibration setting through this helper.
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity());

        setPlayButton(root);


        return root;
    }




    private void setPlayButton(View view) {
        playButton = view.findViewById(R.id.play_button);

        playButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                Log.e("clickTest123", "onTouch: " + event.getAction() );
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Log.e("clickTest123", "onTouch: up" );

                    playButton.setBackgroundResource(R.drawable.button_off);
                    playFart(getActivity());


                } else if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.e("clickTest123", "onTouch: down" );

                    playButton.setBackgroundResource(R.drawable.button_on);

                    stop();
                }


                // Returning false leaves the event unconsumed, so the button's own press and click
                // handling still run.
                return false;
            }
        });

    }



    @Override
    public void onResume() {
        super.onResume();
        AppCompatActivity compatActivity = (AppCompatActivity) getActivity();
        // Assumes the host is an AppCompatActivity with a support action bar; otherwise the cast
        // or the call throws.
        compatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stop();
    }



    public void stop(){

        if(mMediaPlayer != null){
            // release frees the native player, and nulling the field lets stop be called
            // repeatedly and makes the next playback create a fresh player.
            mMediaPlayer.release();
            mMediaPlayer = null;


        }
        if(loopPlayer != null){
            loopPlayer.release();
            loopPlayer = null;


        }
        stopVibrate();

    }

    public void play(final Context context) {
        stop();
        playVibrate();

        mMediaPlayer = MediaPlayer.create(context, R.raw.s1);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // Chains the one-shot sound into the looping one through the completion callback.
                playLoop(context);
            }
        });

        mMediaPlayer.start();
    }



    public void playFart(Context context) {
        stop();
        playVibrate();

        int musicRes = R.raw.fart1;
        // Example: counter 4 picks fart5, the increment makes it 5, and the check below resets it
        // to 0, so the sixth release plays fart1 again.
        switch (counter){
            case 0:
                musicRes = R.raw.fart1;
                break;
            case 1:
                musicRes = R.raw.fart2;
                break;
            case 2:
                musicRes = R.raw.fart3;
                break;
            case 3:
                musicRes = R.raw.fart4;
                break;
            case 4:
                musicRes = R.raw.fart5;
                break;

        }

        counter++;
        if (counter>4){
            counter = 0;
        }


        mMediaPlayer = MediaPlayer.create(context, musicRes);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
stopVibrate();
// Runs only when the sound plays to its end; a new press calls stop, which releases this player
// first, so the sound is cut off and this callback does not run.
showInterstitial();

            }
        });

        mMediaPlayer.start();
    }

    public void playLoop(final Context context){
        // The looping player is created once and reused; later calls only start it again.
        if(loopPlayer == null) {
            loopPlayer = MediaPlayer.create(context, R.raw.s1);
            loopPlayer.setLooping(true);
            loopPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
        }

        loopPlayer.start();
    }

    private void playVibrate(){
        if(sharedPreferencesUtil.isVibrate()) {
            vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            // With repeat index 0 this pattern (no delay, 100 ms on, no pause) repeats until
            // cancel is called, so vibration lasts for the whole sound.
            long[] pattern = {0, 100, 0};
            vibrator.vibrate(pattern, 0);
        }
    }

    private void stopVibrate(){
        // vibrator is only assigned when vibration is enabled, so before that this does nothing.
        if(vibrator != null){
            vibrator.cancel();
        }
    }





}
