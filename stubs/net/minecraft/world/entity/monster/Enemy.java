// Stand-in for the host's Enemy, for running the mod here.
package net.minecraft.world.entity.monster;

public interface Enemy { }
