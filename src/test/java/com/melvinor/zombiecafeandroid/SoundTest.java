/*
 * Checks the music and sound-effect calls that the engine makes through CC_Android, on
 * Robolectric's MediaPlayer shadow. Music is held in numbered slots, with the players in mMusics
 * and the file names in mMusicFiles, and the theme plays in slot 0 once the game starts. Each
 * effect plays a raw resource in a player of its own, with at most eight alive at once. Starting a
 * ninth ends the first one started. fromNative_initSound followed by fromNative_freeSound releases
 * them all.
 */
package com.melvinor.zombiecafeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The theme music and the sound effects, on Robolectric's media player. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest
{
	@Test
	public void themeLoopsAtTheLastVolumeStopsAndStartsAgain()
	{
		ZombieCafeAndroid game = Game.start().get();
		assertTrue(CC_Android.fromNative_isMusicPlaying(0));
		assertEquals("Zombie Theme V1.ogg", CC_Android.mMusicFiles[0]);
		assertTrue(CC_Android.mMusics[0].isLooping());

		// The volume set here is expected to survive the stop and start below, as read back on the
		// left channel.
		assertTrue(CC_Android.fromNative_setMusicVolume(0, 0.4f));
		assertTrue(CC_Android.fromNative_stopMusic(0));
		assertFalse(CC_Android.fromNative_isMusicPlaying(0));
		assertTrue(CC_Android.fromNative_startMusic(0));
		assertTrue(CC_Android.fromNative_isMusicPlaying(0));
		assertEquals(0.4f, shadowOf(CC_Android.mMusics[0]).getLeftVolume(), 0);
		// Starting music that is already playing is expected to return false.
		assertFalse(CC_Android.fromNative_startMusic(0));

		CC_Android.fromNative_stopMusic(0);
		// Unlocking the screen is expected to start the stopped theme again; the test waits for
		// the broadcast to be handled.
		game.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		Game.waitFor(() -> CC_Android.fromNative_isMusicPlaying(0));

		CC_Android.fromNative_stopMusic(0);
		// A file that cannot be loaded is expected to return false and clear the slot's file name.
		assertFalse(CC_Android.fromNative_loadMusic(0, "Missing Theme.mp3"));
		assertNull(CC_Android.mMusicFiles[0]);

		// Freeing more music slots than there are, and the theme with them, leaves none playing.
		assertTrue(CC_Android.fromNative_loadMusic(0, "Zombie Theme V1.ogg"));
		CC_Android.fromNative_initSound(202, 2, false);
		CC_Android.fromNative_freeSound();
		assertFalse(CC_Android.fromNative_isMusicPlaying(0));
	}

	@Test
	public void effectsPlayTheirRawSoundWithAtMostEightPlayersUntilFreed()
	{
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Every MediaPlayer created from here on is recorded, so the effects' players can be
		// inspected. Those created during start are cleared below.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Game.start();
		assertTrue(CC_Android.fromNative_SoundsLoaded());
		players.clear();

		CC_Android.fromNative_startEffect(5, 0.5f);
		ShadowMediaPlayer brains = players.get(0);
		// Effect 5 is expected to play R.raw.brains4 at the volume it was given.
		assertEquals(R.raw.brains4, brains.getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, brains.getState());
		assertEquals(0.5f, brains.getLeftVolume(), 0);
		assertTrue(CC_Android.fromNative_setEffectVolume(5, 0.25f));
		assertEquals(0.25f, brains.getLeftVolume(), 0);

		for (int slot = 0; slot < 7; slot++)
			CC_Android.fromNative_startEffect(slot == 5 ? 7 : slot, 1f);
		assertEquals(8, players.size());
		assertEquals(ShadowMediaPlayer.State.STARTED, brains.getState());
		CC_Android.fromNative_startEffect(8, 1f);
		assertEquals(ShadowMediaPlayer.State.END, brains.getState());

		CC_Android.fromNative_initSound(202, 0, false);
		CC_Android.fromNative_freeSound();
		// Index 8 is the ninth player, the last effect started, and freeing ends it. Starting that
		// effect again makes a new player.
		assertEquals(ShadowMediaPlayer.State.END, players.get(8).getState());
		CC_Android.fromNative_startEffect(8, 1f);
		assertEquals(9, players.size());
	}
}
