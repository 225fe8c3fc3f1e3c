package a3g.time4destroy;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Wraps a SoundPool on the music stream. initSounds must be called before any other method.
 */
public class SoundManager {
	   private SoundPool mSoundPool; 
	   private HashMap<Integer, Integer> mSoundPoolMap; 
	   private AudioManager  mAudioManager;
	   private Context mContext;

	  /** 
	   * Set up the audio manager and the SoundPool 
	   */
	public void initSounds(Context theContext) { 
	    mContext = theContext;
	    // At most 7 sounds can play at once. The last argument is the sample-rate-converter
	    // quality.
	    mSoundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 0); 
       mSoundPoolMap = new HashMap<Integer, Integer>(); 
       mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
    } 

	/** 
	 * Add a new Sound to the SoundPool 
	 */
	public void addSound(int Index,int SoundID) {
	    // The map links the caller's index to the SoundPool sample id returned by load. Reusing an
	    // index replaces its earlier entry.
	    mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	} 

	   /** 
	    * Play a loaded sound once at the current music stream volume 
	    * and return its stream id. 
	    */
	public int playSound(int index) {         
		int streamVolume = 
			mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC); 
	    // The index must have been registered with addSound. Otherwise the lookup yields null and
	    // unboxing it throws. A loop value of 0 plays the sound once at normal rate.
	    return mSoundPool.play(mSoundPoolMap.get(index), 
	                           streamVolume,streamVolume, 1, 0, 1f);
	} 

	/** 
	 * Play a loaded sound in an endless loop at the current music stream volume. 
	 */
	public void playLoopedSound(int index) {
		int streamVolume = 
			mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// A loop value of -1 repeats the sound until it is stopped. The stream id is not returned,
		// so only pauseAllSounds can halt it here.
		mSoundPool.play(mSoundPoolMap.get(index),
				        streamVolume, streamVolume, 1, -1, 1f);
	} 

	/** 
	 * Pause all active sounds 
	 */
    public void pauseAllSounds() {
    	mSoundPool.autoPause();
	} 

    public void resumeAllSounds() {
    	mSoundPool.autoResume();
	} 
    
	public void stopSound(int streamID) { 
		// The argument goes directly to SoundPool.stop, which expects a stream id such as the one
		// playSound returns, not an addSound index.
		mSoundPool.stop(streamID); 
	} 
}
