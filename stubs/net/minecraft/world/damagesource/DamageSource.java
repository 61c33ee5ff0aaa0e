// Stand-in for the host's DamageSource, for running the mod here.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable private final Entity direct;
    @Nullable private final Entity causing;

    public DamageSource(Holder<DamageType> type, @Nullable Entity direct, @Nullable Entity causing) {
        this.type = type;
        this.direct = direct;
        this.causing = causing;
    }

    public DamageSource(Holder<DamageType> type) { this(type, null, null); }

    @Nullable public Entity m_7639_() { return causing; }
    @Nullable public Entity m_7640_() { return direct; }
    public DamageType type() { return type.value(); }
    public boolean is(ResourceKey<DamageType> key) { return type.key().equals(key); }
    @Override public String toString() { return "DamageSource(" + type.key().location() + ")"; }
}
