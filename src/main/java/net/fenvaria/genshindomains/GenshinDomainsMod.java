/*
 * Entry point the loader builds from the @Mod annotation; its constructor attaches the block, item
 * and tab deferred registers to the mod event bus, so their entries are created during
 * registration.
 */
package net.fenvaria.genshindomains;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.fenvaria.genshindomains.init.GenshinDomainsModBlocks;
import net.fenvaria.genshindomains.init.GenshinDomainsModItems;
import net.fenvaria.genshindomains.init.GenshinDomainsModTabs;

@Mod("genshin_domains")
public class GenshinDomainsMod {
	public static final String MODID = "genshin_domains";

	public GenshinDomainsMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		GenshinDomainsModBlocks.REGISTRY.register(bus);
		GenshinDomainsModItems.REGISTRY.register(bus);
		GenshinDomainsModTabs.REGISTRY.register(bus);
	}
}
