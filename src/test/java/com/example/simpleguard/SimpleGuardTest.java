/*
 * Drives the guard end to end: commands run through the shared Brigadier dispatcher, and
 * protections are checked by posting Forge events and reading whether post reports them cancelled.
 * Before each test the region map is emptied, the save file deleted and System.out redirected into
 * a buffer, so messages printed for players and the server can be matched by substring. Regions
 * are made as a player would make them: a left and a right click holding Items.f_42433_ set two
 * corners, then rg claim runs as the level-2 admin. startServer runs first, because it registers
 * the handlers and fills the dispatcher that every test uses.
 */
package com.example.simpleguard;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.Event;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The static dispatcher, level and path outlive each test, while out and both players are rebuilt
 * for each test, because JUnit by default creates a new instance for each test method.
 */
class SimpleGuardTest {
    static final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    static final ServerLevel world = new ServerLevel("minecraft:overworld");
    /**
     * The path is relative to the working directory. Tests read it back to see what the mod saved,
     * and write it to feed the loads that ServerStartingEvent triggers.
     */
    static final Path file = Path.of("config", "simpleguard_regions.json");
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Both players stand at (5, 64, 5), inside the box claimSpawn makes, so rg info and the PvP
     * test find spawn there. Only the admin reaches level 2.
     */
    final ServerPlayer admin = player("Admin", 2, 5);
    final ServerPlayer guest = player("Guest", 0, 5);

    @BeforeAll
    static void startServer() {
        // The mod is constructed and the static handlers of ProtectionEvents are registered before
        // any event is posted. The RegisterCommandsEvent then adds the rg tree to the shared
        // dispatcher.
        new SimpleGuard();
        MinecraftForge.EVENT_BUS.register(ProtectionEvents.class);
        post(new RegisterCommandsEvent(dispatcher));
    }

    @BeforeEach
    void clean() throws Exception {
        // Creating config/ lets the first save succeed in a fresh working directory. Deleting the
        // file stops a region saved by an earlier test from being loaded by a later
        // ServerStartingEvent.
        Files.createDirectories(file.getParent());
        Files.deleteIfExists(file);
        RegionManager.getAllRegions().clear();
        // Autoflush pushes each println into out at once. UTF-8 has to match said() so that
        // Cyrillic text and § codes compare correctly.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    static ServerPlayer player(String name, int permission, int x) {
        return new ServerPlayer(name, permission, world, new BlockPos(x, 64, 5));
    }

    static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    int rg(String command) {
        return dispatcher.execute("rg " + command, new CommandSourceStack(admin, 2));
    }

