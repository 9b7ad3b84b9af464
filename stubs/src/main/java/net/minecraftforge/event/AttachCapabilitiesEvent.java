// Stand-in for Forge's AttachCapabilitiesEvent: posted as an object is made, so mods can give it capabilities.
package net.minecraftforge.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.eventbus.api.Event;

public class AttachCapabilitiesEvent<T> extends Event {
	private final T object;
	private final Map<ResourceLocation, ICapabilitySerializable<?>> capabilities = new LinkedHashMap<>();

	public AttachCapabilitiesEvent(T object) {
		this.object = object;
	}

	public T getObject() {
		return object;
	}

	public void addCapability(ResourceLocation key, ICapabilitySerializable<?> capability) {
		// In this stub a repeated key replaces the earlier capability; Forge throws
		// IllegalStateException.
		capabilities.put(key, capability);
	}

	public Map<ResourceLocation, ICapabilitySerializable<?>> getCapabilities() {
		return capabilities;
	}
}
