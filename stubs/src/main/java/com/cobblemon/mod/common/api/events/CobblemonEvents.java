// Stand-in for Cobblemon's events: the Pokemon entity spawn only.
package com.cobblemon.mod.common.api.events;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.entity.SpawnEvent;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CobblemonEvents {
    public static final Observable<SpawnEvent<PokemonEntity>> POKEMON_ENTITY_SPAWN = new Observable<>();

    public static class Observable<T> extends ArrayList<Function1<T, Unit>> {
        /**
         * Priority is ignored here, unlike Cobblemon, which orders handlers by it.
         */
        public void subscribe(Priority priority, Function1<T, Unit> handler) {
            add(handler);
        }

        public void emit(T event) {
            forEach(handler -> handler.invoke(event));
        }
    }
}
