// Stand-in for the host's Rotation, for running the mod here.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    public Direction m_55954_(Direction d) {
        if (d.dy != 0) return d;
        return switch (this) {
            case NONE -> d;
            case CLOCKWISE_90 -> d.clockWise();
            case CLOCKWISE_180 -> d.m_122424_();
            case COUNTERCLOCKWISE_90 -> d.clockWise().m_122424_();
        };
    }
}
