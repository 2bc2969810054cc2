/*
 * Loads announcement settings from a JSON file in the working directory's config folder when the
 * mod is constructed, writing a default file first if none exists. It then subscribes to
 * Cobblemon's entity spawn event and chooses a prefix from the shiny and legendary flags and a
 * case-insensitive species list. Messages are broadcast only after the server-started listener has
 * stored the server, so spawns before that are silently dropped.
 */
package com.dortezo.cobbleannounce;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.entity.SpawnEvent;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("cobbleannounce")
public class CobbleAnnounce {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Static and null until onServerStarted runs; the spawn handler checks it before broadcasting.
     */
    private static MinecraftServer server;

    /**
     * These defaults remain in effect when a key is missing or the config fails to load.
     */
    private boolean announceShiny = true;
    private boolean announceLegendary = true;
    private List<String> normalList = new ArrayList<>();

    public CobbleAnnounce() {
        // Runs before the subscription so the flags and list are set before any spawn event
        // arrives.
        loadConfig();
        NeoForge.EVENT_BUS.addListener(this::onServerStarted);
        
        // Listen to Cobblemon spawn event
        CobblemonEvents.POKEMON_ENTITY_SPAWN.subscribe(Priority.NORMAL, event -> {
            try {
                PokemonEntity entity = event.getEntity();
                if (entity == null) return Unit.INSTANCE;
                
                Pokemon pokemon = entity.getPokemon();
                if (pokemon == null) return Unit.INSTANCE;
                
                boolean isShiny = pokemon.getShiny();
                boolean isLegendary = pokemon.isLegendary();
                String speciesName = pokemon.getSpecies().getName();
                
                // Case-insensitive, so a listed "eevee" matches the species name "Eevee".
                boolean isInNormalList = normalList.stream()
                    .anyMatch(name -> name.equalsIgnoreCase(speciesName));

                String prefix = "";
                
                // Shiny is checked first: a shiny legendary gets "Shiny Legendary " only when
                // announceShiny is on; with announceShiny off it falls to the legendary branch and
                // gets "Legendary ".
                if (isShiny && announceShiny) {
                    prefix = isLegendary ? "Shiny Legendary " : "Shiny ";
                } else if (isLegendary && announceLegendary) {
                    prefix = "Legendary ";
                } else if (isInNormalList) {
                    // Listed species that are neither an announced shiny nor an announced
                    // legendary are still announced, just without a prefix.
                    prefix = "";
                } else {
                    return Unit.INSTANCE;
                }

                // The "§e" code colours the chat line; for example, a shiny Eevee gives "A Shiny
                // Eevee has spawned in the world!".
                String message = String.format("§eA %s%s has spawned in the world!", prefix, speciesName);
                
                if (server != null) {
                    server.getPlayerList().broadcastSystemMessage(Component.literal(message), false);
                }
            } catch (Exception e) {
                // Catching here keeps a failure in one spawn from propagating into Cobblemon's
                // event dispatch.
                LOGGER.error("Error in CobbleAnnounce: ", e);
            }
            // The subscriber is a Kotlin function, so every path must return Unit.
            return Unit.INSTANCE;
        });
    }

    private void loadConfig() {
        File configDir = new File("config/cobbleannounce");
        if (!configDir.exists()) {
            configDir.mkdirs();
        }

        File configFile = new File(configDir, "config.json");
        if (!configFile.exists()) {
            createDefaultConfig(configFile);
        }

        try (FileReader reader = new FileReader(configFile)) {
            // An empty file makes Gson return null, and the resulting exception is caught below,
            // leaving the defaults.
            JsonObject data = GSON.fromJson(reader, JsonObject.class);
            if (data.has("announce_shiny")) announceShiny = data.get("announce_shiny").getAsBoolean();
            if (data.has("announce_legendary")) announceLegendary = data.get("announce_legendary").getAsBoolean();
            if (data.has("announce_normal_list")) {
                JsonArray array = data.getAsJsonArray("announce_normal_list");
                // Cleared only when the key is present, so the file's array replaces the list
                // rather than adding to it.
                normalList.clear();
                for (int i = 0; i < array.size(); i++) {
                    normalList.add(array.get(i).getAsString());
                }
            }
        } catch (Exception e) {
            LOGGER.error("Failed to load CobbleAnnounce config: ", e);
        }
    }

    private void createDefaultConfig(File file) {
        try (FileWriter writer = new FileWriter(file)) {
            JsonObject data = new JsonObject();
            data.addProperty("announce_shiny", true);
            data.addProperty("announce_legendary", true);
            
            JsonArray array = new JsonArray();
            // These two species form the default normal list.
            array.add("Eevee");
            array.add("Porygon");
            data.add("announce_normal_list", array);
            
            GSON.toJson(data, writer);
        } catch (Exception e) {
            LOGGER.error("Failed to create default config: ", e);
        }
    }

    private void onServerStarted(ServerStartedEvent event) {
        server = event.getServer();
    }
}
