// Stand-in for Minecraft: not part of the mod.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Concrete here; Minecraft's Level class is abstract.
 */
public class Level {
    private final ResourceKey dimension;
    private final boolean clientSide;

    public Level(String dimension, boolean clientSide) {
        this.dimension = new ResourceKey(new ResourceLocation(dimension));
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public ResourceKey m_46472_() {
        return dimension;
    }
}
