// Stand-in for the host's EntityDataSerializer, for running the mod here.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> { }
