/*
 * Loads and tints drawables for a small set of appcompat resources, caching results per Context.
 * loadDrawable is the entry point: on first use it checks that a vector test drawable loads as a
 * vector type. It then tries loadFromDelegate, which serves cached constant states or builds
 * layered drawables when a tintHook is set, and falls back to DrawableLoader. After that it
 * applies a cached or delegate-built ColorStateList, per-layer tints for seek and rating bars, or
 * a color filter from tintDrawableByFilter. The shared per-Context caches, reused TypedValue and
 * vector-check flag are reached through the synchronized methods of the singleton.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import androidx.appcompat.R;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class DrawableManager {
    /**
     * Created lazily; getInstance builds it under the class lock, so concurrent first calls get
     * the same object.
     */
    public static DrawableManager instance;
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
    /**
     * Shared by all callers; getPorterDuffColorFilter reads and fills it under the class lock, so
     * an equal color and mode pair reuses one filter.
     */
    public static final ColorFilterCache COLOR_FILTER_CACHE = new ColorFilterCache();
    /**
     * Contexts are weak keys, so an entry goes once its Context is collected. Each maps a
     * loadFromDelegate key to a weak reference of a constant state, so the states can be collected
     * too.
     */
    public final WeakHashMap<Context, LongSparseArray<WeakReference<Drawable.ConstantState>>> drawableCaches =
            new WeakHashMap<>(0);
    /**
     * Created on the first tint list to cache; it stays null until then.
     */
    public WeakHashMap<Context, SparseTintArray<ColorStateList>> tintLists;
    /**
     * Reused for every resource lookup in loadFromDelegate, so its contents are valid only until
     * the next lookup.
     */
    public TypedValue tmpValue;
    public TintHook tintHook;
    /**
     * Set before the vector check runs so the nested getDrawable skips the check; reset when the
     * check fails so a later call retries.
     */
    public boolean hasCheckedVector;

    public static synchronized DrawableManager getInstance() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }

    public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(int color,
                                                                              PorterDuff.Mode mode) {
        // The cache key combines the color and the mode
        int colorHash = (color + 31) * 31;
        // For example, color 0 gives colorHash (0 + 31) * 31 = 961, so the key is 961 plus the
        // mode's hash code. A miss builds the filter and stores it under that same key.
        PorterDuffColorFilter filter = COLOR_FILTER_CACHE.get(mode.hashCode() + colorHash);
        if (filter == null) {
            filter = new PorterDuffColorFilter(color, mode);
            COLOR_FILTER_CACHE.put(mode.hashCode() + colorHash, filter);
        }
        return filter;
    }

    /**
     * Only the drawable's constant state is kept, weakly, under key for this Context; a drawable
     * without a constant state is not cached.
     */
    public final synchronized void cacheDrawable(@NonNull Context context, long key,
                                                 @NonNull Drawable drawable) {
        final Drawable.ConstantState cs = drawable.getConstantState();
        if (cs != null) {
            LongSparseArray<WeakReference<Drawable.ConstantState>> cache = this.drawableCaches.get(context);
            if (cache == null) {
                cache = new LongSparseArray<>();
                this.drawableCaches.put(context, cache);
            }
            cache.put(key, new WeakReference<>(cs));
        }
    }

    /**
     * Returns a cached drawable for resId, or, when tintHook is set, builds one of four known
     * layered or rating drawables. Anything else gives null so that loadDrawable falls back. This
     * method is not synchronized itself; it is reached through loadDrawable, which holds the lock.
     */
    public final Drawable loadFromDelegate(int resId, @NonNull Context context) {
        if (this.tmpValue == null) {
            this.tmpValue = new TypedValue();
        }
        final TypedValue tv = this.tmpValue;
        context.getResources().getValue(resId, tv, true);
        // The asset cookie fills the high 32 bits and the value data the low bits; for example,
        // cookie 2 with data 0x10 gives 0x200000010.
        final long key = (((long) tv.assetCookie) << 32) | tv.data;

        Drawable dr = getCachedDrawable(context, key);
        if (dr != null) {
            return dr;
        }

        // Without a tintHook nothing is built here, so only cached states come back.
        if (tintHook != null) {
            dr = null;

            if (resId == R.drawable.abc_cab_background_top_material) {
                // The two layers come from nested getDrawable calls, which re-enter this object's
                // lock and may themselves be served from cache and tinted.
                dr = new LayerDrawable(new Drawable[]{
                        getDrawable(context, R.drawable.abc_cab_background_internal_bg),
                        getDrawable(context, R.drawable.abc_cab_background_top_mtrl_alpha)
                });
            } else if (resId == R.drawable.abc_ratingbar_material) {
                dr = TintHelper.TintDelegate.createRatingDrawable(this, context,
                        R.dimen.abc_star_big);
            } else if (resId == R.drawable.abc_ratingbar_indicator_material) {
                dr = TintHelper.TintDelegate.createRatingDrawable(this, context,
                        R.dimen.abc_star_medium);
            } else if (resId == R.drawable.abc_ratingbar_small_material) {
                dr = TintHelper.TintDelegate.createRatingDrawable(this, context,
                        R.dimen.abc_star_small);
            }
        } else {
            dr = null;
        }

        // A newly built drawable copies the resource's changing configurations and is cached, so
        // the next lookup gets a fresh drawable from the same state.
        if (dr != null) {
            dr.setChangingConfigurations(tv.changingConfigurations);
            cacheDrawable(context, key, dr);
        }

        return dr;
    }

    /**
     * Returns null when the Context has no cache, the key has no entry or the state was collected.
     */
    public final synchronized Drawable getCachedDrawable(@NonNull Context context, long key) {
        final LongSparseArray<WeakReference<Drawable.ConstantState>> cache = drawableCaches.get(context);
        if (cache == null) {
            return null;
        } else {
            final WeakReference<Drawable.ConstantState> wr =
                    (WeakReference<Drawable.ConstantState>) cache.get(key, null);
            if (wr != null) {
                final Drawable.ConstantState entry = (Drawable.ConstantState) wr.get();
                if (entry != null) {
                    // newDrawable gives each caller its own drawable built from the shared state,
                    // using this Context's resources.
                    return entry.newDrawable(context.getResources());
                }

                // The state was collected, so mark its slot as deleted
                int index = ArrayHelpers.binarySearch(cache.keys, cache.size, key);
                // Only a slot not already marked DELETED is changed and flagged as garbage; a key
                // the binary search does not find leaves the array untouched.
                if (index >= 0) {
                    Object[] values = cache.values;
                    if (values[index] != LongSparseArray.DELETED) {
                        values[index] = LongSparseArray.DELETED;
                        cache.garbage = true;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Passes failIfNotKnown as false, so a loaded drawable comes back even when no tint rule
     * matches it.
     */
    public final synchronized Drawable getDrawable(@NonNull Context context, int resId) {
        return this.loadDrawable(context, resId, false);
    }

    public final synchronized Drawable loadDrawable(@NonNull Context context, int resId,
                                                    boolean failIfNotKnown) {
        // The flag is set first so that the nested getDrawable, which re-enters this method under
        // the same lock, skips the check instead of recursing without end.
        if (!hasCheckedVector) {
            hasCheckedVector = true;
            final Drawable d = getDrawable(context, R.drawable.abc_vector_test);
            // The check fails when the test drawable is missing, or when it is neither a
            // CompatVectorDrawable nor, by class name, the platform VectorDrawable.
            if (d == null || !(d instanceof CompatVectorDrawable)
                    && !"android.graphics.drawable.VectorDrawable".equals(d.getClass().getName())) {
                hasCheckedVector = false;
                throw new IllegalStateException("This app has been built with an incorrect "
                        + "configuration. Please configure your build for VectorDrawableCompat.");
            }
        }

        Drawable drawable = this.loadFromDelegate(resId, context);
        if (drawable == null) {
            // DrawableLoader is consulted only when the delegate path, including its cache,
            // returns null.
            drawable = DrawableLoader.getDrawable(context, resId);
        }

        if (drawable != null) {
            // A tint list takes precedence over the layer and filter rules below, and the drawable
            // is mutated so the tint does not reach others sharing its state.
            ColorStateList tintList = getTintList(resId, context);
            PorterDuff.Mode mode;
            if (tintList != null) {
                drawable = drawable.mutate();
                DrawableCompatImpl.IMPL.setTintList(drawable, tintList);
                // Only the switch thumb gets an explicit MULTIPLY mode; other tint lists keep the
                // drawable's default mode.
                if (tintHook != null && resId == R.drawable.abc_switch_thumb_material) {
                    mode = PorterDuff.Mode.MULTIPLY;
                } else {
                    mode = null;
                }

                if (mode != null) {
                    DrawableCompatImpl.IMPL.setTintMode(drawable, mode);
                }
            } else {
                boolean styled = false;

                // Layers are tinted one by one. Secondary progress uses colorControlNormal on the
                // seek bar but colorControlActivated on rating bars, and the rating background
                // reads its color through getThemeColorOrDefault.
                if (tintHook != null) {
                    if (resId == R.drawable.abc_seekbar_track_material) {
                        LayerDrawable seek = (LayerDrawable) drawable;
                        TintHelper.TintDelegate.applyTint(seek.findDrawableByLayerId(android.R.id.background),
                                ThemeUtils.getThemeColor(R.attr.colorControlNormal, context),
                                TintHelper.defaultTintMode);
                        TintHelper.TintDelegate.applyTint(seek.findDrawableByLayerId(android.R.id.secondaryProgress),
                                ThemeUtils.getThemeColor(R.attr.colorControlNormal, context),
                                TintHelper.defaultTintMode);
                        TintHelper.TintDelegate.applyTint(seek.findDrawableByLayerId(android.R.id.progress),
                                ThemeUtils.getThemeColor(R.attr.colorControlActivated, context),
                                TintHelper.defaultTintMode);
                        styled = true;
                    } else if (resId == R.drawable.abc_ratingbar_material
                            || resId == R.drawable.abc_ratingbar_indicator_material
                            || resId == R.drawable.abc_ratingbar_small_material) {
                        LayerDrawable ratings = (LayerDrawable) drawable;
                        TintHelper.TintDelegate.applyTint(ratings.findDrawableByLayerId(android.R.id.background),
                                ThemeUtils.getThemeColorOrDefault(R.attr.colorControlNormal, context),
                                TintHelper.defaultTintMode);
                        TintHelper.TintDelegate.applyTint(ratings.findDrawableByLayerId(android.R.id.secondaryProgress),
                                ThemeUtils.getThemeColor(R.attr.colorControlActivated, context),
                                TintHelper.defaultTintMode);
                        TintHelper.TintDelegate.applyTint(ratings.findDrawableByLayerId(android.R.id.progress),
                                ThemeUtils.getThemeColor(R.attr.colorControlActivated, context),
                                TintHelper.defaultTintMode);
                        styled = true;
                    }
                }

                // tintDrawableByFilter still runs when failIfNotKnown is false. Only when no rule
                // applies and failIfNotKnown is true does the result become null.
                if (!styled && !tintDrawableByFilter(context, resId, drawable) && failIfNotKnown) {
                    drawable = null;
                }
            }
        }

        if (drawable != null) {
            // Runs on every non-null result, whichever path produced it.
            DrawableUtils.fixDrawable(drawable);
        }

        return drawable;
    }

    /**
     * Checks this Context's cache first, then asks the tintHook delegate. Only a non-null list is
     * cached, so a null answer is not remembered and the delegate is asked again next time.
     */
    public final synchronized ColorStateList getTintList(int resId, @NonNull Context context) {
        ColorStateList tint = null;
        if (this.tintLists != null) {
            final SparseTintArray<ColorStateList> contextCache = this.tintLists.get(context);
            tint = contextCache != null ? (ColorStateList) contextCache.get(resId, null) : null;
        }

        if (tint == null) {
            if (tintHook != null) {
                tint = ((TintHelper.TintDelegate) tintHook).createTintList(resId, context);
            }

            if (tint != null) {
                if (this.tintLists == null) {
                    this.tintLists = new WeakHashMap<>();
                }

                SparseTintArray<ColorStateList> themeTints = this.tintLists.get(context);
                if (themeTints == null) {
                    themeTints = new SparseTintArray<>();
                    this.tintLists.put(context, themeTints);
                }

                // Reached only after a miss for this Context and resId.
                themeTints.append(resId, tint);
            }
        }

        return tint;
    }

    /**
     * Applies a color filter chosen by which rule matches resId, tested in order: normal ids,
     * activated ids, multiply ids, then two single resources. Returns true only when a rule
     * matched, and false whenever tintHook is null.
     */
    public final boolean tintDrawableByFilter(@NonNull Context context, int resId, @NonNull Drawable drawable) {
        if (tintHook != null) {
            final TintHelper.TintDelegate tintDelegate =
                    (TintHelper.TintDelegate) tintHook;
            PorterDuff.Mode tintMode = TintHelper.defaultTintMode;
            boolean colorAttrSet = false;

            int colorAttr = 0;
            int alpha = -1;

            // The first matching list wins, so an id present in both normalIds and activatedIds
            // gets colorControlNormal.
            if (TintHelper.TintDelegate.containsId(resId, tintDelegate.normalIds)) {
                colorAttr = R.attr.colorControlNormal;
                colorAttrSet = true;
            } else if (TintHelper.TintDelegate.containsId(resId, tintDelegate.activatedIds)) {
                colorAttr = R.attr.colorControlActivated;
                colorAttrSet = true;
            } else if (TintHelper.TintDelegate.containsId(resId, tintDelegate.multiplyIds)) {
                colorAttr = android.R.attr.colorBackground;
                colorAttrSet = true;
                tintMode = PorterDuff.Mode.MULTIPLY;
            } else if (resId == R.drawable.abc_list_divider_mtrl_alpha) {
                colorAttr = android.R.attr.colorForeground;
                colorAttrSet = true;
                // The divider also gets alpha Math.round(40.8F), which is 41 out of 255.
                alpha = Math.round(40.8F);
            } else if (resId == R.drawable.abc_dialog_material_background) {
                colorAttr = android.R.attr.colorBackground;
                colorAttrSet = true;
            }

            if (colorAttrSet) {
                // Mutated before the filter so that other drawables sharing the constant state
                // keep their look.
                drawable = drawable.mutate();

                drawable.setColorFilter(TintHelper.getColorFilter(ThemeUtils.getThemeColor(colorAttr, context), tintMode));
                if (alpha != -1) {
                    drawable.setAlpha(alpha);
                }

                return true;
            }
        }
        return false;
    }

    public interface TintHook {
    }

    /**
     * Sized by the 6 passed to BoundedLruCache.
     */
    public static final class ColorFilterCache extends BoundedLruCache<Integer, PorterDuffColorFilter> {
        public ColorFilterCache() {
            super(6);
        }
    }
}
