// Stand-in for the host's EntityDataAccessor, for running the mod here.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) { }
