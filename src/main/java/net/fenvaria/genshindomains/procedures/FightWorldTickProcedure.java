/*
 * Runs the arena fight loop once at the end of each level tick while the shared Fight flag is set.
 * Each pass counts the hostile mobs (any Monster except Vex) and the players of dungeon_world
 * inside a box around (15, 104, 28). While mobs remain, it stores their count in Mobs and shows it
 * on players' action bars. Once MobCounterTimer reaches 20 with a player present and no mobs, it
 * declares victory: it runs server commands that place a portal and a loot chest, play a sound and
 * launch a firework, then clears Fight so later ticks skip all of this. All shared state lives in
 * GenshinDomainsModVariables.MapVariables and is synced after each write.
 */
package net.fenvaria.genshindomains.procedures;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.fenvaria.genshindomains.network.GenshinDomainsModVariables;

@Mod.EventBusSubscriber
public class FightWorldTickProcedure {
	/**
	 * Level ticks fire a START and an END phase, so keeping only END runs the check once per tick
	 * for each level, after that level has updated.
	 */
	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.level);
		}
	}

	/**
	 * Lets callers run the same single pass directly, without a tick event.
	 */
	public static void execute(LevelAccessor world) {
		execute(null, world);
	}

	private static void execute(@Nullable Event event, LevelAccessor world) {
		double NumberOfMobs = 0;
		double rand = 0;
		boolean EntityFound = false;
		boolean PlayerOnDim = false;
		// Nothing below runs until Fight is true, and the victory branch sets it false, so each
		// fight ends in exactly one victory pass.
		if (GenshinDomainsModVariables.MapVariables.get(world).Fight) {
			NumberOfMobs = 0;
			EntityFound = false;
			PlayerOnDim = false;
			{
				// The box is a point at the arena centre grown by 27.5 in every direction: x from
				// -12.5 to 42.5, y from 76.5 to 131.5 and z from 0.5 to 55.5. The distance sort
				// only orders the loop, so the counts do not depend on it.
				Vec3 _center = new Vec3(15, 104, 28);
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(27.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					// The dimension test ties counting to dungeon_world, so ticks of any other
					// level find no mobs or players and fall to the last branch without changing
					// anything.
					if ((ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("genshin_domains:dungeon_world"))) == (entityiterator.m_9236_().m_46472_())
							&& ((entityiterator instanceof Monster)

									&& !(entityiterator instanceof Vex))) {
						// Every counted mob is given this effect again on every tick, with
						// duration -1, amplifier 1, and the ambient and visible flags off.
						if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19619_, -1, 1, false, false));
						NumberOfMobs = NumberOfMobs + 1;
						EntityFound = true;
					} else {
						// A player only counts as present when inside the search box. EntityFound is
						// also set, so an arena with a player and no mobs can still reach victory.
						if ((ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("genshin_domains:dungeon_world"))) == (entityiterator.m_9236_().m_46472_()) && (entityiterator instanceof Player)) {
							PlayerOnDim = true;
							EntityFound = true;
						}
					}
				}
			}
			// Mobs is overwritten with the live count on each tick, and MobCounterTimer is left
			// untouched here, so ticks spent with no mobs add up across the whole fight instead of
			// restarting when a mob appears.
			if (EntityFound == true && 0 < NumberOfMobs) {
				GenshinDomainsModVariables.MapVariables.get(world).Mobs = NumberOfMobs;
				GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
				{
					// Only server-side players in dungeon_world get the text. DecimalFormat("##")
					// drops the fraction, so a count of 3.0 is shown as "3 mobs remaining".
					List<Entity> _entfound = new ArrayList<Entity>(world.m_6907_());
					for (Entity entityiterator : _entfound) {
						if ((ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("genshin_domains:dungeon_world"))) == (entityiterator.m_9236_().m_46472_()) && (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_()))
							_player.m_5661_(Component.m_237113_(new DecimalFormat("##").format(NumberOfMobs) + " mobs remaining"), true);
					}
				}
			} else if (GenshinDomainsModVariables.MapVariables.get(world).MobCounterTimer >= 20
					&& PlayerOnDim == true && (EntityFound == true && 0 >= NumberOfMobs)) {
				// The timer starts at 0, and the last branch raises it on 20 ticks that have a
				// player but no mobs, so the 21st such tick enters here. Mobs is reset to MaxMobs,
				// which NumberOfMaxMobsProcedure sets.
				GenshinDomainsModVariables.MapVariables.get(world).Mobs = GenshinDomainsModVariables.MapVariables.get(world).MaxMobs;
				GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
				{
					List<Entity> _entfound = new ArrayList<Entity>(world.m_6907_());
					for (Entity entityiterator : _entfound) {
						if ((ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("genshin_domains:dungeon_world"))) == (entityiterator.m_9236_().m_46472_()) && (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_()))
							_player.m_5661_(Component.m_237113_("Victory!!!"), true);
					}
				}
				// Each command goes through the server dispatcher from a permission-level-4 source
				// with its output suppressed. The ServerLevel check skips the command on any other
				// LevelAccessor.
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(19, 102, 10), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							"/execute in genshin_domains:dungeon_world run setblock 15 104 46 genshin_domains:return_portal[facing=north]");
				// With IsZoniModInstalled set, half of the passes use domain_loot_table. Every
				// other pass, including every pass without the flag, falls through to the five-way
				// roll below.
				if (GenshinDomainsModVariables.MapVariables.get(world).IsZoniModInstalled
						&& Math.random() < 0.5) {
					if (world instanceof ServerLevel _level)
						_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(19, 102, 10), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
								"/execute in genshin_domains:dungeon_world run setblock 15 104 44 chest[facing=north]{LootTable:\"domain_loot_table\"}");
				} else {
					// rand lies in [0, 1) and is split into five bands of width 0.2, one per loot
					// table. For example, rand = 0.45 fails < 0.2 and < 0.4, so it picks
					// domain_loot_1. With IsZoniModInstalled set, each band's overall chance is
					// 0.5 × 0.2 = 0.1; without it, the chance is 0.2.
					rand = Math.random();
					if (rand < 0.2) {
						if (world instanceof ServerLevel _level)
							_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(19, 102, 10), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
									"/execute in genshin_domains:dungeon_world run setblock 15 104 44 chest[facing=north]{LootTable:\"minecraft:chests/end_city_treasure\"}");
					} else if (rand < 0.4) {
						if (world instanceof ServerLevel _level)
							_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(19, 102, 10), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
									"/execute in genshin_domains:dungeon_world run setblock 15 104 44 chest[facing=north]{LootTable:\"minecraft:chests/igloo_chest\"}");
					} else if (rand < 0.6) {
						if (world instanceof ServerLevel _level)
							_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(19, 102, 10), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
									"/execute in genshin_domains:dungeon_world run setblock 15 104 44 chest[facing=north]{LootTable:\"genshin_domains:chests/domain_loot_1\"}");
					} else if (rand < 0.8) {
						if (world instanceof ServerLevel _level)
							_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(19, 102, 10), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
									"/execute in genshin_domains:dungeon_world run setblock 15 104 44 chest[facing=north]{LootTable:\"minecraft:chests/woodland_mansion\"}");
					} else {
						if (world instanceof ServerLevel _level)
							_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(19, 102, 10), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
									"/execute in genshin_domains:dungeon_world run setblock 15 104 44 chest[facing=north]{LootTable:\"minecraft:chests/buried_treasure\"}");
					}
				}
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(15, 104, 28), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							"/execute in genshin_domains:dungeon_world run playsound minecraft:ui.toast.challenge_complete ambient @a 15 104 28");
				// This summon has no "execute in" prefix, so the rocket spawns in _level itself,
				// which is dungeon_world here because PlayerOnDim required it. The ~ ~1 ~ offset
				// places it at 15.5, 105, 28.5.
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(15.5, 104, 28.5), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							"/summon firework_rocket ~ ~1 ~ {LifeTime:20,FireworksItem:{id:firework_rocket,Count:1,tag:{Fireworks:{Flight:3,Explosions:[{Type:1,Flicker:0,Trail:1,Colors:[I;11743532],FadeColors:[I;15435844]}]}}}}");
				if (GenshinDomainsModVariables.MapVariables.get(world).IsBornInChaosInstalled) {
					if (world instanceof ServerLevel _level)
						_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(15, 104, 28), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
								"/gamerule maggotsAppearance true");
				}
				// Clearing the timer and Fight ends the fight. Later ticks stop at the Fight
				// check, and the next fight counts its timer up from 0.
				GenshinDomainsModVariables.MapVariables.get(world).MobCounterTimer = 0;
				GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
				GenshinDomainsModVariables.MapVariables.get(world).Fight = false;
				GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
			} else {
				// This branch is reached when there are no mobs and either the timer is under 20
				// or no player is in the box. Only the first case raises the timer, so an arena
				// with no player never advances toward victory.
				if (PlayerOnDim == true) {
					GenshinDomainsModVariables.MapVariables.get(world).MobCounterTimer = GenshinDomainsModVariables.MapVariables.get(world).MobCounterTimer + 1;
					GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
				}
			}
		}
	}
}
