// Stand-in for Forge's ICapabilitySerializable: capabilities that an object carries, written to and read from NBT with it.
package net.minecraftforge.common.capabilities;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraftforge.common.util.LazyOptional;

public interface ICapabilitySerializable<T> {
	<C> LazyOptional<C> getCapability(Capability<C> capability, @Nullable Direction side);

	T serializeNBT();

	void deserializeNBT(T nbt);
}
