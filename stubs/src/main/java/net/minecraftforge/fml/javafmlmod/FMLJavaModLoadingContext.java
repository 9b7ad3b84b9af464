// Stand-in for Forge's FMLJavaModLoadingContext: what the mod being constructed sees of its loader.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
	private static FMLJavaModLoadingContext current;
	private final IEventBus modEventBus;

	private FMLJavaModLoadingContext(IEventBus modEventBus) {
		this.modEventBus = modEventBus;
	}

	/**
	 * Made by the loader before it constructs the mod.
	 */
	public static FMLJavaModLoadingContext of(IEventBus modEventBus) {
		current = new FMLJavaModLoadingContext(modEventBus);
		return current;
	}

	public static FMLJavaModLoadingContext get() {
		return current;
	}

	public IEventBus getModEventBus() {
		return modEventBus;
	}
}
