/*
 * RecyclerView adapter that lists a dialog's items from host.holder, inflating each row from
 * layoutRes with a control view and a title view. Binding sets the title's text, colour and
 * typeface. For control code 1 it tints a radio button and checks it when its index equals
 * selectedIndex. It also reorders a two-child row so the control sits on the aligned side in both
 * left-to-right and right-to-left layouts. Taps and long presses go through the ViewHolder to the
 * listener, cast to DialogAdapterHost, with the adapter position and a long-press flag.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.R;

public final class RecyclerAdapter extends RecyclerView.Adapter {
    public final DialogAdapterHost host;
    public final Alignment gravity;
    public final int layoutRes;
    /**
     * Stays null until assigned elsewhere; while it is null, row clicks and long presses are
     * ignored.
     */
    public ItemListener listener;

    public RecyclerAdapter(final DialogAdapterHost host, final int layoutRes) {
        this.host = host;
        this.layoutRes = layoutRes;
        // Alignment is read once at construction, so later changes to the holder's alignment do
        // not reach this adapter.
        this.gravity = host.holder.alignment;
    }

    @Override
    public final int getItemCount() {
        // A null items list counts as zero rows.
        return host.holder.items != null ? host.holder.items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int index) {
        final ViewHolder vh = (ViewHolder) holder;
        final View itemView = vh.itemView;
        final int color = host.holder.itemColor;
        // The row is re-enabled on every bind, so a recycled view never keeps an earlier disabled
        // state.
        vh.itemView.setEnabled(true);
        final int ct = ControlType.kindOf(host.controlType);
        // Code 1 binds a radio button that is checked only at selectedIndex. Codes with no case
        // skip control binding and go straight to the title.
        switch (ct) {
            case 1:
                RadioButton rb = (RadioButton) vh.compoundButton;
                RecyclerAdapter.bindTextControl(rb, host, host.holder.selectedIndex == index);
                break;
            case 2:
                CheckBox cb = (CheckBox) vh.compoundButton;
                host.getClass();
                throw null;
        }
        // The index is valid for items because RecyclerView binds only positions below
        // getItemCount.
        vh.titleView.setText(host.holder.items.get(index));
        vh.titleView.setTextColor(color);
        DialogAdapterHost.applyTypeface((vh.titleView), (host.holder.typeface));
        LinearLayout layout = (LinearLayout) itemView;
        // Vertical centring is always added to whatever horizontal gravity the alignment maps to.
        layout.setGravity(gravity.toGravity() | Gravity.CENTER_VERTICAL);
        // Reordering applies only to two-child rows. END in a left-to-right layout moves a leading
        // control after the title. START in a right-to-left layout moves a trailing control before
        // it. The title's left and right padding are swapped so its spacing follows the control:
        // for example, left 16 and right 0 become left 0 and right 16.
        if (layout.getChildCount() == 2) {
            if (gravity == Alignment.END && !(host.holder.context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) && layout.getChildAt(0) instanceof CompoundButton) {
                CompoundButton cb = (CompoundButton) layout.getChildAt(0);
                layout.removeView(cb);
                TextView tv = (TextView) layout.getChildAt(0);
                layout.removeView(tv);
                tv.setPadding(tv.getPaddingRight(), tv.getPaddingTop(), tv.getPaddingLeft(), tv.getPaddingBottom());
                layout.addView(tv);
                layout.addView(cb);
            } else if (gravity == Alignment.START && (host.holder.context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) && layout.getChildAt(1) instanceof CompoundButton) {
                CompoundButton cb = (CompoundButton) layout.getChildAt(1);
                layout.removeView(cb);
                TextView tv = (TextView) layout.getChildAt(0);
                layout.removeView(tv);
                tv.setPadding(tv.getPaddingRight(), tv.getPaddingTop(), tv.getPaddingLeft(), tv.getPaddingBottom());
                layout.addView(cb);
                layout.addView(tv);
            }
        }
        host.holder.getClass();
        // The control's own background is cleared, leaving the selector drawable set on the row in
        // onCreateViewHolder behind it.
        if (layout.getChildCount() == 2) {
            if (layout.getChildAt(0) instanceof CompoundButton) {
                layout.getChildAt(0).setBackground(null);
            } else if (layout.getChildAt(1) instanceof CompoundButton) {
                layout.getChildAt(1).setBackground(null);
            }
        }
    }

    // Tints the button per enabled/checked state; disabled states use a faded black or white.
    private static void bindTextControl(CompoundButton compound, final DialogAdapterHost host, final boolean activated) {
        // The accent colour becomes the tint for the enabled and checked state.
        int accentColor = host.holder.accentColor;
        // Black is used when the theme's primary text colour is dark, white otherwise.
        int disabledColor = ColorUtils.adjustAlpha(0.3F, ColorUtils.isColorDark(ColorUtils.resolveColor(compound.getContext(), android.R.attr.textColorPrimary, 0)) ? Color.BLACK : Color.WHITE);
        // ColorStateList picks the first matching entry. A negative attribute means that state
        // must be absent. Enabled and unchecked uses the theme's colorControlNormal, and enabled
        // and checked uses the accent.
        compound.setButtonTintList(new ColorStateList(new int[][]{{android.R.attr.state_enabled,
                -android.R.attr.state_checked}, {android.R.attr.state_enabled, android.R.attr.state_checked},
                {-android.R.attr.state_enabled, -android.R.attr.state_checked},
                {-android.R.attr.state_enabled, android.R.attr.state_checked}},
                new int[]{ColorUtils.resolveColor(compound.getContext(), R.attr.colorControlNormal, 0), accentColor, disabledColor, disabledColor}));
        compound.setChecked(activated);
        // The control is left enabled here, so the enabled entries of the tint list are the ones
        // in effect after binding.
        compound.setEnabled(true);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        // The selector is resolved from the holder's context first, falling back to the host's own
        // context when that yields null.
        Drawable drawable = ColorUtils.resolveDrawable(com.quatanix.djay.musicmaker.kt.R.attr.md_list_selector, host.holder.context);
        if (drawable == null) {
            drawable = ColorUtils.resolveDrawable(com.quatanix.djay.musicmaker.kt.R.attr.md_list_selector, host.getContext());
        }
        view.setBackground(drawable);
        return new ViewHolder(view, this);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final RecyclerAdapter adapter;
        public final CompoundButton compoundButton;
        public final TextView titleView;

        public ViewHolder(final View itemView, final RecyclerAdapter adapter) {
            super(itemView);
            compoundButton = (CompoundButton) itemView.findViewById(com.quatanix.djay.musicmaker.kt.R.id.md_control);
            titleView = (TextView) itemView.findViewById(com.quatanix.djay.musicmaker.kt.R.id.md_title);
            this.adapter = adapter;
            // The holder listens on the whole row view, so a tap anywhere in the row, not only on
            // the control, is dispatched.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            adapter.host.holder.getClass();
        }

        @Override
        public void onClick(final View v) {
            // Position -1 means the row has no current adapter position, so such a tap is dropped,
            // as is any tap while no listener is set.
            if (adapter.listener == null || getAdapterPosition() == -1) {
                return;
            }
            CharSequence tag = null;
            if (adapter.host.holder.items != null && getAdapterPosition() < adapter.host.holder.items.size()) {
                tag = adapter.host.holder.items.get(getAdapterPosition());
            }
            ((DialogAdapterHost) adapter.listener).dispatchItemClick(v, getAdapterPosition(), false);
        }

        @Override
        public final boolean onLongClick(final View v) {
            if (adapter.listener == null || getAdapterPosition() == -1) {
                return false;
            }
            CharSequence tag = null;
            if (adapter.host.holder.items != null && getAdapterPosition() < adapter.host.holder.items.size()) {
                tag = adapter.host.holder.items.get(getAdapterPosition());
            }
            // The dispatch result becomes the long-click return value, which tells Android whether
            // the long press was consumed.
            return ((DialogAdapterHost) adapter.listener).dispatchItemClick(v, getAdapterPosition(), true);
        }
    }

    public interface ItemListener {
    }
}
