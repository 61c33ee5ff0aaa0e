/*
 * A tamable ranged ally that spawns on the server with a random skin and a gun, switches between
 * orders set by its owner, and targets zombies and mobs from ZE_NAMESPACE. Two synched values
 * carry its state: STATE chooses between following, holding position and patrolling, and
 * SKIN_VARIANT tells the renderer which texture to draw. Both values are given defaults, written
 * to NBT and read back. The goal setup gates the follow and stroll goals on STATE, and the owner's
 * click advances it. Attacks are instant hits whose damage and sound depend on whether the held
 * item is the gun.
 */
package melvatro;

import melvatro.init.ModEntities;
import melvatro.init.ModSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class NekomataAlly extends TamableAnimal implements RangedAttackMob {
    /**
     * STATE is private and read only through getState, while SKIN_VARIANT is public because
     * NekomataEliteRenderer reads it on the client.
     */
    private static final EntityDataAccessor<Integer> STATE = SynchedEntityData.m_135353_(NekomataAlly.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> SKIN_VARIANT = SynchedEntityData.m_135353_(NekomataAlly.class, EntityDataSerializers.f_135028_);

    /**
     * The interaction cycles these values in this order with (state + 1) % 3, so renumbering means
     * changing that too.
     */
    private static final int STATE_FOLLOW = 0;
    private static final int STATE_STAY = 1;
    private static final int STATE_PATROL = 2;

    private static final String ZE_NAMESPACE = "zombie_extreme";
    /**
     * Gun hits deal 5 and other attacks deal 4, applied directly in m_6504_ rather than taken from
     * the attack attribute.
     */
    private static final float GUN_DAMAGE = 5.0F;
    private static final float MELEE_DAMAGE = 4.0F;
    private static final int SKIN_COUNT = 3;

    public NekomataAlly(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public static NekomataAlly create(EntityType<? extends TamableAnimal> type, Level level) {
        return new NekomataAlly(type, level);
    }

    /**
     * Registers the synched values with their starting values, following and skin 1, so a newly
     * built ally has valid data before onAddedToWorld rolls a real skin.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(STATE, STATE_FOLLOW);
        this.f_19804_.m_135372_(SKIN_VARIANT, 1);
    }

    /**
     * This runs on both sides, but skin and equipment are chosen only on the server; clients
     * receive the skin through the synched value.
     */
    public void onAddedToWorld() {
        super.onAddedToWorld();
        Level level = this.m_9236_();
        // Only an ally with an empty main hand is new; one loaded from disk keeps its saved skin
        // and held item.
        if (!level.f_46443_ && this.m_21205_().m_41619_()) {
            // The value written here selects elite_<n>.png in the renderer, so SKIN_COUNT must
            // match the number of texture files.
            int skin = level.m_213780_().m_188503_(SKIN_COUNT) + 1;
            // Because of the +1, the lowest roll maps to elite_1.png rather than elite_0.png.
            this.f_19804_.m_135381_(SKIN_VARIANT, skin);
            // The null check picks the fallback item whenever this lookup yields nothing.
            Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse("tacz:modern_kinetic_gun"));
            if (item != null) {
                ItemStack gunStack = new ItemStack(item);
                CompoundTag tag = gunStack.m_41784_();
                // GunId selects the specific gun on the stack; the attack code below checks only
                // the item, not this ID.
                tag.m_128359_("GunId", "tacz:m4a1");
                this.m_8061_(EquipmentSlot.MAINHAND, gunStack);
            } else {
                // Without the gun item, a vanilla item is equipped instead, and attacks then take
                // the melee branch.
                this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42717_));
            }
        }

    }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The mode and skin are saved, so a reloaded ally keeps both.
        tag.m_128405_("State", this.getState());
        tag.m_128405_("SkinVariant", this.f_19804_.m_135370_(SKIN_VARIANT));
    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The state is read back without a presence check, while the skin is restored only when
        // the tag holds it; otherwise the current synched skin stays.
        this.f_19804_.m_135381_(STATE, tag.m_128451_("State"));
        if (tag.m_128441_("SkinVariant")) this.f_19804_.m_135381_(SKIN_VARIANT, tag.m_128451_("SkinVariant"));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the base Monster attribute set and overrides four values; MelvaTro passes
        // this builder to the attribute event for NEKOMATA_ALLY.
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 60.0).m_22268_(Attributes.f_22279_, 0.35).m_22268_(Attributes.f_22277_, 64.0).m_22268_(Attributes.f_22281_, 4.0);
    }

    /**
     * Lower numbers take precedence when goals conflict, so floating comes before attacking, and
     * attacking comes before following or strolling.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // RangedAttackGoal calls m_6504_ when it fires, at a 15-tick interval and up to 25 blocks
        // away.
        this.f_21345_.m_25352_(2, new RangedAttackGoal(this, 1.0, 15, 25.0F));
        // Follow runs only in state 0 and stroll only in state 2. In state 1 neither runs, so the
        // ally holds its place, and a goal running when the state changes stops. The state test
        // comes first, so the parent check is skipped in other states.
        this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.2, 5.0F, 2.0F, false) {
            public boolean m_8036_() {
                return NekomataAlly.this.getState() == STATE_FOLLOW && super.m_8036_();
            }

            public boolean m_8045_() {
                return NekomataAlly.this.getState() == STATE_FOLLOW && super.m_8045_();
            }
        });
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8) {
            public boolean m_8036_() {
                return NekomataAlly.this.getState() == STATE_PATROL && super.m_8036_();
            }

            public boolean m_8045_() {
                return NekomataAlly.this.getState() == STATE_PATROL && super.m_8045_();
            }
        });
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        // Targeting order: whoever hurts the owner, then whoever hurts the ally, then the nearest
        // zombie or ZE_NAMESPACE mob, the last two sharing priority 3.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Zombie.class, true));
        this.f_21346_.m_25352_(3, new NearestZETargetGoal(this));
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The main-hand test keeps a single click from advancing the state twice, once for each
        // hand.
        if (!this.m_9236_().f_46443_ && this.m_21824_() && this.m_21830_(player) && hand == InteractionHand.MAIN_HAND) {
            // Example: from patrol (2) the next state is (2 + 1) % 3 = 0, which is following
            // again.
            int next = (this.getState() + 1) % 3;
            this.f_19804_.m_135381_(STATE, next);
            String stateText;
            switch (next) {
                case STATE_FOLLOW:
                    stateText = "§aSiguiendo al Comandante.";
                    break;
                case STATE_STAY:
                    stateText = "§eManteniendo posición.";
                    break;
                // The default branch covers patrol, the only value left after the modulo.
                default:
                    stateText = "§bPatrullaje libre activado.";
            }

            player.m_213846_(Component.m_237113_("§6[NSD Ally] §r" + stateText));
            // SUCCESS consumes the click, so the parent's handling is skipped for this
            // interaction.
            return InteractionResult.SUCCESS;
        } else {
            return super.m_6071_(player, hand);
        }
    }

    private int getState() {
        return this.f_19804_.m_135370_(STATE);
    }

    /**
     * Both branches swing the main hand, play a sound at the ally and apply damage at once, with
     * no projectile.
     */
    public void m_6504_(LivingEntity target, float distanceFactor) {
        ItemStack held = this.m_21205_();
        // The gun test matches the text of the item's string form, so any item whose name contains
        // kinetic_gun counts as the gun.
        boolean hasTaCZGun = held.m_41720_().toString().contains("kinetic_gun");
        if (hasTaCZGun) {
            CompoundTag tag = held.m_41784_();
            // Every shot rewrites the ammo count tag to 30, so the stored count is the same after
            // each attack.
            tag.m_128405_("CurrentAmmoCount", 30);
            this.m_6674_(InteractionHand.MAIN_HAND);
            // Pitch varies from 0.85 upward by up to 0.3 per shot, so repeated shots don't sound
            // identical.
            this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.NSD_RIFLE_SHOOT.get(), SoundSource.HOSTILE, 1.2F, 0.85F + this.f_19796_.m_188501_() * 0.3F);
            target.m_6469_(this.m_269291_().m_269333_(this), GUN_DAMAGE);
        } else {
            this.m_6674_(InteractionHand.MAIN_HAND);
            this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12316_, SoundSource.HOSTILE, 1.0F, 1.0F);
            target.m_6469_(this.m_269291_().m_269333_(this), MELEE_DAMAGE);
        }

    }

    /**
     * The offspring is a new ally of the registered type, created in the given level.
     */
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob mob) {
        return ModEntities.NEKOMATA_ALLY.get().m_20615_(serverLevel);
    }

    /**
     * Finds the nearest Mob accepted by isZombieExtremeMob; 10 is the random interval between
     * target searches, and the flags require line of sight but not a reachable path.
     */
    public static class NearestZETargetGoal extends NearestAttackableTargetGoal<Mob> {
        public NearestZETargetGoal(NekomataAlly ally) {
            super(ally, Mob.class, 10, true, false, NearestZETargetGoal::isZombieExtremeMob);
        }

        private static boolean isZombieExtremeMob(LivingEntity entity) {
            // Non-mobs and this mod's two soldier types are rejected, so soldiers and allies never
            // pick each other through this goal.
            if (!(entity instanceof Mob mob)) {
                return false;
            } else if (!(mob instanceof NekomataSoldier) && !(mob instanceof NekomataAlly)) {
                ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
                // A type with no registry key has no namespace to compare, so it is rejected.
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
