// Stand-in for Minecraft's Entity: its level, position, rotation, id, and the Forge capabilities attached when it is made.
package net.minecraft.world.entity;

import java.util.Collection;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements CommandSource {
	private static int nextId;
	private final EntityType<?> type;
	private final int id = ++nextId;
	private final Collection<ICapabilitySerializable<?>> capabilities;
	protected Level f_19853_;
	private double x, y, z;
	private float yRot, xRot;
	private Vec3 deltaMovement = new Vec3(0, 0, 0);

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.f_19853_ = level;
		AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
		MinecraftForge.EVENT_BUS.post(event);
		this.capabilities = event.getCapabilities().values();
	}

	public EntityType<?> m_6095_() {
		return type;
	}

	public Level m_9236_() {
		return f_19853_;
	}

	public int m_19879_() {
		return id;
	}

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	public float m_146908_() {
		return yRot;
	}

	public float m_146909_() {
		return xRot;
	}

	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		this.m_6021_(x, y, z);
		this.yRot = yRot;
		this.xRot = xRot;
	}

	/**
	 * Stores only the coordinates, while Minecraft also moves the entity's bounding box to match.
	 */
	public void m_6021_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double m_20238_(Vec3 point) {
		double dx = x - point.f_82479_, dy = y - point.f_82480_, dz = z - point.f_82481_;
		return dx * dx + dy * dy + dz * dz;
	}

	public void m_20334_(double x, double y, double z) {
		this.deltaMovement = new Vec3(x, y, z);
	}

	public void m_146870_() {
		if (f_19853_ instanceof ServerLevel level)
			level.removeEntity(this);
	}

	/**
	 * Ticking does nothing here, while Minecraft's entity tick runs the base tick.
	 */
	public void m_8119_() {
	}

	// Entities that are not players take no messages, as in Minecraft.
	@Override
	public void m_213846_(Component message) {
	}

	public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
		for (ICapabilitySerializable<?> provider : capabilities) {
			LazyOptional<T> value = provider.getCapability(capability, side);
			if (value.isPresent())
				return value;
		}
		return LazyOptional.empty();
	}
}
