/*
 * Registers one creative tab whose icon is the portal block and whose contents are the three mod
 * blocks followed by the door finder item.
 */
package net.fenvaria.genshindomains.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class GenshinDomainsModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_,
			"genshin_domains");
	/**
	 * The suppliers defer the get() calls on the block and item RegistryObjects until the tab is
	 * built and filled, when those registries are already populated.
	 */
	public static final RegistryObject<CreativeModeTab> GENSHIN_DOMAINS = REGISTRY.register("genshin_domains",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.genshin_domains.genshin_domains"))
					.m_257737_(() -> new ItemStack(GenshinDomainsModBlocks.PORTAL_BLOCK.get()))
					.m_257501_((parameters, tabData) -> {
						// Entries appear in this order: dungeon start, portal block, return
						// portal, door finder; the blocks go in through m_5456_, the item
						// directly.
						tabData.m_246326_(GenshinDomainsModBlocks.DUNGEON_START.get().m_5456_());
						tabData.m_246326_(GenshinDomainsModBlocks.PORTAL_BLOCK.get().m_5456_());
						tabData.m_246326_(GenshinDomainsModBlocks.RETURN_PORTAL.get().m_5456_());
						tabData.m_246326_(GenshinDomainsModItems.DOOR_FINDER.get());
					}).m_257652_());
}
