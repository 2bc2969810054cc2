// Stand-in for Cobblemon's spawn event.
package com.cobblemon.mod.common.api.events.entity;

public record SpawnEvent<T>(T getEntity) {
}
