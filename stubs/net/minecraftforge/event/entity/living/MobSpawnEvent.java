// Stand-in for Forge: not part of the mod.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.eventbus.api.Event;

public class MobSpawnEvent extends Event {
    public static class FinalizeSpawn extends MobSpawnEvent {
        private final ServerLevelAccessor level;
        private final double x, y, z;
        private boolean spawnCancelled;

        /**
         * Unlike Forge, no mob, difficulty or spawn type is carried, only the level and position.
         */
        public FinalizeSpawn(ServerLevelAccessor level, double x, double y, double z) {
            this.level = level;
            this.x = x;
            this.y = y;
            this.z = z;
        }

        public ServerLevelAccessor getLevel() {
            return level;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        public double getZ() {
            return z;
        }

        public void setSpawnCancelled(boolean cancel) {
            spawnCancelled = cancel;
        }

        public boolean isSpawnCancelled() {
            return spawnCancelled;
        }
    }
}