    String said() {
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * A null hand means a left click. The item still goes into the main hand, so handlers reading
     * that hand see it, and LeftClickBlock is posted instead of RightClickBlock.
     */
    boolean click(ServerPlayer p, ItemStack held, InteractionHand hand, BlockPos pos) {
        p.setItemInHand(hand == null ? InteractionHand.MAIN_HAND : hand, held);
        return post(hand == null ? new PlayerInteractEvent.LeftClickBlock(p, pos) : new PlayerInteractEvent.RightClickBlock(p, hand, pos));
    }

    int claim(String name, BlockPos first, BlockPos second) {
        ItemStack axe = new ItemStack(Items.f_42433_);
        click(admin, axe, null, first);
        click(admin, axe, InteractionHand.MAIN_HAND, second);
        return rg("claim " + name);
    }

    void claimSpawn() {
        // x and z run from 0 to 10 and y from 60 to 80, so (1, 61, 1) is inside and x = 11 or x =
        // 50 is outside.
        claim("spawn", new BlockPos(0, 60, 0), new BlockPos(10, 80, 10));
    }

    @Test
    void startRegistersCommandsForLevelTwoAndLoadsSavedRegions() throws Exception {
        // Below level 2 the requirement hides the rg tree, and the dispatcher throws when no node
        // accepts a word.
        assertThrows(IllegalArgumentException.class, () -> dispatcher.execute("rg list", new CommandSourceStack(guest, 0)));
        Files.writeString(file, "{\"Home\":{\"name\":\"Home\",\"worldId\":\"minecraft:overworld\",\"maxX\":3,\"mobs\":true}}");
        post(new ServerStartingEvent());
        // Unclaiming home finds the loaded Home, so name lookup ignores case. The map was empty,
        // so the region can only have come from the file.
        assertEquals(1, rg("unclaim home"));
        assertFalse(Files.readString(file).contains("Home"));
    }

    @Test
    void goldenAxeSelectsBothPoints() {
        ItemStack axe = new ItemStack(Items.f_42433_);
        assertTrue(click(admin, axe, null, new BlockPos(-1, 2, -3)));
        assertTrue(click(admin, axe, InteractionHand.MAIN_HAND, new BlockPos(4, 5, 6)));
        assertTrue(said().contains("Точка 1 установлена на -1, 2, -3") && said().contains("Точка 2 установлена на 4, 5, 6"));
        // Only the main hand selects a point: an off-hand right click passes through uncancelled.
        assertFalse(click(admin, axe, InteractionHand.OFF_HAND, new BlockPos(9, 9, 9)));
    }

    @Test
    void claimNormalisesCornersAndRefusesWhatItCannotClaim() throws Exception {
        assertEquals(0, rg("claim home"));
        assertTrue(said().contains("Выделите две точки"));
        // Corners given high-first still claim, and the saved minX is 0, so each axis is put in
        // min and max order before it is stored.
        assertEquals(1, claim("home", new BlockPos(10, 80, 10), new BlockPos(0, 60, 0)));
        assertTrue(Files.readString(file).contains("\"minX\": 0"));
        // The quotes are stripped, and Home clashes with the existing home, so duplicates are
        // detected ignoring case.
        assertEquals(0, rg("claim \"Home\""));
        assertTrue(said().contains("уже существует"));
        assertEquals(0, dispatcher.execute("rg claim other", new CommandSourceStack(null, 4)));
    }

    @Test
    void unclaimRemovesAndSaves() throws Exception {
        claimSpawn();
        assertEquals(1, rg("unclaim spawn"));
        // With the only region gone, the file holds exactly an empty JSON object.
        assertEquals("{}", Files.readString(file));
        assertEquals(0, rg("unclaim spawn"));
        assertTrue(said().contains("Приват не найден."));
    }

    @Test
    void listNamesRegionsOrSaysItIsEmpty() {
        rg("list");
        assertTrue(said().contains("Список приватов пуст."));
        claimSpawn();
        rg("list");
        assertTrue(said().contains("Зарегистрированные приваты: §aspawn\n"));
    }

    @Test
    void infoShowsTheRegionThePlayerStandsIn() {
        claimSpawn();
        assertEquals(1, rg("info"));
        assertTrue(said().contains("§eПриват: §6spawn\n§eМир: §6minecraft:overworld\n§ePvP: §6false"));
        assertTrue(said().contains("§eСпавн мобов: §6true"));
        assertEquals(0, dispatcher.execute("rg info", new CommandSourceStack(player("Far", 2, 50), 2)));
    }

    @Test
    void setflagChangesAndSavesTheFlag() throws Exception {
        claimSpawn();
        assertEquals(1, rg("setflag spawn PvP true"));
        assertTrue(Files.readString(file).contains("\"pvp\": true"));
        assertEquals(0, rg("setflag nowhere pvp true"));
    }

    @Test
    void savedRegionsAreReadBackOnStartAndKeptWithoutAReadableFile() throws Exception {
        claimSpawn();
        rg("setflag spawn explosions true");
        // Emptying memory first proves that the region found below comes from the file that
        // setflag saved.
        RegionManager.getAllRegions().clear();
        post(new ServerStartingEvent());
        rg("info");
        assertTrue(said().contains("§eВзрывы: §6true"));
        // With the file gone, loading keeps the regions already in memory rather than clearing
        // them, so info still finds spawn.
        Files.delete(file);
        post(new ServerStartingEvent());
        assertEquals(1, rg("info"));
        // A JSON array in place of an object also leaves the in-memory regions untouched.
        Files.writeString(file, "[\"spawn\"]");
        post(new ServerStartingEvent());
        assertEquals(1, rg("info"));
    }

    @Test
    void inspectorNamesTheRegion() {
        claimSpawn();
        ItemStack inspector = new ItemStack(Items.f_42500_);
        assertTrue(click(guest, inspector, InteractionHand.MAIN_HAND, new BlockPos(1, 61, 1)));
        assertTrue(click(guest, inspector, InteractionHand.MAIN_HAND, new BlockPos(11, 61, 1)));
        assertTrue(said().contains("[Guest] §eРегион: §6spawn\n[Guest] §7Приват нет."));
    }

    @Test
    void interactIsRefusedBelowLevelTwo() {
        claimSpawn();
        assertTrue(click(guest, new ItemStack(null), InteractionHand.MAIN_HAND, new BlockPos(1, 61, 1)));
        assertTrue(said().contains("[Guest] §cВзаимодействие в этом привате запрещено!"));
        assertFalse(click(admin, new ItemStack(null), InteractionHand.MAIN_HAND, new BlockPos(1, 61, 1)));
        assertFalse(click(guest, new ItemStack(null), InteractionHand.MAIN_HAND, new BlockPos(11, 61, 1)));
    }

    @Test
    void buildAndBreakFollowTheirFlags() {
        claimSpawn();
        BlockPos inside = new BlockPos(1, 61, 1);
        assertTrue(post(new BlockEvent.EntityPlaceEvent(guest, world, inside)));
        assertTrue(post(new BlockEvent.BreakEvent(world, inside, guest)));
        assertFalse(post(new BlockEvent.EntityPlaceEvent(admin, world, inside)));
        assertFalse(post(new BlockEvent.BreakEvent(world, inside, admin)));
        assertFalse(post(new BlockEvent.BreakEvent(world, inside, null)));
        rg("setflag spawn build true");
        rg("setflag spawn break true");
        assertFalse(post(new BlockEvent.EntityPlaceEvent(guest, world, inside)));
        assertFalse(post(new BlockEvent.BreakEvent(world, inside, guest)));
    }

    @Test
    void pvpOffStopsPlayerDamageOnly() {
        claimSpawn();
        ServerPlayer attacker = player("Attacker", 0, 50);
        // The attacker stands at x = 50, outside spawn, yet the hit is cancelled. The victim's
        // position inside spawn decides, and the refusal message goes to the attacker.
        assertTrue(post(new LivingHurtEvent(guest, new DamageSource(attacker))));
        assertTrue(said().contains("[Attacker] §cВ этом регионе PvP отключено!"));
        Entity zombie = new Entity(new EntityType("entity.minecraft.zombie"), world, new BlockPos(1, 61, 1));
        // Damage whose source is not a player is allowed, even with PvP off and the zombie inside.
        assertFalse(post(new LivingHurtEvent(guest, new DamageSource(zombie))));
    }

    @Test
    void mobsOffRefusesSpawnsInTheBlockThatHoldsThePoint() {
        claimSpawn();
        MobSpawnEvent.FinalizeSpawn allowed = new MobSpawnEvent.FinalizeSpawn(world, 1.5, 61, 1.5);
        assertFalse(post(allowed) || allowed.isSpawnCancelled());
        rg("setflag spawn mobs false");
        // x = -0.5 lies in block -1 because the coordinate is floored, and block -1 is outside
        // spawn's 0 to 10, so the spawn is allowed. Truncating instead would give block 0, which
        // is inside spawn.
        assertFalse(post(new MobSpawnEvent.FinalizeSpawn(world, -0.5, 61, 1.5)));
        claim("west", new BlockPos(-5, 60, 0), new BlockPos(-1, 80, 10));
        rg("setflag west mobs false");
        MobSpawnEvent.FinalizeSpawn refused = new MobSpawnEvent.FinalizeSpawn(world, -0.5, 61, 1.5);
        assertTrue(post(refused) && refused.isSpawnCancelled());
        // A spawn reported through a WorldGenRegion is refused too, so the check reaches the level
        // behind the region.
        assertTrue(post(new MobSpawnEvent.FinalizeSpawn(new WorldGenRegion(world), -0.5, 61, 1.5)));
    }

    @Test
    void explosionsOffStopTheBlastAndProtectBlocks() {
        claim("west", new BlockPos(-10, 60, 0), new BlockPos(-4, 80, 10));
        // A blast at x = -3.7 sits in block -4, inside west (-10 to -4), so it is cancelled. At -3
        // the blast is outside and allowed.
        assertTrue(post(new ExplosionEvent.Start(world, new Explosion(new Vec3(-3.7, 61, 1)))));
        assertFalse(post(new ExplosionEvent.Start(world, new Explosion(new Vec3(-3, 61, 1)))));
        List<BlockPos> blocks = new ArrayList<>(List.of(new BlockPos(-4, 61, 1), new BlockPos(-3, 61, 1)));
        // A detonation outside the region still strips the affected blocks that lie in a region
        // with explosions off: (-4, 61, 1) is removed and (-3, 61, 1) stays.
        post(new ExplosionEvent.Detonate(world, new Explosion(new Vec3(-3, 61, 1)), blocks));
        assertEquals(1, blocks.size());
        assertEquals(-3, blocks.get(0).m_123341_());
    }

    @Test
    void explosiveProjectilesAreRemovedWhereExplosionsAreOff() {
        claimSpawn();
        BlockPos inside = new BlockPos(1, 61, 1);
        BlockPos outside = new BlockPos(50, 61, 1);
        Entity rocket = projectile("entity.somemod.rpg_rocket", outside);
        assertTrue(post(new ProjectileImpactEvent(rocket, new BlockHitResult(inside))));
        assertTrue(rocket.isRemoved());
        Entity bomb = projectile("entity.somemod.bomb", inside);
        assertTrue(post(new ProjectileImpactEvent(bomb, new HitResult(HitResult.Type.MISS))));
        // For a block hit, the hit block decides rather than the projectile's own position, so
        // this impact outside is allowed.
        assertFalse(post(new ProjectileImpactEvent(projectile("entity.somemod.missile", inside), new BlockHitResult(outside))));
        // bomb_grenade hitting inside is let through, so not every id containing bomb counts as
        // explosive. The vanilla arrow is ignored too.
        assertFalse(post(new ProjectileImpactEvent(projectile("entity.somemod.bomb_grenade", inside), new BlockHitResult(inside))));
        assertFalse(post(new ProjectileImpactEvent(projectile("entity.minecraft.arrow", inside), new BlockHitResult(inside))));
    }

    static Entity projectile(String id, BlockPos pos) {
        return new Entity(new EntityType(id), world, pos);
    }
}
