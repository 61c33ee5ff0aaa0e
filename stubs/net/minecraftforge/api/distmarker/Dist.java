// Stand-in for the host's Dist, for running the mod here.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
