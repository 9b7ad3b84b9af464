/*
 * Declares the mod's items in a deferred register, which the mod constructor attaches to the event
 * bus.
 */
package net.fenvaria.genshindomains.init;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.fenvaria.genshindomains.item.DoorFinderItem;

/**
 * Deferred item registry under the "genshin_domains" namespace: the item form of each block, under
 * the block's id, and the door finder.
 */
public class GenshinDomainsModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "genshin_domains");
	public static final RegistryObject<Item> PORTAL_BLOCK = block(GenshinDomainsModBlocks.PORTAL_BLOCK);
	public static final RegistryObject<Item> DUNGEON_START = block(GenshinDomainsModBlocks.DUNGEON_START);
	public static final RegistryObject<Item> RETURN_PORTAL = block(GenshinDomainsModBlocks.RETURN_PORTAL);
	public static final RegistryObject<Item> DOOR_FINDER = REGISTRY.register("door_finder", () -> new DoorFinderItem());

	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		// The item takes its name from the block's registry id, which is known as soon as the
		// RegistryObject is declared. block.get() waits inside the supplier because the block
		// itself exists only once registration runs.
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
