// Stand-in for Forge: not part of the mod.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.eventbus.api.Event;

public class ProjectileImpactEvent extends Event {
    private final Entity projectile;
    private final HitResult hit;

    /**
     * Accepts any Entity; Forge's event requires a Projectile.
     */
    public ProjectileImpactEvent(Entity projectile, HitResult hit) {
        this.projectile = projectile;
        this.hit = hit;
    }

    public Entity getEntity() {
        return projectile;
    }

    public HitResult getRayTraceResult() {
        return hit;
    }
}
