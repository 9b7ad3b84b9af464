// Stand-in for Minecraft's MobEffects: the effect that the mod gives.
package net.minecraft.world.effect;

public class MobEffects {
	public static final MobEffect f_19619_ = new MobEffect();
}
