// Stand-in for the host's PathNavigation, for running the mod here.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    @Nullable public Entity target;
    @Nullable public Vec3 destination;
    public double speed;
    public int requests;

    public boolean m_5624_(Entity target, double speed) {
        this.target = target;
        return request(null, speed);
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        target = null;
        return request(new Vec3(x, y, z), speed);
    }

    /**
     * No path is computed: unlike Minecraft, every request succeeds and isDone turns true only
     * after stop.
     */
    private boolean request(@Nullable Vec3 destination, double speed) {
        this.destination = destination;
        this.speed = speed;
        requests++;
        return true;
    }

    public boolean isDone() { return target == null && destination == null; }

    public void stop() {
        target = null;
        destination = null;
    }
}
