/*
 * Forge event handlers that enforce region flags on projectile impacts, block clicks, player
 * damage, mob spawns, block placing and breaking, and explosions. Each handler returns at once
 * when m_5776_() on the level is true. Otherwise it asks RegionManager.getRegionAt for the region
 * holding the relevant block and cancels or trims the event when that region's flag is false;
 * blocks outside every region are never restricted. Clicks with the held item checked in
 * onLeftClick and onInteract instead store two selection corners in the player's persistent data
 * under sg_pos1 and sg_pos2, and RegionCommand's claim reads them back.
 */
package com.example.simpleguard;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SimpleGuard.MODID)
public class ProtectionEvents {

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;

        // The string is lowercased so the substring tests below ignore letter case.
        String projName = event.getEntity().m_6095_().m_20675_().toLowerCase();

        // Разрешаем любые гранаты
        if (projName.contains("grenade")) {
            // A projectile whose string contains "grenade" leaves before any region lookup, so
            // this handler never cancels it, whatever the region's flags.
            return;
        }

        // Позиция попадания: блок, в который попал снаряд, иначе позиция самого снаряда
        BlockPos impactPos = (event.getRayTraceResult().m_6662_() == HitResult.Type.BLOCK)
                ? ((BlockHitResult) event.getRayTraceResult()).m_82425_()
                : event.getEntity().m_20183_();

        // The region is found at the impact point, not where the projectile started, so a rocket
        // fired from outside into a region with explosions off is still stopped.
        Region r = RegionManager.getRegionAt(impactPos, event.getEntity().m_9236_());

        // Если в регионе взрывы отключены, запрещаем ракеты, РПГ и бомбы
        if (r != null && !r.getFlag("explosions")) {
            // Only these four substrings are stopped; any other projectile impacts normally even
            // when explosions are off.
            if (projName.contains("rpg") || projName.contains("rocket") || projName.contains("missile") || projName.contains("bomb")) {
                event.setCanceled(true);
                event.getEntity().m_146870_();
            }
        }
    }

    @SubscribeEvent
    public static void onInteract(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().m_5776_()) return;
        Player p = event.getEntity();
        // The event fires once per hand, so the tool checks below also require MAIN_HAND; a single
        // click then acts only once.
        ItemStack held = p.m_21120_(event.getHand());
        BlockPos pos = event.getPos();

        // Инспектор
        if (event.getHand() == InteractionHand.MAIN_HAND && held.m_150930_(Items.f_42500_)) {
            Region r = RegionManager.getRegionAt(pos, event.getLevel());
            p.m_213846_(Component.m_237113_(r != null ? "§eРегион: §6" + r.getName() : "§7Приват нет."));
            event.setCanceled(true);
            return;
        }

        // Определение Точки 2
        if (event.getHand() == InteractionHand.MAIN_HAND && held.m_150930_(Items.f_42433_)) {
            // The corner is packed into a long with m_121878_; claimRegion unpacks it with
            // BlockPos.m_122022_. It stays in the player's data until overwritten, and point 1 is
            // set by a left click in onLeftClick.
            p.getPersistentData().m_128356_("sg_pos2", pos.m_121878_());
            p.m_213846_(Component.m_237113_("§d[SimpleGuard] Точка 2 установлена на " + pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_()));
            event.setCanceled(true);
            return;
        }

        // Players for whom m_20310_(2) is true skip the interact check, but the tool actions above
        // run before this test and so apply to everyone.
        if (p.m_20310_(2)) return;

        Region r = RegionManager.getRegionAt(pos, event.getLevel());
        // Covers any right-click on a block in the region, with an empty hand or any item; since
        // interact defaults to false, a newly claimed region blocks these until the flag is set
        // true.
        if (r != null && !r.getFlag("interact")) {
            p.m_213846_(Component.m_237113_("§cВзаимодействие в этом привате запрещено!"));
            event.setCanceled(true);
        }
    }

    // Отслеживание ЛКМ по блоку
    @SubscribeEvent
    public static void onLeftClick(PlayerInteractEvent.LeftClickBlock event) {
        if (event.getLevel().m_5776_()) return;
        // Cancelling after storing point 1 keeps the click from also hitting the marked block.
        if (event.getEntity().m_21120_(InteractionHand.MAIN_HAND).m_150930_(Items.f_42433_)) {
            event.getEntity().getPersistentData().m_128356_("sg_pos1", event.getPos().m_121878_());
            event.getEntity().m_213846_(Component.m_237113_("§d[SimpleGuard] Точка 1 установлена на " + event.getPos().m_123341_() + ", " + event.getPos().m_123342_() + ", " + event.getPos().m_123343_()));
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        // Only damage whose source's m_7639_() is a Player is checked; all other damage passes.
        if (event.getEntity() instanceof Player target && event.getSource().m_7639_() instanceof Player attacker) {
            // The region is taken at the target's block: an attacker outside hitting a target
            // inside is blocked, while an attacker inside hitting a target outside is not.
            Region r = RegionManager.getRegionAt(target.m_20183_(), target.m_9236_());
            if (r != null && !r.getFlag("pvp")) {
                event.setCanceled(true);
                attacker.m_213846_(Component.m_237113_("§cВ этом регионе PvP отключено!"));
            }
        }
    }

    @SubscribeEvent
    public static void onMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (event.getLevel().m_5776_()) return;
        // The block that contains the point: each coordinate is rounded down, so x = -0.5 is in
        // block -1.
        BlockPos pos = new BlockPos((int) Math.floor(event.getX()), (int) Math.floor(event.getY()), (int) Math.floor(event.getZ()));
        Region r = RegionManager.getRegionAt(pos, event.getLevel().m_6018_());
        if (r != null && !r.getFlag("mobs")) {
            // mobs defaults to true, so spawns are stopped only after a region's mobs flag is set
            // false.
            event.setSpawnCancelled(true);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (event.getLevel().m_5776_()) return;
        // Placements by entities that are not players are never checked.
        if (event.getEntity() instanceof Player p && !p.m_20310_(2)) {
            Region r = RegionManager.getRegionAt(event.getPos(), p.m_9236_());
            if (r != null && !r.getFlag("build")) event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (event.getPlayer() != null && !event.getPlayer().m_20310_(2)) {
            Region r = RegionManager.getRegionAt(event.getPos(), (Level) event.getLevel());
            // The "break" flag is read from Region's field broken; break events with no player
            // pass unchecked.
            if (r != null && !r.getFlag("break")) event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onExplosionStart(ExplosionEvent.Start event) {
        if (event.getLevel().m_5776_()) return;
        // Rounded down as for mob spawns: a centre at x = -3.7 is checked at block -4.
        BlockPos pos = new BlockPos((int) Math.floor(event.getExplosion().getPosition().f_82479_), (int) Math.floor(event.getExplosion().getPosition().f_82480_), (int) Math.floor(event.getExplosion().getPosition().f_82481_));
        // Only the explosion's centre is checked here; an explosion centred outside a protected
        // region still starts, and onExplosionDetonate then spares blocks inside.
        Region r = RegionManager.getRegionAt(pos, event.getLevel());
        if (r != null && !r.getFlag("explosions")) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onExplosionDetonate(ExplosionEvent.Detonate event) {
        if (event.getLevel().m_5776_()) return;
        // Each affected block is tested on its own, so an explosion on a region border still
        // destroys blocks outside the protected region. Only the block list is trimmed.
        event.getAffectedBlocks().removeIf(pos -> {
            Region r = RegionManager.getRegionAt(pos, event.getLevel());
            return r != null && !r.getFlag("explosions");
        });
    }
}
