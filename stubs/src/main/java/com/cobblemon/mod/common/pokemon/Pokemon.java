// Stand-in for Cobblemon's Pokemon and its species.
package com.cobblemon.mod.common.pokemon;

public record Pokemon(Species getSpecies, boolean getShiny, boolean isLegendary) {
    public record Species(String getName) {
    }
}
