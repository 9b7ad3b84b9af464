// Stand-in for Minecraft's BlockHitResult: only a type in Block.use's signature; the mod's blocks read nothing from it.
package net.minecraft.world.phys;

public class BlockHitResult {
}
