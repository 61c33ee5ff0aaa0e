// Stand-in for the host's Player, for running the mod here.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public final List<Component> messages = new ArrayList<>();
    public final List<ItemStack> dropped = new ArrayList<>();
    private final String name;
    protected Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private boolean creative, shiftKeyDown;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1);
    }

    public String name() { return name; }
    /**
     * Fixed at 1.62, whereas Minecraft lowers it when crouching or swimming.
     */
    @Override public float getEyeHeight() { return 1.62f; }
    public Inventory getInventory() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public boolean m_7500_() { return creative; }
    /**
     * Always false here: unlike Minecraft, a player in this stub is never a spectator.
     */
    public boolean m_5833_() { return false; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public void setCreative(boolean creative) {
        this.creative = creative;
        abilities.f_35937_ = creative;
        abilities.invulnerable = creative;
    }

    public void m_213846_(Component message) { messages.add(message); }

    public List<String> messageTexts() { return messages.stream().map(Component::getString).toList(); }

    public boolean m_36356_(ItemStack stack) { return inventory.add(stack); }
    /**
     * Records the stack instead of spawning an item entity in the world as Minecraft does.
     */
    public void m_36176_(ItemStack stack, boolean includeThrower) { dropped.add(stack); }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.setItem(inventory.selected, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.offhand.set(0, stack);
        else super.m_8061_(slot, stack);
    }

    @Override public boolean isInvulnerableTo(DamageSource source) { return super.isInvulnerableTo(source) || abilities.invulnerable; }

    /**
     * Empty here, so death drops nothing, unlike Minecraft.
     */
    @Override
    protected void die(DamageSource source) { }
}
