// Stand-in for the host's Mob, for running the mod here.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();
    private final LookControl lookControl = new LookControl();
    @Nullable private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0);
    }

    protected void m_8099_() { }

    @Nullable public LivingEntity m_5448_() { return target; }
    public void m_6710_(@Nullable LivingEntity target) { this.target = target; }
    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }

    /**
     * Deals only the attack-damage attribute, while the game also adds enchantment bonus,
     * knockback and fire.
     */
    public boolean m_7327_(Entity target) {
        return target.m_6469_(m_269291_().m_269333_(this), (float) getAttributeValue(Attributes.f_22281_));
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public InteractionResult interact(Player player, InteractionHand hand) { return m_6071_(player, hand); }

    /**
     * Ticks only the two goal selectors, while the game also updates sensing, navigation and the
     * move and look controls.
     */
    @Override
    protected void aiStep() {
        if (m_9236_().f_46443_) return;
        f_21346_.tick();
        f_21345_.tick();
    }
}
