// Stand-in for the host's PathNavigation, for running the mod here.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class PathNavigation {
    @Nullable public Entity target;
    public double speed;
    public int requests;

    public boolean m_5624_(Entity target, double speed) {
        this.target = target;
        this.speed = speed;
        requests++;
        return true;
    }

    public void stop() { target = null; }
}
