/*
 * Static bridge methods take requests for sound, music, textures, files, preferences, dialogs and
 * device info, and answer with primitives or byte arrays. They share static state that the
 * constructor sets: the activity reference and the GL10 object. A CC_Android must therefore be
 * built before any other method is called. Dialog, toast, link and most preference-write requests
 * are packed into a Bundle and handed, with a ZombieCafeAndroid field, to runSystemThread. File,
 * texture and preference-read calls run directly on the caller's thread. Music lives in the
 * one-slot mMusics array, gated by NO_MUSIC and the musicStarted latch; effects go to the
 * activity's sound manager.
 */
package com.melvinor.zombiecafeandroid;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.opengl.GLUtils;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.util.Calendar;

import javax.microedition.khronos.opengles.GL10;

public class CC_Android implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

	/**
	 * Static so the static bridge methods can reach the activity; it is null until the constructor
	 * runs, and nearly every method here dereferences it.
	 */
	private static ZombieCafeAndroid zombieCafeActivity;
	/**
	 * Setting either flag makes the matching music or effect method return false before it touches
	 * any player.
	 */
	public static boolean NO_MUSIC = false, NO_EFFECT = false;
	/**
	 * Last volume passed to fromNative_setMusicVolume; fromNative_loadMusic applies it to each
	 * newly created player, so a reload keeps the chosen level.
	 */
	public static float mMusicVolume = 0.0f;
	/**
	 * Holds one slot, so index 0 is the only music index that fits; mMusicFiles is indexed in
	 * parallel with it.
	 */
	public static MediaPlayer[] mMusics = new MediaPlayer[1];
	public static String[] mMusicFiles = new String[1];

	/**
	 * Both counts come from fromNative_initSound and bound the loops in fromNative_freeSound.
	 */
	public static int numMusics, numSoundEffects;

	/**
	 * GL handle used by generateTexture; it is read from the activity at construction and again by
	 * getGLObj, so it must be refreshed if the activity's GL object changes.
	 */
	public static GL10 glObj;

	/**
	 * Publishes the activity and its GL object into the static fields, so the last instance built
	 * decides what every static method uses.
	 */
	public CC_Android(ZombieCafeAndroid activity) {
		zombieCafeActivity = activity;
		glObj = zombieCafeActivity.getGlObj();
		Log.d("CC_Android", "Created");
	}

	/**
	 * Re-reads the activity's current GL object into the shared glObj field without returning it.
	 */
	public void getGLObj() {
		glObj = zombieCafeActivity.getGlObj();
	}

	public static int fromNative_GetAndroidDevice() {
		return ZombieCafeAndroid.mDeviceNumber;
	}

	public static int fromNative_GetGraphicSet() {
		return ZombieCafeAndroid.mDeviceType.getGraphicSet();
	}

	public static void fromNative_Chartboost(int id) {
		Bundle data = new Bundle();
		
		ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mChartBoost, data);
		
	}
	
	public static void fromNative_Accelerometer(boolean activate) {
		
		ZombieCafeAndroid.ToggleAccelerometer(activate);
		
	}

	/**
	 * Only stores the counts used later by fromNative_freeSound; revertAudio is not read, and the
	 * method returns true in every case.
	 */
	public static boolean fromNative_initSound(int numEffects, int numMusic, boolean revertAudio) {

		numSoundEffects = numEffects;
		numMusics = numMusic;
		return true;
	}

	public static boolean fromNative_loadEffect(int index, String filename) {

		return true;
	}

	public static boolean fromNative_unloadEffect(int index) {

		return true;
	}

	/**
	 * Returns true whenever NO_EFFECT is off, even if no sound manager exists and nothing plays.
	 */
	public static boolean fromNative_startEffect(int index, float volume) {
		if (NO_EFFECT) {
			return false;
		}
		if (ZombieCafeAndroid.mSoundManager != null) {
			ZombieCafeAndroid.mSoundManager.playSound(index, volume);
		}

		return true;

	}

	public static boolean fromNative_stopEffect(int index) {

		return true;
	}

	public static boolean fromNative_isEffectPlaying(int index) {

		return true;
	}

	/**
	 * Unlike fromNative_startEffect, this returns true only when the sound manager is present and
	 * received the volume.
	 */
	public static boolean fromNative_setEffectVolume(int index, float volume) {
		boolean result = false;
		if (!NO_EFFECT) {
			if (ZombieCafeAndroid.mSoundManager == null) {
				Log.d("setEffectVolume", "No Sound Manager :(");
			} else {
				ZombieCafeAndroid.mSoundManager.setVolume(index, volume);
				result = true;
			}

		}

		return result;

	}

	/**
	 * If the slot's player is already playing, it is kept and true is returned without opening the
	 * new file. Otherwise the old player is released and a new one is prepared synchronously from
	 * the assets, set to loop, and given mMusicVolume. On any failure the slot and its file name
	 * are set to null and false is returned.
	 */
	public static boolean fromNative_loadMusic(int index, String file) {
		if (NO_MUSIC) {
			return false;
		}
		if (mMusics == null) {
			System.out.println("mMusics == null");
			return false;
		} else {
			System.out.println("mMusics != null");
		}

		// Errors while checking or releasing the old player are only printed, so loading goes on
		// with a fresh player.
		try {
			if (mMusics[index] != null) {
				System.out.println("mMusics[id] != null");
				if (mMusics[index].isPlaying()) {
					return true;
				}

				mMusics[index].release();
				mMusics[index] = null;
				mMusicFiles[index] = "";
			} else {
				System.out.println("mMusics[id] == null");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Example: "theme.mp3" is stored in mMusicFiles as "theme.ogg" and opened as
		// "Music/theme.ogg", while "hit.wav" is opened as "sounds/hit.wav". A name with none of
		// these extensions is opened unchanged from the asset root.
		String filename = file;

		if (filename.contains(".mp3")) {
			filename = filename.replace(".mp3", ".ogg");

		}
		mMusicFiles[index] = filename;
		if (filename.contains(".wav")) {

			filename = "sounds/" + filename;
		}

		if (filename.contains(".mp3") || filename.contains(".ogg")) {
			if (filename.contains(".mp3")) {
				filename = filename.replace(".mp3", ".ogg");
			}
			filename = "Music/" + filename;
		}
		System.out.println("filename: " + filename);

		try {
			mMusics[index] = new MediaPlayer();
			AssetFileDescriptor descriptor = zombieCafeActivity.getAssets()
					.openFd(filename);
			// AssetFileDescriptor reports UNKNOWN_LENGTH (-1) when the length is not known; the
			// method only logs this and carries on.
			long file_length = (int) descriptor.getLength();
			if (file_length == -1) {
				System.out.println("There's no file");
			}

			mMusics[index].setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			// prepare blocks until the player can start, so after a true return
			// fromNative_startMusic can play at once.
			mMusics[index].prepare();
			mMusics[index].setLooping(true);
			mMusics[index].setVolume(mMusicVolume, mMusicVolume);
			// Closing the asset descriptor after setDataSource is fine because the player has
			// already taken the data source.
			descriptor.close();
		} catch (Exception e) {
			e.printStackTrace();
			mMusics[index] = null;
			mMusicFiles[index] = null;
			return false;
		}
		return true;
	}

	/**
	 * Stops a playing player before releasing it and clears both slot arrays; an empty slot still
	 * gives true, and only NO_MUSIC or a null array gives false.
	 */
	public static boolean fromNative_unloadMusic(int index) {
		if (NO_MUSIC) {
			return false;
		}

		try {
			if (mMusics == null) {
				System.out.println("mMusic == null");
				return false;
			}

			if (mMusics[index] != null) {

				if (mMusics[index].isPlaying()) {
					mMusics[index].stop();
				}
				mMusics[index].release();
				mMusics[index] = null;
				mMusicFiles[index] = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			mMusics[index] = null;
			mMusicFiles[index] = null;
		}

		return true;
	}

	public static boolean fromNative_isMusicPlaying(int index) {
		if (NO_MUSIC) {
			return false;
		}

		// A slot that failed to load or was unloaded is null, and it counts as not playing.
		if (mMusics == null || mMusics[index] == null) {
			return false;
		}

		return mMusics[index].isPlaying();
	}

	/**
	 * Reports whether the slot holds a player; the loop argument is not applied here, and players
	 * are always made looping by fromNative_loadMusic.
	 */
	public static boolean fromNative_setMusicLoop(int index, boolean loop) {
		if (NO_MUSIC) {
			return false;
		}

		if (mMusics == null) {
			System.out.println("mMusic is null");
			return false;
		}

		if (mMusics[index] == null) {
			System.out.println("mMusics[" + index + "] is null");
			return false;
		}

		return true;
	}

	public static boolean fromNative_setMusicVolume(int index, float volume) {
		if (NO_MUSIC) {
			return false;
		}

		if (mMusics == null || mMusics[index] == null) {
			return false;
		}

		// The volume is stored before it is applied so that later loads reuse it; the same value
		// goes to both channels.
		mMusicVolume = volume;
		System.out.println("index:" + index + " volume:" + volume);
		mMusics[index].setVolume(volume, volume);
		System.out.println("mMusic setVolume done");
		return true;
	}

	/**
	 * Latch shared by start and stop: once set, fromNative_startMusic refuses until
	 * fromNative_stopMusic clears it.
	 */
	private static boolean musicStarted = false;

	public static boolean fromNative_startMusic(int index) {
		if (NO_MUSIC) {
			return false;
		}
		// Slot 0 is reloaded with a fixed file whatever index is passed. If it is still playing
		// the player is kept. A player paused by fromNative_stopMusic is not playing, so it is
		// released and recreated, and playback starts again from the beginning.
		fromNative_loadMusic(0, "Zombie Theme V1.ogg");

		System.out.println("fromNative_startMusic id:" + index);
		// The null check comes after the reload, so a failed reload makes this call return false.
		if (mMusics == null || mMusics[index] == null || musicStarted) {
			return false;
		}

		try {
			if (!mMusics[index].isPlaying()) {
				mMusics[index].start();
			}
			musicStarted = true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	public static boolean fromNative_stopMusic(int index) {
		// Returns false unless a start went through, so a stop without a start does nothing.
		if (!musicStarted || NO_MUSIC) {
			return false;
		}

		if (mMusics == null || mMusics[index] == null) {
			return false;
		}

		musicStarted = false;
		// pause rather than stop keeps the player prepared; the slot still holds it, and
		// fromNative_isMusicPlaying then reports false.
		mMusics[index].pause();
		return true;
	}

	/**
	 * Returns six ints: [0] and [1] are the padded width and height, [2] is 1, [3] is the GL
	 * texture name, and [4] and [5] are the decoded image's own size. Example: a 300x200 image
	 * gives {512, 256, 1, name, 300, 200}. Any entry not reached before an exception stays 0.
	 * Reads from internal storage, not assets, and must run where glObj's context is current.
	 */
	public static int[] fromNative_loadTexture(String filename,
			boolean isHighColor) {
		Log.d("fromNative_loadTexture", "function called");
		FileInputStream inputStream = null;
		int ret[] = new int[6];

		// Java already zero-fills a new int array; the loop just makes the failure value explicit.
		for (int i = 0; i < 6; i++) {
			ret[i] = 0;
		}

		try {
			inputStream = zombieCafeActivity.openFileInput(filename);
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

			int w = bitmap.getWidth();
			int h = bitmap.getHeight();

			int newWidth = nextPowerOfTwo(w);
			int newHeight = nextPowerOfTwo(h);

			Log.d("fromNative_loadTexture", "1");

			ret[0] = newWidth;
			ret[1] = newHeight;
			ret[2] = 1;

			ret[4] = bitmap.getWidth();
			ret[5] = bitmap.getHeight();

			Log.d("fromNative_loadTexture", "2: w:" + ret[0] + " h:" + ret[1]
					+ " bitmapWidth:" + ret[4] + " bitmapHeight:" + ret[5]);
			Bitmap copy;
			// ARGB_8888 keeps 8 bits per channel; ARGB_4444 halves memory at 4 bits per channel.
			if (isHighColor) {
				copy = Bitmap.createBitmap(newWidth, newHeight,
						Bitmap.Config.ARGB_8888);

			} else {
				copy = Bitmap.createBitmap(newWidth, newHeight,
						Bitmap.Config.ARGB_4444);
			}

			Log.d("fromNative_loadTexture", "3");
			Canvas canvas = new Canvas(copy);

			Log.d("fromNative_loadTexture", "3.5");

			Paint paint = new Paint();
			// The image is drawn at the top-left of the padded bitmap and the rest stays
			// transparent. The caller needs [4] and [5] against [0] and [1] to find the used part,
			// for example 300/512 across.
			canvas.drawBitmap(bitmap, 0f, 0f, paint);
			Log.d("fromNative_loadTexture", "4");

			ret[3] = generateTexture(copy);
			Log.d("fromNative_loadTexture", "5:" + ret[3]);
			// Both bitmaps are recycled only after generateTexture has uploaded the pixels,
			// because GLUtils.texImage2D reads them during the call.
			copy.recycle();
			Log.d("fromNative_loadTexture", "6");
			bitmap.recycle();
			Log.d("fromNative_loadTexture", "7");
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("fromNative_loadTexture", "Exception occured");
		} finally {

			try {
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			Log.d("fromNative_loadTexture", "done");
		}
		for (int i = 0; i < 6; i++) {
			Log.d("fromNative_loadTexture", "ret[" + i + "] == " + ret[i]);
		}

		return ret;

	}

	/**
	 * Rounds up to the next power of two by copying the highest set bit into every lower bit.
	 * Example: 100 becomes 99, which smears to 127, which becomes 128. An exact power stays put:
	 * 64 becomes 63, then 64. Zero gives 0, and values above 2^30 overflow to a negative number.
	 */
	private static int nextPowerOfTwo(int num) {
		// Subtracting first keeps an input that is already a power of two from being doubled.
		num--;
		num |= num >> 1; // Or first 2 bits
		num |= num >> 2; // Or next 2 bits
		num |= num >> 4; // Or next 4 bits
		num |= num >> 8; // Or next 8 bits
		num |= num >> 16; // Or next 16 bits
		num++;
		return num;
	}

	/**
	 * Creates one GL texture name, binds it, sets nearest-neighbour filtering and repeat wrapping,
	 * and uploads the bitmap as mip level 0. The texture stays bound on glObj when the method
	 * returns.
	 */
	public static int generateTexture(Bitmap bitmap) {
		int[] textures = new int[1];
		Log.d("generateTexture", "0");
		// Allocate a texture name
		glObj.glGenTextures(1, textures, 0);

		Log.d("generateTexture", "1");
		// Select the texture
		glObj.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		Log.d("generateTexture", "2");
		// Assign filtering modes
		glObj.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		glObj.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_NEAREST);
		Log.d("generateTexture", "3");
		// Repeat the texture in both directions
		glObj.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
				GL10.GL_REPEAT);
		glObj.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
				GL10.GL_REPEAT);
		Log.d("generateTexture", "4");
		// Allocate the texture
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		Log.d("generateTexture", "5");
		return textures[0];

	}

	/**
	 * The text goes into the Bundle under "text" for the mShowToast handler.
	 */
	public static void fromNative_ShowToast(String text) {
		Log.d("Show Toast Message", text);
		Bundle data = new Bundle();
		
		data.putString("text", text);
		ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mShowToast, data);
	}

	public static long fromNative_CCSecondsSince1970() {
		// Integer division truncates: 1500 ms gives 1.
		return System.currentTimeMillis() / 1000;
	}

	public static boolean fromNative_IsAmazon() {
		return ZombieCafeAndroid.amazonKindle;
	}

	public static boolean fromNative_IsKindle() {
		// The model string is compared exactly, so case and spacing must match.
		return Build.MODEL.equals("Kindle Fire");
	}

	/**
	 * part selects year 0, month 1, day 2, hour 3, minute 4 or second 5 in the device's local time
	 * zone; any other value returns 99.
	 */
	public static int fromNative_GetDate(int part) {
		Calendar calendar = Calendar.getInstance();
		int ret = 99;
		switch (part) {
		case 0:
			ret = calendar.get(Calendar.YEAR);
			break;
		case 1:
			// Calendar.MONTH counts from 0, so March comes back as 2 and becomes 3.
			ret = calendar.get(Calendar.MONTH) + 1;
			break;
		case 2:
			ret = calendar.get(Calendar.DAY_OF_MONTH);
			break;
		case 3:
			ret = calendar.get(Calendar.HOUR_OF_DAY);
			break;
		case 4:
			ret = calendar.get(Calendar.MINUTE);
			break;
		case 5:
			ret = calendar.get(Calendar.SECOND);
			break;
		}
		return ret;
	}

	public static byte[] fromNative_GetDateString(int part) {

		String date = zombieCafeActivity.getDate(part);
		Log.d("fromnative_GetDateString", date);
		// getBytes uses the platform default charset, which is UTF-8 on Android; no terminating
		// zero is added.
		return date.getBytes();
	}

	public static void fromNative_ProgressBar(int in) {
		zombieCafeActivity.ListFiles();
	}

	/**
	 * MODE_APPEND keeps what the file held, and the write lands at its end. length above
	 * data.length throws, and the method returns false.
	 */
	public static boolean fromNative_fileAppend(String filename, int dstOffset,
			int length, byte[] data) {
		boolean ret_val = false;
		FileOutputStream outputStream;
		try {

			// channel.position has no effect on where appended bytes land.
			outputStream = zombieCafeActivity.openFileOutput(filename,
					Context.MODE_APPEND);
			FileChannel channel = outputStream.getChannel();

			channel.position(dstOffset);
			outputStream.write(data, 0, length);
			outputStream.close();
			ret_val = true;
		} catch (Exception e) {
			e.printStackTrace();
			ret_val = false;
		}

		return ret_val;

	}

	/**
	 * Returns true only when the file existed in internal storage and delete succeeded; a missing
	 * file gives false.
	 */
	public static boolean fromNative_fileDelete(String filename) {

		try {
			File myObj = new File(zombieCafeActivity.getFilesDir(), filename);
			if (myObj.exists()) {
				boolean success = myObj.delete();

				if (success) {
					return true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;

	}

	/**
	 * The outcome is only logged; the caller cannot tell whether the rename happened. Both names
	 * resolve inside getFilesDir().
	 */
	public static void fromNative_fileRename(String oldName, String newName) {
		try {
			Log.d("RENAME:" + oldName, "TO" + newName);
			File oldFile = new File(zombieCafeActivity.getFilesDir(), oldName);
			File newFile = new File(zombieCafeActivity.getFilesDir(), newName);
			if (oldFile.renameTo(newFile)) {
				Log.d("SUCCESS!", "FILE RENAMED");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean fromNative_fileWrite(String filename, int dstOffset,
			int length, byte[] data) {
		boolean ret_val = false;
		FileOutputStream outputStream;
		try {

			// Mode 0 is MODE_PRIVATE, which empties the file first.
			outputStream = zombieCafeActivity
					.openFileOutput(filename, 0);

			// The channel and the stream share one file position, so moving the channel makes the
			// write start at dstOffset in the just-emptied file. Writing beyond offset 0 leaves a
			// gap before data.
			FileChannel channel = outputStream.getChannel();
			channel.position(dstOffset);
			// Writes the first length bytes of data; a length above data.length throws and the
			// method returns false.
			outputStream.write(data, 0, length);

			outputStream.close();

			ret_val = true;
		} catch (Exception e) {
			e.printStackTrace();
			ret_val = false;
		}

		return ret_val;

	}

	/**
	 * Names that contain any of the listed substrings are read from internal storage; all others
	 * come from the APK assets. Returns null if the file cannot be opened or read.
	 */
	public static byte[] fromNative_fileRead(String filename) {

		byte[] arr = null;
		InputStream inputStream = null;

		try {
			// Saved game data lives in internal storage, everything else in the assets
			if (filename.contains(".smurfmap") || filename.contains(".smurfsmap")
					|| filename.contains(".dat") || filename.contains(".jpg")
					|| filename.contains(".caf") || filename.contains("2011")
					|| filename.contains("2012") || filename.contains("2013")
					|| filename.contains(".mkt") || filename.contains(".crmhvr")) {

				FileInputStream fin = zombieCafeActivity.openFileInput(filename);
				// The array is sized from available(), and a single read fills it.
				arr = new byte[fin.available()];
				fin.read(arr);
				fin.close();

			} else {

				// openFd is used only to learn the asset's length; the bytes are then read through
				// a separate open() stream.
				AssetFileDescriptor descriptor = zombieCafeActivity.getAssets()
						.openFd(filename);
				int size = (int) descriptor.getLength();
				descriptor.close();

				byte[] buffer = new byte[size];
				inputStream = zombieCafeActivity.getAssets().open(filename);
				// Read from the asset
				inputStream.read(buffer);
				arr = buffer;

				inputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			arr = null;
		}

		return arr;

	}

	/**
	 * Uses the same substring routing as fromNative_fileRead and returns -1 when the file cannot
	 * be opened.
	 */
	public static int fromNative_fileGetSize(String filename) {

		int ret = -1;
		try {

			if (filename.contains(".smurfmap") || filename.contains(".smurfsmap")
					|| filename.contains(".dat") || filename.contains(".jpg")
					|| filename.contains(".caf") || filename.contains("2011")
					|| filename.contains("2012") || filename.contains("2013")
					|| filename.contains(".mkt") || filename.contains(".crmhvr")) {
				FileInputStream fin = zombieCafeActivity.openFileInput(filename);
				ret = fin.available();
				fin.close();
			} else {
				// The long length is cast to int, so this relies on assets staying under 2 GB.
				AssetFileDescriptor descriptor = zombieCafeActivity.getAssets()
						.openFd(filename);
				long file_length = descriptor.getLength();
				descriptor.close();
				descriptor = null;
				ret = (int) file_length;
			}

		} catch (Exception e) {

			ret = -1;
		}

		return ret;

	}

	/**
	 * numMusics comes from initSound. Only the slots that mMusics has are freed, and an empty one
	 * is passed over.
	 */
	public static void fromNative_freeSound() {

		if (ZombieCafeAndroid.mSoundManager != null) {
			// Each effect index from 0 to numSoundEffects - 1 is stopped and then unloaded in the
			// sound manager.
			for (int i = 0; i < numSoundEffects; i++) {
				ZombieCafeAndroid.mSoundManager.stopSound(i);
				ZombieCafeAndroid.mSoundManager.unloadSound(i);

			}
		}

		// mMusicFiles entries are left as they are, so a later fromNative_loadMusic starts from an
		// empty slot but an old name.
		for (int i = 0; i < numMusics && i < mMusics.length; i++) {
			if (mMusics[i] != null) {
				mMusics[i].stop();
				mMusics[i].release();
				mMusics[i] = null;
			}
		}

	}

	/**
	 * An exception, such as a missing file, gives false. With the same routing as
	 * fromNative_fileRead, a file that opens successfully is reported as present.
	 */
	public static boolean fromNative_doesFileExist(String filename) {
		boolean found = false;
		try {
			if (filename.contains(".smurfmap") || filename.contains(".smurfsmap")
					|| filename.contains(".dat") || filename.contains(".jpg")
					|| filename.contains(".caf") || filename.contains("2011")
					|| filename.contains("2012") || filename.contains("2013")
					|| filename.contains(".mkt") || filename.contains(".crmhvr")) {

				FileInputStream fin = zombieCafeActivity.openFileInput(filename);
				int test = fin.available();
				fin.close();

				if (test != -1)
					found = true;
			} else {
				AssetFileDescriptor descriptor = zombieCafeActivity.getAssets()
						.openFd(filename);
				long file_length = (int) descriptor.getLength();
				descriptor.close();
				descriptor = null;

				if (file_length != -1)
					found = true;
			}

		} catch (Exception e) {
			return false;
		}

		return found;
	}

	/**
	 * URLEncoder applies form encoding, so "a b&c" becomes "a+b%26c". If encoding fails, an empty
	 * byte array is returned.
	 */
	public static byte[] fromNative_EncodeURL(String url) {
		String encodedUrl = "";
		try {
			encodedUrl = URLEncoder.encode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();

		}

		Log.d("Input URL", url);
		Log.d("Encoded Out", encodedUrl);
		return encodedUrl.getBytes();
	}

	public static void fromNative_Screenshot(String filename) {

		zombieCafeActivity.TakeScreenshot(filename);
	}

	public static byte[] fromNative_MD5String(String string) {

		String md5 = zombieCafeActivity.md5String(string);

		return md5.getBytes();
	}

	public static byte[] fromNative_MD5Data(byte[] data, int length) {
		String md5 = zombieCafeActivity.md5Data(data, length);
		return md5.getBytes();
	}

	/**
	 * callBack travels under "type", so the dialog handler can tell which native callback to
	 * answer; the strings keep their own keys.
	 */
	public static void fromNative_initDialog(int callBack, String title,
			String message, String button1, String button2) {
		Log.d("Dialog", "Title=" + title);
		Bundle data = new Bundle();
		data.putInt("type", callBack);
		data.putString("title", title);
		data.putString("message", message);
		data.putString("button1", button1);
		data.putString("button2", button2);
		
		ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mInitDialog, data);

	}

	public static void fromNative_showDialog() {
		Log.d("ShowDialog", "????");

	}

	public static void fromNative_freeDialog() {
		Log.d("FreeDialog", "???");

	}

	public static void fromNative_dismissDialogNoClick() {
		Log.d("DismissDialog", "????");

	}

	public static void fromNative_UpdateWidget(int widgetID, String ImageFileName) {
	}

	public static void fromNative_CRAMAction(int option) {

		Bundle data = new Bundle();
		data.putInt("action", option);
	}

	public static void fromNative_PaypalButton(boolean bEnabled) {

		Bundle data = new Bundle();
		data.putBoolean("action", bEnabled);
		ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mPaypalButton, data);

	}

    public static void fromNative_ShowWebView()
    {
    	ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mWebViewShowHelp, new Bundle());
    }

    public static void fromNative_BuyStuff(int index)
    {		
		zombieCafeActivity.BuyToxin(index);
    }


    /**
     * Asks the activity for a live connectivity check, whereas fromNative_Connected returns the
     * stored CONNECTED flag.
     */
    public static boolean fromNative_IsConnected()
    {
    	Log.d("fromNative","Is Connected?");
    	return ZombieCafeAndroid.hasInternetConnection();
    }
    
    public static boolean fromNative_Connected()
    {
    	return ZombieCafeAndroid.CONNECTED;
    }
    
    public static void fromNative_LaunchURL(String url)
    {		
		Bundle data = new Bundle();
		data.putString("url", url);
		ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mLaunchURL, data);
		
    }

    public static void fromNative_LaunchURL2(String url)
    {
    	Bundle data = new Bundle(); 
		data.putString("url", url);
		ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mLaunchURL2, data);
    	
    }
    
    /**
     * The three arguments are handed to a new UrlRequestTask whose execute call starts it; nothing
     * comes back to the caller here.
     */
    public static void fromNative_NewRequest(String option, String data, int index)
    {
        Log.d("fromNative_NewRequest", data);
        // Start the Download Task
        
        UrlRequestTask task = new UrlRequestTask(option, data, index);
        Log.d("NewRequest","About To Execute");
        task.execute();
    }
    
    public static void fromNative_LaunchCameraManager(String fileName)
    {
    	zombieCafeActivity.LaunchCameraManager(fileName);
    }
    
    public static boolean fromNative_URLRequest(String url)
    {
    	Log.d("fromNative","URLRequest");
    	Bundle data = new Bundle();
		data.putString("url", url);
		ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mURLRequest, data);      
        // True only means the request was posted with mURLRequest, not that it succeeded.
        return true;
    }
    
    public static void fromNative_Facebook2(int type, String fbURL, String bodyContent)
    {
    	Log.d("fromNative_Facebook", fbURL);
    	Bundle data = new Bundle(); 
		data.putInt("action", type);
		data.putString("option",fbURL);
		data.putString("path",bodyContent);
		
		ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mEnterFacebook, data);
    }
   
    public static void fromNative_VanityKeyboard()
    {
    	zombieCafeActivity.showKeyboard();
    }

    /**
     * Sounds count as ready only when a sound manager exists and mAddingSounds is false.
     */
    public static boolean fromNative_SoundsLoaded()
    {
    	if(ZombieCafeAndroid.mSoundManager == null || ZombieCafeAndroid.mAddingSounds)
    		return false;

    	return true;
    	
    }

	/**
	 * Uses a fixed type of 4 and a single button string under "button1", unlike
	 * fromNative_initDialog.
	 */
	public static void fromNative_initDialogNoCallBack(String title, String message, String buttons)
	{
		Log.d("DialogCallback", "Title="+title);
		Bundle data = new Bundle();
		data.putString("title",title);
		data.putString("message",message);
		data.putString("button1",buttons);
		data.putInt("type",4);
		
		ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mInitDialogNoCallback, data);
		
	}
	
	public static void fromNative_LoadImageFromURL(String url)
	{
		Log.d("fromNative","LoadImageFromURL - but really just a webpage");

		Bundle data = new Bundle();
		data.putString("url", url);
		ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mLoadImageFromURL, data);
	}

	public static void fromNative_SendEmail()
	{
		Bundle data = new Bundle();
		
		ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mSendEmail, data);
	}
	
	public static byte[] fromNative_GetCountryCode()
	{
		// Each of these getters returns the activity's static string in the default charset,
		// without a terminating zero byte.
		return ZombieCafeAndroid.mCountryCode.getBytes();
	}
	
	public static byte[] fromNative_GetProductID()
	{
		return ZombieCafeAndroid.mProductID.getBytes();
	}

	public static void fromNative_FiksuRecordPurchase(String event, int quantity, String currency)
	{
		
	}
	
	public static void fromNative_FiksuRecordEvent(String event)
	{
		Log.d("native_recorddevent", ZombieCafeAndroid.mAndroidID);
	}
	
	public static void fromNative_FiksuPromptForRating()
	{
	}
	
	public static byte[] fromNative_GetAndroidID()
	{
		return ZombieCafeAndroid.mAndroidID.getBytes();
	}
	
	public static byte[] fromNative_GetDeviceID()
	{
		return ZombieCafeAndroid.mDeviceId.getBytes();
	}
	
	/**
	 * The String, int, bool and UInt setters post "key" and "data" to runSystemThread; the float
	 * and UInt64 setters write CCsettings themselves with commit.
	 */
	public static void fromNative_CCOptionsSetString(String key, String data)
	{
		Bundle stuff = new Bundle();
		
		stuff.putString("key",key);
        stuff.putString("data",data);
       
		ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mCCOptionsSetString, stuff);

	}
	
	public static void fromNative_CCOptionsSetInt(String key,int data)
	{
		Bundle stuff = new Bundle();
		
		stuff.putString("key",key);
        stuff.putInt("data",data);
       
		ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mCCOptionsSetInt, stuff);

	}
	public static void fromNative_CCOptionsSetBool(String key,boolean data)
	{
		Bundle stuff = new Bundle();
		
		stuff.putString("key",key);
        stuff.putBoolean("data",data);
       
		ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mCCOptionsSetBoolean, stuff);

	}
	public static void fromNative_CCOptionsSetFloat(String key,float data)
	{
		SharedPreferences.Editor prefsEditor = ZombieCafeAndroid.CCsettings.edit();
		prefsEditor.putFloat(key, data);
		prefsEditor.commit();
	}

	public static void fromNative_CCOptionsSetUInt(String key, long data)
	{
		Log.d("CCOptionsSetUInt="+key, "Data="+data);
		Bundle stuff = new Bundle();

		stuff.putString("key",key);
        // Only the low 32 bits are kept: 4294967295 is stored as -1.
        stuff.putInt("data",(int)data);

		ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mCCOptionsSetUInt, stuff);
	}
	
	public static void fromNative_CCOptionsSetUInt64(String key, double data)
	{
		Log.d("CCOptionsSetUInt="+key, "Data="+data);
		 SharedPreferences.Editor prefsEditor = ZombieCafeAndroid.CCsettings.edit();
		// The double is truncated toward zero, so 3.9 becomes 3. commit writes synchronously.
		prefsEditor.putLong(key, (long)data);	
		prefsEditor.commit();
	}
	
	public static byte[] fromNative_CCOptionsGetString(String key, String defValue)
	{
		 // Restore preferences
		 String data =  ZombieCafeAndroid.CCsettings.getString(key, defValue);
		 // A missing key with a null default gives one zero byte, so native code still receives an
		 // empty, terminated string.
		 if(data != null)
			 return data.getBytes();
		 byte[] temp = {0};
		 return temp;

	}
	
	public static String fromNative_CCOptionsGetStringJava(String key, String defValue)
	{
		 // Restore preferences
		 String data =  ZombieCafeAndroid.CCsettings.getString(key, defValue);

		 return data;

	}
	 
	public static int fromNative_CCOptionsGetInt(String key, int defValue)
	{
		 // Restore preferences
		 int data =  ZombieCafeAndroid.CCsettings.getInt(key, defValue);
		 return data;

	}
	public static boolean fromNative_CCOptionsGetBool(String key, boolean defValue)
	{
		 // Restore preferences
		 boolean data =  ZombieCafeAndroid.CCsettings.getBoolean(key, defValue);
		 return data;

	}
	
	public static float fromNative_CCOptionsGetFloat(String key, float defValue)
	{
		float data = ZombieCafeAndroid.CCsettings.getFloat(key, defValue);
		return data;

	}
	
	/**
	 * The default is truncated to a long and the stored long is widened back to double. Values
	 * above 2^53 lose precision on the way back.
	 */
	public static double fromNative_CCOptionsGetUInt64(String key, double defValue)
	{
		long data =  ZombieCafeAndroid.CCsettings.getLong(key, (long)defValue);
		Log.d("CCOptionsGetInt="+key, "Data="+data);
		return data;

	}
	public static long fromNative_CCOptionsGetUInt(String key, long defValue)
	{
		 // Reads an int and sign-extends it: a value stored as -1 by fromNative_CCOptionsSetUInt
		 // comes back as -1, not 4294967295.
		 long data =  ZombieCafeAndroid.CCsettings.getInt(key, (int)defValue);
		 Log.d("CCOptionsGetInt="+key, "Data="+data);
		 return data;

	}
	
	public static void fromNative_CCOptionsInit(String key)
	{
		Log.d("CCOptionsInit","File="+key);
		
	}

	public static void fromNative_HideWebView()
	{
		ZombieCafeAndroid.runSystemThread(ZombieCafeAndroid.mWebViewHideHelp, new Bundle());
	}
	
	public static void fromNative_SaveCRAMInfo(int index, String tempConfig) {

	}

	public static void fromNative_SaveCRAMImage(byte[] data, int width) {

	}

	/**
	 * Passes all four values unchanged to ZombieCafeAndroid.sendNotification; secondsDelay is not
	 * checked here.
	 */
	public static void fromNative_SendNotification(int notificationID, String plainText, int uniqueID, int secondsDelay)
	{
		ZombieCafeAndroid.sendNotification(notificationID,plainText,uniqueID,secondsDelay);
	}
	
	public static void fromNative_DeleteNotification()
	{
		ZombieCafeAndroid.deleteNotification();
	}
	
	public static boolean fromNative_LoggedIn() // JNI FUNCTION
	{
	
		return zombieCafeActivity.IsLoggedIn();
	}
	
	public static void fromNative_LoadFromURL(String url, byte data [])
	{
		Log.d("fromNative","LoadFromURL->"+url);
		Log.d("fromNative","LoadToLoc  ->"+data);
		
		Bundle stuff = new Bundle();
		stuff.putString("url", url);
		stuff.putByteArray("data", data);
		
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

	}

	@Override
	public void onPrepared(MediaPlayer mp) {

	}

}
