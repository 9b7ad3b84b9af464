/*
 * Checks what a freshly started mod leaves behind, with each test on its own world from
 * ModTestBase. The first test covers registration: the blocks and their items, the door finder,
 * the player capability, the dungeon level, and the creative tab's title and item order. The
 * second covers how LevelEvent.Load treats the overworld's MapVariables. The third checks that
 * every MapVariables field survives a save and load.
 */
package net.fenvaria.genshindomains;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.fenvaria.genshindomains.item.DoorFinderItem;
import net.fenvaria.genshindomains.network.GenshinDomainsModVariables;
import org.junit.jupiter.api.Test;

class LoadingTest extends ModTestBase {
	@Test
	void loadingRegistersTheBlocksTheirItemsTheDoorFinderAndTheTab() {
		for (String id : List.of("portal_block", "dungeon_start", "return_portal")) {
			Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("genshin_domains", id));
			assertNotNull(block, id);
			// assertSame compares identity, so the item registered under each block's id must be
			// the very object the block returns as its item; the id serves as the failure message.
			assertSame(ForgeRegistries.ITEMS.getValue(new ResourceLocation("genshin_domains", id)), block.m_5456_(), id);
		}
		assertTrue(ForgeRegistries.ITEMS.getValue(new ResourceLocation("genshin_domains", "door_finder")) instanceof DoorFinderItem);
		assertTrue(GenshinDomainsModVariables.PLAYER_VARIABLES_CAPABILITY.isRegistered());
		// Non-null only when the server holds a level under the DUNGEON key.
		assertNotNull(dungeon());
		CreativeModeTab tab = IForgeRegistry.of(Registries.f_279569_).getValue(new ResourceLocation("genshin_domains", "genshin_domains"));
		// The display items are built before they are read, and the comparison below goes by list
		// order, so a change in the order the tab adds them fails the test.
		tab.m_269498_(new CreativeModeTab.ItemDisplayParameters());
		// Translatable components keep their key as their text, so the title equals the
		// translation key.
		assertEquals("item_group.genshin_domains.genshin_domains", tab.m_40786_().getString());
		assertEquals(List.of("genshin_domains:dungeon_start", "genshin_domains:portal_block", "genshin_domains:return_portal", "genshin_domains:door_finder"),
				tab.m_261235_().stream().map(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString()).toList());
	}

	@Test
	void onlyTheFirstWorldLoadClearsTheDoorsAndEveryLoadReadsTheModList() {
		// Replaces the world made by @BeforeEach with one whose mod list holds only cataclysm.
		start(List.of("cataclysm"));
		assertTrue(vars.FirstTimeInWorld);
		assertTrue(vars.IsCataclysmInstalled);
		assertFalse(vars.IsZoniModInstalled);
		// With the flag false and doors recorded, the next load must zero the count and Door5Y and
		// set the flag back to true.
		vars.FirstTimeInWorld = false;
		vars.NumberOfDoors = 2;
		vars.Door5Y = 70;
		MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(overworld()));
		assertEquals(0, vars.NumberOfDoors);
		assertEquals(0, vars.Door5Y);
		assertTrue(vars.FirstTimeInWorld);
		// The flag is now true, so this load keeps the doors, and only the mod flags follow the
		// new list that holds zoni_mod alone.
		vars.NumberOfDoors = 2;
		vars.Door5Y = 70;
		ModList.of(List.of("zoni_mod"));
		MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(overworld()));
		assertEquals(2, vars.NumberOfDoors);
		assertEquals(70, vars.Door5Y);
		assertTrue(vars.IsZoniModInstalled);
		assertFalse(vars.IsCataclysmInstalled);
	}

	@Test
	void mapVariablesKeepEveryFieldThroughSaveAndLoad() throws IllegalAccessException {
		double value = 1;
		// Double fields get the distinct values 1, 2, 3 and so on in getFields order, and booleans
		// are flipped from their defaults. No field can pass by staying at its default, and a
		// mix-up between two double fields shows. A non-static field of any other type makes
		// getBoolean throw.
		for (Field field : GenshinDomainsModVariables.MapVariables.class.getFields()) {
			if (Modifier.isStatic(field.getModifiers()))
				continue;
			if (field.getType() == double.class)
				field.setDouble(vars, value++);
			else
				field.setBoolean(vars, !field.getBoolean(vars));
		}
		// The new instance is read from the tag that m_7176_ returns.
		GenshinDomainsModVariables.MapVariables loaded = GenshinDomainsModVariables.MapVariables.load(vars.m_7176_(new CompoundTag()));
		for (Field field : GenshinDomainsModVariables.MapVariables.class.getFields()) {
			if (!Modifier.isStatic(field.getModifiers()))
				assertEquals(field.get(vars), field.get(loaded), field.getName());
		}
	}
}
