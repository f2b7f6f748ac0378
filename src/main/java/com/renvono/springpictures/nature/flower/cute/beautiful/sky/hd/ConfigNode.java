package com.renvono.springpictures.nature.flower.cute.beautiful.sky.hd;

/**
 * The database node: the config and its stamp.
 */
public class ConfigNode {
	public long proliant;
	public AdConfig zaire;
}
