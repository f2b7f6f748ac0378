package com.renvono.springpictures.nature.flower.cute.beautiful.sky.hd;

/**
 * The ad config, cached as JSON under "bald" and kept in the database node as ConfigNode.zaire.
 * Each nudity field holds one placement's config in the form PlacementConfig parses.
 */
public class AdConfig {
	public long persuasion, mpeg, sharan, brought, carrier;
	public String midwest, nashville, saltwater, dads;
	public String nudity11, nudity12, nudity21, nudity22, nudity31, nudity32, nudity41, nudity42;
}
