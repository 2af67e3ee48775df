// Stand-in for the AppLovin player's decoder counters: a player event value; no members are used.
package com.applovin.exoplayer2.c;

public final class e_2 {
}
