package com.renvono.springpictures.nature.flower.cute.beautiful.sky.hd;

/**
 * The database node: the config and its stamp.
 */
public class decoding {
	public long proliant;
	public paired zaire;
}
