/*
 * Keeps the mod's persistent state in two places. MapVariables is one world-wide record of door
 * slots, the active portal, the wave and the mod-detection flags. PlayerVariables is attached to
 * each player as a capability. Both round-trip through NBT with matching key names, and callers
 * change fields directly, then call the sync method. The capability type is registered on the mod
 * bus; attachment happens on the game bus.
 */
package net.fenvaria.genshindomains.network;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The mod's world-wide variables (MapVariables, saved with the overworld) and per-player variables
 * (PlayerVariables, a capability that every player carries).
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class GenshinDomainsModVariables {
	/**
	 * Registers the PlayerVariables type so that PLAYER_VARIABLES_CAPABILITY resolves to a live
	 * capability.
	 */
	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	/**
	 * World-wide state, saved as one tag under DATA_NAME; the fields are public and are read and
	 * written in place by callers.
	 */
	public static class MapVariables extends SavedData {
		public static final String DATA_NAME = "genshin_domains_mapvars";
		/**
		 * Doors currently spawned. The tests treat five as the cap: at five no door spawns, and
		 * the commands report that the maximum is reached.
		 */
		public double NumberOfDoors = 0;
		/**
		 * Countdown in ticks to the next door, lowered by one per overworld tick. After a spawn
		 * the tests see it reset into 18000 to 36000. For example, 7200 ticks reads as 6 minutes
		 * (7200 / 1200 ticks per minute).
		 */
		public double DoorSpawnTimer = 0;
		/**
		 * Five fixed door slots. The door finder skips any slot whose Y is 0, and clearing or
		 * resetting sets a slot back to 0, 0, 0.
		 */
		public double Door1X = 0;
		public double Door1Y = 0;
		public double Door1Z = 0;
		public double Door2X = 0;
		public double Door2Y = 0;
		public double Door2Z = 0;
		public double Door3X = 0;
		public double Door3Y = 0;
		public double Door3Z = 0;
		public double Door4X = 0;
		public double Door4Y = 0;
		public double Door4Z = 0;
		public double Door5X = 0;
		public double Door5Y = 0;
		public double Door5Z = 0;
		/**
		 * The door whose dungeon is in use, or 0, 0, 0 when there is none. While it holds another
		 * door's position, clicking a door refuses entry.
		 */
		public double PortalX = 0;
		public double PortalY = 0;
		public double PortalZ = 0;
		/**
		 * Wave size set by command, kept within 3 to 30; defaults to 10.
		 */
		public double MaxMobs = 10;
		/**
		 * Live tally during a fight. It is set to MaxMobs when a wave starts and again after
		 * victory.
		 */
		public double Mobs = 10;
		public double MobCounterTimer = 0;
		public boolean Fight = false;
		public boolean DungeonCreated = false;
		public boolean FirstTimeInWorld = false;
		/**
		 * One flag per supported mod, twelve in all, filled from the loaded mod list; the
		 * supportedModsInstalled command reports them one per line.
		 */
		public boolean IsZoniModInstalled = false;
		public boolean IsBornInChaosInstalled = false;
		public boolean IsAlexMobsInstalled = false;
		public boolean IsAlexCavesInstalled = false;
		public boolean IsIceAndFireInstalled = false;
		public boolean isMekanismInstalled = false;
		public boolean IsCataclysmInstalled = false;
		public boolean IsTwilightInstalled = false;
		public boolean IsThermalInstalled = false;
		public boolean IsCaveDwellerInstalled = false;
		public boolean IsBlueSkiesInstalled = false;
		public boolean IsDeeperAndDarkerInstalled = false;

		public static MapVariables load(CompoundTag tag) {
			// Builds a fresh instance and lets read overwrite every field from the saved tag.
			MapVariables data = new MapVariables();
			data.read(tag);
			return data;
		}

		/**
		 * Absent keys read back as 0 or false, not as the field defaults, so a tag lacking MaxMobs
		 * gives MaxMobs = 0 rather than 10. Keys must match the writer exactly, including the
		 * lower-case isMekanismInstalled.
		 */
		public void read(CompoundTag nbt) {
			NumberOfDoors = nbt.m_128459_("NumberOfDoors");
			DoorSpawnTimer = nbt.m_128459_("DoorSpawnTimer");
			Door1X = nbt.m_128459_("Door1X");
			Door1Y = nbt.m_128459_("Door1Y");
			Door1Z = nbt.m_128459_("Door1Z");
			Door2X = nbt.m_128459_("Door2X");
			Door2Y = nbt.m_128459_("Door2Y");
			Door2Z = nbt.m_128459_("Door2Z");
			Door3X = nbt.m_128459_("Door3X");
			Door3Y = nbt.m_128459_("Door3Y");
			Door3Z = nbt.m_128459_("Door3Z");
			Door4X = nbt.m_128459_("Door4X");
			Door4Y = nbt.m_128459_("Door4Y");
			Door4Z = nbt.m_128459_("Door4Z");
			Door5X = nbt.m_128459_("Door5X");
			Door5Y = nbt.m_128459_("Door5Y");
			Door5Z = nbt.m_128459_("Door5Z");
			PortalX = nbt.m_128459_("PortalX");
			PortalY = nbt.m_128459_("PortalY");
			PortalZ = nbt.m_128459_("PortalZ");
			MaxMobs = nbt.m_128459_("MaxMobs");
			Mobs = nbt.m_128459_("Mobs");
			MobCounterTimer = nbt.m_128459_("MobCounterTimer");
			Fight = nbt.m_128471_("Fight");
			DungeonCreated = nbt.m_128471_("DungeonCreated");
			FirstTimeInWorld = nbt.m_128471_("FirstTimeInWorld");
			IsZoniModInstalled = nbt.m_128471_("IsZoniModInstalled");
			IsBornInChaosInstalled = nbt.m_128471_("IsBornInChaosInstalled");
			IsAlexMobsInstalled = nbt.m_128471_("IsAlexMobsInstalled");
			IsAlexCavesInstalled = nbt.m_128471_("IsAlexCavesInstalled");
			IsIceAndFireInstalled = nbt.m_128471_("IsIceAndFireInstalled");
			isMekanismInstalled = nbt.m_128471_("isMekanismInstalled");
			IsCataclysmInstalled = nbt.m_128471_("IsCataclysmInstalled");
			IsTwilightInstalled = nbt.m_128471_("IsTwilightInstalled");
			IsThermalInstalled = nbt.m_128471_("IsThermalInstalled");
			IsCaveDwellerInstalled = nbt.m_128471_("IsCaveDwellerInstalled");
			IsBlueSkiesInstalled = nbt.m_128471_("IsBlueSkiesInstalled");
			IsDeeperAndDarkerInstalled = nbt.m_128471_("IsDeeperAndDarkerInstalled");
		}

		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128347_("NumberOfDoors", NumberOfDoors);
			nbt.m_128347_("DoorSpawnTimer", DoorSpawnTimer);
			nbt.m_128347_("Door1X", Door1X);
			nbt.m_128347_("Door1Y", Door1Y);
			nbt.m_128347_("Door1Z", Door1Z);
			nbt.m_128347_("Door2X", Door2X);
			nbt.m_128347_("Door2Y", Door2Y);
			nbt.m_128347_("Door2Z", Door2Z);
			nbt.m_128347_("Door3X", Door3X);
			nbt.m_128347_("Door3Y", Door3Y);
			nbt.m_128347_("Door3Z", Door3Z);
			nbt.m_128347_("Door4X", Door4X);
			nbt.m_128347_("Door4Y", Door4Y);
			nbt.m_128347_("Door4Z", Door4Z);
			nbt.m_128347_("Door5X", Door5X);
			nbt.m_128347_("Door5Y", Door5Y);
			nbt.m_128347_("Door5Z", Door5Z);
			nbt.m_128347_("PortalX", PortalX);
			nbt.m_128347_("PortalY", PortalY);
			nbt.m_128347_("PortalZ", PortalZ);
			nbt.m_128347_("MaxMobs", MaxMobs);
			nbt.m_128347_("Mobs", Mobs);
			nbt.m_128347_("MobCounterTimer", MobCounterTimer);
			nbt.m_128379_("Fight", Fight);
			nbt.m_128379_("DungeonCreated", DungeonCreated);
			nbt.m_128379_("FirstTimeInWorld", FirstTimeInWorld);
			nbt.m_128379_("IsZoniModInstalled", IsZoniModInstalled);
			nbt.m_128379_("IsBornInChaosInstalled", IsBornInChaosInstalled);
			nbt.m_128379_("IsAlexMobsInstalled", IsAlexMobsInstalled);
			nbt.m_128379_("IsAlexCavesInstalled", IsAlexCavesInstalled);
			nbt.m_128379_("IsIceAndFireInstalled", IsIceAndFireInstalled);
			nbt.m_128379_("isMekanismInstalled", isMekanismInstalled);
			nbt.m_128379_("IsCataclysmInstalled", IsCataclysmInstalled);
			nbt.m_128379_("IsTwilightInstalled", IsTwilightInstalled);
			nbt.m_128379_("IsThermalInstalled", IsThermalInstalled);
			nbt.m_128379_("IsCaveDwellerInstalled", IsCaveDwellerInstalled);
			nbt.m_128379_("IsBlueSkiesInstalled", IsBlueSkiesInstalled);
			nbt.m_128379_("IsDeeperAndDarkerInstalled", IsDeeperAndDarkerInstalled);
			return nbt;
		}

		/**
		 * Callers must run this after changing any field, or the change may never be written.
		 */
		public void syncData(LevelAccessor world) {
			// No network channel: nothing client-side reads these values, so syncing only marks the
			// data dirty for the world to save.
			this.m_77762_();
		}

		/**
		 * All client-side levels share this unsaved instance, so on a client the values are only
		 * the defaults plus local writes, never the server's.
		 */
		static MapVariables clientSide = new MapVariables();

		/**
		 * One instance per world, kept in the overworld's data storage whichever level asks.
		 */
		public static MapVariables get(LevelAccessor world) {
			if (world instanceof ServerLevelAccessor serverLevelAcc) {
				// The data always lives on the overworld, whatever level is passed, so the dungeon
				// and the overworld see one instance. MapVariables.load handles a saved tag, and
				// the no-argument constructor covers a world without one.
				return serverLevelAcc.m_6018_().m_7654_().m_129783_().m_8895_().m_164861_(e -> MapVariables.load(e), MapVariables::new, DATA_NAME);
			} else {
				return clientSide;
			}
		}
	}

	/**
	 * Looked up by type token; getCapability compares requests against this object by identity.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<CompoundTag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Other entities get nothing, so asking them for the capability yields an empty
			// LazyOptional and callers fall back to orElse.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("genshin_domains", "player_variables"), new PlayerVariablesProvider());
		}

		private final PlayerVariables playerVariables = new PlayerVariables();
		/**
		 * Wraps the same object the serializers use, so whatever is changed through the capability
		 * is what gets saved.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public CompoundTag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(CompoundTag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	/**
	 * Per-player state: where the player stood when it entered a dungeon, and whether a used door
	 * still has to be cleared.
	 */
	public static class PlayerVariables {
		/**
		 * Set on entry to the player's own position, not the door's. For example, a player
		 * standing at 8, 64, -3 who clicks a door at 9, 64, -3 returns to 8, 64, -3.
		 */
		public double PlayerInitialX = 0;
		public double PlayerInitialY = 0;
		public double PlayerInitialZ = 0;
		/**
		 * Set on entry and again by the return click, then reset to false once the used door is
		 * cleared.
		 */
		public boolean PortalNeedsDeletion = false;

		public void syncPlayerVariables(Entity entity) {
			// No network channel: nothing client-side reads these values, so there is nothing to send.
		}

		public CompoundTag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.m_128347_("PlayerInitialX", PlayerInitialX);
			nbt.m_128347_("PlayerInitialY", PlayerInitialY);
			nbt.m_128347_("PlayerInitialZ", PlayerInitialZ);
			nbt.m_128379_("PortalNeedsDeletion", PortalNeedsDeletion);
			return nbt;
		}

		public void readNBT(CompoundTag nbt) {
			PlayerInitialX = nbt.m_128459_("PlayerInitialX");
			PlayerInitialY = nbt.m_128459_("PlayerInitialY");
			PlayerInitialZ = nbt.m_128459_("PlayerInitialZ");
			PortalNeedsDeletion = nbt.m_128471_("PortalNeedsDeletion");
		}
	}
}
