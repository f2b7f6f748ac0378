/*
 * Stand-in for Facebook Audience Network's Ad (ad services are not rebuilt; the SDK needs its servers).
 */
package com.facebook.ads;

public interface Ad {
}
