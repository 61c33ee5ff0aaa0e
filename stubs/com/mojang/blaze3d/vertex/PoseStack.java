// Stand-in for the host's PoseStack, for running the mod here.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.add(new Pose(new Matrix4f())); }

    public void m_85836_() { poses.addLast(new Pose(new Matrix4f(last().pose))); }
    public void m_85849_() { poses.removeLast(); }
    public void m_85837_(double x, double y, double z) { m_252880_((float) x, (float) y, (float) z); }
    public void m_252880_(float x, float y, float z) { last().pose.translate(x, y, z); }
    public void m_85841_(float x, float y, float z) { last().pose.scale(x, y, z); }
    public Pose m_85850_() { return last(); }

    public Pose last() { return poses.getLast(); }
    public int depth() { return poses.size() - 1; }

    /**
     * Holds only the position matrix, unlike the library's Pose, which also keeps a normal matrix.
     */
    public static final class Pose {
        private final Matrix4f pose;

        Pose(Matrix4f pose) { this.pose = pose; }

        public Matrix4f pose() { return pose; }
    }
}
