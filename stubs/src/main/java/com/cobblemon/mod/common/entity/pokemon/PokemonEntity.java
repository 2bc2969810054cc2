// Stand-in for Cobblemon's Pokemon entity.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

public record PokemonEntity(Pokemon getPokemon) {
}
