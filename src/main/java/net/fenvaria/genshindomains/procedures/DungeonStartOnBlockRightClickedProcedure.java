/*
 * Given a block position, starts a wave fight unless the difficulty is Peaceful. It removes the
 * block at that position, resets the shared mob counter to MaxMobs, spawns MaxMobs hostile mobs
 * around that spot, tells players the battle started, and sets the Fight flag. Each mob comes from
 * a two-stage roll. The first roll picks one pool from contiguous ranges built from the install
 * flags in GenshinDomainsModVariables.MapVariables, and the second roll picks one mob inside that
 * pool. Modded mobs are created by running /summon commands through the server's command
 * dispatcher, while the vanilla pool creates EntityType values directly. All shared state lives in
 * MapVariables and is pushed out with syncData after each change.
 */
package net.fenvaria.genshindomains.procedures;

import java.util.ArrayList;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.fenvaria.genshindomains.network.GenshinDomainsModVariables;

/**
 * Holds only the static execute entry point and declares no fields. Each call works from the
 * world's MapVariables and the coordinates it is given, so nothing carries over between calls
 * except what MapVariables itself stores.
 */
public class DungeonStartOnBlockRightClickedProcedure {
	/**
	 * Runs the whole start sequence in one call. The commands, spawns and player messages are each
	 * guarded so they act only on a ServerLevel or a non-client level, but the block write, the
	 * map-variable writes and the syncData calls are not guarded. x, y and z give the triggering
	 * block; y is reused unchanged as the height of every spawned mob, and only x and z get random
	 * offsets.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Spawn position for the current loop pass, recomputed at the top of every pass from x or
		// z plus a fresh random offset.
		double MobX = 0;
		double MobZ = 0;
		// Second-stage roll that picks a mob within the chosen pool. Its upper bound is set per
		// pool to that pool's number of branches, and it is reassigned before it is read, so a
		// value from an earlier pass never decides a later choice.
		double Rand1 = 0;
		// First-stage roll that picks which pool supplies the current mob. It ranges over
		// 1..ModsInstalled, so every value falls in exactly one pool's slice.
		double Rand2 = 0;
		// Despite its name, this is a running total of roll slots rather than a count of mods.
		// Each flagged mod adds its pool size, and vanilla adds 28 at the end, so the final value
		// is the total width of all slices.
		double ModsInstalled = 0;
		// Every XNum and XNum2 pair holds the inclusive lower and upper bound of that pool's slice
		// of the Rand2 range. A pool whose flag is not set keeps both bounds at 0.
		double ZoniModNum = 0;
		double BornInChaosNum = 0;
		double ZoniModNum2 = 0;
		double BornInChaosNum2 = 0;
		double AlexMobsNum = 0;
		double AlexMobsNum2 = 0;
		double AlexCavesNum = 0;
		double AlexCavesNum2 = 0;
		double IceAndFireNum = 0;
		double IceAndFireNum2 = 0;
		double MekanismNum = 0;
		double MekanismNum2 = 0;
		double CataclysmNum = 0;
		double CataclysmNum2 = 0;
		double TwilightNum = 0;
		double TwilightNum2 = 0;
		double ThermalNum = 0;
		double ThermalNum2 = 0;
		double CaveDwellerNum = 0;
		double CaveDwellerNum2 = 0;
		double BlueSkiesNum = 0;
		double BlueSkiesNum2 = 0;
		double DeeperAndDarkerNum = 0;
		double DeeperAndDarkerNum2 = 0;
		// The vanilla pair is assigned unconditionally, so a vanilla slice exists even when no mod
		// flag is set. This keeps Rand2's upper bound at 28 or more.
		double VanillaNum = 0;
		double VanillaNum2 = 0;
		// This difficulty check gates everything else. In Peaceful no block is touched, no map
		// variable changes and no mob is spawned, so the block stays in place and the same call
		// can start the fight once the difficulty is raised.
		if (world.m_46791_() != Difficulty.PEACEFUL) {
			// Removes the triggering block first by writing the default state of Blocks.f_50016_
			// at its position with flag value 3. The block that started the sequence is therefore
			// already replaced before any mob is spawned.
			world.m_7731_(BlockPos.m_274561_(x, y, z), Blocks.f_50016_.m_49966_(), 3);
			// Sets the live mob counter to the configured maximum before spawning, so it starts
			// equal to the number of spawn passes the loop below makes. The counter is not
			// adjusted here afterwards, whatever each summon or spawn produces.
			GenshinDomainsModVariables.MapVariables.get(world).Mobs = GenshinDomainsModVariables.MapVariables.get(world).MaxMobs;
			// Pushes the new counter out immediately. The Fight flag set at the end gets its own
			// syncData call, so the two changes are synced separately and in this order.
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
			// Only when the BornInChaos flag is set, one gamerule command is run before any
			// spawning. It is positioned at the triggering block. The same flag later enables the
			// BornInChaos pool, so both effects switch on and off together.
			if (GenshinDomainsModVariables.MapVariables.get(world).IsBornInChaosInstalled == true) {
				// Every command in this method is built the same way. A CommandSourceStack is made
				// for the server with a position, the default rotation, level 4 and empty name and
				// display text, m_81324_ is applied to it, and the result goes with the command
				// string to the dispatcher reached through m_7654_().m_129892_(). Outside a
				// ServerLevel the whole call is skipped silently.
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
							_level.m_7654_(), null).m_81324_(), ("/gamerule maggotsAppearance false"));
			}
			// Each installed mod gets its own range of roll values, sized by the number of mobs it offers
			if (GenshinDomainsModVariables.MapVariables.get(world).IsZoniModInstalled == true) {
				// Slices are assigned in a fixed order, each starting one past the previous total
				// and ending at the new total. Example with only IsZoniModInstalled and
				// IsAlexMobsInstalled set: Zoni gets 1..4 and ModsInstalled becomes 4, AlexMobs
				// gets 5..13, and vanilla then takes 14..41.
				ZoniModNum = 1 + ModsInstalled;
				// The 4 added here equals the number of summon branches in the Zoni pool below
				// (Rand1 over 1..4). Changing that pool's mob list means changing this width and
				// that roll bound together, or some rolls would land on no branch.
				ModsInstalled = 4 + ModsInstalled;
				// Capturing the new total as the upper bound makes the slice inclusive on both
				// ends, which matches the >= and <= tests in the spawn loop.
				ZoniModNum2 = ModsInstalled;
			}
			if (GenshinDomainsModVariables.MapVariables.get(world).IsBornInChaosInstalled == true) {
				// The slice stacks on top of whatever came before: with the Zoni flag set it
				// covers 5..22, without it 1..18.
				BornInChaosNum = 1 + ModsInstalled;
				// 18 matches the 18 summon branches of this pool and its Rand1 bound of 1..18.
				ModsInstalled = 18 + ModsInstalled;
				BornInChaosNum2 = ModsInstalled;
			}
			if (GenshinDomainsModVariables.MapVariables.get(world).IsAlexMobsInstalled == true) {
				// The AlexMobs slice is 9 wide; with both earlier flags set it spans 23..31.
				AlexMobsNum = 1 + ModsInstalled;
				ModsInstalled = 9 + ModsInstalled;
				AlexMobsNum2 = ModsInstalled;
			}
			if (GenshinDomainsModVariables.MapVariables.get(world).IsAlexCavesInstalled == true) {
				// 5 slots, matching the five summon branches and the Rand1 range of 1..5 in the
				// AlexCaves pool.
				AlexCavesNum = 1 + ModsInstalled;
				ModsInstalled = 5 + ModsInstalled;
				AlexCavesNum2 = ModsInstalled;
			}
			if (GenshinDomainsModVariables.MapVariables.get(world).IsIceAndFireInstalled == true) {
				// The IceAndFire slice is 7 wide, one slot per summon branch in its pool.
				IceAndFireNum = 1 + ModsInstalled;
				ModsInstalled = 7 + ModsInstalled;
				IceAndFireNum2 = ModsInstalled;
			}
			// This flag field is spelled isMekanismInstalled, with a lowercase first letter unlike
			// the others, and the same spelling is used in its spawn branch. Its slice is 3 wide.
			if (GenshinDomainsModVariables.MapVariables.get(world).isMekanismInstalled == true) {
				MekanismNum = 1 + ModsInstalled;
				ModsInstalled = 3 + ModsInstalled;
				MekanismNum2 = ModsInstalled;
			}
			if (GenshinDomainsModVariables.MapVariables.get(world).IsCataclysmInstalled == true) {
				// The Cataclysm slice is 20 wide. With every earlier flag set it spans 47..66.
				CataclysmNum = 1 + ModsInstalled;
				ModsInstalled = 20 + ModsInstalled;
				CataclysmNum2 = ModsInstalled;
			}
			if (GenshinDomainsModVariables.MapVariables.get(world).IsTwilightInstalled == true) {
				// Twilight adds the widest modded slice, 25 slots, so when flagged it has the
				// largest single share of rolls among the mod pools.
				TwilightNum = 1 + ModsInstalled;
				ModsInstalled = 25 + ModsInstalled;
				TwilightNum2 = ModsInstalled;
			}
			if (GenshinDomainsModVariables.MapVariables.get(world).IsThermalInstalled == true) {
				// The Thermal slice is 2 wide, one slot for each of its two summon branches.
				ThermalNum = 1 + ModsInstalled;
				ModsInstalled = 2 + ModsInstalled;
				ThermalNum2 = ModsInstalled;
			}
			if (GenshinDomainsModVariables.MapVariables.get(world).IsCaveDwellerInstalled == true) {
				// CaveDweller adds a single slot, so its lower and upper bounds are equal and
				// exactly one Rand2 value selects it. Its branch below therefore has no second
				// roll.
				CaveDwellerNum = 1 + ModsInstalled;
				ModsInstalled = 1 + ModsInstalled;
				CaveDwellerNum2 = ModsInstalled;
			}
			if (GenshinDomainsModVariables.MapVariables.get(world).IsBlueSkiesInstalled == true) {
				// The BlueSkies slice is 12 wide, matching its Rand1 range of 1..12.
				BlueSkiesNum = 1 + ModsInstalled;
				ModsInstalled = 12 + ModsInstalled;
				BlueSkiesNum2 = ModsInstalled;
			}
			if (GenshinDomainsModVariables.MapVariables.get(world).IsDeeperAndDarkerInstalled == true) {
				// The DeeperAndDarker slice is 3 wide and is the last modded slice. With every
				// flag set it spans 107..109.
				DeeperAndDarkerNum = 1 + ModsInstalled;
				ModsInstalled = 3 + ModsInstalled;
				DeeperAndDarkerNum2 = ModsInstalled;
			}
			// Vanilla is always appended last with 28 slots. With no mod flag set it spans 1..28
			// and every roll lands there. With all flags set the modded slices cover 1..109 and
			// vanilla takes 110..137, so vanilla is picked 28 times in 137 on average.
			VanillaNum = 1 + ModsInstalled;
			ModsInstalled = 28 + ModsInstalled;
			// After this line ModsInstalled is the upper bound of the final slice, so the slices
			// tile 1..ModsInstalled with no gap or overlap. That total is the first-stage roll's
			// bound.
			VanillaNum2 = ModsInstalled;
			// One pass per spawn attempt. MaxMobs is cast to int on every check, so a fractional
			// value is truncated. A value of zero or below skips spawning entirely, but the battle
			// message and the Fight flag below still apply.
			for (int index0 = 0; index0 < (int) GenshinDomainsModVariables.MapVariables.get(world).MaxMobs; index0++) {
				// Each offset is drawn from -8..8 using a newly created RandomSource,
				// independently for x and z. The mobs are scattered over a 17 by 17 square centred
				// on the triggering block, all at height y.
				MobX = x + Mth.m_216271_(RandomSource.m_216327_(), -8, 8);
				MobZ = z + Mth.m_216271_(RandomSource.m_216327_(), -8, 8);
				// The first-stage roll is bounded by ModsInstalled, which is at least 28, so the
				// range is never empty. Example with only the BornInChaos flag set: 1..18 picks
				// that pool and 19..46 picks vanilla.
				Rand2 = Mth.m_216271_(RandomSource.m_216327_(), 1, (int) ModsInstalled);
				// The else-if chain tests the slices in the order they were built. Each test
				// rechecks the install flag as well as the bounds. A pool with no flag keeps
				// bounds 0..0, which a roll of at least 1 cannot match, so at most one branch runs
				// per pass.
				if (GenshinDomainsModVariables.MapVariables.get(world).IsZoniModInstalled == true && Rand2 >= ZoniModNum && Rand2 <= ZoniModNum2) {
					// The second-stage roll is over 1..4, one value for each summon branch below,
					// so each Zoni mob has a 1 in 4 chance once this pool is chosen.
					Rand1 = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
					if (Rand1 == 1) {
						// Every summon in this method uses a source positioned at (MobX, y, MobZ).
						// Because the /summon strings carry no coordinates, the command places the
						// mob at the source's position, which is how the random offset takes
						// effect.
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon zoni_mod:thief"));
					} else if (Rand1 == 2) {
						// Same command pattern as the first branch; only the entity id in the
						// command string differs between branches of a pool.
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon zoni_mod:thief_archer"));
					} else if (Rand1 == 3) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon zoni_mod:knight"));
					} else if (Rand1 == 4) {
						// The last Zoni value. Rand1 cannot exceed 4, so no fallback branch is
						// needed after it.
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon zoni_mod:heavy_knight"));
					}
				} else if (GenshinDomainsModVariables.MapVariables.get(world).IsBornInChaosInstalled == true && Rand2 >= BornInChaosNum && Rand2 <= BornInChaosNum2) {
					// BornInChaos pool: 18 summon branches selected by Rand1 over 1..18, each with
					// a 1 in 18 chance once the pool is chosen. Overall each of these mobs has a
					// chance of 18/ModsInstalled × 1/18 = 1/ModsInstalled per pass.
					Rand1 = Mth.m_216271_(RandomSource.m_216327_(), 1, 18);
					if (Rand1 == 1) {
						// Commands run one pass at a time, so each summon has been issued before
						// the next pass draws its position and rolls.
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon born_in_chaos_v1:decrepit_skeleton"));
					} else if (Rand1 == 2) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon born_in_chaos_v1:baby_skeleton"));
					} else if (Rand1 == 3) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon born_in_chaos_v1:bone_imp"));
					} else if (Rand1 == 4) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon born_in_chaos_v1:skeleton_thrasher"));
					} else if (Rand1 == 5) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon born_in_chaos_v1:dread_hound"));
					} else if (Rand1 == 6) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon born_in_chaos_v1:barrel_zombie"));
					} else if (Rand1 == 7) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon born_in_chaos_v1:door_knight"));
					} else if (Rand1 == 8) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon born_in_chaos_v1:zombie_clown"));
					} else if (Rand1 == 9) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon born_in_chaos_v1:zombie_fisherman"));
					} else if (Rand1 == 10) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon born_in_chaos_v1:zombie_lumberjack"));
					} else if (Rand1 == 11) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon born_in_chaos_v1:zombie_bruiser"));
					} else if (Rand1 == 12) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon born_in_chaos_v1:fallen_chaos_knight"));
					} else if (Rand1 == 13) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon born_in_chaos_v1:corpse_fly"));
					} else if (Rand1 == 14) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon born_in_chaos_v1:bloody_gadfly"));
					} else if (Rand1 == 15) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon born_in_chaos_v1:krampus_henchman"));
					} else if (Rand1 == 16) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon born_in_chaos_v1:seared_spirit"));
					} else if (Rand1 == 17) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon born_in_chaos_v1:spiritof_chaos"));
					} else if (Rand1 == 18) {
						// The final BornInChaos value. The branch count and the slice width of 18
						// set earlier must stay equal for every value to reach a branch.
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon born_in_chaos_v1:baby_spider"));
					}
				} else if (GenshinDomainsModVariables.MapVariables.get(world).IsAlexMobsInstalled == true && Rand2 >= AlexMobsNum && Rand2 <= AlexMobsNum2) {
					// AlexMobs pool: Rand1 over 1..9 matches its nine summon branches and the
					// slice width of 9.
					Rand1 = Mth.m_216271_(RandomSource.m_216327_(), 1, 9);
					if (Rand1 == 1) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon alexsmobs:murmur"));
					} else if (Rand1 == 2) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon alexsmobs:farseer"));
					} else if (Rand1 == 3) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon alexsmobs:rocky_roller"));
					} else if (Rand1 == 4) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon alexsmobs:dropbear"));
					} else if (Rand1 == 5) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon alexsmobs:guster"));
					} else if (Rand1 == 6) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon alexsmobs:straddler"));
					} else if (Rand1 == 7) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon alexsmobs:crimson_mosquito"));
					} else if (Rand1 == 8) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon alexsmobs:centipede_head"));
					} else if (Rand1 == 9) {
						// The ninth and last AlexMobs value; Rand1 is bounded at 9, so no other
						// value reaches this pool's chain.
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon alexsmobs:mimicube"));
					}
				} else if (GenshinDomainsModVariables.MapVariables.get(world).IsAlexCavesInstalled == true && Rand2 >= AlexCavesNum && Rand2 <= AlexCavesNum2) {
					// AlexCaves pool: five summon branches picked by Rand1 over 1..5, matching the
					// 5 slots reserved for it.
					Rand1 = Mth.m_216271_(RandomSource.m_216327_(), 1, 5);
					if (Rand1 == 1) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon alexscaves:teletor"));
					} else if (Rand1 == 2) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon alexscaves:brainiac"));
					} else if (Rand1 == 3) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon alexscaves:licowitch"));
					} else if (Rand1 == 4) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon alexscaves:watcher"));
					} else if (Rand1 == 5) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon alexscaves:caniac"));
					}
				} else if (GenshinDomainsModVariables.MapVariables.get(world).IsIceAndFireInstalled == true && Rand2 >= IceAndFireNum && Rand2 <= IceAndFireNum2) {
					// IceAndFire pool: seven branches, Rand1 over 1..7. As in every modded pool, a
					// width equal to the branch count gives each mob the same 1/ModsInstalled
					// chance per pass.
					Rand1 = Mth.m_216271_(RandomSource.m_216327_(), 1, 7);
					if (Rand1 == 1) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon iceandfire:troll"));
					} else if (Rand1 == 2) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon iceandfire:stymphalian_bird"));
					} else if (Rand1 == 3) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon iceandfire:dread_thrall"));
					} else if (Rand1 == 4) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon iceandfire:dread_ghoul"));
					} else if (Rand1 == 5) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon iceandfire:dread_beast"));
					} else if (Rand1 == 6) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon iceandfire:dread_scuttler"));
					} else if (Rand1 == 7) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon iceandfire:dread_knight"));
					}
				} else if (GenshinDomainsModVariables.MapVariables.get(world).isMekanismInstalled == true && Rand2 >= MekanismNum && Rand2 <= MekanismNum2) {
					// Mekanism pool: three summon branches with Rand1 over 1..3. This branch is
					// reached only through the isMekanismInstalled flag and its 3-wide slice.
					Rand1 = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
					if (Rand1 == 1) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon mekanismadditions:baby_skeleton"));
					} else if (Rand1 == 2) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon mekanismadditions:baby_wither_skeleton"));
					} else if (Rand1 == 3) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon mekanismadditions:baby_stray"));
					}
				} else if (GenshinDomainsModVariables.MapVariables.get(world).IsCataclysmInstalled == true && Rand2 >= CataclysmNum && Rand2 <= CataclysmNum2) {
					// Cataclysm pool: 20 summon branches with Rand1 over 1..20. The chance for one
					// particular mob is 20/ModsInstalled × 1/20 = 1/ModsInstalled, the same
					// per-mob chance as in the other pools whose width equals their branch count.
					Rand1 = Mth.m_216271_(RandomSource.m_216327_(), 1, 20);
					if (Rand1 == 1) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon cataclysm:deepling_brute"));
					} else if (Rand1 == 2) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon cataclysm:deepling_warlock"));
					} else if (Rand1 == 3) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon cataclysm:amethyst_crab"));
					} else if (Rand1 == 4) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon cataclysm:royal_draugr"));
					} else if (Rand1 == 5) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon cataclysm:draugr"));
					} else if (Rand1 == 6) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon cataclysm:kobolediator"));
					} else if (Rand1 == 7) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon cataclysm:ignited_revenant"));
					} else if (Rand1 == 8) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon cataclysm:endermaptera"));
					} else if (Rand1 == 9) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon cataclysm:ender_golem"));
					} else if (Rand1 == 10) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon cataclysm:elite_draugr"));
					} else if (Rand1 == 11) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon cataclysm:aptrgangr"));
					} else if (Rand1 == 12) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon cataclysm:koboleton"));
					} else if (Rand1 == 13) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon cataclysm:wadjet"));
					} else if (Rand1 == 14) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon cataclysm:coralssus"));
					} else if (Rand1 == 15) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon cataclysm:coral_golem"));
					} else if (Rand1 == 16) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon cataclysm:deepling_priest"));
					} else if (Rand1 == 17) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon cataclysm:deepling"));
					} else if (Rand1 == 18) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon cataclysm:the_watcher"));
					} else if (Rand1 == 19) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon cataclysm:ignited_berserker"));
					} else if (Rand1 == 20) {
						// The final Cataclysm value, 20, which matches the slice width added for
						// this pool.
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon cataclysm:the_prowler"));
					}
				} else if (GenshinDomainsModVariables.MapVariables.get(world).IsTwilightInstalled == true && Rand2 >= TwilightNum && Rand2 <= TwilightNum2) {
					// Twilight pool: the largest, with 25 summon branches and Rand1 over 1..25.
					// With every flag set its slice is 67..91.
					Rand1 = Mth.m_216271_(RandomSource.m_216327_(), 1, 25);
					if (Rand1 == 1) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:towerwood_borer"));
					} else if (Rand1 == 2) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:mosquito_swarm"));
					} else if (Rand1 == 3) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:hostile_wolf"));
					} else if (Rand1 == 4) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:redcap_sapper"));
					} else if (Rand1 == 5) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:hedge_spider"));
					} else if (Rand1 == 6) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:giant_miner"));
					} else if (Rand1 == 7) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:fire_beetle"));
					} else if (Rand1 == 8) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:death_tome"));
					} else if (Rand1 == 9) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:carminite_golem"));
					} else if (Rand1 == 10) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:blockchain_goblin"));
					} else if (Rand1 == 11) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:armored_giant"));
					} else if (Rand1 == 12) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:adherent"));
					} else if (Rand1 == 13) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:helmet_crab"));
					} else if (Rand1 == 14) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:redcap"));
					} else if (Rand1 == 15) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:pinch_beetle"));
					} else if (Rand1 == 16) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:winter_wolf"));
					} else if (Rand1 == 17) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:troll"));
					} else if (Rand1 == 18) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:skeleton_druid"));
					} else if (Rand1 == 19) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:slime_beetle"));
					} else if (Rand1 == 20) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:snow_guardian"));
					} else if (Rand1 == 21) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:stable_ice_core"));
					} else if (Rand1 == 22) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:minotaur"));
					} else if (Rand1 == 23) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:kobold"));
					} else if (Rand1 == 24) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:mist_wolf"));
					} else if (Rand1 == 25) {
						// The 25th and last Twilight branch, the upper limit of the Rand1 roll
						// above.
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon twilightforest:ice_crystal"));
					}
				} else if (GenshinDomainsModVariables.MapVariables.get(world).IsThermalInstalled == true && Rand2 >= ThermalNum && Rand2 <= ThermalNum2) {
					// Thermal pool: two summon branches with Rand1 over 1..2, matching its 2
					// slots.
					Rand1 = Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
					if (Rand1 == 1) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon thermal:basalz"));
					} else if (Rand1 == 2) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon thermal:blitz"));
					}
				} else if (GenshinDomainsModVariables.MapVariables.get(world).IsCaveDwellerInstalled == true && Rand2 >= CaveDwellerNum && Rand2 <= CaveDwellerNum2) {
					// There is no second roll here. The single-slot slice maps straight to one
					// summon, so this mob's chance per pass is 1/ModsInstalled, for example 1 in
					// 29 when only this flag is set.
					if (world instanceof ServerLevel _level1)
						_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
								Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon cave_dweller:cave_dweller"));
				} else if (GenshinDomainsModVariables.MapVariables.get(world).IsBlueSkiesInstalled == true && Rand2 >= BlueSkiesNum && Rand2 <= BlueSkiesNum2) {
					// BlueSkies pool: 12 summon branches with Rand1 over 1..12, matching the 12
					// slots added for it.
					Rand1 = Mth.m_216271_(RandomSource.m_216327_(), 1, 12);
					if (Rand1 == 1) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon blue_skies:shrumpty"));
					} else if (Rand1 == 2) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon blue_skies:spewter"));
					} else if (Rand1 == 3) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon blue_skies:stonelet"));
					} else if (Rand1 == 4) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon blue_skies:venom_spider"));
					} else if (Rand1 == 5) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon blue_skies:whistleshell_crab"));
					} else if (Rand1 == 6) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon blue_skies:armored_frost_spirit"));
					} else if (Rand1 == 7) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon blue_skies:artificial_golem"));
					} else if (Rand1 == 8) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon blue_skies:crynocerous"));
					} else if (Rand1 == 9) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon blue_skies:diophyde_prowler"));
					} else if (Rand1 == 10) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon blue_skies:polargeist"));
					} else if (Rand1 == 11) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon blue_skies:infested_swarmer"));
					} else if (Rand1 == 12) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon blue_skies:emberback"));
					}
				} else if (GenshinDomainsModVariables.MapVariables.get(world).IsDeeperAndDarkerInstalled == true && Rand2 >= DeeperAndDarkerNum && Rand2 <= DeeperAndDarkerNum2) {
					// DeeperAndDarker pool: three summon branches, Rand1 over 1..3. This is the
					// last modded pool tested before the vanilla fallback.
					Rand1 = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
					if (Rand1 == 1) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon deeperdarker:sculk_leech"));
					} else if (Rand1 == 2) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon deeperdarker:shriek_worm"));
					} else if (Rand1 == 3) {
						if (world instanceof ServerLevel _level1)
							_level1.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(MobX, y, MobZ), Vec2.f_82462_, _level1, 4, "",
									Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(), ("/summon deeperdarker:shattered"));
					}
				} else if (Rand2 >= VanillaNum && Rand2 <= VanillaNum2) {
					// The vanilla pool picks among 14 entity types while its slice is 28 wide.
					// Each vanilla type therefore has a chance of 28/ModsInstalled × 1/14 =
					// 2/ModsInstalled per pass. With no flags set this is 2/28, so each type comes
					// up 1 time in 14.
					Rand1 = Mth.m_216271_(RandomSource.m_216327_(), 1, 14);
					if (Rand1 == 1) {
						// Vanilla mobs are created by calling m_262496_ on an EntityType with the
						// ServerLevel, the block position of (MobX, y, MobZ) and
						// MobSpawnType.MOB_SUMMONED, not by running a command. BlockPos.m_274561_
						// converts the double coordinates to a block position.
						if (world instanceof ServerLevel _level1) {
							Entity entityToSpawn = EntityType.f_20501_.m_262496_(_level1, BlockPos.m_274561_(MobX, y, MobZ), MobSpawnType.MOB_SUMMONED);
							// The creation call can return null, so the follow-up is guarded. When
							// it succeeds, m_20334_(0, 0, 0) is applied to the new entity; on null
							// the pass simply ends with no mob.
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
					} else if (Rand1 == 2) {
						// The same create, null-check and m_20334_ pattern as the first vanilla
						// branch, here with EntityType.f_20524_. Only the EntityType constant
						// differs across the fourteen branches.
						if (world instanceof ServerLevel _level1) {
							Entity entityToSpawn = EntityType.f_20524_.m_262496_(_level1, BlockPos.m_274561_(MobX, y, MobZ), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
					} else if (Rand1 == 3) {
						if (world instanceof ServerLevel _level1) {
							Entity entityToSpawn = EntityType.f_20497_.m_262496_(_level1, BlockPos.m_274561_(MobX, y, MobZ), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
					} else if (Rand1 == 4) {
						if (world instanceof ServerLevel _level1) {
							Entity entityToSpawn = EntityType.f_20551_.m_262496_(_level1, BlockPos.m_274561_(MobX, y, MobZ), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
					} else if (Rand1 == 5) {
						if (world instanceof ServerLevel _level1) {
							Entity entityToSpawn = EntityType.f_20493_.m_262496_(_level1, BlockPos.m_274561_(MobX, y, MobZ), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
					} else if (Rand1 == 6) {
						if (world instanceof ServerLevel _level1) {
							Entity entityToSpawn = EntityType.f_20479_.m_262496_(_level1, BlockPos.m_274561_(MobX, y, MobZ), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
					} else if (Rand1 == 7) {
						if (world instanceof ServerLevel _level1) {
							Entity entityToSpawn = EntityType.f_20513_.m_262496_(_level1, BlockPos.m_274561_(MobX, y, MobZ), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
					} else if (Rand1 == 8) {
						if (world instanceof ServerLevel _level1) {
							Entity entityToSpawn = EntityType.f_20458_.m_262496_(_level1, BlockPos.m_274561_(MobX, y, MobZ), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
					} else if (Rand1 == 9) {
						// The ninth vanilla type, created with the same level, position and spawn
						// reason as the others.
						if (world instanceof ServerLevel _level1) {
							Entity entityToSpawn = EntityType.f_20495_.m_262496_(_level1, BlockPos.m_274561_(MobX, y, MobZ), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
					} else if (Rand1 == 10) {
						if (world instanceof ServerLevel _level1) {
							Entity entityToSpawn = EntityType.f_20568_.m_262496_(_level1, BlockPos.m_274561_(MobX, y, MobZ), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
					} else if (Rand1 == 11) {
						if (world instanceof ServerLevel _level1) {
							Entity entityToSpawn = EntityType.f_20518_.m_262496_(_level1, BlockPos.m_274561_(MobX, y, MobZ), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
					} else if (Rand1 == 12) {
						if (world instanceof ServerLevel _level1) {
							Entity entityToSpawn = EntityType.f_20562_.m_262496_(_level1, BlockPos.m_274561_(MobX, y, MobZ), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
					} else if (Rand1 == 13) {
						if (world instanceof ServerLevel _level1) {
							Entity entityToSpawn = EntityType.f_20554_.m_262496_(_level1, BlockPos.m_274561_(MobX, y, MobZ), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
					} else if (Rand1 == 14) {
						// The 14th and last vanilla type; Rand1 is bounded at 14, so no other
						// value reaches this chain.
						if (world instanceof ServerLevel _level1) {
							Entity entityToSpawn = EntityType.f_20481_.m_262496_(_level1, BlockPos.m_274561_(MobX, y, MobZ), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
					}
				}
			}
			// Iterates over a copy of the list from world.m_6907_(), so the loop reads a fixed
			// snapshot even if the underlying list changes while messages are sent.
			for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
				// Only Player entities whose own level is not client side get the message, so when
				// this runs on a client no message is sent here.
				if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_()) {
					// The text goes to each matching player separately, with true as the second
					// argument. The Peaceful notice below instead goes through the server to
					// everyone at once.
					_player.m_5661_(Component.m_237113_("Battle Started!"), (true));
				}
			}
			// Fight is set only after every spawn pass has run, so it becomes true at the end of
			// the sequence. The syncData that follows pushes this final state out.
			GenshinDomainsModVariables.MapVariables.get(world).Fight = true;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		} else {
			// This Peaceful path requires a level that is not client side and has a non-null
			// server. The text is broadcast through m_6846_() with false as the last argument. No
			// map variable is changed, so Mobs and Fight keep their previous values.
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_("You are in Peaceful!"), false);
		}
	}
}
