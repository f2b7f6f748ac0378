package com.renvono.springpictures.nature.flower.cute.beautiful.sky.hd;

/**
 * One placement's ad config, parsed from "network,unitId,maxShows,maxClicks,after,every,max,countdownMillis".
 * Missing fields are 0 or empty, so an empty string gives a config that shows no ad.
 */
public class PlacementConfig {
	public String network = "";
	public String unitId = "";
	public long maxShows, maxClicks;
	public Long after = 0L, every = 0L, max = 0L, countdownMillis = 0L;

	public PlacementConfig(String config) {
		String[] parts = config.split(",");
		network = parts[0].trim();
		if (parts.length > 1) unitId = parts[1].trim();
		if (parts.length > 2) maxShows = number(parts[2]);
		if (parts.length > 3) maxClicks = number(parts[3]);
		if (parts.length > 4) after = number(parts[4]);
		if (parts.length > 5) every = number(parts[5]);
		if (parts.length > 6) max = number(parts[6]);
		if (parts.length > 7) countdownMillis = number(parts[7]);
	}

	private static long number(String field) {
		return field.trim().isEmpty() ? 0 : Long.parseLong(field.trim());
	}
}
