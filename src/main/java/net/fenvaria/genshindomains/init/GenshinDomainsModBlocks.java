/*
 * Declares a deferred block register under the genshin_domains namespace and queues three blocks
 * on it; the suppliers run only when the registry event fires after REGISTRY is attached to a mod
 * event bus.
 */
package net.fenvaria.genshindomains.init;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.fenvaria.genshindomains.block.DungeonStartBlock;
import net.fenvaria.genshindomains.block.PortalBlockBlock;
import net.fenvaria.genshindomains.block.ReturnPortalBlock;

public class GenshinDomainsModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS,
			"genshin_domains");
	/**
	 * The ids become genshin_domains:portal_block and so on, and the creative tab class reads
	 * these RegistryObjects with get(), which only works after registration.
	 */
	public static final RegistryObject<Block> PORTAL_BLOCK = REGISTRY.register("portal_block",
			() -> new PortalBlockBlock());
	public static final RegistryObject<Block> DUNGEON_START = REGISTRY.register("dungeon_start",
			() -> new DungeonStartBlock());
	public static final RegistryObject<Block> RETURN_PORTAL = REGISTRY.register("return_portal",
			() -> new ReturnPortalBlock());
}
