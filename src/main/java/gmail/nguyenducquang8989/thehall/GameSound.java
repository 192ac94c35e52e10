/*
 * Loads and plays all the game's sounds for one GameView. Short effects are preloaded into three
 * SoundPools: footsteps, scares and breakage, and interface and prop noises. Every effect is
 * played at the current music-stream volume. Four looping MediaPlayers carry the background track,
 * wind, fly buzz and win song. The constructor builds everything from the view's context, the game
 * then calls the play, start and pause methods, and clean() releases it all and sets the flag that
 * getRecycle() reports.
 */
package gmail.nguyenducquang8989.thehall;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.Random;

public class GameSound {
    /**
     * Holds the three person and three ghost footstep samples.
     */
    private SoundPool pool;
    private MediaPlayer media;
    private MediaPlayer windSound;
    private MediaPlayer flySound;
    private GameView view;

    private int personStep1;
    private int personStep2;
    private int personStep3;
    /**
     * Which person footstep sample (1 to 3) plays on the next call; it starts at 1 and changes
     * after every play.
     */
    private int personStep;

    private int ghostStep1;
    private int ghostStep2;
    private int ghostStep3;
    /**
     * Which ghost footstep sample (1 to 3) plays on the next call, rotated the same way as
     * personStep.
     */
    private int ghostStep;


    private SoundPool pool2;//soundpool cho cac am thanh tan se
    private int jumpScareSound;
    private int surprise;
    private int radioNoise;
    private int angrySound;
    private int broken1;
    private int broken2;
    private int broken3;
    private int metalFall;
    private int batteryChange;
    private int poof;
    private MediaPlayer winSong;

    private SoundPool pool3;
    private int clickSound;
    private int cabinetPulledSound;
    private int doorHandleSound;
    private int lightOn;
    private int typing;

    /**
     * Set only by clean(), so callers can tell whether the players have already been released.
     */
    private boolean recycled;

    /**
     * Every loader calls view.getContext(), so the view must already have a context when this
     * object is built.
     */
    public GameSound(GameView view)
    {
        this.view=view;
        initSoundPool1();
        initSoundPool2();
        initSoundPool3();
        initMediaPlayer();
        initWindSound();
        initFlySound();
        initWinSong();
        personStep=1;
        ghostStep=1;
        recycled=false;
    }

    /* ------------cac ham cho soundpool 2-----------*/
    private void initSoundPool2()
    {
        // Up to six effects from this pool can sound at the same time; the last argument is the
        // sample-rate quality.
        pool2=new SoundPool(6,AudioManager.STREAM_MUSIC,0);
        loadSoundPool2();
    }

    private void loadSoundPool2()
    {
        // load() returns the sample ID that play() needs, and loading is asynchronous, so a play()
        // made right after construction may stay silent until its sample has loaded.
        jumpScareSound=pool2.load(view.getContext(),R.raw.jumpscare,1);
        angrySound=pool2.load(view.getContext(),R.raw.angry,1);
        broken1=pool2.load(view.getContext(),R.raw.broken1,1);
        broken2=pool2.load(view.getContext(),R.raw.broken2,1);
        broken3=pool2.load(view.getContext(),R.raw.broken3,1);
        surprise=pool2.load(view.getContext(),R.raw.panic_scare,1);
        radioNoise=pool2.load(view.getContext(),R.raw.radio_noise,1);
        metalFall=pool2.load(view.getContext(),R.raw.metal_fall,1);
        batteryChange=pool2.load(view.getContext(),R.raw.battery_change,1);
        poof=pool2.load(view.getContext(),R.raw.poof,1);
    }

    /**
     * play() gets the same volume for left and right, priority 1, loop count 0 (play once) and
     * normal rate 1f.
     */
    public void playPoof()
    {
        float v=getVolume();
        pool2.play(poof,v,v,1,0,1f);
    }
    public void playMetalFall()
    {
        float v=getVolume();
        pool2.play(metalFall,v,v,1,0,1f);
    }

    public void playChangingBattery()
    {
        float v=getVolume();
        pool2.play(batteryChange,v,v,1,0,1f);
    }
    public void playAngrySound()
    {
        float volume=getVolume();
        pool2.play(angrySound,volume,volume,1,0,1f);
    }
    public void playJumpScareSound()
    {
        // The jump scare is skipped once the view reports a win.
        if(!view.getWin())
        {
            float volume=getVolume();
            pool2.play(jumpScareSound,volume,volume,1,0,1f);
        }
    }
    public void playRadioNoise()
    {
        float volume=getVolume();
        pool2.play(radioNoise,volume,volume,1,0,1f);
    }
    public void playSurprise()
    {
        float v=getVolume();
        pool2.play(surprise,v,v,1,0,1f);
    }

