// Stand-in for emojicon (io.github.rockerhieu.emojicon, not served by any registry): the emoji the panel offers, chosen here by code point.
package io.github.rockerhieu.emojicon.emoji;

public final class People {
    private static final int[] CODE_POINTS = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A, 0x1F60B,
            0x1F60D, 0x1F60E, 0x1F60F, 0x1F618, 0x1F61C, 0x1F61D, 0x1F612, 0x1F614, 0x1F61E, 0x1F620,
            0x1F621, 0x1F622, 0x1F62D, 0x1F631, 0x1F633, 0x1F637, 0x1F44D, 0x1F44E, 0x1F44C, 0x1F44F,
            0x1F64F, 0x1F4AA, 0x1F91D, 0x2764, 0x1F494, 0x1F339, 0x1F389, 0x1F381, 0x1F4B0, 0x1F697,
            0x1F527, 0x1F69A,
    };

    public static final Emojicon[] DATA = new Emojicon[CODE_POINTS.length];

    static {
        for (int i = 0; i < CODE_POINTS.length; i++) {
            DATA[i] = Emojicon.fromCodePoint(CODE_POINTS[i]);
        }
    }

    private People() {
    }
}
