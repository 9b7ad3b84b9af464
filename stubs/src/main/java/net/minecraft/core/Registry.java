// Stand-in for Minecraft's Registry: here it only names a registry's element type in the registry's key.
package net.minecraft.core;

public interface Registry<T> {
}