    /**
     * Type 1, 2 or 3 selects a breakage sample; any other value plays nothing.
     */
    public void playBroken(int type)
    {
        float v=getVolume();
        switch (type)
        {
            case 1:
                pool2.play(broken1,v,v,1,0,1f);
                break;
            case 2:
                pool2.play(broken2,v,v,1,0,1f);
                break;
            case 3:
                pool2.play(broken3,v,v,1,0,1f);
                break;
        }
    }
    /* -----------------------------------*/

    /*----------cac ham cho soundpool------*/

    private void initSoundPool1()
    {
        // At most six footstep sounds can overlap.
        pool=new SoundPool(6,AudioManager.STREAM_MUSIC,0);
        loadSoundPool();
    }

    private void loadSoundPool()
    {
        personStep1=pool.load(view.getContext(),R.raw.person_step1,1);
        personStep2=pool.load(view.getContext(),R.raw.person_step2,1);
        personStep3=pool.load(view.getContext(),R.raw.person_step3,1);
        // Ghost steps are loaded with priority value 5, while every other sample uses 1.
        ghostStep1=pool.load(view.getContext(),R.raw.ghost_step1,5);
        ghostStep2=pool.load(view.getContext(),R.raw.ghost_step2,5);
        ghostStep3=pool.load(view.getContext(),R.raw.ghost_step3,5);
    }

    /**
     * Plays the sample chosen by personStep, then picks a different one for the next call.
     */
    public void playPersonStepSound()
    {
        float v=getVolume();
        switch (personStep)
        {
            case 1:
                pool.play(personStep1,v,v,1,0,1f);
                break;
            case 2:
                pool.play(personStep2,v,v,1,0,1f);
                break;
            case 3:
                pool.play(personStep3,v,v,1,0,1f);
                break;
        }
        // A new Random is created on each call.
        Random r=new Random();
        int temp=0;
        // Draws from 1 to 3 until the value differs from the one just played, so two calls in a
        // row never repeat a sample. For example, with personStep 2 a draw of 2 is rejected and a
        // draw of 3 is kept. Two of the three values are accepted on each draw, so the loop ends
        // quickly.
        while(true)
        {
            temp=r.nextInt(3)+1;
            if(temp!=personStep)
                break;
        }

        personStep=temp;
    }

    /**
     * Same rotation as playPersonStepSound, using the ghost samples in the same pool.
     */
    public void playGhostStepSound()
    {
        float v=getVolume();
        switch (ghostStep)
        {
            case 1:
                pool.play(ghostStep1,v,v,1,0,1f);
                break;
            case 2:
                pool.play(ghostStep2,v,v,1,0,1f);
                break;
            case 3:
                pool.play(ghostStep3,v,v,1,0,1f);
                break;
        }
        Random r=new Random();
        int temp=0;
        while(true)
        {
            temp=r.nextInt(3)+1;
            if(temp!=ghostStep)
                break;
        }

        ghostStep=temp;
    }

    /*----------------------------------*/

