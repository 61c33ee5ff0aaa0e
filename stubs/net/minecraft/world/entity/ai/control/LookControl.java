// Stand-in for the host's LookControl, for running the mod here.
package net.minecraft.world.entity.ai.control;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class LookControl {
    @Nullable public Entity lookAt;

    /**
     * Only records the entity; no head turns, unlike Minecraft.
     */
    public void m_24960_(Entity entity, float yMax, float xMax) { lookAt = entity; }
}
