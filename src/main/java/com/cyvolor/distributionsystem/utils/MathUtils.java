/*
 * Clamps a float or an int into the closed range [low, high].
 */
package com.cyvolor.distributionsystem.utils;

class MathUtils {

	static float constrain(float amount, float low, float high) {
	    // low is tested first, so if low exceeds high, amounts below low return low and all others
	    // return high.
	    return (amount < low) ? low : ((amount > high) ? high : amount);
	  }

	static int constrain(int amount, int low, int high) {
	    return (amount < low) ? low : ((amount > high) ? high : amount);
	  }

}
