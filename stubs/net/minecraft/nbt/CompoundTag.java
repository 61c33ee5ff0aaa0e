// Stand-in for the host's CompoundTag, for running the mod here.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private Number num(String key) { return values.get(key) instanceof Number n ? n : 0; }

    public void m_128405_(String key, int v) { values.put(key, v); }
    public int m_128451_(String key) { return num(key).intValue(); }
    public void m_128356_(String key, long v) { values.put(key, v); }
    public long m_128454_(String key) { return num(key).longValue(); }
    public void m_128347_(String key, double v) { values.put(key, v); }
    public double m_128459_(String key) { return num(key).doubleValue(); }
    public void m_128379_(String key, boolean v) { values.put(key, v); }
    /**
     * Only a stored boolean reads true here; the game reads numeric tags by their byte value, so a
     * stored 1 is true.
     */
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
    public void m_128359_(String key, String v) { values.put(key, v); }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    public void put(String key, CompoundTag tag) { values.put(key, tag); }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
    public boolean m_128441_(String key) { return values.containsKey(key); }

    public CompoundTag copy() {
        CompoundTag t = new CompoundTag();
        values.forEach((k, v) -> t.values.put(k, v instanceof CompoundTag c ? c.copy() : v));
        return t;
    }

    @Override public String toString() { return values.toString(); }
}
