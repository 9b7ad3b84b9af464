/*
 * Undoes a block placement at x, y, z in any level other than the overworld. Unless the placer is
 * a Player whose f_35937_ ability flag is set, it returns one PORTAL_BLOCK as a dropped item
 * there, with a pickup delay of 10.
 */
package net.fenvaria.genshindomains.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.fenvaria.genshindomains.init.GenshinDomainsModBlocks;

public class PortalBlockBlockIsPlacedByProcedure {
   public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
      if (entity == null) {
         return;
      } else {
         // An accessor that is neither a Level nor a WorldGenLevel falls back to the overworld
         // key, so nothing is removed for it.
         if (Level.f_46428_
            != (
               world instanceof Level _lvl
                  ? _lvl.m_46472_()
                  : (world instanceof WorldGenLevel _servLvl ? _servLvl.m_6018_().m_46472_() : Level.f_46428_)
            )
          ) {
            world.m_46961_(BlockPos.m_274561_(x, y, z), false);
            if (!(entity instanceof Player _plr && _plr.m_150110_().f_35937_)
               && world instanceof ServerLevel _level) {
               ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(GenshinDomainsModBlocks.PORTAL_BLOCK.get()));
               entityToSpawn.m_32010_(10);
               _level.m_7967_(entityToSpawn);
            }
         }
      }
   }
}
