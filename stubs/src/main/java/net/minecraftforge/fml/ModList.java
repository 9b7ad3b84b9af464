// Stand-in for Forge's ModList: the ids of the loaded mods.
package net.minecraftforge.fml;

import java.util.Collection;
import java.util.Set;

public class ModList {
	private static ModList instance = new ModList(Set.of());
	private final Set<String> modIds;

	private ModList(Collection<String> modIds) {
		this.modIds = Set.copyOf(modIds);
	}

	/**
	 * Made by the loader once it knows which mods are loaded.
	 */
	public static ModList of(Collection<String> modIds) {
		instance = new ModList(modIds);
		return instance;
	}

	public static ModList get() {
		return instance;
	}

	public boolean isLoaded(String modId) {
		return modIds.contains(modId);
	}
}
