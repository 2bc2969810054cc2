// Stand-in for the server start: loads the @Mod class named, starts the server, spawns each Pokemon named.
package net.minecraft.server;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.entity.SpawnEvent;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Pokemon.Species;
import net.minecraft.server.players.PlayerList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

public class Main {
    /**
     * Unlike Minecraft's own main, which parses server options, args here name a class to
     * construct, then Pokemon to spawn.
     */
    public static void main(String[] args) throws Exception {
        Class.forName(args[0]).getConstructor().newInstance();
        start();
        for (int i = 1; i < args.length; i++) {
            spawn(args[i]);
        }
    }

    public static void start() {
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(new MinecraftServer(new PlayerList())));
    }

    public static void spawn(String name) {
        Pokemon pokemon = new Pokemon(new Species(name.split(":")[0]), name.contains(":shiny"), name.contains(":legendary"));
        CobblemonEvents.POKEMON_ENTITY_SPAWN.emit(new SpawnEvent<>(new PokemonEntity(pokemon)));
    }
}
