// Stand-in for Minecraft's Mth: the two random helpers that the mod calls.
package net.minecraft.util;

public class Mth {
	public static double m_216263_(RandomSource random, double min, double max) {
		return min >= max ? min : min + random.random.nextDouble() * (max - min);
	}

	public static int m_216271_(RandomSource random, int min, int max) {
		return min >= max ? min : min + random.random.nextInt(max - min + 1);
	}
}
