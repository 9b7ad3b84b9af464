/*
 * Shared setup and helpers for the mod's tests. Before each test, a new Host with no extra mods is
 * built, and vars is taken from its overworld. The helpers reach levels, player capabilities, item
 * entities, blocks and chat through that host.
 */
package net.fenvaria.genshindomains;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.fenvaria.genshindomains.network.GenshinDomainsModVariables;
import org.junit.jupiter.api.BeforeEach;
import standin.Host;

/**
 * Each test starts the mod and a new world the way the console does, with "Dev" in the overworld.
 */
abstract class ModTestBase {
	/**
	 * The stub's ResourceKey interns keys, so this constant is the same object the server's level
	 * map was filled with, and dungeon() finds it.
	 */
	static final ResourceKey<Level> DUNGEON = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("genshin_domains:dungeon_world"));
	Host host;
	GenshinDomainsModVariables.MapVariables vars;

	@BeforeEach
	void start() {
		start(List.of());
	}

	void start(List<String> mods) {
		host = new Host(mods);
		vars = GenshinDomainsModVariables.MapVariables.get(overworld());
	}

	ServerLevel overworld() {
		return host.server.m_129783_();
	}

	ServerLevel dungeon() {
		return host.server.m_129880_(DUNGEON);
	}

	/**
	 * Gives null when the entity has no such capability.
	 */
	static GenshinDomainsModVariables.PlayerVariables playerVars(Entity entity) {
		return entity.getCapability(GenshinDomainsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	static List<ItemEntity> items(ServerLevel level) {
		// The class filter leaves players out, and the predicate accepts every item entity in the
		// box.
		return level.m_6443_(ItemEntity.class, Host.EVERYWHERE, item -> true);
	}

	void enterDungeon() {
		// Puts the player at the centre of block x 15, z 7, at height 101 in the dungeon, moving
		// it out of its current level's list.
		host.player.m_8999_(dungeon(), 15.5, 101, 7.5, 0, 0);
	}

	void command(String line) {
		host.chat(host.player, line);
	}

	String blockAt(Level level, int x, int y, int z) {
		// String.valueOf turns a block without a registry key into "null" rather than throwing.
		return String.valueOf(ForgeRegistries.BLOCKS.getKey(level.m_8055_(new BlockPos(x, y, z)).m_60734_()));
	}

	String lastChat() {
		// Throws IndexOutOfBoundsException when the player has had no chat yet.
		return host.player.chat.get(host.player.chat.size() - 1);
	}
}
