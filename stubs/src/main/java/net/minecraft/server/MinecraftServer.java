// Stand-in for Minecraft's MinecraftServer: its levels by dimension, its commands, its player list and the world's difficulty.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;

public class MinecraftServer {
	public final Map<ResourceKey<Level>, ServerLevel> f_129762_ = new LinkedHashMap<>();
	public Difficulty difficulty = Difficulty.NORMAL;
	private final Commands commands = new Commands();
	private final PlayerList playerList = new PlayerList();

	public Commands m_129892_() {
		return commands;
	}

	public PlayerList m_6846_() {
		return playerList;
	}

	@Nullable
	public ServerLevel m_129880_(ResourceKey<Level> dimension) {
		return f_129762_.get(dimension);
	}

	public ServerLevel m_129783_() {
		return f_129762_.get(Level.f_46428_);
	}
}
