/*
 * Plays sound effects and looping sounds through MediaPlayer, mapping game sound ids to resource
 * ids registered with addSound. Each pool keeps a player list and an id list in matching order, so
 * an id's position in one locates its player in the other. initSounds must run before any other
 * method because it creates these collections. Each pool holds at most 8 players: a new id evicts
 * the oldest one, and replaying an id rewinds its player and moves it to the end.
 */
package com.melvinor.zombiecafeandroid;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedList;

public class SoundManager extends Thread {

	public boolean isRunning;
	private Context context;
	
	/**
	 * Game sound id to resource id.
	 */
	private HashMap soundResources;
	/**
	 * Players in play order, aligned index by index with soundIds.
	 */
	private LinkedList soundPlayers;
	private LinkedList soundIds;
	/**
	 * Looping players, aligned with loopIds.
	 */
	private LinkedList loopPlayers;
	private LinkedList loopIds;
	
	public native void setEnabled(boolean enabled);
	
	public void addSound(int id, int resourceID){
		soundResources.put(id, resourceID);
	}
	
	public void begin(){
		isRunning = true;
		start();
	}
	
	/**
	 * Once soundResources is cleared, play calls do nothing until sounds are added again.
	 */
	public synchronized void end(){		
		Log.v("SOUNDMANAGER IS RELEASED!", "SOUNDMANAGER IS RELEASED");
				
		isRunning = false;
		soundResources.clear();
		
		MediaPlayer sound = null;
		while (soundPlayers.size() > 0) {
			sound = (MediaPlayer)soundPlayers.poll();
			sound.stop();
			sound.release();
		}
		soundPlayers.clear();
		soundIds.clear();
		
		while (loopPlayers.size() > 0) {
			sound = (MediaPlayer)loopPlayers.poll();
			sound.stop();
			sound.release();
		}
		loopPlayers.clear();
		loopIds.clear();
	}

	public void initSounds(Context theContext){
		this.context = theContext;

		soundPlayers = new LinkedList();
		soundIds = new LinkedList();
		loopPlayers = new LinkedList();
		loopIds = new LinkedList();
		soundResources = new HashMap();
		context.getSystemService(Context.AUDIO_SERVICE);

		return;
	}	
	
	 
	public synchronized void playSound(int id, float volume){
        try {
    		if (soundResources.containsKey(id))
    		{	
    			MediaPlayer sound = null;
    			// An existing player is reused rather than recreated; it is rewound here and
    			// re-added at the tail below, marking it as most recent.
    			if (soundIds.contains(id))
    			{
    				int index = soundIds.indexOf(id);
    				if (soundPlayers.size() > index) {
    					sound = (MediaPlayer)soundPlayers.get(index);
    					
    					if (sound.isPlaying())
    						sound.pause();
    					
    					sound.seekTo(0);
    					soundPlayers.remove(sound);
    				}
    				
    				// index is an int, so this removes by position, not by the id value.
    				soundIds.remove(index);
    			}
    			else
    			{
            		// With 8 players held, a ninth distinct id stops and releases the oldest
            		// player and drops its id from the head.
            		if (soundPlayers.size() >= 8) {
    					sound = (MediaPlayer)soundPlayers.poll();
    					sound.stop();
    					sound.release();
    					soundIds.poll();
    				}
            		
        			// create returns null on failure, in which case nothing is added to either
        			// list.
        			sound = MediaPlayer.create(context,((Integer)soundResources.get(id)).intValue());
        		}
    			
         		if (sound != null) {
    				soundPlayers.add(sound);
    				sound.setLooping(false);
    				sound.setVolume(volume, volume);
    				sound.start();
    				soundIds.add(id);
        		}
    		}
        } catch( Exception e){
        	e.printStackTrace();
		}
	}

	/**
	 * Same scheme as playSound, but with looping enabled and a separate pool of 8.
	 */
	public synchronized void playLoopedSound(int id, float volume){
        try {
    		if (soundResources.containsKey(id))
    		{	
    			MediaPlayer sound = null;
    			if (loopIds.contains(id))
    			{
    				int index = loopIds.indexOf(id);
    				if (loopPlayers.size() > index) {
    					sound = (MediaPlayer)loopPlayers.get(index);
    					
    					if (sound.isPlaying())
    						sound.pause();
    					
    					sound.seekTo(0);
    					loopPlayers.remove(sound);
    				}
    				
    				loopIds.remove(index);
    			}
    			else
    			{
            		if (loopPlayers.size() >= 8) {
    					sound = (MediaPlayer)loopPlayers.poll();
    					sound.stop();
    					sound.release();
    					loopIds.poll();
    				}
        			sound = MediaPlayer.create(context,((Integer)soundResources.get(id)).intValue());
        		}
            	
         		if (sound != null) {
    				loopPlayers.add(sound);
    				sound.setLooping(true);
    				sound.setVolume(volume, volume);
    				sound.start();
    				loopIds.add(id);
        		}
    		}
        } catch( Exception e){
        	e.printStackTrace();
		}
	}
	
	/**
	 * Affects only the non-looping player for this id.
	 */
	public synchronized void setVolume(int id, float volume){
        try {
    		if (soundIds.contains(id))
    		{
    			int index = soundIds.indexOf(id);
    			MediaPlayer sound = (MediaPlayer)soundPlayers.get(index);
    			sound.setVolume(volume, volume);
    		}
        } catch( Exception e){
        	e.printStackTrace();
		}
	}

	public synchronized void setVolume(float volume){
        try {
    		// Sized to the pool cap; each loop is bounded by its own list size, so leftover
    		// entries from the longer list are not reapplied.
    		MediaPlayer copy[] = new MediaPlayer[8];
    		
    		soundPlayers.toArray(copy);
    		for (int i = 0; i < soundPlayers.size(); i++)
    			if (copy[i] != null)
    				copy[i].setVolume(volume, volume);
    		
    		loopPlayers.toArray(copy);
    		for (int i = 0; i < loopPlayers.size(); i++)
    			if (copy[i] != null)
    				copy[i].setVolume(volume, volume);
        } catch( Exception e){
        	e.printStackTrace();
		}
	}
	
	
	/**
	 * The player is released and both entries are dropped, so the next playSound for this id
	 * creates a fresh player.
	 */
	public synchronized void stopSound(int id){
    	
		if (soundIds.contains(id))
		{
			int index = soundIds.indexOf(id);
			if (soundPlayers.size() > index)
			{
		    	MediaPlayer sound = (MediaPlayer)soundPlayers.get(index);
		    	if (sound.isPlaying())
		    		sound.stop();
		    	if (sound != null)
		    		sound.release();
		    	
				soundPlayers.remove(sound);
			}
			soundIds.remove(index);
		}
		
	}

	public synchronized void stopLoopSound(int id){

		if (loopIds.contains(id))
		{
			int index = loopIds.indexOf(id);
			if (loopPlayers.size() > index)
			{
				MediaPlayer sound = (MediaPlayer)loopPlayers.get(index);
				if (sound.isPlaying())
					sound.stop();
				if (sound != null)
					sound.release();
				loopPlayers.remove(sound);
			}
			loopIds.remove(index);

		}
	}
	
	/**
	 * Removes only the mapping; existing players keep running, and later play calls for this id do
	 * nothing.
	 */
	public void unloadSound(int id){
		soundResources.remove(id);
	}
	
}
