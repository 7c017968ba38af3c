/*
 * A static store of every region, keyed by lowercased name and shared by the commands and the
 * event handlers. It is saved as a pretty-printed JSON map in simpleguard_regions.json in the
 * Forge config directory. addRegion and removeRegion rewrite the whole file each time; callers
 * that change a region in place must call save themselves. load replaces the map's contents from
 * the file, and getRegionAt scans every region for each query.
 */
package com.example.simpleguard;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.FMLPaths;

public class RegionManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_DIR = FMLPaths.CONFIGDIR.get();
    private static final File REGIONS_FILE = CONFIG_DIR.resolve("simpleguard_regions.json").toFile();
    /**
     * Keys are lowercased names; each value keeps its name as typed.
     */
    private static final Map<String, Region> regions = new HashMap<>();

    public static void load() {
        // With no file present, the map is left as it is.
        if (!REGIONS_FILE.exists()) return;

        try (Reader reader = new FileReader(REGIONS_FILE)) {
            Type type = new TypeToken<Map<String, Region>>(){}.getType();
            // Map keys are lowercased as they are loaded, so hand-edited uppercase keys are still
            // found by getRegion.
            Map<String, Region> loadedRegions = GSON.fromJson(reader, type);
            // Gson returns null for an empty file, and that case leaves the map untouched. A parse
            // error is thrown before clear(), so a bad file also leaves the map unchanged and is
            // only logged.
            if (loadedRegions != null) {
                regions.clear();
                loadedRegions.forEach((key, region) -> regions.put(key.toLowerCase(), region));
                SimpleGuard.LOGGER.info("[SimpleGuard] Успешно загружено {} приватов.", regions.size());
            }
        } catch (IOException | JsonParseException e) {
            SimpleGuard.LOGGER.error("[SimpleGuard] Ошибка чтения файла приватов: {}", e.getMessage());
        }
    }

    public static void save() {
        try {
            // The result of mkdirs is not checked; if the directory still does not exist,
            // FileWriter fails and the IOException is logged below.
            if (!REGIONS_FILE.getParentFile().exists()) {
                REGIONS_FILE.getParentFile().mkdirs();
            }
            // FileWriter truncates the file, so each save writes the full map.
            try (Writer writer = new FileWriter(REGIONS_FILE)) {
                GSON.toJson(regions, writer);
            }
        } catch (IOException e) {
            SimpleGuard.LOGGER.error("[SimpleGuard] Ошибка записи файла приватов: {}", e.getMessage());
        }
    }

    public static void addRegion(Region region) {
        // A region whose lowercased name matches an existing key replaces it; claimRegion checks
        // for this before calling.
        regions.put(region.getName().toLowerCase(), region);
        save();
    }

    public static void removeRegion(String name) {
        // An unknown name removes nothing but still rewrites the file.
        regions.remove(name.toLowerCase());
        save();
    }

    public static Region getRegion(String name) {
        return regions.get(name.toLowerCase());
    }

    public static Map<String, Region> getAllRegions() {
        // Returns the map itself rather than a copy, so changes made through it alter the stored
        // regions without saving them.
        return regions;
    }

    public static Region getRegionAt(BlockPos pos, Level level) {
        if (pos == null || level == null) return null;
        // This is the same expression claimRegion uses to build a region's world id, so the two
        // strings match for the same level.
        String worldId = level.m_46472_().m_135782_().toString();
        // The first region in HashMap iteration order that contains the position wins, so with
        // overlapping regions the result does not follow name or creation order.
        for (Region r : regions.values()) {
            if (r.isInside(pos, worldId)) return r;
        }
        return null;
    }
}
