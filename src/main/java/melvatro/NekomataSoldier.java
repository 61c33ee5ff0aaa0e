/*
 * A hostile ranged soldier that, like the ally, spawns with a random skin and a gun on the server,
 * saves that skin, and attacks with instant hits. Unlike the ally it has no owner or modes: it
 * wanders freely, backs away from nearby zombies, and targets zombies, anything that hurts it, and
 * mobs from ZE_NAMESPACE. The synched SKIN_VARIANT links it to NekomataSoldierRenderer, which
 * turns the value into a texture path. Its gun branch uses a vanilla sound at low volume and high
 * pitch.
 */
package melvatro;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class NekomataSoldier extends Monster implements RangedAttackMob {
    /**
     * SKIN_VARIANT is public so the renderer can read it, and it is registered against this class,
     * separate from the ally's accessor of the same name.
     */
    public static final EntityDataAccessor<Integer> SKIN_VARIANT = SynchedEntityData.m_135353_(NekomataSoldier.class, EntityDataSerializers.f_135028_);

    private static final String ZE_NAMESPACE = "zombie_extreme";
    /**
     * Gun hits deal 6 here against 5 for allies; other attacks deal 4 in both classes.
     */
    private static final float GUN_DAMAGE = 6.0F;
    private static final float MELEE_DAMAGE = 4.0F;
    private static final int SKIN_COUNT = 3;

    public NekomataSoldier(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Only the skin needs a default; 1 is the lowest value the random roll in onAddedToWorld can
     * produce.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SKIN_VARIANT, 1);
    }

    public void onAddedToWorld() {
        super.onAddedToWorld();
        Level level = this.m_9236_();
        // Only a soldier with an empty main hand is new; one loaded from disk keeps its saved skin
        // and held item.
        if (!level.f_46443_ && this.m_21205_().m_41619_()) {
            // Each value selects soldier_<n>.png, so SKIN_COUNT must match the texture count.
            int skin = level.m_213780_().m_188503_(SKIN_COUNT) + 1;
            // Setting the synched value on the server is what carries the chosen skin to clients.
            this.f_19804_.m_135381_(SKIN_VARIANT, skin);
            Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse("tacz:modern_kinetic_gun"));
            if (item != null) {
                ItemStack gunStack = new ItemStack(item);
                CompoundTag tag = gunStack.m_41784_();
                tag.m_128359_("GunId", "tacz:m4a1");
                this.m_8061_(EquipmentSlot.MAINHAND, gunStack);
            } else {
                // Without the gun item a vanilla item is equipped, so m_6504_ takes its melee
                // branch.
                this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42717_));
            }
        }

    }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The skin is saved, so a reloaded soldier keeps it.
        tag.m_128405_("SkinVariant", this.f_19804_.m_135370_(SKIN_VARIANT));
    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag without SkinVariant leaves the skin at its current synched value.
        if (tag.m_128441_("SkinVariant")) this.f_19804_.m_135381_(SKIN_VARIANT, tag.m_128451_("SkinVariant"));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Same shape as the ally's builder, but with 50 in place of 60 for the first attribute.
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 50.0).m_22268_(Attributes.f_22279_, 0.35).m_22268_(Attributes.f_22277_, 64.0).m_22268_(Attributes.f_22281_, 4.0);
    }

    /**
     * Priorities run from floating, to the ranged attack, to avoiding zombies within 6 blocks, and
     * then to wandering and looking around.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new RangedAttackGoal(this, 1.0, 15, 25.0F));
        this.f_21345_.m_25352_(3, new AvoidEntityGoal(this, Zombie.class, 6.0F, 1.2, 1.4));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Zombie targeting and ZE_NAMESPACE targeting share priority 2, after striking back at
        // whatever hurt the soldier.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Zombie.class, true));
        this.f_21346_.m_25352_(2, new NearestZETargetGoal(this));
    }

    public void m_6504_(LivingEntity target, float distanceFactor) {
        ItemStack held = this.m_21205_();
        // As with the ally, any held item whose string form contains kinetic_gun counts as the
        // gun.
        boolean hasTaCZGun = held.m_41720_().toString().contains("kinetic_gun");
        if (hasTaCZGun) {
            CompoundTag tag = held.m_41784_();
            // The ammo tag is reset to 30 on every shot, so the saved count stays the same between
            // attacks.
            tag.m_128405_("CurrentAmmoCount", 30);
            this.m_6674_(InteractionHand.MAIN_HAND);
            // Volume is 0.4, and pitch runs from 1.8 upward by up to 0.4.
            this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11913_, SoundSource.HOSTILE, 0.4F, 1.8F + this.f_19796_.m_188501_() * 0.4F);
            target.m_6469_(this.m_269291_().m_269333_(this), GUN_DAMAGE);
        } else {
            this.m_6674_(InteractionHand.MAIN_HAND);
            this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12316_, SoundSource.HOSTILE, 1.0F, 1.0F);
            target.m_6469_(this.m_269291_().m_269333_(this), MELEE_DAMAGE);
        }

    }

    /**
     * Uses the same filter as the ally's goal: the nearest Mob whose registry namespace is
     * ZE_NAMESPACE, with soldiers and allies excluded.
     */
    public static class NearestZETargetGoal extends NearestAttackableTargetGoal<Mob> {
        public NearestZETargetGoal(NekomataSoldier soldier) {
            super(soldier, Mob.class, 10, true, false, NearestZETargetGoal::isZombieExtremeMob);
        }

        private static boolean isZombieExtremeMob(LivingEntity entity) {
            if (!(entity instanceof Mob mob)) {
                return false;
            } else if (!(mob instanceof NekomataSoldier) && !(mob instanceof NekomataAlly)) {
                ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
                if (key == null) {
                    return false;
                } else {
                    return ZE_NAMESPACE.equals(key.m_135827_());
                }
            } else {
                return false;
            }
        }
    }
}
