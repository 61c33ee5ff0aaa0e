// Stand-in for the host's GoalSelector, for running the mod here.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    public static final class WrappedGoal {
        public final int priority;
        public final Goal goal;
        public boolean running;

        WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<WrappedGoal> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(w -> w.priority));
    }

    public List<WrappedGoal> getAvailableGoals() { return goals; }

    /**
     * Unlike Minecraft, flags and priority decide nothing here: every goal that can start runs, so
     * two MOVE goals may run together.
     */
    public void tick() {
        List<WrappedGoal> all = new ArrayList<>(goals);
        for (WrappedGoal w : all) {
            if (w.running && !w.goal.m_8045_()) {
                w.running = false;
                w.goal.m_8041_();
            }
        }
        for (WrappedGoal w : all) {
            if (!w.running && w.goal.m_8036_()) {
                w.running = true;
                w.goal.m_8056_();
            }
        }
        for (WrappedGoal w : all) if (w.running) w.goal.m_8037_();
    }
}
