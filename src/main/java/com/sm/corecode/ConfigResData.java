/*
 * Holds two parallel image tables indexed by list row: images_normal is R.drawable.logo at every
 * slot and imagesPlaying is R.drawable.logoselect at every slot. GeneratorActivity shows
 * imagesPlaying[position] for the row whose ringtone is playing.
 */
package com.sm.corecode;

public class ConfigResData {

	/**
	 * 35 entries, the same count as GeneratorActivity.songPos, so row positions must stay below
	 * 35.
	 */
	public static int[] images_normal = { R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo,
			R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo,
			R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo,
			R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo,
			R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo};

	/**
	 * Also 35 entries; it must cover every row, since any position can become the playing one.
	 */
	public static int[] imagesPlaying = { R.drawable.logoselect, R.drawable.logoselect, R.drawable.logoselect, R.drawable.logoselect, R.drawable.logoselect, R.drawable.logoselect,
			R.drawable.logoselect,
			R.drawable.logoselect, R.drawable.logoselect, R.drawable.logoselect, R.drawable.logoselect, R.drawable.logoselect, R.drawable.logoselect,
			R.drawable.logoselect, R.drawable.logoselect,
			R.drawable.logoselect, R.drawable.logoselect, R.drawable.logoselect, R.drawable.logoselect, R.drawable.logoselect, R.drawable.logoselect,
			R.drawable.logoselect, R.drawable.logoselect,
			R.drawable.logoselect, R.drawable.logoselect, R.drawable.logoselect, R.drawable.logoselect, R.drawable.logoselect, R.drawable.logoselect,
			R.drawable.logoselect, R.drawable.logoselect,R.drawable.logoselect, R.drawable.logoselect, R.drawable.logoselect, R.drawable.logoselect };

	
}
