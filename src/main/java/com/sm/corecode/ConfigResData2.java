/*
 * Holds two parallel tables of 35 row images each, built from nine pictures repeated in order.
 * images_normal uses the _x variants and imagesPlaying uses the plain ones. Index i maps to
 * picture (i mod 9) + 1, so index 10 gives p2 and index 34 gives p8.
 */
package com.sm.corecode;

public class ConfigResData2 {

	public static int[] images_normal = { R.drawable.p1_x, R.drawable.p2_x, R.drawable.p3_x, R.drawable.p4_x, R.drawable.p5_x, R.drawable.p6_x, R.drawable.p7_x,
			R.drawable.p8_x, R.drawable.p9_x,
			R.drawable.p1_x, R.drawable.p2_x, R.drawable.p3_x, R.drawable.p4_x, R.drawable.p5_x, R.drawable.p6_x, R.drawable.p7_x, R.drawable.p8_x, R.drawable.p9_x,
			R.drawable.p1_x, R.drawable.p2_x, R.drawable.p3_x, R.drawable.p4_x, R.drawable.p5_x, R.drawable.p6_x, R.drawable.p7_x, R.drawable.p8_x, R.drawable.p9_x,
			R.drawable.p1_x, R.drawable.p2_x, R.drawable.p3_x, R.drawable.p4_x, R.drawable.p5_x, R.drawable.p6_x, R.drawable.p7_x, R.drawable.p8_x };

	public static int[] imagesPlaying = { R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6, R.drawable.p7, R.drawable.p8, R.drawable.p9,
			R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6, R.drawable.p7, R.drawable.p8, R.drawable.p9,
			R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6, R.drawable.p7, R.drawable.p8, R.drawable.p9,
			R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6, R.drawable.p7, R.drawable.p8};

}
