// Stand-in for the AppLovin player's video size: a player event value.
package com.applovin.exoplayer2.m;

public final class o {
    public final int width;
    public final int height;

    public o(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
