/*
 * Produces uniform floats in [0, max) or [min, max) and integers from 1 to max, with a fresh
 * java.util.Random on each call.
 */
package com.zenrario.cznws;

import java.util.Random;

/**
 * 随机数产生
 */
class RandomGenerator {
    // 返回0-max(不包括max)之间的均匀数
    public float getRandom(float max)
    {
        return new Random().nextFloat() * max;
    }
    // 返回min-max(不包括max)之间的均匀数
    public float getRandom(float min,float max)
    {
        // Scales into the range; for example, min 2, max 5 and a draw of 0.5 give 0.5 * 3 + 2 =
        // 3.5.
        return new Random().nextFloat() * (max - min) + min;
    }

    // 返回1-max(包括max)之间的整数
    public int getRandom(int max)
    {
        // nextInt(max) yields 0 to max-1, which the +1 shifts to 1..max; max 3 gives 1, 2 or 3.
        // nextInt throws if max is 0 or less.
        return new Random().nextInt(max) % max + 1;
    }
}
