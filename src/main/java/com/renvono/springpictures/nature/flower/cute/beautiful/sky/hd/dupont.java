package com.renvono.springpictures.nature.flower.cute.beautiful.sky.hd;

/**
 * One placement's ad config, parsed from "network,unitId,maxShows,maxClicks,after,every,max,countdownMillis".
 * Missing fields are 0 or empty, so an empty string gives a config that shows no ad.
 */
public class dupont {
	public String throttle = "";
	public String abjayoni = "";
	public long election, strangers;
	public Long teenage = 0L, lately = 0L, logan = 0L, first = 0L;

	public dupont(String config) {
		String[] parts = config.split(",");
		throttle = parts[0].trim();
		if (parts.length > 1) abjayoni = parts[1].trim();
		if (parts.length > 2) election = number(parts[2]);
		if (parts.length > 3) strangers = number(parts[3]);
		if (parts.length > 4) teenage = number(parts[4]);
		if (parts.length > 5) lately = number(parts[5]);
		if (parts.length > 6) logan = number(parts[6]);
		if (parts.length > 7) first = number(parts[7]);
	}

	private static long number(String field) {
		return field.trim().isEmpty() ? 0 : Long.parseLong(field.trim());
	}
}
