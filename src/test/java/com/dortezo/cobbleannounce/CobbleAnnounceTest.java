/*
 * Drives the mod through the stub server: each test class writes or deletes the config file,
 * constructs CobbleAnnounce, posts the server-started event, then spawns Pokemon named like
 * "Mew:shiny:legendary". It compares the captured console line with the expected broadcast, where
 * an empty string means nothing was announced.
 */
package com.dortezo.cobbleannounce;

import static com.dortezo.cobbleannounce.Host.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.server.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// One JVM a class: the spawn event and the server are static.
class Host {
    static final Path CONFIG = Path.of("config/cobbleannounce/config.json");

    /**
     * The config is written before the mod is constructed and the server started, which is the
     * order the flag and bad-config tests use.
     */
    static void start(String config) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, config);
        new CobbleAnnounce();
        Main.start();
    }

    static String spawn(String pokemon) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Redirects System.out for the rest of the JVM; the stub player list prints broadcasts
        // there, and trim drops the line ending.
        System.setOut(new PrintStream(out));
        Main.spawn(pokemon);
        return out.toString().trim();
    }

    static String said(String pokemon) {
        return "§eA " + pokemon + " has spawned in the world!";
    }
}

class DefaultConfigTest {
    static String beforeStart;

    @BeforeAll
    static void load() throws Exception {
        Files.deleteIfExists(CONFIG);
        new CobbleAnnounce();
        // Spawned before the start event, so no output is expected.
        beforeStart = spawn("Eevee");
        Main.start();
    }

    @Test
    void announcesDefaultListOnlyOnceServerStarted() {
        assertEquals("", beforeStart);
        assertEquals(said("porygon"), spawn("porygon"));
    }

    @Test
    void prefixesShinyAndLegendary() {
        assertEquals(said("Shiny Pikachu"), spawn("Pikachu:shiny"));
        assertEquals(said("Legendary Mewtwo"), spawn("Mewtwo:legendary"));
        assertEquals(said("Shiny Legendary Mew"), spawn("Mew:shiny:legendary"));
    }
}

class ConfigFlagsTest {
    @Test
    void readsFlagsOffAndOwnList() throws Exception {
        start("{\"announce_shiny\":false,\"announce_legendary\":false,\"announce_normal_list\":[\"Pidgey\"]}");
        assertEquals("", spawn("Pikachu:shiny") + spawn("Mewtwo:legendary") + spawn("Eevee"));
        // Pidgey is in the list, so it is announced, but without the Shiny prefix.
        assertEquals(said("Pidgey"), spawn("Pidgey:shiny"));
    }
}

class BadConfigTest {
    @Test
    void keepsDefaultsWhenConfigUnreadable() throws Exception {
        // Unparsable JSON still gives the default shiny and legendary prefixes.
        start("{not json");
        assertEquals(said("Shiny Legendary Mew"), spawn("Mew:shiny:legendary"));
    }
}