    /*---------------------cac ham cho MediaPlayer-----------*/
    private void initMediaPlayer()
    {
        // Looping background track.
        media=new MediaPlayer();
        media.setAudioStreamType(AudioManager.STREAM_MUSIC);
        media.setLooping(true);
        media.setVolume(1f,1f);
        AssetFileDescriptor afd=view.getContext()
                .getResources().openRawResourceFd(R.raw.insidious);

        // Starts playback as soon as the asynchronous prepare finishes, so the music begins
        // without a separate start call. The wind, fly and win players have no such listener and
        // wait for their start methods.
        MediaPlayer.OnPreparedListener listenner=new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        };
        try {
            media.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
            // The descriptor can be closed once setDataSource has taken it.
            afd.close();
        } catch (IOException e) {}
        media.setOnPreparedListener(listenner);
        media.prepareAsync();
    }

    public void pauseBackgroundMusic()
    {
        // The null check covers calls made after clean() has released and nulled the player.
        if(media!=null&&media.isPlaying())
            media.pause();
    }

    /**
     * Resumes the background track and the wind together.
     */
    public void continueBackgroundMusic()
    {
        media.start();
        windSound.start();
    }
    /*---------------------------------------*/
    /*------------Cac ham cho am thanh gio----*/
    public void initWindSound()
    {
        // Prepared but not started here; startWind() begins playback.
        windSound=new MediaPlayer();
        windSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
        windSound.setLooping(true);
        windSound.setVolume(1f,1f);
        AssetFileDescriptor afd=view.getContext().getResources().openRawResourceFd(R.raw.wind_blow);
        try {
            windSound.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
            afd.close();
        } catch (IOException e) {

        }
        windSound.prepareAsync();
    }

    public void startWind()
    {
        // Starts the wind only when it is not already playing.
        if(!windSound.isPlaying())
            windSound.start();
    }

    public void pauseWind()
    {
        if(windSound!=null&&windSound.isPlaying())
            windSound.pause();
    }
    /*--------------------------------------------*/





    /*------------------Cac ham cho am thanh ruoi---------*/
    public void initFlySound()
    {
        // Prepared but not started here; startFlySound() begins the looping buzz.
        flySound=new MediaPlayer();
        flySound.setAudioStreamType(AudioManager.STREAM_MUSIC);
        flySound.setLooping(true);
        flySound.setVolume(1f,1f);
        AssetFileDescriptor afd=view.getContext().getResources().openRawResourceFd(R.raw.fly_sound);
        try {
            flySound.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
            afd.close();
        } catch (IOException e) {

        }
        flySound.prepareAsync();
    }

    public void startFlySound()
    {
        if(!flySound.isPlaying())
            flySound.start();
    }

    public void pauseFlySound()
    {
        if(flySound!=null&&flySound.isPlaying())
            flySound.pause();
    }

    /*------------------------------------------------*/

    /*------------------cac ham cho soundpool3----------*/
    public void initSoundPool3()
    {
        // At most four interface sounds can overlap.
        pool3 = new SoundPool(4,AudioManager.STREAM_MUSIC,0);
        loadSoundPool3();
    }

    public void loadSoundPool3()
    {
        clickSound= pool3.load(view.getContext(),R.raw.click,1);
        cabinetPulledSound=pool3.load(view.getContext(),R.raw.cabinet_pulleed,1);
        doorHandleSound=pool3.load(view.getContext(),R.raw.door_handle,1);
        typing=pool3.load(view.getContext(),R.raw.typing,1);
        lightOn=pool3.load(view.getContext(),R.raw.light_on,1);
    }

    public void playTyping()
    {
        float v=getVolume();
        pool3.play(typing,v,v,1,0,1f);
    }

    public void playLightOn()
    {
        float v=getVolume();
        pool3.play(lightOn,v,v,1,0,1f);
    }

    public void playClickSound()
    {
        float volume=getVolume();
        pool3.play(clickSound,volume,volume,1,0,1f);
    }

    public void playCabinetPulled()
    {
        float volume=getVolume();
        pool3.play(cabinetPulledSound,volume,volume,1,0,1f);
    }

    public void playDoorHandle()
    {
        float volume=getVolume();
        pool3.play(doorHandleSound,volume,volume,1,0,1f);
    }
    /*------------------Cac ham cho winSong-------------*/


    private void initWinSong()
    {
        // Looping song for the win state, prepared but left stopped until startWinSong().
        winSong=new MediaPlayer();
        winSong.setAudioStreamType(AudioManager.STREAM_MUSIC);
        winSong.setVolume(1f,1f);
        winSong.setLooping(true);
        AssetFileDescriptor afd=view.getContext().getResources().openRawResourceFd(R.raw.haunted);
        try {
            winSong.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
            afd.close();
        } catch (IOException e) {}
        winSong.prepareAsync();
    }
    public void startWinSong()
    {
        // The background track is paused before the win song starts; wind and fly sounds are left
        // as they are.
        pauseBackgroundMusic();
        winSong.start();
    }

    /**
     * Reads the music stream's current volume step from AudioManager and returns it as a float;
     * for example, step 7 gives 7.0f, which every play call passes for both channels.
     */
    private float getVolume()
    {
        AudioManager audioManager=(AudioManager)view.getContext()
                .getSystemService(view.getContext().AUDIO_SERVICE);
        float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        return actualVolume;
    }

    /**
     * The three pools are always released. The four players are released and set to null only when
     * media, windSound and flySound are all non-null. The flag is set either way.
     */
    public void clean()
    {
        pool.release();
        pool2.release();
        pool3.release();
        if(media!=null&&windSound!=null&&flySound!=null) {
            media.release();
            windSound.release();
            flySound.release();
            winSong.release();
            winSong = null;
            media = null;
            windSound = null;
            flySound = null;
        }

        recycled=true;
    }

    /**
     * True after clean() has run.
     */
    public boolean getRecycle()
    {
        return recycled;
    }
}
