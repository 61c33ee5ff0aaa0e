// Stand-in for the host's Goal, for running the mod here.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    public enum Flag { MOVE, LOOK, JUMP, TARGET }

    public abstract boolean m_8036_();
    public boolean m_8045_() { return m_8036_(); }
    public void m_8056_() { }
    public void m_8037_() { }
    public void m_8041_() { }
    /**
     * Flags are discarded, so goals here never block each other by flag.
     */
    public void m_7021_(EnumSet<Flag> flags) { }
}
