/*
 * Each player tick, finishes removing a door once the player's PortalNeedsDeletion flag is set,
 * using the PortalX/Y/Z position stored in the map variables. In the dungeon world it only turns
 * that block to air there and clears the flag. In the overworld it also turns the block to air,
 * sets DungeonCreated to false, announces the clearing, frees the matching door slot and lowers
 * NumberOfDoors. In any other dimension nothing happens, and the flag stays set until the player
 * enters one of these two. The public overload runs the same logic without an event.
 */
package net.fenvaria.genshindomains.procedures;

import java.text.DecimalFormat;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.fenvaria.genshindomains.network.GenshinDomainsModVariables;

@Mod.EventBusSubscriber
public class PlayerLeftDimensionProcedure {
   @SubscribeEvent
   public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
      // Fires for every player each tick, passing the player's own level as world, so
      // MapVariables.get and the ServerLevel checks below work on that level.
      if (event.phase == TickEvent.Phase.END) {
         execute(event, event.player.m_9236_(), event.player);
      }
   }

   public static void execute(LevelAccessor world, Entity entity) {
      execute(null, world, entity);
   }

   private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
      // A null entity returns at once, because every later step reads the entity's capability or
      // its dimension.
      if (entity == null) {
         return;
      } else {
         boolean HasToRemoveDoorFromNumber = false;
         // Reads the flag from the player variables capability. If the capability is absent, a
         // freshly built PlayerVariables is read instead, so that entity gets the object's default
         // flag and nothing is stored.
         if (entity.getCapability(GenshinDomainsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
               .orElse(new GenshinDomainsModVariables.PlayerVariables())
            .PortalNeedsDeletion) {
            // Player is in the dungeon world: only the block at the stored portal position there
            // is removed, and the door slots, count and portal position are left as they are.
            if (ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("genshin_domains:dungeon_world"))
               == entity.m_9236_().m_46472_()) {
               // The command runs from a source placed at PortalX/Y/Z with permission level 4. The
               // fill range ~ ~ ~ ~ ~ ~ is relative to that source, so it covers exactly one
               // block, and execute in picks the dimension.
               if (world instanceof ServerLevel _level) {
                  _level.m_7654_()
                     .m_129892_()
                     .m_230957_(
                        new CommandSourceStack(
                           CommandSource.f_80164_,
                           new Vec3(
                              GenshinDomainsModVariables.MapVariables.get(world).PortalX,
                              GenshinDomainsModVariables.MapVariables.get(world).PortalY,
                              GenshinDomainsModVariables.MapVariables.get(world).PortalZ
                           ),
                           Vec2.f_82462_,
                           _level,
                           4,
                           "",
                           Component.m_237113_(""),
                           _level.m_7654_(),
                           null
                        ).m_81324_(),
                        "/execute in genshin_domains:dungeon_world run fill ~ ~ ~ ~ ~ ~ air"
                     );
               }

               // The flag is cleared after the fill, so the command does not run again on the next
               // tick.
               entity.getCapability(GenshinDomainsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                  capability.PortalNeedsDeletion = false;
                  capability.syncPlayerVariables(entity);
               });
            } else if (Level.f_46428_ == entity.m_9236_().m_46472_()) {
               // Here the flag is cleared first. The rest of this branch still runs in the same
               // call, because nothing below reads the flag again.
               entity.getCapability(GenshinDomainsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                  capability.PortalNeedsDeletion = false;
                  capability.syncPlayerVariables(entity);
               });
               // Same one-block fill as in the dungeon branch, but in the overworld, where the
               // door block stands.
               if (world instanceof ServerLevel _level) {
                  _level.m_7654_()
                     .m_129892_()
                     .m_230957_(
                        new CommandSourceStack(
                           CommandSource.f_80164_,
                           new Vec3(
                              GenshinDomainsModVariables.MapVariables.get(world).PortalX,
                              GenshinDomainsModVariables.MapVariables.get(world).PortalY,
                              GenshinDomainsModVariables.MapVariables.get(world).PortalZ
                           ),
                           Vec2.f_82462_,
                           _level,
                           4,
                           "",
                           Component.m_237113_(""),
                           _level.m_7654_(),
                           null
                        ).m_81324_(),
                        "/execute in minecraft:overworld run fill ~ ~ ~ ~ ~ ~ air"
                     );
               }

               // DungeonCreated is reset in this branch only, not when the player is still in the
               // dungeon world.
               GenshinDomainsModVariables.MapVariables.get(world).DungeonCreated = false;
               GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
               // The message reads PortalX/Y/Z, so it has to come before those values are zeroed
               // further down, or it would show 0/0/0.
               if (!world.m_5776_() && world.m_7654_() != null) {
                  world.m_7654_()
                     .m_6846_()
                     .m_240416_(
                        Component.m_237113_(
                           "A door was cleared at: "
                              + new DecimalFormat("##").format(GenshinDomainsModVariables.MapVariables.get(world).PortalX)
                              + "/"
                              + new DecimalFormat("##").format(GenshinDomainsModVariables.MapVariables.get(world).PortalY)
                              + "/"
                              + new DecimalFormat("##").format(GenshinDomainsModVariables.MapVariables.get(world).PortalZ)
                        ),
                        false
                     );
               }

               HasToRemoveDoorFromNumber = false;
               // Frees the first slot whose three stored coordinates exactly equal the portal
               // position, and marks the count for a decrement. Example: Door1 holds 10/70/5 and
               // Door2 holds 138/64/-42, with the portal at 138/64/-42. Door1 does not match, so
               // Door2 becomes 0/0/0, its Y of 0.0 marks it free for the spawn procedure, and
               // NumberOfDoors drops from 3 to 2.
               if (GenshinDomainsModVariables.MapVariables.get(world).PortalX == GenshinDomainsModVariables.MapVariables.get(world).Door1X
                  && GenshinDomainsModVariables.MapVariables.get(world).PortalY == GenshinDomainsModVariables.MapVariables.get(world).Door1Y
                  && GenshinDomainsModVariables.MapVariables.get(world).PortalZ == GenshinDomainsModVariables.MapVariables.get(world).Door1Z) {
                  GenshinDomainsModVariables.MapVariables.get(world).Door1X = 0.0;
                  GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  GenshinDomainsModVariables.MapVariables.get(world).Door1Y = 0.0;
                  GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  GenshinDomainsModVariables.MapVariables.get(world).Door1Z = 0.0;
                  GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  HasToRemoveDoorFromNumber = true;
               } else if (GenshinDomainsModVariables.MapVariables.get(world).PortalX == GenshinDomainsModVariables.MapVariables.get(world).Door2X
                  && GenshinDomainsModVariables.MapVariables.get(world).PortalY == GenshinDomainsModVariables.MapVariables.get(world).Door2Y
                  && GenshinDomainsModVariables.MapVariables.get(world).PortalZ == GenshinDomainsModVariables.MapVariables.get(world).Door2Z) {
                  GenshinDomainsModVariables.MapVariables.get(world).Door2X = 0.0;
                  GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  GenshinDomainsModVariables.MapVariables.get(world).Door2Y = 0.0;
                  GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  GenshinDomainsModVariables.MapVariables.get(world).Door2Z = 0.0;
                  GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  HasToRemoveDoorFromNumber = true;
               } else if (GenshinDomainsModVariables.MapVariables.get(world).PortalX == GenshinDomainsModVariables.MapVariables.get(world).Door3X
                  && GenshinDomainsModVariables.MapVariables.get(world).PortalY == GenshinDomainsModVariables.MapVariables.get(world).Door3Y
                  && GenshinDomainsModVariables.MapVariables.get(world).PortalZ == GenshinDomainsModVariables.MapVariables.get(world).Door3Z) {
                  GenshinDomainsModVariables.MapVariables.get(world).Door3X = 0.0;
                  GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  GenshinDomainsModVariables.MapVariables.get(world).Door3Y = 0.0;
                  GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  GenshinDomainsModVariables.MapVariables.get(world).Door3Z = 0.0;
                  GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  HasToRemoveDoorFromNumber = true;
               } else if (GenshinDomainsModVariables.MapVariables.get(world).PortalX == GenshinDomainsModVariables.MapVariables.get(world).Door4X
                  && GenshinDomainsModVariables.MapVariables.get(world).PortalY == GenshinDomainsModVariables.MapVariables.get(world).Door4Y
                  && GenshinDomainsModVariables.MapVariables.get(world).PortalZ == GenshinDomainsModVariables.MapVariables.get(world).Door4Z) {
                  GenshinDomainsModVariables.MapVariables.get(world).Door4X = 0.0;
                  GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  GenshinDomainsModVariables.MapVariables.get(world).Door4Y = 0.0;
                  GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  GenshinDomainsModVariables.MapVariables.get(world).Door4Z = 0.0;
                  GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  HasToRemoveDoorFromNumber = true;
               } else if (GenshinDomainsModVariables.MapVariables.get(world).PortalX == GenshinDomainsModVariables.MapVariables.get(world).Door5X
                  && GenshinDomainsModVariables.MapVariables.get(world).PortalY == GenshinDomainsModVariables.MapVariables.get(world).Door5Y
                  && GenshinDomainsModVariables.MapVariables.get(world).PortalZ == GenshinDomainsModVariables.MapVariables.get(world).Door5Z) {
                  GenshinDomainsModVariables.MapVariables.get(world).Door5X = 0.0;
                  GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  GenshinDomainsModVariables.MapVariables.get(world).Door5Y = 0.0;
                  GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  GenshinDomainsModVariables.MapVariables.get(world).Door5Z = 0.0;
                  GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  HasToRemoveDoorFromNumber = true;
               } else if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                  _player.m_5661_(Component.m_237113_("This was a placed door"), true);
               }

               // The portal position is zeroed only after the slot comparison, which needs the old
               // values.
               GenshinDomainsModVariables.MapVariables.get(world).PortalX = 0.0;
               GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
               GenshinDomainsModVariables.MapVariables.get(world).PortalY = 0.0;
               GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
               GenshinDomainsModVariables.MapVariables.get(world).PortalZ = 0.0;
               GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
               // NumberOfDoors drops only when a slot was actually freed, which keeps it in step
               // with the occupied slots.
               if (HasToRemoveDoorFromNumber) {
                  GenshinDomainsModVariables.MapVariables.get(world).NumberOfDoors = GenshinDomainsModVariables.MapVariables.get(world).NumberOfDoors - 1.0;
                  GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
               }
            }
         }
      }
   }
}
