// Stand-in for Minecraft's Player: item cooldowns, abilities, and the messages the game shows it (recorded and printed).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	public final String name;
	public final List<String> chat = new ArrayList<>();
	public final List<String> actionBar = new ArrayList<>();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	private final Abilities abilities = new Abilities();

	protected Player(Level level, String name) {
		super(EntityType.f_20532_, level);
		this.name = name;
	}

	public ItemCooldowns m_36335_() {
		return cooldowns;
	}

	public Abilities m_150110_() {
		return abilities;
	}

	public void m_5661_(Component message, boolean onActionBar) {
		(onActionBar ? actionBar : chat).add(message.getString());
		System.out.println("[" + name + (onActionBar ? " action bar] " : " chat] ") + message.getString());
	}

	@Override
	public void m_213846_(Component message) {
		m_5661_(message, false);
	}

	@Override
	public void m_8119_() {
		// Only the cooldowns count down here; Minecraft's player tick does much more.
		cooldowns.m_41518_();
	}
}
